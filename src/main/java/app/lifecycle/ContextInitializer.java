package app.lifecycle;

import android.content.Context;

/**
 * An interface to initialize a component with a context.
 */
public interface ContextInitializer
{
    /**
     * Has a single abstract method, so a Java or Kotlin lambda can implement it.
     */
    void initialize(Context appContext);
}
