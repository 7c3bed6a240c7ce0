/*
 * Exercises the shared helpers under Robolectric, so LiveData, views and the main looper run on
 * the JVM. The tests cover one-time delivery through Event2 and EventObserver and the default
 * message of ResourceEvent errors. They also check how isAuthError sorts ApiException codes,
 * GsonUtils.convert copying, the positions addOnItemClickListener reports, and ImageModel cache
 * keys.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.error.ApiException;
import app.resource.Resource;
import app.resource.Status;
import app.result.Event2;
import app.result.EventObserver;
import app.result.ResourceKt;
import com.renrivel.foundation.entity.common.NameLabel;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app.result, app.resource and app.util helpers the rest of the program calls. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test public void eventsAreHandedOnOnce() {
        // setup() takes the activity to resumed, so a LiveData observer owned by it is active and
        // gets values at once.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object> got = new ArrayList<>();
        MutableLiveData<Event2<app.result.Resource<String>>> live = new MutableLiveData<>();
        live.observe(activity, new EventObserver<>(r -> { got.add(((app.result.Resource.Success<String>) r).getData()); return Unit.INSTANCE; }));
        Event2<app.result.Resource<String>> event = ResourceKt.success("saved");
        live.setValue(event);
        // The same Event2 is set twice and LiveData calls the observer both times, but
        // EventObserver takes the content only once, so got holds one entry.
        live.setValue(event);
        assertEquals(1, got.size());
        assertEquals("saved", got.get(0));
        assertNull(event.getContentIfNotHandled());

        // An error built from all-null arguments still has status ERROR and the default message
        // "Unknown error.", and gives its content only once.
        ResourceEvent<Object> error = ResourceEvent.Companion.error(null, null, null);
        Resource<Object> resource = error.getContentIfNotHandled();
        assertEquals(Status.ERROR, resource.getStatus());
        assertEquals("Unknown error.", resource.getMessage());
        assertNull(error.getContentIfNotHandled());
    }

    @Test public void authErrorsAre401OrAgentOrNotIn() {
        // A 401 counts whatever the code, and a 403 counts with code "not_in"; a 500 with another
        // code and an exception that is not an ApiException do not.
        assertTrue(AuthErrorKt.isAuthError(new ApiException(401, "expired", null)));
        assertTrue(AuthErrorKt.isAuthError(new ApiException(403, "no", "not_in")));
        assertFalse(AuthErrorKt.isAuthError(new ApiException(500, "down", "db")));
        assertFalse(AuthErrorKt.isAuthError(new RuntimeException("x")));
    }

    @Test public void gsonConvertGivesANewEqualObject() {
        NameLabel label = GsonUtils.INSTANCE.fromJson("{\"name\":\"hall\",\"label\":\"Hall\"}", NameLabel.class);
        NameLabel copy = GsonUtils.INSTANCE.convert(label, NameLabel.class);
        // convert returns a new NameLabel, not its argument, with name and label carried over.
        assertNotSame(label, copy);
        assertEquals("Hall", copy.getLabel());
        assertEquals("hall", copy.getName());
    }

    @Test public void recyclerViewClicksReportTheChildsPosition() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }
            @Override public int getItemCount() { return 3; }
        });
        List<Integer> clicked = new ArrayList<>();
        RecyclerViewKt.addOnItemClickListener(list, (position, view) -> clicked.add(position));
        // The 400 by 800 frame leaves room for all three rows, so idling the main looper lays them
        // out and child 2 is the third row.
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 800));
        shadowOf(Looper.getMainLooper()).idle();
        View third = list.getChildAt(2);
        third.performClick();
        assertEquals(List.of(2), clicked);
        list.getAdapter().notifyDataSetChanged();
        third.performClick(); // before the next layout the row has no position
        // Still only [2]: the listener reports no click for a row without a position rather than
        // passing an invalid one.
        assertEquals(List.of(2), clicked);
    }

    @Test public void imagesAreCachedByTheirAddressWithoutTheQuery() {
        // The query, here a signature, is dropped, so the same image under a newly signed address
        // maps to one key; an address without a query is its own key.
        assertEquals("https://s3.example/snap/1.jpg", new ImageModel("https://s3.example/snap/1.jpg?sig=abc").getCacheKey());
        assertEquals("https://s3.example/snap/1.jpg", new ImageModel("https://s3.example/snap/1.jpg").getCacheKey());
    }
}
