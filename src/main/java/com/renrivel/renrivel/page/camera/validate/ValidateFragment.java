/*
 * Shows a form for a camera's address, port, username and password, with an advanced switch and a
 * channel-count spinner. Each edit, toggle, selection and FAB click is passed to the presenter.
 * The presenter answers through the ValidateView methods: it fills fields, opens the camera-init
 * or DVR-camera screens, or returns the camera as the activity result. Two argument flags are read
 * in onCreate, and the setup steps in onViewCreated depend on them.
 */
package com.renrivel.renrivel.page.camera.validate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.page.camera.dvrcameras.DvrCamerasActivity;
import com.renrivel.renrivel.page.camera.init.CameraInitActivity;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera Validate Fragment.
 */
public final class ValidateFragment extends BasePresenterFragment<ValidatePresenter> implements ValidateView {

    /**
     * Both flags are read from the arguments in onCreate. hideSetupSection and setupFab only check
     * them later, during view setup.
     */
    private boolean fromCameraSetting;
    private boolean fromEnterUrl;


    /**
     * The result is set only when an activity is present.
     */
    private void finishWithValidatedCamera(CameraDevice cameraDevice) {

        Activity activity = getActivity();
        Intent resultIntent = null;

        // The result has to be set before finish so the caller receives RESULT_OK and the camera
        // under KEY_VALIDATED_CAMERA.
        if (activity != null) {
            resultIntent = new Intent().putExtra("KEY_VALIDATED_CAMERA", cameraDevice);
            activity.setResult(Activity.RESULT_OK, resultIntent);
        }

        FragmentActivity fragmentActivity = getActivity();

        if (fragmentActivity != null) {
            // The activity is finished even if no result was set, so the caller then gets its
            // default result.
            fragmentActivity.finish();
        }
    }


    private void navigateToCameraInit(CameraDevice cameraDevice, String boxId) {

        // The camera and box id travel as extras. The keys KEY_VALIDATED_CAMERA and KEY_BOX_ID
        // must match what the opened screen reads.
        Intent intent = new Intent(getActivity(), CameraInitActivity.class);
        Intent withCamera = intent.putExtra("KEY_VALIDATED_CAMERA", cameraDevice);
        intent = withCamera.putExtra("KEY_BOX_ID", boxId);
        startActivity(intent);
    }


    private void navigateToDvrCameras(List<CameraDevice> list, String boxId) {

        Intent intent = new Intent(getActivity(), DvrCamerasActivity.class);
        // The cast requires the caller to pass an ArrayList. Any other List implementation throws
        // ClassCastException here.
        Intent intent1 = intent.putExtra("KEY_VALIDATED_CAMERAS", (ArrayList<CameraDevice>) list);
        Intent intent2 = intent1.putExtra("KEY_BOX_ID", boxId);
        startActivity(intent2);
    }


    private void setupChannelSpinner() {

        // The spinner shows the labels from num_of_channel_label, while the presenter receives
        // numbers from num_of_channel by the same position. Both arrays must therefore stay the
        // same length and in the same order.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.num_of_channel_label, R.layout.custom_simple_spinner_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        View v = getView();

        View spinnerView = null;

        if (v != null) {
            spinnerView = v.findViewById(ResourceIds.channelSpinner);
        }

        ((AppCompatSpinner) spinnerView).setAdapter(arrayAdapter);

        // Captured by the listener below: picking position 2 sends channels[2] to
        // onChannelCountSelected.
        int[] channels = getResources().getIntArray(R.array.num_of_channel);
        View v2 = getView();

        Object listenerView = null;

        if (v2 != null) {
            listenerView = v2.findViewById(ResourceIds.channelSpinner);
        }

        ((AppCompatSpinner) listenerView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Goes through the static helper to reach the enclosing fragment's presenter.
                // Selections made before a presenter is attached are dropped.
                ValidatePresenter presenterOf = ValidateFragment.presenterOf(ValidateFragment.this);
                if (presenterOf != null) {
                    presenterOf.onChannelCountSelected(channels[position]);
                }
            }

            @Override

                /* Callback method to be invoked when the selection disappears from this
                       view. The selection can disappear for instance when touch is activated
                       or when the adapter becomes empty.*/
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Hides the whole setup section in both modes named below. Otherwise it keeps the layout's
     * visibility.
     */
    private void hideSetupSection() {

        // Setup section is hidden when opened from an entered address or from
        // camera settings.
        if (fromEnterUrl || fromCameraSetting) {
            View v2 = getView();

            View v = null;

            if (v2 != null) {
                v = v2.findViewById(ResourceIds.setupSection);
            }
            ((LinearLayout) v).setVisibility(View.GONE);
        }
    }


    private void setupSwitch() {
        View v2 = getView();
        View view = null;

        if (v2 != null) {
            view = v2.findViewById(ResourceIds.advancedSwitch);
        }

        ((Switch) view).setOnCheckedChangeListener((compoundButton, isChecked) -> onSwitchToggled(this, compoundButton, isChecked));
        v2 = getView();
        view = null;

        if (v2 != null) {
            view = v2.findViewById(ResourceIds.advancedSwitch);
        }

        ((Switch) view).setChecked(false);
        // Starts with the advanced section hidden, whatever the layout declares.
        setAdvancedSectionVisible(false);
    }

    private static final void onSwitchToggled(ValidateFragment fragment, CompoundButton button, boolean isChecked) {
        // The view is updated before the presenter is told. setAdvancedSectionVisible calls
        // setChecked with the value the switch already has, so the listener does not fire again.
        fragment.setAdvancedSectionVisible(isChecked);
        ValidatePresenter presenter = fragment.getPresenter();

        if (presenter != null) {
            presenter.onAdvancedToggled(isChecked);
        }
    }


    private void setupFab() {

        Drawable drawable = null;

        // Only outside the camera-setting flow does the FAB get the forward-arrow icon. In that
        // flow it keeps the icon from the activity layout.
        if (!fromCameraSetting) {
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward);
            Activity activity = getActivity();
            FloatingActionButton floatingActionButton = null;

            if (activity != null) {
                floatingActionButton = activity.findViewById(R.id.fab_done);
            }

            if (floatingActionButton != null) {
                floatingActionButton.setImageDrawable(drawable);
            }
        }

        // The FAB belongs to the activity's layout, not this fragment's view, so it is looked up
        // through the activity.
        Activity activity = getActivity();
        FloatingActionButton fab = null;

        if (activity != null) {
            fab = activity.findViewById(R.id.fab_done);
        }

        if (fab != null) {
            // Every click goes to onNextClicked. The presenter decides whether to navigate or
            // return a result.
            fab.setOnClickListener(v -> onFabClicked(this, v));
        }
    }

    private static final void onFabClicked(ValidateFragment fragment, View view) {
        ValidatePresenter presenter = fragment.getPresenter();
        if (presenter != null) {
            presenter.onNextClicked();
        }
    }


    private void setupUsernameWatcher() {
        View v = getView();
        TextInputEditText txt = null;

        if (v != null) {
            txt = v.findViewById(ResourceIds.usernameInput);
        }

        // Every change is sent on, including changes from setUsername, so text the presenter sets
        // also comes back to it.
        txt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ValidatePresenter presenterOf = ValidateFragment.presenterOf(ValidateFragment.this);

                if (presenterOf != null) {
                    presenterOf.onUsernameChanged(String.valueOf(s));
                }
            }
        });
    }


    private void setupPasswordWatcher() {
        View v = getView();
        TextInputEditText text = null;

        if (v != null) {
            text = v.findViewById(ResourceIds.passwordInput);
        }

        // Works like the username watcher but for the password field, reporting through
        // onPasswordChanged.
        text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ValidatePresenter presenterOf = ValidateFragment.presenterOf(ValidateFragment.this);

                if (presenterOf != null) {
                    presenterOf.onPasswordChanged(String.valueOf(s));
                }
            }
        });
    }

    private void setupAddressWatcher() {
        View v = getView();
        TextInputEditText text = null;

        if (v != null) {
            text = v.findViewById(ResourceIds.addressInput);
        }
        // Reports each address change, including text set by setAddress, to onAddressChanged.
        text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ValidatePresenter presenterOf = ValidateFragment.presenterOf(ValidateFragment.this);

                if (presenterOf != null) {
                    presenterOf.onAddressChanged(String.valueOf(s));
                }
            }
        });
    }

    private void setupPortWatcher() {
        View v = getView();
        TextInputEditText text = null;

        if (v != null) {
            text = v.findViewById(ResourceIds.portInput);
        }
        // Reports each port change to onPortChanged as raw text. No check is made that it is a
        // number.
        text.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ValidatePresenter presenterOf = ValidateFragment.presenterOf(ValidateFragment.this);

                if (presenterOf != null) {
                    presenterOf.onPortChanged(String.valueOf(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*
    ValidateView overrides
    *
 */
    @Override
    public void setUsername(String username) {
        View v = getView();
        TextInputEditText text = null;

        if (v != null) {
            text = v.findViewById(ResourceIds.usernameInput);
        }
        // setText fires the username watcher, so the presenter gets this value back through
        // onUsernameChanged.
        text.setText(username);

    }

    @Override
    public void setPassword(String password) {
        View v = getView();
        TextInputEditText editText = null;

        if (v != null) {
            editText = v.findViewById(ResourceIds.passwordInput);
        }
        editText.setText(password);

    }

    @Override
    public void showDvrCameras(List<CameraDevice> devices, String boxId) {
        navigateToDvrCameras(devices, boxId);
    }

    @Override
    public void setAddress(String address) {
        View v = getView();
        TextInputEditText text = null;

        if (v != null) {
            text = v.findViewById(ResourceIds.addressInput);
        }
        // This also fires the address watcher, which echoes the value back to onAddressChanged.
        text.setText(address);

    }


    @Override
    public void returnValidatedCamera(CameraDevice cameraDevice) {
        finishWithValidatedCamera(cameraDevice);
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The watchers are attached first, so values set later through the setters reach the
        // presenter. Also, setupSwitch has to run before hideSetupSection, which may hide the
        // section containing the switch.
        setupAddressWatcher();
        setupUsernameWatcher();
        setupPortWatcher();
        setupPasswordWatcher();
        setupSwitch();
        setupChannelSpinner();
        hideSetupSection();
        setupFab();
    }

    @Override
    public void showCameraInit(CameraDevice cameraDevice, String boxId) {
        navigateToCameraInit(cameraDevice, boxId);
    }

    @Override
    public void setPort(String port) {
        View v = getView();
        TextInputEditText text = null;
        if (v != null) {
            text = v.findViewById(ResourceIds.portInput);
        }
        // Like the other setters, this also fires its watcher, so onPortChanged receives the same
        // text.
        text.setText(port);

    }


    /**
     * Keeps the switch and the advanced section in step.
     */
    public void setAdvancedSectionVisible(boolean isVisible) {
        View v = getView();
        Switch advancedSwitch = null;
        if (v != null) {
            advancedSwitch = v.findViewById(ResourceIds.advancedSwitch);
        }
        // setChecked only notifies the listener when the state changes. When this call comes from
        // the listener itself, the state is already equal, so it does not recurse.
        advancedSwitch.setChecked(isVisible);

        if (isVisible) {

            View v_2 = getView();
            LinearLayout view = null;
            if (v_2 != null) {
                view = v_2.findViewById(ResourceIds.advancedSection);
            }
            view.setVisibility(View.VISIBLE);

        } else {

            View v_2 = getView();
            LinearLayout view = null;
            if (v_2 != null) {
                view = v_2.findViewById(ResourceIds.advancedSection);
            }
            view.setVisibility(View.GONE);

        }

    }


    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // Without arguments, both flags stay false: the setup section is shown and the FAB gets
        // the arrow icon.
        Bundle arguments = getArguments();
        boolean fromEnterUrlArg = false;
        if (arguments != null) {
            fromEnterUrlArg = arguments.getBoolean("KEY_FROM_ENTER_URL", false);
        }

        fromEnterUrl = fromEnterUrlArg;
        Bundle arguments1 = getArguments();
        boolean fromCameraSettingArg = false;
        if (arguments1 != null) {
            fromCameraSettingArg = arguments1.getBoolean("KEY_FROM_CAMERA_SETTING", false);
        }
        fromCameraSetting = fromCameraSettingArg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_validate, container, false);
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Keys written here must match the ones read back in onCreate.
         */
        public final ValidateFragment newInstance(boolean fromEnterUrl, boolean fromCameraSettings) {
            // For example, newInstance(true, false) stores KEY_FROM_ENTER_URL=true and
            // KEY_FROM_CAMERA_SETTING=false, and onCreate reads those back into the two fields.
            ValidateFragment fragment = new ValidateFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("KEY_FROM_ENTER_URL", fromEnterUrl);
            arguments.putBoolean("KEY_FROM_CAMERA_SETTING", fromCameraSettings);
            fragment.setArguments(arguments);

            return fragment;
        }
    }

    /**
     * Static accessor so the anonymous listener classes can reach the enclosing fragment's
     * presenter. It may return null before one is attached.
     */
    public static final ValidatePresenter presenterOf(ValidateFragment fragment) {

        return fragment.getPresenter();
    }

    /**
     * The single shared Factory instance. Its private constructor stops others from being made.
     */
    public static final Factory FACTORY = new Factory();
}
