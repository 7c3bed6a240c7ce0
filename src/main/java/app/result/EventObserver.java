/*
 * LiveData observer that unwraps Event2 values and runs the callback only for content not yet
 * handled, so an event delivered again, as LiveData does for a new observer, does not fire twice.
 */
package app.result;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventObserver<T> implements Observer<Event2<? extends T>> {

    private final Function1<T, Unit> onEventUnhandledContent;

    public EventObserver(Function1<? super T, Unit> onEventUnhandledContent) {
        this.onEventUnhandledContent = (Function1<T, Unit>) onEventUnhandledContent;
    }

    @Override
    public void onChanged(Event2<? extends T> event) {
        if (event != null) {
            Object rawContent = event.getContentIfNotHandled();
            // Null means either already handled or null content; in both cases the callback is
            // skipped.
            if (rawContent != null) {
                onEventUnhandledContent.invoke((T) rawContent);
            }
        }
    }
}
