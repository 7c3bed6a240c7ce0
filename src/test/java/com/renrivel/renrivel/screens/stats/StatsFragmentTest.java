package com.renrivel.renrivel.screens.stats;

import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.until;

import android.view.View;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import java.time.Duration;
import java.time.Instant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {
    /** A temperature reading of the demo robot, taken the given time ago (annotate "true" once resolved). */
    private static void reading(int id, String type, Duration ago, String annotate) {
        JsonObject event = Data.record(TestApp.server, "events", 2).deepCopy();
        event.addProperty("id", id);
        event.getAsJsonArray("types").get(0).getAsJsonObject().addProperty("name", type);
        event.addProperty("started_at", Instant.now().minus(ago).toString());
        event.addProperty("annotate", annotate);
        Data.add(TestApp.server, "events", event);
    }

    /** Readings of the last hours (two high, one resolved, one normal) and high readings 20 and 45 days ago; a mini box user, whose main screen opens on stats. */
    private static MainActivity stats() throws InterruptedException {
        reading(10, "temperature_abnormal", Duration.ofHours(2), "true");
        reading(11, "temperature_abnormal", Duration.ofHours(3), null);
        reading(12, "temperature_normal", Duration.ofHours(5), null);
        reading(13, "temperature_abnormal", Duration.ofDays(20), null);
        reading(14, "temperature_abnormal", Duration.ofDays(45), null);
        JsonArray box = new JsonArray();
        box.add("mini_box");
        Data.record(TestApp.server, "users", 1).getAsJsonObject("product_types").add("box", box);
        return MainScreen.open();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Readings total, high and normal; alerts total, resolved and pending; high readings of this period and the last on the line chart. */
    private static String numbers(MainActivity activity) {
        View root = current(activity).getView();
        if (root == null) return null;
        ChartData<?> trend = ((LineChart) root.findViewById(R.id.line_chart_temp)).getData();
        return String.join(" ", text(root, R.id.tv_total_temp_count), text(root, R.id.tv_high_temp_count), text(root, R.id.tv_normal_temp_count), "/",
                text(root, R.id.tv_total_alert_count), text(root, R.id.tv_resolved_alert_count), text(root, R.id.tv_pending_alert_count), "/",
                trend == null ? "-" : sum(trend, 1) + " " + sum(trend, 3));
    }

    private static int sum(ChartData<?> trend, int set) {
        float sum = 0;
        for (Entry entry : trend.getDataSets().get(set).getEntries()) sum += entry.getY();
        return (int) sum;
    }

    /** The dashboard shows the last 7 days' readings and alerts and the trend of high readings against the week before. */
    @Test
    public void showsTheWeeksReadingsAlertsAndTrend() throws Exception {
        MainActivity activity = stats();
        until(() -> "3 2 1 / 2 1 1 / 2 0".equals(numbers(activity)));
    }

    /** The 30 days chip counts readings and alerts of the last 30 days, and trends them against the 30 days before. */
    @Test
    public void thirtyDaysChipCountsThirtyDays() throws Exception {
        MainActivity activity = stats();
        until(() -> "3 2 1 / 2 1 1 / 2 0".equals(numbers(activity)));
        current(activity).requireView().findViewById(R.id.chip_30d).performClick();
        until(() -> "4 3 1 / 3 1 2 / 3 1".equals(numbers(activity)));
    }
}
