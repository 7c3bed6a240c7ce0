/*
 * Keeps the robot settings screen and RobotSettingsViewModel in step in both directions. Ten
 * LiveData values are observed in local field slots 0 to 9, and a change in slot n sets dirty bit
 * 1 << n. executeBindings reads only the values whose bit is set, or all of them when the view
 * model bit 0x400 or the full refresh bit 0x800 is set, and writes them into switches and text
 * views. User input flows back through forwarders built with numeric ids, which onChecked and
 * onProgress turn into view model setter calls.
 */
package com.renrivel.renrivel.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsViewModel;
import com.renrivel.renrivel.ui.listener.CheckedChangeForwarder;
import com.renrivel.renrivel.ui.listener.ProgressForwarder;

import java.util.List;

public class RobotSettingsBinding extends RobotSettingsBindingBase implements CheckedChangeForwarder.CheckedChangeHandler, ProgressForwarder.ProgressHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Seek bar callbacks, built in the constructor as ProgressForwarder instances with ids 2 and
     * 7. The number in each field name is that id, and onProgress matches it in its cases.
     */
    private final SeekBarBindingAdapter.OnProgressChanged mProgressCallback2;
    private final SeekBarBindingAdapter.OnProgressChanged mProgressCallback7;
    /**
     * Switch callbacks, built in the same way as CheckedChangeForwarder instances with ids 1, 3,
     * 4, 5 and 6, which are the cases of onChecked.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    private final CompoundButton.OnCheckedChangeListener mCallback3;
    private final CompoundButton.OnCheckedChangeListener mCallback4;
    private final CompoundButton.OnCheckedChangeListener mCallback5;
    private final CompoundButton.OnCheckedChangeListener mCallback6;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings. Bits 0x1 to 0x200 mark the ten observed slots, 0x400 a new view model and
     * 0x800 a full refresh. 0x2000 and 0x1000 exist only in the local copy during a pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without binding expressions, keyed by id to their slot in the array that
        // mapBindings returns. Slots 13 to 43 come from this table. Slots 0 to 12 hold the
        // thirteen bound views, whose tags the private constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(R.id.layout_name, 14);
        sViewsWithIds.put(R.id.tv_name, 15);
        sViewsWithIds.put(R.id.layout_storage, 16);
        sViewsWithIds.put(R.id.tv_storage, 17);
        sViewsWithIds.put(R.id.layout_patrol_speed, 18);
        sViewsWithIds.put(R.id.tv_patrol_speed, 19);
        sViewsWithIds.put(R.id.tv_patrol_speed_value, 20);
        sViewsWithIds.put(R.id.layout_version, 21);
        sViewsWithIds.put(R.id.tv_version, 22);
        sViewsWithIds.put(R.id.layout_push_notification, 23);
        sViewsWithIds.put(R.id.tv_push_notification, 24);
        sViewsWithIds.put(R.id.layout_email, 25);
        sViewsWithIds.put(R.id.tv_email, 26);
        sViewsWithIds.put(R.id.layout_detection, 27);
        sViewsWithIds.put(R.id.tv_detection, 28);
        sViewsWithIds.put(R.id.layout_auto_speak, 29);
        sViewsWithIds.put(R.id.tv_auto_speak, 30);
        sViewsWithIds.put(R.id.tv_auto_speak_summary, 31);
        sViewsWithIds.put(R.id.layout_sensitivity, 32);
        sViewsWithIds.put(R.id.tv_sensitivity, 33);
        sViewsWithIds.put(R.id.tv_sensitivity_value, 34);
        sViewsWithIds.put(R.id.iv_sensitivity_warning, 35);
        sViewsWithIds.put(R.id.tv_sensitivity_warning, 36);
        sViewsWithIds.put(R.id.layout_rule, 37);
        sViewsWithIds.put(R.id.tv_rule, 38);
        sViewsWithIds.put(R.id.tv_box_id, 39);
        sViewsWithIds.put(R.id.tv_robox_ip, 40);
        sViewsWithIds.put(R.id.layout_cameras, 41);
        sViewsWithIds.put(R.id.tv_cameras, 42);
        sViewsWithIds.put(R.id.tv_cameras_summary, 43);
    }

    public RobotSettingsBinding(DataBindingComponent d, @NonNull View view) {
        // 44 is the size of the view array, slots 0 to 43, which covers the highest index the
        // private constructor reads.
        this(d, view, mapBindings
                (d, view, 44, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x800. Every mask in executeBindings includes 0x800,
            // so one full pass reads every value again and also attaches the switch and seek bar
            // listeners.
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public final void onProgress(int localId, SeekBar seekBar, int progress, boolean b) {
        switch (localId) {
            case 2: {
                RobotSettingsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setThreshold(progress);
                }
                break;
            }
            case 7: {
                RobotSettingsViewModel viewModel1 = this.mViewModel;
                // only changes made by the user are forwarded
                if (b && viewModel1 != null) {
                    viewModel1.setSensitivity(progress);
                }
                break;
            }
        }
    }

    @Override
    public final void onChecked(int i, CompoundButton compoundButton, boolean enabled) {
        switch (i) {
            case 1:
                RobotSettingsViewModel switchViewModel = this.mViewModel;
                if (switchViewModel != null) {
                    switchViewModel.setRecordEnabled(enabled);
                }
                break;
            case 3:
                RobotSettingsViewModel switchViewModel_5 = this.mViewModel;
                if (switchViewModel_5 != null) {
                    switchViewModel_5.setPushEnabled(enabled);
                }
                break;
            case 4:
                RobotSettingsViewModel switchViewModel_4 = this.mViewModel;
                if (switchViewModel_4 != null) {
                    switchViewModel_4.setEmailEnabled(enabled);
                }
                break;
            case 5:
                RobotSettingsViewModel switchViewModel_3 = this.mViewModel;
                if (switchViewModel_3 != null) {
                    switchViewModel_3.setSoundEnabled(enabled);
                }
                break;
            case 6:
                RobotSettingsViewModel switchViewModel_6 = this.mViewModel;
                if (switchViewModel_6 != null) {
                    switchViewModel_6.setMotionEnabled(enabled);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setViewModel(@Nullable RobotSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x400 is in every section mask of executeBindings. The next pass therefore reads
            // all ten values from the new view model and moves each slot's registration over to
            // its LiveData.
            this.mDirtyFlags |= 0x400L;
        }
        // Reports property id 3, the same id that setVariable accepts for the view model.
        this.notifyPropertyChanged(3);
        // Listeners are not attached again, because 0x800 stays clear. The existing forwarders
        // still work, since the callbacks read mViewModel each time they fire.
        super.requestRebind();
    }

    /**
     * Each slot handler returns true and sets its one bit only for fieldId 0, the id a LiveData
     * value change reports. Any other fieldId leaves the flags alone. The bit, not the handler
     * name, decides what gets read: this one sets 0x100, which executeBindings uses for
     * getNameLive and tvName.
     */
    private boolean onChangeBoxId(LiveData<String> live, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                    return true;
                }
        }

        return false;
    }

    /**
     * Sets 0x200, the bit that selects the rules list read and the tvCameras count.
     */
    private boolean onChangeCameraList(LiveData<List<Rule>> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Sets 0x80, the bit for getSoundEnabledLive and the three views that value drives.
     */
    private boolean onChangeAutoSpeak(LiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Sets 0x8, the bit for getOnlineLive and the checked state of switchRule.
     */
    private boolean onChangeDetection(LiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 8L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Sets 0x40, the bit for getPushLive and the checked state of switchEmail.
     */
    private boolean onChangeEmailEnabled(LiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Sets 0x4, the bit for getMotionEnabledLive and the checked state of switchDetection.
     */
    private boolean onChangeMotionEnabled(LiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Sets 0x1, the bit for getRobotIdLive and tvBoxId.
     */
    private boolean onChangeName(LiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Sets 0x2, the bit for getEmailLive and the checked state of switchPushNotification.
     */
    private boolean onChangeNotifyEnabled(LiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Sets 0x20, the bit for getStatusTextLive and tvVersion.
     */
    private boolean onChangePatrolSpeed(LiveData<Integer> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Sets 0x10, the bit for getDescriptionLive and tvStorage.
     */
    private boolean onChangeStorage(LiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                    return true;
                }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change in local slot n to the handler that sets bit 1 << n. Slot numbers are
        // the first argument of each updateLiveDataRegistration call in executeBindings, so the
        // two must stay in step. A true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeName((LiveData<String>) object, fieldId);
            case 1:
                return onChangeNotifyEnabled((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeMotionEnabled((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeDetection((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeStorage((LiveData<String>) object, fieldId);
            case 5:
                return onChangePatrolSpeed((LiveData<Integer>) object, fieldId);
            case 6:
                return onChangeEmailEnabled((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeAutoSpeak((LiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeBoxId((LiveData<String>) object, fieldId);
            case 9:
                return onChangeCameraList((LiveData<List<Rule>>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The pending bits are copied and cleared together under the lock. A change that arrives
        // during this pass sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RobotSettingsViewModel viewModel = this.mViewModel;
        String robotId;
        boolean statusPositive;
        boolean pushChecked;
        boolean soundEnabled;
        String rulesCount;
        boolean motionEnabled;
        int statusText;
        String name;
        String description;
        boolean online;
        boolean emailChecked;
        // 0xFFF covers bits 0x1 through 0x800. If none of them is set, the defaults in the else
        // branch are used and every view section below is skipped.
        if ((0xFFFL & dirtyFlags) != 0L) {
            // Each block pairs one slot bit with 0xC00, which is 0x800 | 0x400. For example, a
            // change in slot 0 sets 0x1, and 0x1 & 0xC01 is nonzero while the other masks give
            // zero, so only robotId is read and only tvBoxId is written.
            if ((dirtyFlags & 0xC01L) != 0L) {
                LiveData<String> liveData = viewModel != null ? viewModel.getRobotIdLive() : null;
                // Registering again in the same slot keeps the observation on the current view
                // model's LiveData. With no view model the LiveData argument is null.
                this.updateLiveDataRegistration(0, liveData);

                if (liveData != null) {
                    // read viewModel.getRobotIdLive().getValue()
                    robotId = liveData.getValue();
                } else {
                    robotId = null;
                }
            } else {
                robotId = null;
            }

            if ((dirtyFlags & 0xC02L) != 0L) {
                LiveData<Boolean> liveData2 = viewModel != null ? viewModel.getEmailLive() : null;
                this.updateLiveDataRegistration(1, liveData2);
                // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
                // value shows as unchecked. The same holds for each Boolean read below.
                emailChecked = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
            } else {
                emailChecked = false;
            }

            if ((dirtyFlags & 0xC04L) != 0L) {
                LiveData<Boolean> liveData3 = viewModel != null ? viewModel.getMotionEnabledLive() : null;
                this.updateLiveDataRegistration(2, liveData3);
                motionEnabled = ViewDataBinding.safeUnbox(liveData3 != null ? liveData3.getValue() : null);
            } else {
                motionEnabled = false;
            }

            if ((dirtyFlags & 0xC08L) != 0L) {
                LiveData<Boolean> liveData4 = viewModel != null ? viewModel.getOnlineLive() : null;
                this.updateLiveDataRegistration(3, liveData4);
                online = ViewDataBinding.safeUnbox(liveData4 != null ? liveData4.getValue() : null);
            } else {
                online = false;
            }

            if ((dirtyFlags & 0xC10L) != 0L) {
                LiveData<String> liveData5 = viewModel != null ? viewModel.getDescriptionLive() : null;
                this.updateLiveDataRegistration(4, liveData5);

                if (liveData5 != null) {
                    description = liveData5.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }

            if ((dirtyFlags & 0xC20L) != 0L) {
                LiveData<Integer> liveData6 = viewModel != null ? viewModel.getStatusTextLive() : null;
                this.updateLiveDataRegistration(5, liveData6);

                // A null status value unboxes to 0, and the value is then used as a string
                // resource id. If it is above 0, bit 0x2000 is set and tvVersion shows that
                // resource. At 0 or below, tvVersion shows R.string.updated instead, so a value of
                // 0 gives the updated text.
                statusText = ViewDataBinding.safeUnbox(liveData6 != null ? liveData6.getValue() : null);
                statusPositive = statusText > 0;

                // 0x2000: show the status string resource, 0x1000: show "updated"
                if ((dirtyFlags & 0xC20L) != 0L) {
                    if (statusPositive) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                statusText = 0;
                statusPositive = false;
            }

            if ((dirtyFlags & 0xC40L) != 0L) {
                LiveData<Boolean> liveData7 = viewModel != null ? viewModel.getPushLive() : null;
                this.updateLiveDataRegistration(6, liveData7);
                pushChecked = ViewDataBinding.safeUnbox(liveData7 != null ? liveData7.getValue() : null);
            } else {
                pushChecked = false;
            }

            if ((dirtyFlags & 0xC80L) != 0L) {
                LiveData<Boolean> liveData8 = viewModel != null ? viewModel.getSoundEnabledLive() : null;
                this.updateLiveDataRegistration(7, liveData8);
                soundEnabled = ViewDataBinding.safeUnbox(liveData8 != null ? liveData8.getValue() : null);
            } else {
                soundEnabled = false;
            }

            // Mask 0xD00 is 0x800 | 0x400 | 0x100, so slot 8 drives this read and tvName.
            if ((dirtyFlags & 0xD00L) != 0L) {
                LiveData<String> liveData10 = viewModel != null ? viewModel.getNameLive() : null;
                this.updateLiveDataRegistration(8, liveData10);

                if (liveData10 != null) {
                    // read nameLive.getValue()
                    name = liveData10.getValue();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }

            // Mask 0xE00 is 0x800 | 0x400 | 0x200, so slot 9 drives the rules read and tvCameras.
            if ((dirtyFlags & 0xE00L) != 0L) {
                LiveData<List<Rule>> liveData11 = viewModel != null ? viewModel.getRulesLive() : null;
                this.updateLiveDataRegistration(9, liveData11);

                List<Rule> rules;
                if (liveData11 != null) {
                    rules = liveData11.getValue();
                } else {
                    rules = null;
                }
                // The count is shown as text with a trailing space. Three rules give "3 ", and a
                // missing list or view model gives "0 ".
                rulesCount = (rules != null ? rules.size() : 0) + " ";
            } else {
                rulesCount = null;
            }
        } else {
            // Nothing in the low twelve bits is dirty, so only defaults are set and no view below
            // is written.
            rulesCount = null;
            robotId = null;
            statusText = 0;
            motionEnabled = false;
            emailChecked = false;
            online = false;
            soundEnabled = false;
            description = null;
            pushChecked = false;
            name = null;
            statusPositive = false;
        }

        String versionText;
        // 0x2000 is set only inside the status block above, so this lookup runs only when
        // statusText is a positive resource id.
        if ((dirtyFlags & 0x2000L) != 0L) {
            versionText = this.getRoot().getContext().getString(statusText);
        } else {
            versionText = null;
        }

        long statusDirty = dirtyFlags & 0xC20L;
        // For a status of 0 or below no lookup happened, so the updated string fills versionText.
        // When the status is not dirty, versionText is cleared but tvVersion is not written
        // either.
        if (statusDirty != 0L) {
            if (!statusPositive) {
                versionText = this.tvVersion.getResources().getString(R.string.updated);
            }
        } else {
            versionText = null;
        }

        // Listeners are attached only on a full refresh (0x800), which invalidateAll triggers from
        // the constructor. Each forwarder's id must match the view it is given here, because
        // onChecked and onProgress pick the setter by that id.
        if ((dirtyFlags & 0x800L) != 0L) {
            // Only the progress-changed slot of setOnSeekBarChangeListener is filled. The
            // start-tracking, stop-tracking and attribute-changed listeners stay null.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarPatrolSpeed,
                    null, null,
                    mProgressCallback2,
                    null);

            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarSensitivity,
                    null, null,
                    mProgressCallback7,
                    null);

            // setListeners takes the checked-change listener and no inverse binding listener.
            CompoundButtonBindingAdapter.setListeners(this.switchDetection,
                    mCallback6,
                    null);

            CompoundButtonBindingAdapter.setListeners(this.switchAutoSpeak,
                    mCallback5,
                    null);

            CompoundButtonBindingAdapter.setListeners(this.switchPushNotification,
                    mCallback4,
                    null);

            CompoundButtonBindingAdapter.setListeners(this.switchEmail,
                    mCallback3,
                    null);

            CompoundButtonBindingAdapter.setListeners(this.switchRule,
                    mCallback1,
                    null);
        }

        // One value drives three views here. The sound flag enables seekBarSensitivity and
        // switchDetection and sets whether switchAutoSpeak is checked. The checked state of
        // switchDetection comes separately from the motion flag below.
        if ((dirtyFlags & 0xC80L) != 0L) {
            this.seekBarSensitivity.setEnabled(soundEnabled);

            this.switchDetection.setEnabled(soundEnabled);

            CompoundButtonBindingAdapter.setChecked(this.switchAutoSpeak, soundEnabled);
        }

        if ((dirtyFlags & 0xC04L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchDetection, motionEnabled);
        }

        if ((dirtyFlags & 0xC02L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchPushNotification, emailChecked);
        }

        if ((dirtyFlags & 0xC40L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchEmail, pushChecked);
        }

        if ((dirtyFlags & 0xC08L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchRule, online);
        }

        // TextViewBindingAdapter.setText skips the write when the shown text already matches, so
        // an unchanged value does not reset the view.
        if ((dirtyFlags & 0xC01L) != 0L) {
            TextViewBindingAdapter.setText(this.tvBoxId, robotId);
        }

        if ((dirtyFlags & 0xD00L) != 0L) {
            TextViewBindingAdapter.setText(this.tvName, name);
        }

        if ((dirtyFlags & 0xC10L) != 0L) {
            TextViewBindingAdapter.setText(this.tvStorage, description);
        }

        if ((dirtyFlags & 0xE00L) != 0L) {
            TextViewBindingAdapter.setText(this.tvCameras, rulesCount);
        }

        // Uses the same status mask as the versionText step, so tvVersion is written only on a
        // pass that also worked out its text.
        if (statusDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvVersion, versionText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left in mDirtyFlags counts as pending, including the initial all-ones value and
        // the 0x800 that invalidateAll leaves.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    private RobotSettingsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Ten local field slots are reserved, one per observed LiveData. Array slots 0 to 12 are
        // the bound views and 13 to 43 the ids in sViewsWithIds. Each slot is cast to the type the
        // base constructor expects at that position, so the order must match the layout's
        // numbering.
        super(bindingComponent,
                view,
                10,
                (ImageView)
                        objects[35],

                (RelativeLayout)
                        objects[29],

                (RelativeLayout)
                        objects[41],

                (RelativeLayout)
                        objects[27],

                (RelativeLayout)
                        objects[25],

                (RelativeLayout)
                        objects[14],

                (RelativeLayout)
                        objects[18],

                (RelativeLayout)
                        objects[23],

                (RelativeLayout)
                        objects[37],

                (RelativeLayout)
                        objects[32],

                (RelativeLayout)
                        objects[16],

                (RelativeLayout)
                        objects[21],

                (SwipeRefreshLayout)
                        objects[0],

                (ScrollView)
                        objects[13],

                (AppCompatSeekBar)
                        objects[3],

                (AppCompatSeekBar)
                        objects[9],

                (SwitchMaterial)
                        objects[8],

                (SwitchMaterial)
                        objects[7],

                (SwitchMaterial)
                        objects[6],

                (SwitchMaterial)
                        objects[5],

                (SwitchMaterial)
                        objects[2],

                (TextView)
                        objects[30],

                (TextView)
                        objects[31],

                (TextView)
                        objects[39],

                (TextView)
                        objects[11],

                (TextView)
                        objects[42],

                (TextView)
                        objects[43],

                (TextView)
                        objects[28],

                (TextView)
                        objects[26],

                (TextView)
                        objects[15],

                (TextView)
                        objects[1],

                (TextView)
                        objects[19],

                (TextView)
                        objects[20],

                (TextView)
                        objects[24],

                (TextView)
                        objects[40],

                (TextView)
                        objects[12],

                (TextView)
                        objects[38],

                (TextView)
                        objects[10],

                (TextView)
                        objects[33],

                (TextView)
                        objects[34],

                (TextView)
                        objects[36],

                (TextView)
                        objects[17],

                (TextView)
                        objects[22],

                (TextView)
                        objects[4]
        );

        // Clears the binding tags on the thirteen bound views now that mapBindings has found them.
        this.refreshLayout.setTag(null);
        this.seekBarPatrolSpeed.setTag(null);
        this.seekBarSensitivity.setTag(null);
        this.switchDetection.setTag(null);
        this.switchAutoSpeak.setTag(null);
        this.switchPushNotification.setTag(null);
        this.switchEmail.setTag(null);
        this.switchRule.setTag(null);
        this.tvName.setTag(null);
        this.tvBoxId.setTag(null);
        this.tvStorage.setTag(null);
        this.tvCameras.setTag(null);
        this.tvVersion.setTag(null);

        // Records this binding on the root view so the data binding library can find it from that
        // view.
        this.setRootTag(view);

        // The forwarders are built before invalidateAll, so the first full pass in executeBindings
        // attaches non-null listeners. Each is given this binding as its handler and an id
        // matching a case in onChecked or onProgress.
        this.mCallback6 = new CheckedChangeForwarder((CheckedChangeForwarder.CheckedChangeHandler)this, 6);
        this.mProgressCallback2 = new ProgressForwarder((ProgressForwarder.ProgressHandler)this, 2);
        this.mCallback5 = new CheckedChangeForwarder((CheckedChangeForwarder.CheckedChangeHandler)this, 5);
        this.mCallback1 = new CheckedChangeForwarder((CheckedChangeForwarder.CheckedChangeHandler)this, 1);
        this.mCallback4 = new CheckedChangeForwarder((CheckedChangeForwarder.CheckedChangeHandler)this, 4);
        this.mProgressCallback7 = new ProgressForwarder((ProgressForwarder.ProgressHandler)this, 7);
        this.mCallback3 = new CheckedChangeForwarder((CheckedChangeForwarder.CheckedChangeHandler)this, 3);
        // Schedules the first full pass. Until it runs, mDirtyFlags holds 0x800.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the view model's binding id, the one setViewModel reports.
        if (variableId == 3) {
            // Going through setViewModel means a view model set by the generic path also marks bit
            // 0x400 and reports property 3.
            setViewModel((RobotSettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
