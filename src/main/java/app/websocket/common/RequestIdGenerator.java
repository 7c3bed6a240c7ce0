package app.websocket.common;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids that tell the replies of one process's requests apart.
 */
public final class RequestIdGenerator
{
    public static final RequestIdGenerator INSTANCE = new RequestIdGenerator();

    private final AtomicLong last = new AtomicLong(System.currentTimeMillis());

    private RequestIdGenerator()
    {
    }

    public final String nextId()
    {
        return String.valueOf(this.last.incrementAndGet());
    }
}
