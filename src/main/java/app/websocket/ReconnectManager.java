/*
 * Runs repeated reconnect attempts for a WebSocketHandler on one background thread. reconnect()
 * starts a batch only while reconnecting is clear, and retry() queues twenty tasks. Each task
 * reads the handler's state: 0 posts a connect message, 1 waits, and 2 ends the batch through
 * reset(). reset() clears the flag, stops the executor with shutdownNow and installs a fresh one;
 * the handler calls it on disconnect and on closes that must not reconnect. The flag is volatile
 * because executor tasks write it while other threads read it.
 */
package app.websocket;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public final class ReconnectManager
{
    private WebSocketHandler handler;
    private ExecutorService executor;
    /**
     * Set by retry() and by each attempt as it starts; cleared by reset() and at the end of an
     * attempt that did not find a connection.
     */
    private volatile boolean reconnecting;

    public ReconnectManager(WebSocketHandler mHandler)
    {
        super();
        this.handler = mHandler;
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Does nothing while reconnecting is set. The single-thread executor runs the queued
     * tasks one after another, about a second apart.
     */
    private final synchronized void retry()
    {
        if (this.reconnecting)
        {
            Timber.i("retrying..., return ");
        }
        else
        {
            Timber.i("retry()");
            this.reconnecting = true;
            ExecutorService pool = this.executor;
            synchronized (pool)
            {
                int i = 0;

                // Queue 20 attempts, each waiting a second unless the socket is already connected.
                do
                {
                    // The lambda can only capture an effectively final local, so each attempt gets
                    // its own copy of i, numbered 0 to 19.
                    final int attempt = i;
                    this.executor.execute(() -> {
                        this.reconnecting = true;
                        Timber.i("retry() time:" + attempt);
                        // Example: in state 0, attempt 0 posts what 0 and the handler moves to 1.
                        // Attempt 1, a second later, sees 1 and waits. After onOpen sets 2, the
                        // next attempt calls reset(), which drops the attempts still queued.
                        if (handler.getState() == 2)
                        {
                            Timber.i("retry() while webSocket CONNECTED, return");
                            // Runs on the executor that reset() shuts down, so the remaining
                            // queued attempts are discarded and a new executor replaces this one.
                            this.reset();
                        }
                        else
                        {
                            if (handler.getState() == 1)
                            {
                                Timber.i("retry() while webSocket CONNECTING, waiting and retry");
                            }
                            else if (handler.getState() == 0)
                            {
                                Timber.i("retry() while websocket DISCONNECTED, send MESSAGE_CONNECT");
                                handler.sendEmptyMessage(0);
                            }

                            try
                            {
                                // An interrupt from reset()'s shutdownNow ends this wait early; it
                                // is logged, and the attempt then clears the flag.
                                Thread.sleep(1000L);
                            }
                            catch (InterruptedException e)
                            {
                                Timber.e("Interrupted while waiting...");
                            }

                            // The next queued attempt sets the flag again when it starts.
                            this.reconnecting = false;
                        }
                    });
                    ++i;
                }
                while (i <= 19);
            }
        }

    }

    public final synchronized void reconnect()
    {
        if (this.reconnecting)
        {
            Timber.i("re-connecting, do not try again");
        }
        else
        {
            this.retry();
        }
    }

    public final void reset()
    {
        // Cleared before the executor is replaced, so the next reconnect() can start a new batch.
        reconnecting = false;
        ExecutorService pool = this.executor;
        if (pool != null)
        {
            // shutdownNow interrupts a running attempt and discards the queued ones.
            pool.shutdownNow();
        }

        this.executor = Executors.newSingleThreadExecutor();
    }
}
