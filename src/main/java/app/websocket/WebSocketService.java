/*
 * A facade over a WebSocketManager built from the url and dispatcher. connect, close, release,
 * state, headers, request registration and url changes are passed on unchanged. Subclasses send
 * through sendRequest, which wraps an action and its parameters in a WsRequest and hands it to the
 * manager with the result and error callbacks; the PendingRequest returned is the manager's.
 */
package app.websocket;

import app.websocket.dispatch.MessageDispatcher;

import com.renrivel.websocket.entity.PendingRequest;
import com.renrivel.websocket.entity.WsCloseStatus;
import com.renrivel.websocket.entity.WsRequest;
import com.renrivel.websocket.entity.WsResponse;
import com.renrivel.websocket.entity.WsResult;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.subjects.PublishSubject;

public class WebSocketService
{
    private final WebSocketManager manager;

    public final void connect()
    {
        this.manager.connect();
    }

    public final void close()
    {
        this.manager.close();
    }

    public final void release()
    {
        this.manager.release();
    }

    public final PublishSubject<WsCloseStatus> getState()
    {
        return this.manager.getState();
    }

    /**
     * Protected, so only subclasses and callers in this package can issue requests; parameters go
     * into the WsRequest as given.
     */
    protected final PendingRequest sendRequest(String action, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError, Object parameters)
    {
        WsRequest requestForm = new WsRequest(action, parameters);
        return this.manager.send(requestForm, onResult, onError);
    }

    /**
     * Bit 8 marks the fourth argument, parameters, as left out, and it becomes Unit.INSTANCE.
     * Example: mask 8 with null parameters sends Unit. Any non-null superCall throws
     * UnsupportedOperationException.
     */
    public static PendingRequest sendDefault(WebSocketService service, String action, Function1 onResult, Function1 onError, Object parameters, int mask, Object superCall)
    {
        if (superCall != null)
        {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: send");
        }
        else
        {
            if ((mask & 8) != 0)
            {
                parameters = Unit.INSTANCE;
            }

            return service.sendRequest(action, onResult, onError, parameters);
        }
    }

    public final void setHeaders(Map<String, String> headers)
    {
        this.manager.setHeaders(headers);
    }

    public final void registerRequest(PendingRequest request)
    {
        this.manager.registerRequest(request);
    }

    public final void changeUrl(String url)
    {
        this.manager.changeUrl(url);
    }

    public WebSocketService(String url, MessageDispatcher messageDispatcher)
    {
        super();
        // The manager starts its own handler thread here, so each service owns one thread until
        // release is called.
        this.manager = new WebSocketManager(url, messageDispatcher);
    }
}
