/*
 * Shortcuts that wrap a Resource case in a fresh Event2, so each success, loading or error
 * emission is consumed once by an EventObserver.
 */
package app.result;

public final class ResourceKt {

    public static final <T> Event2<Resource<T>> success(T data) {
        return Event2.Companion.create(new Resource.Success<>(data));
    }

    public static final <T> Event2<Resource<T>> loading() {
        return Event2.Companion.create(Resource.Loading.INSTANCE);
    }

    public static final <T> Event2<Resource<T>> errorWithMessage(String errorMessage) {
        // The message becomes the Throwable's getMessage() inside the Resource.Error.
        return errorWithThrowable(new Throwable(errorMessage));
    }

    public static final <T> Event2<Resource<T>> errorWithThrowable(Throwable throwable) {
        return Event2.Companion.create(new Resource.Error(throwable));
    }
}
