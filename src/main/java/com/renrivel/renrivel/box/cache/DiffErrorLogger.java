/*
 * Logs diff-fetch errors through Timber as a Kotlin one-argument function, and BoxRepository
 * passes its invoke method as the error handler of background diff fetches.
 */
package com.renrivel.renrivel.box.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class DiffErrorLogger extends Lambda implements Function1 {
   public static final DiffErrorLogger INSTANCE = new DiffErrorLogger();

   public final void invoke(Throwable it) {
      Timber.e(it, "Error when get box difference");
   }

   @Override
   public Object invoke(Object o) {
      // The untyped Function1 entry casts its argument to Throwable and returns Unit, as Kotlin
      // expects.
      this.invoke((Throwable) o);
      return Unit.INSTANCE;
   }

   DiffErrorLogger() {
      super(1);
   }
}
