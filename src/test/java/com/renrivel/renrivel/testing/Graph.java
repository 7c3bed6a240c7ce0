package com.renrivel.renrivel.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import app.resource.Resource;
import app.resource.Status;
import com.renrivel.renrivel.context.App;
import com.renrivel.renrivel.di.module.ActivityComponent;
import com.renrivel.renrivel.di.module.ToastModule;
import com.renrivel.renrivel.page.camera.Await;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The program's own Dagger graph with the demo user signed in, and waits on what its view models post. */
public final class Graph {
    private Graph() {
    }

    /**
     * Signs the demo user in, waits for the program's websocket, and makes the subcomponent a
     * screen makes (createSubcomponent with its ToastModule).
     */
    public static ActivityComponent signedIn() throws InterruptedException {
        Await.signedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).get();
        return ((App) RuntimeEnvironment.getApplication()).getApplicationComponent().createSubcomponent(new ToastModule(host));
    }

    /** Idles the main looper until pick gives a non-null answer for a value the live data holds or takes; returns it. */
    public static <T, R> R await(LiveData<T> data, Function<T, R> pick) throws InterruptedException {
        return await(data, pick, false);
    }

    /** As await, for the values the live data takes from now on (not the one it holds). */
    public static <T, R> R next(LiveData<T> data, Function<T, R> pick) throws InterruptedException {
        return await(data, pick, true);
    }

    private static <T, R> R await(LiveData<T> data, Function<T, R> pick, boolean skipHeld) throws InterruptedException {
        List<T> seen = new ArrayList<>();
        Observer<T> observer = seen::add;
        data.observeForever(observer);
        if (skipHeld) seen.clear();
        try {
            for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                while (!seen.isEmpty()) {
                    R answer = pick.apply(seen.remove(0));
                    if (answer != null) return answer;
                }
                Thread.sleep(10);
            }
        } finally {
            data.removeObserver(observer);
        }
        throw new AssertionError("nothing came");
    }

    /**
     * Waits for a value whose content (null while loading) gives expected through view; returns
     * that content. Fails showing the last view seen. Values taken earlier do not count.
     */
    public static <T, C> C expect(Object expected, LiveData<T> data, Function<T, C> content, Function<C, Object> view) throws InterruptedException {
        return expect(expected, data, content, view, false);
    }

    /** As expect, for the values the live data takes from now on (not the one it holds). */
    public static <T, C> C expectNext(Object expected, LiveData<T> data, Function<T, C> content, Function<C, Object> view) throws InterruptedException {
        return expect(expected, data, content, view, true);
    }

    private static <T, C> C expect(Object expected, LiveData<T> data, Function<T, C> content, Function<C, Object> view, boolean skipHeld) throws InterruptedException {
        Object[] last = {null};
        try {
            return await(data, value -> {
                C c = content.apply(value);
                if (c == null) return null;
                last[0] = view.apply(c);
                return expected.equals(last[0]) ? c : null;
            }, skipHeld);
        } catch (AssertionError nothing) {
            Assert.assertEquals(expected, last[0]);
            throw nothing;
        }
    }

    /** Idles the main looper until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        Await.until(condition::getAsBoolean);
    }

    /** The data of a successful resource, null while loading; an error fails the test. */
    public static <T> T loaded(Resource<T> resource) {
        if (resource != null && resource.getStatus() == Status.ERROR) throw new AssertionError(resource.getMessage());
        return resource != null && resource.getStatus() == Status.SUCCESS ? resource.getData() : null;
    }
}
