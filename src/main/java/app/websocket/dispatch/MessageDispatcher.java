package app.websocket.dispatch;

import app.websocket.common.ErrorResponseParser;

import com.renrivel.websocket.entity.PendingRequest;
import com.renrivel.websocket.entity.WsResponse;
import com.renrivel.websocket.entity.WsResult;
import com.renrivel.websocket.entity.response.WsResponseError;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * Hands each frame the socket receives on: a reply to the request waiting under its id, a push
 * whose act is one of getHandledTypes() to handlePush. Subclasses parse both by act.
 */
public abstract class MessageDispatcher
{
    private final Map<String, PendingRequest> requests = new ConcurrentHashMap<>();

    public abstract Set<String> getHandledTypes();

    public abstract void handlePush(String message, String type);

    /**
     * Parses a reply to a request of the given act; null when the act is not known.
     */
    public abstract WsResponse<?> handleResponse(String message, String type);

    public final void dispatch(String message)
    {
        WsResponse<?> frame = ErrorResponseParser.INSTANCE.parseResponse(message, Object.class);
        if (frame == null)
        {
            return;
        }
        PendingRequest request = frame.getId() == null ? null : this.requests.remove(frame.getId());
        if (request == null)
        {
            if (this.getHandledTypes().contains(frame.getAction()))
            {
                this.handlePush(message, frame.getAction());
            }
            else
            {
                Timber.w("Not handled: %s", message);
            }
            return;
        }
        WsResponse<?> response = this.handleResponse(message, request.getForm().getAction());
        WsResponseError error = response == null ? null : response.getError();
        if (response != null && error == null)
        {
            if (request.getOnSuccess() != null)
            {
                request.getOnSuccess().invoke(response);
            }
            return;
        }
        WsResult result = new WsResult(1);
        result.setError(new Throwable(error == null ? "Reply of " + request.getForm().getAction() + " not handled." : error.getMessage()));
        this.dispatchError(result, request.getOnError());
    }

    /**
     * Keeps the request, with the callbacks it holds now, for the reply under its id.
     */
    public final void register(PendingRequest request)
    {
        this.addRequest(request.getId(), request);
    }

    public final void addRequest(String id, PendingRequest request)
    {
        this.requests.put(id, request);
    }

    public final void dispatchError(WsResult error, Function1<? super WsResult, Unit> errorHandler)
    {
        if (errorHandler != null)
        {
            errorHandler.invoke(error);
        }
    }
}
