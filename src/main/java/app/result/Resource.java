/*
 * Result type with three cases: Success carrying data, Error carrying a Throwable, and the Loading
 * singleton. The private constructor means only these nested classes can extend it. Success and
 * Error compare by their payload and print as "Success(data=...)" and "Error(throwable=...)";
 * Loading keeps identity equality and uses the base toString.
 */
package app.result;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class Resource<R> {

    private Resource() {
    }

    @Override
    public String toString() {
        // Success and Error override toString, so only Loading reaches this method and prints
        // "Loading"; the other branches and the throw cover no instance the nested classes can
        // create.
        if (this instanceof Success) {
            return "Success[data=" + ((Success<?>) this).data + "]";
        } else if (this instanceof Error) {
            return "Error[exception=" + ((Error) this).throwable + "]";
        } else if (this.equals(Loading.INSTANCE)) {
            return "Loading";
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final class Success<T> extends Resource<T> {

        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public final T getData() {
            return data;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Success)) return false;

            Success<?> success = (Success<?>) object;

            // Intrinsics.areEqual is a null-safe equals, so two Success(null) are equal, and
            // hashCode matches by giving 0 for null data.
            return Intrinsics.areEqual(data, success.data);
        }

        @Override
        public int hashCode() {
            return (data == null) ? 0 : data.hashCode();
        }

        @Override
        public String toString() {
            return "Success(data=" + data + ")";
        }
    }

    /**
     * Generic, like Loading, so an Error is a Resource<T> of whatever type Kotlin callers expect;
     * Java callers use it raw.
     */
    public static final class Error<T> extends Resource<T> {

        private final Throwable throwable;

        public Error(Throwable throwable) {
            this.throwable = throwable;
        }

        public final Throwable getThrowable() {
            return throwable;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Error)) return false;

            // Errors are equal only when their throwables are equal; Throwable does not override
            // equals, so two separately created throwables with the same message differ.
            return Intrinsics.areEqual(throwable, ((Error) object).throwable);
        }

        @Override
        public int hashCode() {
            return (throwable == null) ? 0 : throwable.hashCode();
        }

        @Override
        public String toString() {
            return "Error(throwable=" + throwable + ")";
        }
    }

    public static final class Loading<T> extends Resource<T> {

        /**
         * One shared instance; because Loading does not override equals, every Loading check
         * compares against this object by identity.
         */
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }
}
