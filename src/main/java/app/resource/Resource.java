/*
 * Holds a Status together with optional data, a message and an Integer string resource id, as an
 * immutable value. Values are built through the success, error and loading factories. The static
 * methods forward to the Companion with null for the arguments left out, and each $default method
 * picks its nulls from mask bits. equals, hashCode and toString all use all four fields. Only
 * error fills in a message: a null message becomes "Unknown error.".
 */
package app.resource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A generic class that holds a value with its loading status.
 * @param <T> the bare data information.
 */
public final class Resource<T>
{
    /**
     * Single shared factory instance, built through the marker constructor with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    /*
     * The Companion factories as static methods with Kotlin's defaults (null for the arguments
     * left out), as @JvmStatic and @JvmOverloads give Kotlin callers.
     */
    public static <T> Resource<T> success(T data)
    {
        return Companion.success(data, null, null);
    }

    public static <T> Resource<T> error(String message)
    {
        return Companion.error(message, null, null);
    }

    public static <T> Resource<T> error(String message, T data)
    {
        return Companion.error(message, data, null);
    }

    public static <T> Resource<T> error(String message, T data, java.lang.Integer strResId)
    {
        return Companion.error(message, data, strResId);
    }

    public static <T> Resource<T> loading()
    {
        return Companion.loading(null, null, null);
    }

    public static <T> Resource<T> loading(T data)
    {
        return Companion.loading(data, null, null);
    }

    public static <T> Resource<T> loading(T data, String message, java.lang.Integer strResId)
    {
        return Companion.loading(data, message, strResId);
    }

    /**
     * Every factory sets this to an enum constant, and hashCode calls status.hashCode() without a
     * null check, so a Resource built directly needs a non-null status.
     */
    private final Status status;
    private final T data;
    private final String message;
    /**
     * Boxed so that null can mean no string resource id was given.
     */
    private final java.lang.Integer strResId;

    public Resource(Status status, T data,
                    String message, java.lang.Integer strResId)
    {
        super();
        this.status = status;
        this.data = data;
        this.message = message;
        this.strResId = strResId;
    }

    public final T getData()
    {
        return this.data;
    }

    public final String getMessage()
    {
        return this.message;
    }

    public final java.lang.Integer getStrResId()
    {
        return this.strResId;
    }

    public final Status getStatus()
    {
        return this.status;
    }

    @Override
    public boolean equals(Object other)
    {
        // Equal only when other is a Resource with the same status constant and with data, message
        // and strResId equal under Intrinsics.areEqual, which also treats two nulls as equal.
        return this == other
                ? true
                : (other instanceof Resource
                ? (this.status == ((Resource)other).status
                ? (!Intrinsics.areEqual(this.data, ((Resource)other).data)
                ? false
                : (!Intrinsics.areEqual(this.message, ((Resource)other).message)
                ? false
                : Intrinsics.areEqual(this.strResId, ((Resource)other).strResId)))
                : false)
                : false);
    }

    @Override
    public int hashCode()
    {
        // Example: with null data, message and strResId, each step adds 0, so the result is
        // status.hashCode() * 31 * 31 * 31, that is status.hashCode() * 29791.
        int result = this.status.hashCode();
        result = result * 31 + (this.data == null ? 0 : this.data.hashCode());
        result = result * 31 + (this.message == null ? 0 : this.message.hashCode());
        result = result * 31 + (this.strResId == null ? 0 : this.strResId.hashCode());
        return result;
    }

    @Override
    public String toString()
    {
        // Example: success(5) prints "Resource(status=SUCCESS, data=5, message=null,
        // strResId=null)".
        return "Resource(status=" + this.status + ", data=" + this.data + ", message=" + this.message + ", strResId=" + this.strResId + ')';
    }

    public static final class Companion
    {
        public final <T> Resource<T> success(T data, String message, java.lang.Integer strResId)
        {
            return new Resource(Status.SUCCESS, data, message, strResId);
        }

        /**
         * Bit 2 drops message and bit 4 drops strResId. data has no default, so bit 1 is not
         * checked; mask 6 gives success(data, null, null).
         */
        public static Resource success$default(Companion companion, Object data, String message, java.lang.Integer strResId, int mask, Object marker)
        {
            if ((mask & 2) != 0)
            {
                message = null;
            }

            if ((mask & 4) != 0)
            {
                strResId = null;
            }

            return companion.success(data, message, strResId);
        }

        public final <T> Resource<T> error(String message, T data, java.lang.Integer strResId)
        {
            // Example: error(null) yields status ERROR with message "Unknown error.", while
            // error("Timeout") keeps "Timeout".
            String text = message;
            if (message == null)
            {
                text = "Unknown error.";
            }

            return new Resource(Status.ERROR, data, text, strResId);
        }

        /**
         * Bits 1, 2 and 4 drop message, data and strResId in turn. Example: mask 7 gives
         * error(null, null, null), which still carries "Unknown error.".
         */
        public static Resource error$default(Companion companion, String message, Object data, java.lang.Integer strResId, int mask, Object marker)
        {
            if ((mask & 1) != 0)
            {
                message = null;
            }

            if ((mask & 2) != 0)
            {
                data = null;
            }

            if ((mask & 4) != 0)
            {
                strResId = null;
            }

            return companion.error(message, data, strResId);
        }

        public final <T> Resource<T> loading(T data, String message, java.lang.Integer strResId)
        {
            return new Resource(Status.LOADING, data, message, strResId);
        }

        /**
         * Same bit layout as error$default, but here bit 1 drops data, bit 2 drops message and bit
         * 4 drops strResId.
         */
        public static Resource loading$default(Companion companion, Object data, String message, java.lang.Integer strResId, int mask, Object marker)
        {
            if ((mask & 1) != 0)
            {
                data = null;
            }

            if ((mask & 2) != 0)
            {
                message = null;
            }

            if ((mask & 4) != 0)
            {
                strResId = null;
            }

            return companion.loading(data, message, strResId);
        }

        private Companion()
        {
        }

        /**
         * The marker argument is ignored and only selects this constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker)
        {
            this();
        }
    }
}
