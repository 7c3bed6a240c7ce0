/*
 * Preference screen that shows one box's settings (cameras, timezone and agent version) and saves
 * edits through BoxEditViewModel. onViewCreated reads the box id from the navigation arguments,
 * titles the toolbar, calls loadBox and observes the timezone, agent and save-status LiveData to
 * refresh summaries or finish. Picking a timezone goes out to TimeZoneActivity with request code
 * 104 and comes back through onActivityResult into updateTimezone. The save menu item calls
 * saveBox, and its result either finishes the activity or shows the error message. isSelected asks
 * for confirmation before discarding unsaved changes.
 */
package com.renrivel.renrivel.screens.box.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;
import androidx.preference.Preference;

import app.resource.Resource;
import app.resource.Status;

import com.renrivel.foundation.entity.AgentSchema;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.context.AppContext;
import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.page.setting.timezone.TimeZoneActivity;
import com.renrivel.renrivel.screens.box.version.BoxVersionActivity;
import com.renrivel.renrivel.screens.common.BasePreferenceFragment;
import com.renrivel.renrivel.utils.ClickThrottleKt;
import com.renrivel.renrivel.utils.FastClickGuard;
import com.renrivel.renrivel.utils.TimeUtilsKt;
import timber.log.Timber;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class BoxEditFragment extends BasePreferenceFragment {
    private String boxId;
    /**
     * Reads BoxEditFragmentArgs lazily from this fragment's argument bundle, so the first
     * getNavArgs() call throws if the fragment has no arguments or no box_id.
     */
    private final NavArgsLazy navArgs$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(BoxEditFragmentArgs.class),
            new FragmentArgsProvider(this));
    private Preference timezonePreference;
    private String timezoneId;
    public UserSession userContext;
    private Preference versionPreference;
    private final Lazy viewModel$delegate;

    /**
     * The view model is kept in this fragment's own ViewModelStore and built with the factory from
     * the activity component.
     */
    public BoxEditFragment() {
        Function0<ViewModelProvider.Factory> factoryProducer = () -> getActivityComponent().viewModelFactory();
        Function0<Fragment> ownerProducer = () -> this;
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BoxEditViewModel.class),
                () -> ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore(), factoryProducer);
    }

    public final UserSession getUserContext() {
        return this.userContext;
    }

    public final BoxEditFragmentArgs getNavArgs() {
        return (BoxEditFragmentArgs) this.navArgs$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // userContext is read only inside the timezone click listener, so it only has to be set
        // before the first click.
        getActivityComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_box_settings);
        Preference camerasPreference = findPreference("pref_key_box_cameras");
        if (camerasPreference != null) {
            ClickThrottleKt.throttlePreferenceClick(camerasPreference, () -> {
                openCameras();
                return Unit.INSTANCE;
            });
        }
        this.timezonePreference = findPreference("pref_key_box_timezone");
        Preference preference = this.timezonePreference;
        if (preference != null) {
            preference.setOnPreferenceClickListener(clicked -> {
                // Admins open the timezone screen on every click, while others are filtered
                // through FastClickGuard, and the listener reports the click as handled in both
                // cases.
                if (getUserContext().isAdmin()) {
                    openTimezoneScreen();
                } else if (!FastClickGuard.instance.isFastClick()) {
                    openTimezoneScreen();
                }
                return true;
            });
        }
        this.versionPreference = findPreference("pref_key_box_version");
        Preference preference2 = this.versionPreference;
        if (preference2 != null) {
            ClickThrottleKt.throttlePreferenceClick(preference2, () -> {
                openVersionScreen();
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Stored so openVersionScreen and openCameras can use it, and both see null until this
        // runs.
        this.boxId = getNavArgs().getBoxId();
        Activity activity = getActivity();
        Toolbar toolbar = activity != null ? (Toolbar) activity.findViewById(ResourceIds.toolbar) : null;
        if (toolbar != null) {
            toolbar.setTitle(getNavArgs().getBoxId());
        }
        // Runs each time the view is created, so the box is reloaded after every view recreation.
        getViewModel().loadBox(getNavArgs().getBoxId());
        getViewModel().getTimezoneLiveData().observe(getViewLifecycleOwner(), timezone -> updateTimezoneSummary(timezone));
        getViewModel().getAgentLiveData().observe(getViewLifecycleOwner(), schema -> updateVersionSummary(schema));
        getViewModel().getSaveStatusLiveData().observe(getViewLifecycleOwner(), resource -> handleSaveState(resource));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String zoneId;
        // 104 matches the request code used in openTimezoneScreen. A missing timezone extra is
        // logged and the update is skipped.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                zoneId = intent.getStringExtra("INTENT_EXTRA_KEY_TIMEZONE_ID");
            } else {
                zoneId = null;
            }
            if (zoneId == null) {
                Timber.e("timezone id is null.");
            } else {
                getViewModel().updateTimezone(zoneId);
            }
        }
    }

    private final BoxEditViewModel getViewModel() {
        return (BoxEditViewModel) this.viewModel$delegate.getValue();
    }

    private final void updateTimezoneSummary(String zoneId) {
        this.timezoneId = zoneId;
        Preference preference = this.timezonePreference;
        if (preference != null) {
            // The summary is the display name followed by the GMT offset in parentheses, and the
            // id is kept in timezoneId for the next timezone screen launch.
            preference.setSummary(TimeUtilsKt.getTimeZoneDisplayName(zoneId) + " (" + TimeUtilsKt.formatGmtOffset(zoneId) + ")");
        }
    }

    private final void updateVersionSummary(AgentSchema agentSchema) {
        String status;
        // A null schema leaves the version summary as it was.
        if (agentSchema != null) {
            // Upgrading outranks upgradable in the text, but the red color depends only on
            // upgradable, so a box that is both shows the upgrading text in red.
            if (Boolean.TRUE.equals(agentSchema.getUpgrading())) {
                status = getString(R.string.upgrading);
            } else if (Boolean.TRUE.equals(agentSchema.getUpgradable())) {
                status = getString(R.string.new_version_available);
            } else {
                status = getString(R.string.updated);
            }
            SpannableString spannableString = new SpannableString(status);
            if (Boolean.TRUE.equals(agentSchema.getUpgradable())) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getApplication(), R.color.foundation_red)), 0, spannableString.length(), 0);
            }
            Preference preference = this.versionPreference;
            if (preference != null) {
                // Shown as the version, a dash, and then the status text.
                preference.setSummary(TextUtils.concat(agentSchema.getVersion() + " - ", spannableString));
            }
        }
    }

    private final void openTimezoneScreen() {
        // Sends the current timezone id under the same extra key that onActivityResult reads back.
        startActivityForResult(new Intent(getActivity(), TimeZoneActivity.class).putExtra("INTENT_EXTRA_KEY_TIMEZONE_ID", this.timezoneId), 104);
    }

    private final void openVersionScreen() {
        startActivity(new Intent(getActivity(), BoxVersionActivity.class).putExtra("KEY_BOX_ID", this.boxId));
    }

    private final void openCameras() {
        String boxId = this.boxId;
        if (boxId != null) {
            // navigateIfPresent receives directions to the camera screen for this box, and nothing
            // happens while boxId is null.
            navigateIfPresent(BoxEditNavDirections.Companion.navigateToBoxCameras(boxId));
        }
    }

    private final void confirmDiscard() {
        showPromptDialog(getString(R.string.discard_change), getString(R.string.lose_unsaved_change), null, null, dialog -> {
            // Confirming the prompt finishes the activity.
            finishActivityIfRoot();
            return Unit.INSTANCE;
        }, null);
    }

    @Override
    public boolean isSelected() {
        // Returns true only when there are unsaved changes, after showing the discard prompt, and
        // with no changes it returns false and shows nothing.
        if (!getViewModel().hasChanges()) {
            return false;
        }
        confirmDiscard();
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_save_item, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item other than save goes to the superclass.
        if (menuItem.getItemId() != R.id.save) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The outcome comes back through the save-status observer into handleSaveState.
        getViewModel().saveBox();
        return true;
    }

    private final void handleSaveState(Resource<Boolean> resource) {
        Status status = resource.getStatus();
        // Only SUCCESS and ERROR have an effect, and any other status is ignored.
        switch (status) {
            case SUCCESS:
                finishActivityIfRoot();
                break;
            case ERROR:
                showInfoDialog(null, resource.getMessage(), null, null);
                break;
            default:
                break;
        }
    }
}
