/*
 * Each test builds the boarding activities directly with Robolectric, types into fields by id and
 * clicks. It then reads back TextInputLayout errors, the latest dialog's message or the intent a
 * screen started, and checks the server's users table or stored settings. When one screen hands
 * off to another, the next activity is started from the recorded intent. Waiting goes through
 * Await.until, fed with lambdas that give null until the awaited value appears. The time-zone
 * tests change shared state before opening the picker, and the one that changes the default zone
 * restores it in a finally block.
 */
package com.renrivel.renrivel.screens.boarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.ApiConfig;
import com.renrivel.renrivel.context.AppContext;
import com.renrivel.renrivel.context.ServerEnvironment;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.setting.timezone.TimeZoneActivity;
import com.renrivel.renrivel.page.setting.webview.WebViewActivity;
import com.renrivel.renrivel.screens.boarding.signin.SignInActivity;
import com.renrivel.renrivel.screens.boarding.signup.SignUpActivity;
import com.renrivel.renrivel.screens.boarding.workspace.WorkspaceActivity;
import com.renrivel.renrivel.testing.SignIn;
import com.renrivel.renrivel.page.camera.Await;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in, the forgotten-password page, sign-up through the time-zone picker, and the workspace codes. */
@RunWith(RobolectricTestRunner.class)
public class BoardingTest {
    /**
     * setup() takes the activity through create, start and resume, so its views can be used at
     * once.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity a, int id) {
        return ((TextInputLayout) a.findViewById(id)).getError();
    }

    /**
     * Polls until the latest dialog shows a non-empty message; the lambda gives null meanwhile, so
     * Await.until keeps waiting.
     */
    private static String dialogText() throws InterruptedException {
        return Await.until(() -> {
            // No dialog yet, or a dialog without the standard message view, both give null here.
            TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message == null || message.length() == 0 ? null : message.getText().toString();
        });
    }

    @Test public void signInOpensMainAndAWrongPasswordShowsTheServersError() throws Exception {
        SignInActivity a = open(SignInActivity.class, null);
        type(a, R.id.email_input, "demo@example.com");
        type(a, R.id.password_input, "wrong");
        a.findViewById(R.id.sign_in_button).performClick();
        // The server's error is set on the error layout some time after the click, so it is
        // awaited; afterwards no activity may have been started.
        assertEquals("Wrong email or password.", Await.until(() -> error(a, R.id.sign_in_error_layout)).toString());
        assertNull(shadowOf(a).getNextStartedActivity());

        // SignIn.demo() gives back the intent sign-in started, which must name the main activity.
        assertEquals(MainActivity.class.getName(), SignIn.demo().getComponent().getClassName());
    }

    @Test public void forgotPasswordOpensTheResetPageAndPdfsGoThroughTheViewer() throws Exception {
        SignInActivity a = open(SignInActivity.class, null);
        a.findViewById(R.id.forgot_password).performClick();
        WebViewActivity web = open(WebViewActivity.class, shadowOf(a).getNextStartedActivity());
        // The forgot-password link must load the reset page under the test server's base URL.
        assertEquals(TestApp.server.baseUrl() + "/api_static/auth/reset_password/",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // A PDF address is not loaded directly: the web view must get the viewer URL, with the
        // address encoded as its url parameter.
        String pdf = TestApp.server.baseUrl() + "/s3/media/manual.pdf";
        web = open(WebViewActivity.class, new Intent(a, WebViewActivity.class).putExtra("INTENT_EXTRA_KEY_URL", pdf));
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=" + android.net.Uri.encode(pdf),
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The picker's row whose label names the zone (and is not the current one), once the list shows it. */
    private static View row(Activity picker, String zone) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        return Await.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                String label = ((TextView) list.getChildAt(i).findViewById(R.id.timezoneLabel)).getText().toString();
                // The picker can list a zone twice, once marked Current; that row is skipped so
                // the click lands on the plain entry.
                if (label.contains("(" + zone + ")") && !label.contains("(Current)")) return list.getChildAt(i);
            }
            return null;
        });
    }

    @Test public void signUpTakesTheZonePickedAndTheNewUserSignsIn() throws Exception {
        AppContext.INSTANCE.setGlobalConfig(null);
        SignInActivity a = open(SignInActivity.class, null);
        a.findViewById(R.id.sign_up_button).performClick();
        // Sign-up first opens the time-zone picker; the chosen zone then travels on the intent the
        // picker starts.
        TimeZoneActivity picker = open(TimeZoneActivity.class, shadowOf(a).getNextStartedActivity());
        row(picker, "America/New_York").performClick();
        picker.findViewById(R.id.fab_done).performClick();

        SignUpActivity signUp = open(SignUpActivity.class, shadowOf(picker).getNextStartedActivity());
        type(signUp, R.id.firstNameInput, "Ann");
        type(signUp, R.id.emailInput, "ann@example.com");
        type(signUp, R.id.passwordInput, "Secret_pass1");
        type(signUp, R.id.confirmPasswordInput, "Secret_pass1");
        signUp.findViewById(R.id.signUpButton).performClick();
        assertEquals("Succeed. Please sign in.", dialogText());
        // The new user's row on the server must hold the zone picked, which shows it passed from
        // the picker into the sign-up request.
        assertEquals("America/New_York", TestApp.server.rows("users", "username", "ann@example.com").get(0).get("timezone").getAsString());

        SignInActivity again = open(SignInActivity.class, null);
        type(again, R.id.email_input, "ann@example.com");
        type(again, R.id.password_input, "Secret_pass1");
        again.findViewById(R.id.sign_in_button).performClick();
        // Await.started waits for the sign-in screen to start an activity, since the sign-in
        // request completes later.
        assertEquals(MainActivity.class.getName(), Await.started(again).getComponent().getClassName());
    }

    @Test public void signUpChecksTheFormThenShowsTheServersRefusal() throws Exception {
        SignUpActivity a = open(SignUpActivity.class, null);
        // Each step gives email, password, confirmation and the expected error; the steps run in
        // order on the same screen and the first name is left empty throughout.
        String[][] steps = {
            {"", "", "", "Email is required."},
            {"ab", "", "", "Invalid email."},
            {"demo@example.com", "", "", "Password is required."},
            {"demo@example.com", "Secret_pass1", "", "Please confirm the password."},
            {"demo@example.com", "Secret_pass1", "Secret_pass2", "The passwords do not match."},
            {"demo@example.com", "secret_pass1", "secret_pass1", a.getString(R.string.invalid_password)},
        };
        for (String[] step : steps) {
            type(a, R.id.emailInput, step[0]);
            type(a, R.id.passwordInput, step[1]);
            type(a, R.id.confirmPasswordInput, step[2]);
            a.findViewById(R.id.signUpButton).performClick();
            // Emails shorter than three characters ('' and 'ab') must fail on the email field;
            // every other step must fail on the password field, e.g. 'secret_pass1' twice matches
            // but still gives the invalid_password message.
            CharSequence shown = step[0].length() < 3 ? error(a, R.id.emailInputLayout) : error(a, R.id.passwordInputLayout);
            // String.valueOf turns a missing error into "null", so the comparison fails instead of
            // throwing.
            assertEquals(step[3], String.valueOf(shown));
        }
        type(a, R.id.passwordInput, "Secret_pass1");
        type(a, R.id.confirmPasswordInput, "Secret_pass1");
        a.findViewById(R.id.signUpButton).performClick();
        assertEquals("This email is already registered.", dialogText());
    }

    @Test public void workspaceCodesSwitchTheServerOrShowTheirErrors() throws Exception {
        WorkspaceActivity a = open(WorkspaceActivity.class, null);
        a.findViewById(R.id.continueButton).performClick();
        // An empty code must leave no error; the assertion message prints whatever error was
        // shown.
        assertTrue(String.valueOf(error(a, R.id.workspaceInputLayout)), TextUtils.isEmpty(error(a, R.id.workspaceInputLayout)));
        type(a, R.id.workspaceInput, "nowhere");
        a.findViewById(R.id.continueButton).performClick();
        assertEquals("This workspace does not exist.", String.valueOf(error(a, R.id.workspaceInputLayout)));
        // An unknown code must not start the sign-in screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, R.id.workspaceInput, "poly");
        a.findViewById(R.id.continueButton).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // An accepted code is stored as POLY, uppercased from the typed 'poly', under KEY_SERVER,
        // and the REST base in ApiConfig switches to match.
        assertEquals("POLY", a.getSharedPreferences("SIGN_IN_FILE_KEY", 0).getString("KEY_SERVER", null));
        assertEquals(ServerEnvironment.POLY.getRestApiBase(), ApiConfig.INSTANCE.getRestApi());
    }

    /**
     * A tall screen lets the list lay out all four rows, since the label check only reads children
     * that are attached.
     */
    @Config(qualifiers = "h1000dp")
    @Test public void timeZonePickerListsCurrentRecommendedAndServerZonesAndReturnsTheChoice() throws Exception {
        TimeZone device = TimeZone.getDefault();
        // Fixing the default zone to UTC makes the current-zone rows predictable; the finally
        // block puts the device zone back for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            AppContext.INSTANCE.setGlobalConfig(null);
            TimeZoneActivity a = open(TimeZoneActivity.class, new Intent().putExtra("INTENT_EXTRA_KEY_TIMEZONE_ID", "Asia/Tokyo"));
            View utc = row(a, "UTC");
            List<String> labels = new ArrayList<>();
            RecyclerView list = a.findViewById(R.id.recycler_view);
            for (int i = 0; i < list.getChildCount(); i++) {
                // The second line of each label holds the zone id in parentheses.
                labels.add(((TextView) list.getChildAt(i).findViewById(R.id.timezoneLabel)).getText().toString().split("\n")[1]);
            }
            // Expected order: the zone passed in, two UTC rows (the device zone, one of them
            // labelled Current, which row() skips), then America/New_York.
            assertEquals(Arrays.asList("(Asia/Tokyo)", "(UTC)", "(UTC)", "(America/New_York)"), labels);
            utc.performClick();
            a.findViewById(R.id.fab_done).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertEquals("UTC", shadowOf(a).getResultIntent().getStringExtra("INTENT_EXTRA_KEY_TIMEZONE_ID"));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    /** A zone picked before the picker is left and come back to is still the one it returns. */
    @Test public void timeZonePickedBeforeThePickerIsLeftAndResumedIsReturned() throws Exception {
        AppContext.INSTANCE.setGlobalConfig(null);
        ActivityController<TimeZoneActivity> picker = Robolectric.buildActivity(TimeZoneActivity.class, new Intent().putExtra("INTENT_EXTRA_KEY_TIMEZONE_ID", "UTC")).setup();
        row(picker.get(), "America/New_York").performClick();
        // Pausing and resuming must not reset the selection back to the zone passed in, UTC.
        picker.pause().resume();
        picker.get().findViewById(R.id.fab_done).performClick();
        assertEquals("America/New_York", shadowOf(picker.get()).getResultIntent().getStringExtra("INTENT_EXTRA_KEY_TIMEZONE_ID"));
    }
}
