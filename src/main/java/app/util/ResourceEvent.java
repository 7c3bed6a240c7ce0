/*
 * One-shot wrapper around an app.resource.Resource built from a Status, optional data, a message
 * and an optional string resource id. The Companion factories create the success, loading and
 * error states. The $default methods fill in Kotlin default arguments from a bit mask, and the
 * static overloads give Java callers the same defaults. getContentIfNotHandled returns the
 * resource once and then null, while peekContent always returns it.
 */
package app.util;

import app.resource.Resource;
import app.resource.Status;

public final class ResourceEvent<T> {

    private final Resource<T> resource;

    /**
     * Use it to indicate whether this event is handled or not.
     * Avoid to handle the event repeatedly.
     */
    private volatile boolean handled;

    /**
     * Private, so instances come only from the Companion factories and the static overloads below;
     * the cast lets a Resource of a subtype be stored as Resource<T>.
     */
    private ResourceEvent(Resource<? extends T> resource) {
        this.resource = (Resource<T>) resource;
    }

    public final Resource<T> getContentIfNotHandled() {
        Resource<T> resource;
        if (handled) {
            resource = null;
        } else {
            // Flipped on the first call, so every later call returns null even though the resource
            // is still held for peekContent.
            handled = true;
            resource = this.resource;
        }
        return resource;
    }

    /**
     * Returns the resource whether or not it was handled.
     */
    public final Resource<T> peekContent() {
        return this.resource;
    }

    public static final class Companion {

        private Companion() {
        }

        public final <T> ResourceEvent<T> success(T data, String message, Integer strResId) {
            return new ResourceEvent<>(new Resource<>(Status.SUCCESS, data, message, strResId));
        }

        public final <T> ResourceEvent<T> loading(T data, String message, Integer strResId) {
            return new ResourceEvent<>(new Resource<>(Status.LOADING, data, message, strResId));
        }

        public final <T> ResourceEvent<T> error(String message, T data, Integer strResId) {
            // A null message is replaced by "Unknown error.", so an error event always carries
            // text, while success and loading keep a null message as given.
            return new ResourceEvent<>(new Resource<>(Status.ERROR, data, message == null ? "Unknown error." : message, strResId));
        }

        /**
         * Bit 2 means message was left out and bit 4 strResId; data has no bit because success
         * requires it. With mask = 6 this becomes success(data, null, null).
         */
        public static ResourceEvent success$default(Companion companion, Object data, String message, Integer strResId, int mask, Object marker) {
            if ((mask & 2) != 0) {
                message = null;
            }
            if ((mask & 4) != 0) {
                strResId = null;
            }
            return companion.success(data, message, strResId);
        }

        /**
         * Every argument is optional: bit 1 data, 2 message, 4 strResId. With mask = 7 this becomes
         * loading(null, null, null).
         */
        public static ResourceEvent loading$default(Companion companion, Object data, String message, Integer strResId, int mask, Object marker) {
            if ((mask & 1) != 0) {
                data = null;
            }
            if ((mask & 2) != 0) {
                message = null;
            }
            if ((mask & 4) != 0) {
                strResId = null;
            }
            return companion.loading(data, message, strResId);
        }

        /**
         * Bits follow this parameter order, message first: bit 1 message, 2 data, 4 strResId. With
         * mask = 1 message becomes null, and error() then puts in "Unknown error.".
         */
        public static ResourceEvent error$default(Companion companion, String message, Object data, Integer strResId, int mask, Object marker) {
            if ((mask & 1) != 0) {
                message = null;
            }
            if ((mask & 2) != 0) {
                data = null;
            }
            if ((mask & 4) != 0) {
                strResId = null;
            }
            return companion.error(message, data, strResId);
        }
    }

    public static final Companion Companion = new Companion();

    /*
     * The Companion factories as static methods with Kotlin's defaults (null for the arguments
     * left out), as @JvmStatic and @JvmOverloads give Kotlin callers.
     */
    public static <T> ResourceEvent<T> success(T data) {
        return Companion.success(data, null, null);
    }

    public static <T> ResourceEvent<T> loading() {
        return Companion.loading(null, null, null);
    }

    /**
     * error(null) still yields the "Unknown error." message through Companion.error.
     */
    public static <T> ResourceEvent<T> error(String message) {
        return Companion.error(message, null, null);
    }

    /**
     * Loading with partial data and a message, for example to show cached content while a refresh
     * runs; strResId stays null.
     */
    public static <T> ResourceEvent<T> loading(T data, String message) {
        return Companion.loading(data, message, null);
    }

    public static <T> ResourceEvent<T> error(String message, T data) {
        return Companion.error(message, data, null);
    }
}
