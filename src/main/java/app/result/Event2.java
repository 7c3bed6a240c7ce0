/*
 * Holds a value that getContentIfNotHandled hands out once and then answers null for, while
 * peekContent always returns it; ResourceKt builds instances through Factory, exposed as
 * Companion.
 */
package app.result;

/**
 * Wraps content that is meant to be consumed only once.
 */
public class Event2<T> {

    private final T content;
    private volatile boolean handled;

    public Event2(T content) {
        this.content = content;
    }

    public final T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        // Set before returning, so every later call yields null; null content therefore looks the
        // same as already handled.
        handled = true;
        return content;
    }

    public final T peekContent() {
        return content;
    }

    public static final class Factory {
        private Factory() {
        }

        public final <T> Event2<T> create(T content) {
            return new Event2<>(content);
        }
    }

    public static final Factory Companion = new Factory();
}
