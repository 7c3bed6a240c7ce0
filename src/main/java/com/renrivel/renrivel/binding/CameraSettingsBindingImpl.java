/*
 * Binds the camera settings layout to a CameraSettingsViewModel. Eight LiveData values feed four
 * switches, a seek bar's enabled state and four text views, and user toggles on the switches flow
 * back to the view model. State lives in mDirtyFlags, with one bit per LiveData slot (0x1 to
 * 0x80), 0x100 for a new view model and 0x200 for invalidateAll. Observers and setters only set
 * bits; executeBindings later clears them and updates only the views whose bits were set. The
 * constructor runs invalidateAll after creating the forwarders so that the first pass attaches the
 * listeners and reads every value.
 */
package com.renrivel.renrivel.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.page.camera.settings.CameraSettingsViewModel;
import com.renrivel.renrivel.ui.listener.CheckedChangeForwarder;

import java.util.List;

public class CameraSettingsBindingImpl extends CameraSettingsBinding implements CheckedChangeForwarder.CheckedChangeHandler {

    // views
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 10 to 31 of the array that mapBindings fills. Slots 0 to 9 are not
     * listed here; they hold the ten views the bindings write to.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Each forwarder carries the source id that onChecked switches on: 4 for detection, 2 for push
     * notification, 1 for storage and 3 for email.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback4;
    private final CompoundButton.OnCheckedChangeListener mCallback2;

    private final CompoundButton.OnCheckedChangeListener mCallback1;
    private final CompoundButton.OnCheckedChangeListener mCallback3;

    // dirty flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerScrollView, 10);
        sViewsWithIds.put(R.id.containerRename, 11);
        sViewsWithIds.put(R.id.tv_camera_name, 12);
        sViewsWithIds.put(R.id.layout_storage, 13);
        sViewsWithIds.put(R.id.tv_storage, 14);
        sViewsWithIds.put(R.id.layout_push_notification, 15);
        sViewsWithIds.put(R.id.tv_push_notification, 16);
        sViewsWithIds.put(R.id.layout_email, 17);
        sViewsWithIds.put(R.id.tv_email, 18);
        sViewsWithIds.put(R.id.layout_detection, 19);
        sViewsWithIds.put(R.id.tv_detection, 20);
        sViewsWithIds.put(R.id.layout_sensitivity, 21);
        sViewsWithIds.put(R.id.tv_sensitivity, 22);
        sViewsWithIds.put(R.id.textSensitivityValue, 23);
        sViewsWithIds.put(R.id.imageSensitivityTip, 24);
        sViewsWithIds.put(R.id.textSensitivityTip, 25);
        sViewsWithIds.put(R.id.containerDetail, 26);
        sViewsWithIds.put(R.id.tv_rule, 27);
        sViewsWithIds.put(R.id.containerNavigate, 28);
        sViewsWithIds.put(R.id.tv_box_id, 29);
        sViewsWithIds.put(R.id.containerEdit, 30);
        sViewsWithIds.put(R.id.tv_url, 31);
    }

    public CameraSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 32 is the slot count: the ten bound views in slots 0 to 9 plus the 22 id-only views in
        // slots 10 to 31.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private CameraSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData slots, matching registrations 0 to 7 in executeBindings. The
        // array is handed over in the base constructor's parameter order; for example, bindings[8]
        // becomes textCameraName and bindings[1] becomes textStorage.
        super(bindingComponent, root, 8
                , (ImageView) bindings[24]
                , (RelativeLayout) bindings[28]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[26]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[30]
                , (SwipeRefreshLayout) bindings[0]
                , (ScrollView) bindings[10]
                , (AppCompatSeekBar) bindings[6]
                , (SwitchMaterial) bindings[5]
                , (SwitchMaterial) bindings[4]
                , (SwitchMaterial) bindings[3]
                , (SwitchMaterial) bindings[2]
                , (TextView) bindings[29]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[20]
                , (TextView) bindings[18]
                , (TextView) bindings[16]
                , (TextView) bindings[27]
                , (TextView) bindings[7]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[25]
                , (TextView) bindings[14]
                , (TextView) bindings[31]
                , (TextView) bindings[9]
        );
        // These ten views are exactly slots 0 to 9, the views the bindings update. Their tags are
        // cleared, and setRootTag then tags the root with this binding.
        this.swipeRefresh.setTag(null);
        this.sensitivitySeekBar.setTag(null);
        this.switchMotion.setTag(null);
        this.switchEmail.setTag(null);
        this.switchPushNotification.setTag(null);
        this.switchStorage.setTag(null);
        this.textCameraName.setTag(null);
        this.textStorage.setTag(null);
        this.textSensitivityValue.setTag(null);
        this.textRule.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new CheckedChangeForwarder(this, 4);
        mCallback2 = new CheckedChangeForwarder(this, 2);
        mCallback1 = new CheckedChangeForwarder(this, 1);
        mCallback3 = new CheckedChangeForwarder(this, 3);
        // Overwrites the initial -1 with 0x200 and asks for the first rebind, which needs the four
        // forwarders to exist already.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of ORing them. 0x200 alone is enough because every update
        // mask in executeBindings includes 0x200, so all views refresh and the listeners are
        // reattached.
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 0x200 from construction, until executeBindings
        // zeroes the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration: 0 email, 1 storage,
        // 2 box id, 3 push, 4 detection, 5 camera name, 6 url, 7 rules. An unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlagEmail((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelFlagMotion((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelTextA((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelFlagStorage((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelFlagPush((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelTextStorage((LiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelTextRule((LiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelCameraCount((LiveData<List<Rule>>) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler below has this shape: only fieldId 0 ORs in its bit (here 0x1) and reports the
     * change as handled. Any other fieldId leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelFlagEmail(LiveData<Boolean> ViewModelFlagEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds getStorageEnabled(); its bit 0x2 drives switchStorage.
     */
    private boolean onChangeViewModelFlagMotion(LiveData<Boolean> ViewModelFlagMotion, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds getBoxId(); its bit 0x4 drives the text of textCameraName.
     */
    private boolean onChangeViewModelTextA(LiveData<String> ViewModelTextA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds getPushNotificationEnabled(); its bit 0x8 drives switchPushNotification.
     */
    private boolean onChangeViewModelFlagStorage(LiveData<Boolean> ViewModelFlagStorage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds getDetectionEnabled(); its bit 0x10 drives both switchMotion and the seek bar's
     * enabled state.
     */
    private boolean onChangeViewModelFlagPush(LiveData<Boolean> ViewModelFlagPush, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getCameraName(); its bit 0x20 drives textStorage.
     */
    private boolean onChangeViewModelTextStorage(LiveData<String> ViewModelTextStorage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds getUrl(); its bit 0x40 drives textRule.
     */
    private boolean onChangeViewModelTextRule(LiveData<String> ViewModelTextRule, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds getRules(); its bit 0x80 drives the rule count shown in textSensitivityValue.
     */
    private boolean onChangeViewModelCameraCount(LiveData<List<Rule>> ViewModelCameraCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onChecked(int sourceId, CompoundButton buttonView, boolean isChecked) {
        // Forwards a user toggle to the setter chosen by sourceId. With no view model set, the
        // switch still flips but nothing is recorded. An unknown id falls through to the empty
        // default.
        switch (sourceId) {
            case 1: {
                // viewModel
                CameraSettingsViewModel viewModel = this.viewModel;

                // viewModel.setStorageEnabled
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.setStorageEnabled(isChecked);
                    return;
                }
                return;
            }
            // Source 2 comes from switchPushNotification's listener.
            case 2: {
                // viewModel
                CameraSettingsViewModel viewModel = this.viewModel;

                // viewModel.setPushNotificationEnabled
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.setPushNotificationEnabled(isChecked);
                    return;
                }
                return;
            }
            // Source 3 comes from switchEmail's listener.
            case 3: {
                // viewModel
                CameraSettingsViewModel viewModel = this.viewModel;

                // viewModel.setEmailEnabled
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.setEmailEnabled(isChecked);
                    return;
                }
                return;
            }
            // Source 4 comes from switchMotion's listener, and it sets detection rather than any
            // motion value.
            case 4: {
                // viewModel
                CameraSettingsViewModel viewModel = this.viewModel;
                // viewModel.setDetectionEnabled
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.setDetectionEnabled(isChecked);
                    return;
                }
                return;
            }
            default:
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and zeroes the flags under the lock. A change that arrives during the pass
        // then sets a fresh bit and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are written to a view only under the same mask that computed them, so a
        // skipped block never pushes a default onto a view.
        boolean viewModelFlagEmailViewModelFlagEmailGetValueBoolean = false;
        String viewModelTextRuleViewModelTextRuleGetValueJavaLangString = null;
        boolean viewModelFlagMotionViewModelFlagMotionGetValueBoolean = false;
        String viewModelTextStorageViewModelTextStorageGetValueJavaLangString = null;
        String stringOfViewModelCameraCountGetValueSize = null;
        boolean viewModelFlagPushViewModelFlagPushGetValueBoolean = false;
        boolean viewModelFlagStorageViewModelFlagStorageGetValueBoolean = false;
        String viewModelTextAViewModelTextAGetValueJavaLangString = null;

        // Read once so that the whole pass works from one view model instance.
        CameraSettingsViewModel viewModel = this.viewModel;
        if ((0x3ff & dirtyFlags) != 0) {
            // Each block's mask is its own LiveData bit plus 0x300, so a new view model or
            // invalidateAll re-reads everything. For example, an email change alone gives flags
            // 0x1, and only this block and the switchEmail update run.
            if ((dirtyFlags & 0x301) != 0) {
                // viewModel.getEmailEnabled()
                LiveData<Boolean> viewModelFlagEmail = null;
                // viewModel.getEmailEnabled().getValue()
                Boolean viewModelFlagEmailViewModelFlagEmailGetValueBoolean1 = null;

                if (viewModel != null) {
                    viewModelFlagEmail = viewModel.getEmailEnabled();
                }

                // Runs even when the view model is null, so slot 0 then drops its old LiveData. A
                // new view model's LiveData takes over the observer.
                updateLiveDataRegistration(0, viewModelFlagEmail);


                // A null LiveData and a null value both leave the Boolean null, which safeUnbox
                // turns into false, so the switch shows unchecked.
                if (viewModelFlagEmail != null) {
                    viewModelFlagEmailViewModelFlagEmailGetValueBoolean1 = viewModelFlagEmail.getValue();
                }

                // viewModel.getEmailEnabled().getValue().booleanValue()
                viewModelFlagEmailViewModelFlagEmailGetValueBoolean = ViewDataBinding.safeUnbox(viewModelFlagEmailViewModelFlagEmailGetValueBoolean1);
            }
            // Same pattern for slot 1: it reads getStorageEnabled() into the FlagMotion locals,
            // and the result goes to switchStorage.
            if ((dirtyFlags & 0x302) != 0) {
                // viewModel.getStorageEnabled()
                LiveData<Boolean> viewModelFlagMotion = null;
                // viewModel.getStorageEnabled().getValue()
                Boolean viewModelFlagMotionViewModelFlagMotionGetValueBoolean1 = null;

                if (viewModel != null) {
                    viewModelFlagMotion = viewModel.getStorageEnabled();
                }

                updateLiveDataRegistration(1, viewModelFlagMotion);


                if (viewModelFlagMotion != null) {
                    viewModelFlagMotionViewModelFlagMotionGetValueBoolean1 = viewModelFlagMotion.getValue();
                }

                // viewModel.getStorageEnabled().getValue().booleanValue()
                viewModelFlagMotionViewModelFlagMotionGetValueBoolean = ViewDataBinding.safeUnbox(viewModelFlagMotionViewModelFlagMotionGetValueBoolean1);
            }
            // Reads the box id string; a null LiveData or value leaves it null for textCameraName.
            if ((dirtyFlags & 0x304) != 0) {
                // viewModel.getBoxId()
                LiveData<String> viewModelTextA = null;

                if (viewModel != null) {
                    viewModelTextA = viewModel.getBoxId();
                }

                updateLiveDataRegistration(2, viewModelTextA);


                if (viewModelTextA != null) {
                    viewModelTextAViewModelTextAGetValueJavaLangString = viewModelTextA.getValue();
                }
            }
            // Reads getPushNotificationEnabled() into the FlagStorage locals, and the result goes
            // to switchPushNotification.
            if ((dirtyFlags & 0x308) != 0) {
                // viewModel.getPushNotificationEnabled()
                LiveData<Boolean> viewModelFlagStorage = null;
                // viewModel.getPushNotificationEnabled().getValue()
                Boolean viewModelFlagStorageViewModelFlagStorageGetValueBoolean1 = null;

                if (viewModel != null) {
                    viewModelFlagStorage = viewModel.getPushNotificationEnabled();
                }

                updateLiveDataRegistration(3, viewModelFlagStorage);


                if (viewModelFlagStorage != null) {
                    viewModelFlagStorageViewModelFlagStorageGetValueBoolean1 = viewModelFlagStorage.getValue();
                }

                // viewModel.getPushNotificationEnabled().getValue().booleanValue()
                viewModelFlagStorageViewModelFlagStorageGetValueBoolean = ViewDataBinding.safeUnbox(viewModelFlagStorageViewModelFlagStorageGetValueBoolean1);
            }
            // Reads getDetectionEnabled() into the FlagPush locals, and the result later both
            // checks switchMotion and enables the seek bar.
            if ((dirtyFlags & 0x310) != 0) {
                // viewModel.getDetectionEnabled()
                LiveData<Boolean> viewModelFlagPush = null;
                // viewModel.getDetectionEnabled().getValue()
                Boolean viewModelFlagPushViewModelFlagPushGetValueBoolean1 = null;

                if (viewModel != null) {
                    viewModelFlagPush = viewModel.getDetectionEnabled();
                }

                updateLiveDataRegistration(4, viewModelFlagPush);


                if (viewModelFlagPush != null) {
                    viewModelFlagPushViewModelFlagPushGetValueBoolean1 = viewModelFlagPush.getValue();
                }

                // viewModel.getDetectionEnabled().getValue().booleanValue()
                viewModelFlagPushViewModelFlagPushGetValueBoolean = ViewDataBinding.safeUnbox(viewModelFlagPushViewModelFlagPushGetValueBoolean1);
            }
            // Reads getCameraName(), which ends up in textStorage.
            if ((dirtyFlags & 0x320) != 0) {
                // viewModel.getCameraName()
                LiveData<String> viewModelTextStorage = null;

                if (viewModel != null) {
                    viewModelTextStorage = viewModel.getCameraName();
                }

                updateLiveDataRegistration(5, viewModelTextStorage);


                if (viewModelTextStorage != null) {
                    viewModelTextStorageViewModelTextStorageGetValueJavaLangString = viewModelTextStorage.getValue();
                }
            }
            // Reads getUrl(), which ends up in textRule.
            if ((dirtyFlags & 0x340) != 0) {
                // viewModel.getUrl()
                LiveData<String> viewModelTextRule = null;

                if (viewModel != null) {
                    viewModelTextRule = viewModel.getUrl();
                }

                updateLiveDataRegistration(6, viewModelTextRule);


                if (viewModelTextRule != null) {
                    viewModelTextRuleViewModelTextRuleGetValueJavaLangString = viewModelTextRule.getValue();
                }
            }
            // Counts the rules for display. For example, a list of three rules gives "3 " and an
            // empty list gives "0 ".
            if ((dirtyFlags & 0x380) != 0) {
                // viewModel.getRules()
                LiveData<List<Rule>> viewModelCameraCount = null;
                // viewModel.getRules().getValue()
                List<Rule> viewModelCameraCountViewModelCameraCountGetValue = null;

                if (viewModel != null) {
                    viewModelCameraCount = viewModel.getRules();
                }

                updateLiveDataRegistration(7, viewModelCameraCount);


                if (viewModelCameraCount != null) {
                    viewModelCameraCountViewModelCameraCountGetValue = viewModelCameraCount.getValue();
                }

                // number of rules followed by a space, 0 when there is no list
                stringOfViewModelCameraCountGetValueSize = (viewModelCameraCountViewModelCameraCountGetValue != null
                        ? viewModelCameraCountViewModelCameraCountGetValue.size() : 0) + " ";
            }
        }
        // One value drives two views: detection on enables the sensitivity seek bar and checks
        // switchMotion, and detection off disables and unchecks them.
        if ((dirtyFlags & 0x310) != 0) {
            this.sensitivitySeekBar.setEnabled(viewModelFlagPushViewModelFlagPushGetValueBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchMotion, viewModelFlagPushViewModelFlagPushGetValueBoolean);
        }
        // Listeners are attached only on invalidateAll, not on a view model change. The forwarders
        // read this.viewModel when they fire, so they never need rebinding.
        if ((dirtyFlags & 0x200) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchMotion, mCallback4, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchEmail, mCallback3, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchPushNotification, mCallback2, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchStorage, mCallback1, null);
        }
        if ((dirtyFlags & 0x301) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchEmail, viewModelFlagEmailViewModelFlagEmailGetValueBoolean);
        }
        if ((dirtyFlags & 0x308) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchPushNotification, viewModelFlagStorageViewModelFlagStorageGetValueBoolean);
        }
        if ((dirtyFlags & 0x302) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchStorage, viewModelFlagMotionViewModelFlagMotionGetValueBoolean);
        }
        // textCameraName receives the box id.
        if ((dirtyFlags & 0x304) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCameraName, viewModelTextAViewModelTextAGetValueJavaLangString);
        }
        // textStorage receives the camera name.
        if ((dirtyFlags & 0x320) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStorage, viewModelTextStorageViewModelTextStorageGetValueJavaLangString);
        }
        if ((dirtyFlags & 0x380) != 0) {
            // textSensitivityValue receives the rule count string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSensitivityValue, stringOfViewModelCameraCountGetValueSize);
        }
        if ((dirtyFlags & 0x340) != 0) {
            // textRule receives the url.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRule, viewModelTextRuleViewModelTextRuleGetValueJavaLangString);
        }
    }

    @Override
    public void setViewModel(CameraSettingsViewModel Variable) {
        // Stores the instance before setting bit 0x100. The next pass then re-reads all eight
        // LiveData values from this instance and re-registers the observers on them.
        this.viewModel = Variable;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        // binding id of the view model variable
        notifyPropertyChanged(3);
        // Asks for a rebind so the views catch up with the new view model.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the view model's binding id, the one setViewModel reports.
        if (variableId == 3) {
            setViewModel((CameraSettingsViewModel) variable);
            return true;
        }
        // Any other id is not part of this layout, so nothing changes and false is returned.
        return false;
    }
}
