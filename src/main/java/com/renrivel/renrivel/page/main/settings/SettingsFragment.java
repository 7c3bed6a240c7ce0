/*
 * Builds the app settings screen from a preference XML, shows the signed-in user's name, and
 * attaches click handlers that navigate, open documents in a web view or start logout. Logout is
 * an asynchronous chain: the FCM token fetch leads to the server logout request, and its result,
 * which always ends in clearing the session and opening sign-in. A failed token task, a null token
 * and a request error all go through logoutOnErrorFallback, which ends the same way as a
 * successful logout. The injected client and session must be set by the inject call at the top of
 * onCreatePreferences before any getter runs. The later getters also drive which entries are
 * visible, based on server region and whether the user has a robot or a box.
 */
package com.renrivel.renrivel.page.main.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import app.lifecycle.ContextInitializer;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.page.setting.payment.PaymentActivity;
import com.renrivel.renrivel.page.setting.webview.WebViewActivity;
import com.renrivel.renrivel.screens.boarding.signin.SignInActivity;
import com.renrivel.renrivel.screens.common.BasePreferenceFragment;
import com.renrivel.renrivel.utils.ClickThrottleKt;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import io.github.prototypez.appjoint.AppJoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SettingsFragment extends BasePreferenceFragment {
    /**
     * Filled by SettingsFragmentInjector during injection; read it through getHttpDataSource so a
     * missing injection fails loudly.
     */
    public ApiClient httpDataSource;
    public UserSession userContext;

    /**
     * Returns the injected client, or throws UninitializedPropertyAccessException if it is read
     * before injection in onCreatePreferences has run.
     */
    public final ApiClient getHttpDataSource() {
        ApiClient apiClient = this.httpDataSource;
        if (apiClient != null) {
            return apiClient;
        }
        Intrinsics.throwUninitializedPropertyAccessException("httpDataSource");
        // The helper above always throws; this statement only gives Java an ending for the path
        // that has no return value.
        throw null;
    }

    public final UserSession getUserContext() {
        UserSession userSession = this.userContext;
        if (userSession != null) {
            return userSession;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userContext");
        throw null;
    }

    /**
     * Holds the server logout subscription created in logoutWithToken.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Logout begins with the token fetch because the server logout request is sent together with
     * this device's FCM token.
     */
    private final void logout() {
        fetchFcmToken();
    }

    private final void openPayment() {
        startActivity(new Intent(getActivity(), PaymentActivity.class));
    }

    private final void openWebView(String url) {
        startActivity(
                new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("INTENT_EXTRA_KEY_URL", url));
    }

    private final void fetchFcmToken() {
        // The token arrives asynchronously, so everything after this point runs in the completion
        // listener and not in the click handler.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onFcmTokenFetched(this, task));
    }

    /**
     * Static, with the fragment passed in explicitly, and with three outcomes: a failed task or a
     * null token both fall back to a local sign-out, and a non-null token goes on to the server
     * call.
     */
    private static final void onFcmTokenFetched(SettingsFragment settingsFragment, Task task) {
        if (!task.isSuccessful()) {
            Timber.w(task.getException(), "logoutOnError: Fetching FCM registration token failed");
            settingsFragment.logoutOnErrorFallback();
            return;
        }
        String token = (String) task.getResult();
        if (token == null) {
            Timber.w("logoutOnError: fetched token is null");
            settingsFragment.logoutOnErrorFallback();
        } else {
            settingsFragment.logoutWithToken(token);
        }
    }

    // Signs out locally whether or not the server call succeeds.
    private final void logoutWithToken(String token) {
        CompositeDisposable compositeDisposable = this.disposables;
        // The request runs on the IO scheduler, and its result is moved back to the main thread so
        // that navigateToSignIn can touch the activity safely.
        Flowable<Boolean> request =
                getHttpDataSource().logout(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // subscribeBy receives its handlers in this order: error, completion (which does nothing
        // here), then each emitted item.
        compositeDisposable.add(SubscribersKt.subscribeBy(request, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                Timber.w(throwable, "logoutOnError");
                SettingsFragment.this.logoutOnErrorFallback();
                return Unit.INSTANCE;
            }
        }, () -> Unit.INSTANCE, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {
                SettingsFragment.this.navigateToSignIn();
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Clears the session before opening SignInActivity, then finishes the host activity so Back
     * cannot return to settings; both are skipped when the fragment is already detached.
     */
    private final void navigateToSignIn() {
        getUserContext().logout();
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, SignInActivity.class));
            activity.finish();
        }
    }

    private final void openBoxes() {
        // Opens the boxes destination with select_a_box set to false.
        navigateIfPresent(SettingsNavDirections.actions.toBoxes(false));
    }

    /**
     * Delegates straight to navigateToSignIn, so every failure path leaves the user signed out,
     * just as success does.
     */
    private final void logoutOnErrorFallback() {
        navigateToSignIn();
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must come first, because getUserContext below throws until the session has been
        // injected.
        getActivityComponent().inject(this);
        addPreferencesFromResource(R.xml.pref_app_settings);
        // findPreference returns null for a key that is missing from the XML, so each entry below
        // is guarded and silently skipped when absent.
        Preference userNamePreference = findPreference("pref_key_user_name");
        if (userNamePreference != null) {
            userNamePreference.setSummary(getUserContext().getUserName());
        }
        final Preference boxesPreference = findPreference("pref_key_boxes");
        if (boxesPreference != null) {
            // Clicks go through the throttling helper instead of a plain click listener.
            ClickThrottleKt.throttlePreferenceClick(boxesPreference, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    SettingsFragment.this.openBoxes();
                    return Unit.INSTANCE;
                }
            });
        }
        Preference paymentPreference = findPreference("pref_key_payment");
        if (paymentPreference != null) {
            // The payment entry is hidden here, but its click handler is still attached below.
            paymentPreference.setVisible(false);
        }
        if (paymentPreference != null) {
            ClickThrottleKt.throttlePreferenceClick(paymentPreference, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    SettingsFragment.this.openPayment();
                    return Unit.INSTANCE;
                }
            });
        }
        final Preference joystickPreference = findPreference("pref_key_joystick");
        if (joystickPreference != null) {
            ClickThrottleKt.throttlePreferenceClick(joystickPreference, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Does not navigate; it fetches the ContextInitializer service through
                    // AppJoint and passes it this fragment's context, and requireContext throws if
                    // the fragment is detached.
                    AppJoint.service(ContextInitializer.class).initialize(SettingsFragment.this.requireContext());
                    return Unit.INSTANCE;
                }
            });
        }
        final Preference manualInspectionPreference = findPreference("pref_key_manual_inspection");
        if (manualInspectionPreference != null) {
            ClickThrottleKt.throttlePreferenceClick(manualInspectionPreference, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    SettingsFragment.this.navigateIfPresent(SettingsNavDirections.actions.toManualInspection());
                    return Unit.INSTANCE;
                }
            });
        }
        Preference termsPreference = findPreference("pref_key_terms_of_services");
        if (termsPreference != null) {
            ClickThrottleKt.throttlePreferenceClick(termsPreference, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The document address is passed to WebViewActivity under the
                    // INTENT_EXTRA_KEY_URL extra.
                    SettingsFragment.this.openWebView("https://web.vendor.example/documents/iOS_TV/TV-TOS.pdf");
                    return Unit.INSTANCE;
                }
            });
        }
        Preference privacyPreference = findPreference("pref_key_privacy_policy");
        if (privacyPreference != null) {
            ClickThrottleKt.throttlePreferenceClick(privacyPreference, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    SettingsFragment.this.openWebView("https://web.vendor.example/documents/iOS_TV/TV-Privacy.pdf");
                    return Unit.INSTANCE;
                }
            });
        }
        Preference licensesPreference = findPreference("pref_key_open_source_licenses");
        if (licensesPreference != null) {
            ClickThrottleKt.throttlePreferenceClick(licensesPreference, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    SettingsFragment.this.openWebView("https://web.vendor.example/documents/iOS_Money/licenses.txt");
                    return Unit.INSTANCE;
                }
            });
        }
        Preference aboutPreference = findPreference("pref_key_about_app");
        if (aboutPreference != null) {
            // The summary is a fixed string, not read from package metadata.
            aboutPreference.setSummary("Version 0.38.6 (3806)");
        }
        Preference logOutPreference = findPreference("pref_key_log_out");
        if (logOutPreference != null) {
            ClickThrottleKt.throttlePreferenceClick(logOutPreference, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    SettingsFragment.this.logout();
                    return Unit.INSTANCE;
                }
            });
        }
        // Visibility rules, for example: on a US server with hasRobot false, the joystick and
        // inspection entries are hidden and boxes is shown. On any other server, joystick and
        // inspection are always shown and boxes follows hasBox.
        if (getUserContext().isUsServer()) {
            if (joystickPreference != null) {
                joystickPreference.setVisible(getUserContext().getHasRobot());
            }
            if (manualInspectionPreference != null) {
                manualInspectionPreference.setVisible(getUserContext().getHasRobot());
            }
            if (boxesPreference != null) {
                boxesPreference.setVisible(true);
                // Both returns only end the method, so that the non-US branch below is skipped.
                return;
            }
            return;
        }
        if (joystickPreference != null) {
            joystickPreference.setVisible(true);
        }
        if (manualInspectionPreference != null) {
            manualInspectionPreference.setVisible(true);
        }
        if (boxesPreference != null) {
            boxesPreference.setVisible(getUserContext().getHasBox());
        }
    }
}
