/*
 * Drives the screen that edits one rule. Arguments supply the rule, an optional snapshot and a box
 * or robot id, and onViewCreated wires a click handler to each row. Row taps open dialogs, time
 * pickers or the region and category activities. Their results update the visible text and are
 * passed on to the object returned by getPresenter. That presenter in turn calls this class's
 * RulePresenter methods to redraw rows or to finish. Finishing hands a rule back to the calling
 * activity under the same key the rule arrived on.
 */
package com.renrivel.renrivel.page.camera.rule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivel.foundation.entity.Snapshot;
import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.foundation.view.dialog.EditTextDialogFragment;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.page.camera.init.DrawableImageView;
import com.renrivel.renrivel.page.camera.region.RegionActivity;
import com.renrivel.renrivel.page.event.category.CategoryActivity;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;
import com.renrivel.renrivel.utils.TimeUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Implements RulePresenter, so every overridden on* method is a callback that either redraws part
 * of the view or ends the activity.
 */
public final class RuleFragment extends BasePresenterFragment<RuleView> implements RulePresenter {
   /**
    * The factory's constructor is private, so callers build fragments through FACTORY.newInstance,
    * which fills the argument bundle that onCreate reads.
    */
   public static final RuleFragment.RuleFragmentFactory FACTORY = new RuleFragment.RuleFragmentFactory();
   /**
    * Turns a label into display text for joinToString in onLabelsChanged. A null name becomes an
    * empty entry, so names A, null and B join as "A, , B".
    */
   private static final Function1<NameLabel, CharSequence> LABEL_NAME = new Function1<NameLabel, CharSequence>() {
      @Override
      public CharSequence invoke(NameLabel it) {
         String name = it.getName();
         return name == null ? "" : name;
      }
   };
   /**
    * Starts as the default rule and is replaced in onCreate when the arguments carry one, so it is
    * never null. Its region, mode and name seed the region selector, the mode dialog and the name
    * dialog.
    */
   private Rule rule;
   /**
    * May stay null. loadSnapshot then shows the no-snapshot text, and openRegionSelector forwards
    * whatever value it holds.
    */
   private Snapshot snapshot;
   /**
    * Forwarded to the category picker, and it picks the box timezone title when robotId is null.
    */
   private String boxId;
   /**
    * A non-null value takes precedence over boxId for the timezone title and hides the whole
    * region section.
    */
   private String robotId;

   /**
    * The default rule covers fragments created without arguments and bundles that lack a rule.
    */
   public RuleFragment() {
      this.rule = Rule.CREATOR.createDefaultRule();
   }

   /**
    * The done button belongs to the host activity, not to this fragment's view, so it is looked up
    * through getActivity. If there is no activity or no such view, nothing is bound.
    */
   private final void bindDoneButton() {
      Activity activity = this.getActivity();
      ImageButton button;
      if (activity == null) {
         button = null;
      } else {
         button = (FloatingActionButton)activity.findViewById(R.id.fab_done);
      }

      if (button != null) {
         // A tap only forwards to the presenter's hideLoading, through onDoneClicked.
         button.setOnClickListener(view -> onDoneClicked(this, view));
      }

   }

   /**
    * The listener captures endTime, so every call replaces the previous listener and the next
    * picker opens at this value, in minutes after midnight.
    */
   private final void bindEndTime(int endTime) {
      View root = this.getView();
      RelativeLayout endTimeLayout = (RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.endTimeLayout));
      endTimeLayout.setOnClickListener(view -> showEndTimePicker(endTime, this, view));
   }

   /**
    * The mode row opens the three-choice dialog that is built in showModeDialog.
    */
   private final void bindModeClick() {
      View root = this.getView();
      RelativeLayout modeLayout = (RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.modeLayout));
      modeLayout.setOnClickListener(view -> showModeDialog(this, view));
   }

   /**
    * The name row opens a text dialog prefilled with the rule's current name.
    */
   private final void bindNameClick() {
      View root = this.getView();
      RelativeLayout nameLayout = (RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.nameLayout));
      nameLayout.setOnClickListener(view -> showNameDialog(this, view));
   }

   /**
    * Works like bindEndTime. onIndexSelected calls it again after each pick, so the start picker
    * reopens at the last chosen time.
    */
   private final void bindStartTime(int startTime) {
      View root = this.getView();
      RelativeLayout startTimeLayout = (RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.startTimeLayout));
      startTimeLayout.setOnClickListener(view -> showStartTimePicker(startTime, this, view));
   }

   /**
    * Only the positive button has an action, which calls the presenter's showEmpty. The prompt has
    * no title.
    */
   private final void confirmDelete() {
      String message = this.getString(R.string.confirm_delete);
      String positive = this.getString(R.string.delete);
      String negative = this.getString(R.string.cancel);
      showPromptDialog((String)null, message, positive, negative, new Function1<DialogFragment, Unit>() {
         @Override
         public Unit invoke(DialogFragment it) {
            RuleView presenter = RuleFragment.this.getPresenter();
            if (presenter != null) {
               presenter.showEmpty();
            }

            return Unit.INSTANCE;
         }
      }, null);
   }

   /**
    * The extra is put even when rule is null, as onSaveClicked passes.
    */
   private final void finishWithRule(Rule rule) {
      // The result is set before finish so the caller receives RESULT_OK together with the extra.
      // If there is no activity, neither step runs.
      Activity activity = this.getActivity();
      if (activity != null) {
         Intent result = (new Intent()).putExtra("KEY_RULE_PARCELABLE", rule);
         activity.setResult(Activity.RESULT_OK, result);
      }

      FragmentActivity fragmentActivity = this.getActivity();
      if (fragmentActivity != null) {
         fragmentActivity.finish();
      }

   }

   /**
    * Robot rules hide the whole region section. Otherwise a null or empty
    * snapshot URL shows the "no snapshot" text instead of loading.
    */
   private final void loadSnapshot() {
      View root;
      // With a robot id, the region title, the region row and the divider are all hidden, and no
      // image is requested.
      if (this.robotId != null) {
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ResourceIds.regionTitle))).setVisibility(View.GONE);
         root = this.getView();
         ((RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.regionLayout))).setVisibility(View.GONE);
         root = this.getView();
         (root == null ? null : root.findViewById(ResourceIds.regionDivider)).setVisibility(View.GONE);
      } else {
         Snapshot currentSnapshot = this.snapshot;
         String snapshotUrl = currentSnapshot == null ? null : currentSnapshot.getUrl();
         // Only a non-empty URL goes to Glide. A missing snapshot or URL goes straight to
         // showEmptyImage.
         if (snapshotUrl != null && snapshotUrl.length() > 0) {
            root = this.getView();
            // The snapshotImage view supplies the context for Glide.with and is also the load
            // target below.
            RequestBuilder<Drawable> request = Glide.with(((DrawableImageView)(root == null ? null : root.findViewById(ResourceIds.snapshotImage))).getContext()).load(snapshotUrl).listener(new RequestListener<Drawable>() {
               @Override
               public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                  // Returning true tells Glide the failure is handled, so the target's own failure
                  // handling is skipped and only the no-snapshot text shows.
                  RuleFragment.this.showEmptyImage();
                  return true;
               }

               @Override
               public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                  // Returning false lets Glide still place the drawable into the image view once
                  // showImage has drawn the points and made the view visible.
                  RuleFragment.this.showImage();
                  return false;
               }
            });
            root = this.getView();
            request.into((ImageView)(root == null ? null : root.findViewById(ResourceIds.snapshotImage)));
         } else {
            this.showEmptyImage();
         }
      }

   }

   /**
    * Forwards to the presenter's hideLoading only when a presenter exists. The fragment does not
    * finish here.
    */
   private static final void onDoneClicked(RuleFragment fragment, View view) {
      RuleView presenter = fragment.getPresenter();
      if (presenter != null) {
         presenter.hideLoading();
      }

   }

   private static final void onEndTimeSet(RuleFragment fragment, TimePicker picker, int hour, int minute) {
      // Converts the picked time to minutes after midnight. For example, 13:45 gives 45 + 13 * 60
      // = 825.
      int endTime = minute + hour * 60;
      // onTypeChanged shows the time and rebinds the end row. The presenter then receives the same
      // minutes through showRuleCount.
      fragment.onTypeChanged(endTime);
      RuleView presenter = fragment.getPresenter();
      if (presenter != null) {
         presenter.showRuleCount(endTime);
      }

   }

   @Override
   public void onNameChanged(String timezone) {
      String displayName = TimeUtilsKt.getTimeZoneDisplayName(timezone);
      String offset = TimeUtilsKt.formatGmtOffset(timezone);
      String text = displayName + " [" + offset + ']';
      View root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(ResourceIds.timezoneText))).setText(text);
   }

   /**
    * Uses the same minute conversion as the end time, so 8:30 gives 510. onIndexSelected updates
    * the start row, and the presenter receives the value through showTitleRes.
    */
   private static final void onStartTimeSet(RuleFragment fragment, TimePicker picker, int hour, int minute) {
      int startTime = minute + hour * 60;
      fragment.onIndexSelected(startTime);
      RuleView presenter = fragment.getPresenter();
      if (presenter != null) {
         presenter.showTitleRes(startTime);
      }

   }

   /**
    * The list must be an ArrayList, or null, for the cast to succeed. Request code 102 routes the
    * result to the category branch of onActivityResult.
    */
   private static final void openCategoryPicker(RuleFragment fragment, List<NameLabel> categoryList, View view) {
      Intent intent = (new Intent(fragment.requireActivity(), CategoryActivity.class)).putExtra("KEY_CATEGORY_LIST", (ArrayList<NameLabel>)categoryList).putExtra("KEY_BOX_ID", fragment.boxId).putExtra("KEY_ROBOT_ID", fragment.robotId);
      fragment.startActivityForResult(intent, 102);
   }

   /**
    * Sends the snapshot and the rule's region. The region uses the same key the selector returns
    * it under. Request code 100 matches the region branch of onActivityResult.
    */
   private static final void openRegionSelector(RuleFragment fragment, View view) {
      Intent intent = (new Intent(fragment.getActivity(), RegionActivity.class)).putExtra("KEY_SNAPSHOT_PARCELABLE", fragment.snapshot).putExtra("INTENT_EXTRA_KEY_SELECTED_REGION", fragment.rule.getRegion());
      fragment.startActivityForResult(intent, 100);
   }

   /**
    * Does the reverse of the last two steps of showImage, hiding the image and showing the
    * no-snapshot text.
    */
   private final void showEmptyImage() {
      View root = this.getView();
      ((DrawableImageView)(root == null ? null : root.findViewById(ResourceIds.snapshotImage))).setVisibility(View.GONE);
      root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(ResourceIds.noSnapshotText))).setVisibility(View.VISIBLE);
   }

   /**
    * Seeds the picker with the start time bound to the row. The chosen time goes to
    * onStartTimeSet. Both pickers share the tag TAG_TIME_PICKER.
    */
   private static final void showStartTimePicker(int startTime, RuleFragment fragment, View view) {
      TimePickerFragment timePicker = TimePickerFragment.Companion.newInstance(startTime);
      timePicker.setOnTimeSet((picker, hour, minute) -> onStartTimeSet(fragment, picker, hour, minute));
      timePicker.show(fragment.getParentFragmentManager(), "TAG_TIME_PICKER");
   }

   /**
    * Mirrors showStartTimePicker, but routes the chosen time to onEndTimeSet.
    */
   private static final void showEndTimePicker(int endTime, RuleFragment fragment, View view) {
      TimePickerFragment timePicker = TimePickerFragment.Companion.newInstance(endTime);
      timePicker.setOnTimeSet((picker, hour, minute) -> onEndTimeSet(fragment, picker, hour, minute));
      timePicker.show(fragment.getParentFragmentManager(), "TAG_TIME_PICKER");
   }

   /**
    * Runs only after the snapshot loads. Only then are region points drawn and the image made
    * clickable to open the region selector.
    */
   private final void showImage() {
      View root = this.getView();
      ((DrawableImageView)(root == null ? null : root.findViewById(ResourceIds.snapshotImage))).setPoints(this.rule.getRegion());
      root = this.getView();
      ((DrawableImageView)(root == null ? null : root.findViewById(ResourceIds.snapshotImage))).setDrawable(false);
      root = this.getView();
      DrawableImageView image = (DrawableImageView)(root == null ? null : root.findViewById(ResourceIds.snapshotImage));
      // The click handler is attached only here, so without a loaded image the region selector
      // cannot be opened from this view.
      image.setOnClickListener(view -> openRegionSelector(this, view));
      root = this.getView();
      ((DrawableImageView)(root == null ? null : root.findViewById(ResourceIds.snapshotImage))).setVisibility(View.VISIBLE);
      root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(ResourceIds.noSnapshotText))).setVisibility(View.GONE);
   }

   private static final void showModeDialog(RuleFragment fragment, View view) {
      // Maps the stored mode string to a dialog index: "off" gives 1, "schedule" gives 2, and any
      // other string, including null, falls back to ON's 0.
      String currentMode = fragment.rule.getMode();
      RuleMode off = RuleMode.OFF;
      int mode;
      if (Intrinsics.areEqual(currentMode, off.getValue())) {
         mode = off.getIndex();
      } else {
         RuleMode schedule = RuleMode.SCHEDULE;
         mode = Intrinsics.areEqual(currentMode, schedule.getValue()) ? schedule.getIndex() : RuleMode.ON.getIndex();
      }

      RuleModeDialogFragment modeDialog = RuleModeDialogFragment.Companion.newInstance(mode);
      modeDialog.setOnSelect(new Function1<Integer, Unit>() {
         @Override
         public Unit invoke(Integer index) {
            RuleMode offMode = RuleMode.OFF;
            String selected;
            // Reverses the mapping: index 1 gives "off", 2 gives "schedule", and any other index
            // gives "on".
            if (index == offMode.getIndex()) {
               selected = offMode.getValue();
            } else {
               RuleMode scheduleMode = RuleMode.SCHEDULE;
               if (index == scheduleMode.getIndex()) {
                  selected = scheduleMode.getValue();
               } else {
                  selected = RuleMode.ON.getValue();
               }
            }

            // onLabelAdded toggles the schedule rows and the mode text first. Then the presenter
            // receives the mode string through showTitle.
            fragment.onLabelAdded(selected);
            RuleView presenter = fragment.getPresenter();
            if (presenter != null) {
               presenter.showTitle(selected);
            }

            return Unit.INSTANCE;
         }
      });
      modeDialog.show(fragment.getParentFragmentManager(), "RULE_MODE_DIALOG");
   }

   private static final void showNameDialog(RuleFragment fragment, View view) {
      String title = fragment.getString(R.string.rule_name);
      String name = fragment.rule.getName();
      String text;
      // A null name prefills the dialog with empty text, and input is plain text.
      if (name == null) {
         text = "";
      } else {
         text = name;
      }

      EditTextDialogFragment dialog = EditTextDialogFragment.Companion.create(title, text, InputType.TYPE_CLASS_TEXT, null, null, null);
      dialog.setOnClickSubmit(new Function2<DialogFragment, String, Unit>() {
         @Override
         public Unit invoke(DialogFragment dialogFragment, String edittext) {
            RuleView presenter = fragment.getPresenter();
            if (presenter != null) {
               // The submitted text goes to the presenter's showError first. onIdChanged then
               // writes it into the name row.
               presenter.showError(edittext);
            }

            fragment.onIdChanged(edittext);
            return Unit.INSTANCE;
         }
      });
      dialog.show(fragment.getParentFragmentManager(), "EDIT_TEXT_DIALOG");
   }

   /**
    * When both ids are set, the robot title wins. When neither is set, the title keeps whatever
    * text the layout gives it.
    */
   private final void updateTimezoneLabel() {
      if (this.robotId != null) {
         View root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ResourceIds.timezoneTitle))).setText(this.getString(R.string.robot_timezone));
      } else if (this.boxId != null) {
         View root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ResourceIds.timezoneTitle))).setText(this.getString(R.string.box_timezone));
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled = true;
      // Only the delete item is handled here, through a confirmation that ends in the presenter's
      // showEmpty. Every other item goes to the superclass.
      if (item.getItemId() == R.id.delete) {
         this.confirmDelete();
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Runs after onCreateView, so each binder finds its row through getView.
      this.bindNameClick();
      this.loadSnapshot();
      this.bindModeClick();
      // Both time rows start bound at 0 minutes, so the pickers open at midnight until a time is
      // chosen or onIndexSelected or onTypeChanged rebinds them.
      this.bindStartTime(0);
      this.bindEndTime(0);
      this.updateTimezoneLabel();
      this.bindDoneButton();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only RESULT_OK is handled. A null intent or a missing extra leaves everything
      // unchanged.
      if (resultCode == Activity.RESULT_OK) {
         // Codes 100 and 102 are the ones passed by openRegionSelector and openCategoryPicker. Any
         // other code is ignored.
         switch(requestCode) {
         case 100:
            String region = data == null ? null : data.getStringExtra("INTENT_EXTRA_KEY_SELECTED_REGION");
            if (region != null) {
               // Redraws the region points on the image first, then passes the region to the
               // presenter through showDescription.
               this.onDescriptionChanged(region);
               RuleView presenter = this.getPresenter();
               if (presenter != null) {
                  presenter.showDescription(region);
               }
            }
            break;
         case 102:
            ArrayList<NameLabel> categories = null;
            if (data != null) {
               categories = data.getParcelableArrayListExtra("KEY_CATEGORY_LIST");
            }
            if (categories != null) {
               // onLabelsChanged also rebinds the category row, so the next picker opens with
               // these labels.
               this.onLabelsChanged(categories);
               RuleView presenter = this.getPresenter();
               if (presenter != null) {
                  presenter.showLabels(categories);
               }
            }
         }
      }

   }

   /**
    * While a presenter exists, back is always consumed and routed to the presenter's showLoading.
    */
   @Override
   public boolean isSelected() {
      // With no presenter, the decision falls back to the superclass.
      if (this.getPresenter() != null) {
         RuleView presenter = this.getPresenter();
         if (presenter != null) {
            presenter.showLoading();
         }

         return true;
      } else {
         return super.isSelected();
      }
   }

   @Override
   public void onCancelClicked() {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         activity.finish();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // This makes onCreateOptionsMenu run, which adds the delete item.
      this.setHasOptionsMenu(true);
      Bundle arguments = this.getArguments();
      // Without arguments, every field keeps its constructor value. The snapshot and ids stay null
      // when their keys are absent.
      if (arguments != null) {
         Rule argumentRule = (Rule)arguments.getParcelable("KEY_RULE_PARCELABLE");
         // A bundle without a rule keeps the default rule rather than storing null.
         if (argumentRule == null) {
            argumentRule = this.rule;
         }

         this.rule = argumentRule;
         this.snapshot = (Snapshot)arguments.getParcelable("KEY_SNAPSHOT_PARCELABLE");
         this.boxId = arguments.getString("KEY_BOX_ID");
         this.robotId = arguments.getString("KEY_ROBOT_ID");
      }

   }

   @Override
   public void onDeleteClicked() {
      String title = this.getString(R.string.discard_changes);
      String message = this.getString(R.string.exit_now_lose_changes);
      String positive = this.getString(R.string.discard);
      String negative = this.getString(R.string.cancel);
      showPromptDialog(title, message, positive, negative, new Function1<DialogFragment, Unit>() {
         @Override
         public Unit invoke(DialogFragment it) {
            RuleFragment.this.onCancelClicked();
            return Unit.INSTANCE;
         }
      }, null);
   }

   @Override
   public void onDescriptionChanged(String description) {
      View root = this.getView();
      ((DrawableImageView)(root == null ? null : root.findViewById(ResourceIds.snapshotImage))).setPoints(description);
   }

   @Override
   public void onIdChanged(String id) {
      View root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(ResourceIds.nameText))).setText(id);
   }

   @Override
   public void onIndexSelected(int index) {
      View root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(ResourceIds.startTimeText))).setText(TimeUtilsKt.formatOffsetMinutes(index));
      this.bindStartTime(index);
   }

   @Override
   public void onLabelAdded(String labelType) {
      View root;
      if (Intrinsics.areEqual(labelType, RuleMode.ON.getValue())) {
         root = this.getView();
         ((RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.startTimeLayout))).setVisibility(View.GONE);
         root = this.getView();
         ((RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.endTimeLayout))).setVisibility(View.GONE);
         root = this.getView();
         ((RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.timezoneLayout))).setVisibility(View.GONE);
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ResourceIds.modeText))).setText(this.getString(R.string.on));
      } else if (Intrinsics.areEqual(labelType, RuleMode.OFF.getValue())) {
         root = this.getView();
         ((RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.startTimeLayout))).setVisibility(View.GONE);
         root = this.getView();
         ((RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.endTimeLayout))).setVisibility(View.GONE);
         root = this.getView();
         ((RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.timezoneLayout))).setVisibility(View.GONE);
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ResourceIds.modeText))).setText(this.getString(R.string.off));
      } else if (Intrinsics.areEqual(labelType, RuleMode.SCHEDULE.getValue())) {
         root = this.getView();
         ((RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.startTimeLayout))).setVisibility(View.VISIBLE);
         root = this.getView();
         ((RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.endTimeLayout))).setVisibility(View.VISIBLE);
         root = this.getView();
         ((RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.timezoneLayout))).setVisibility(View.VISIBLE);
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ResourceIds.modeText))).setText(this.getString(R.string.schedule));
      } else {
         Timber.e("Show mode error. Non-defined mode.");
      }

   }

   @Override
   public void onLabelsChanged(List<NameLabel> labels) {
      View root = this.getView();
      TextView categoryText = (TextView)(root == null ? null : root.findViewById(ResourceIds.categoryText));
      // Shows at most five names joined by ", ", with "..." added when more exist. Seven labels A
      // to G show as "A, B, C, D, E, ...". Null labels clear the text.
      categoryText.setText(labels == null ? null : CollectionsKt.joinToString(labels, ", ", "", "", 5, "...", LABEL_NAME));
      root = this.getView();
      RelativeLayout categoryLayout = (RelativeLayout)(root == null ? null : root.findViewById(ResourceIds.categoryLayout));
      // The listener captures this list, so the category picker always opens with the labels last
      // shown here.
      categoryLayout.setOnClickListener(view -> openCategoryPicker(this, labels, view));
   }

   @Override
   public void onRuleLoaded(Rule rule) {
      // Returns the given rule to the calling activity with RESULT_OK and finishes.
      this.finishWithRule(rule);
   }

   @Override
   public void onSaveClicked() {
      // Finishes with RESULT_OK and a rule extra that is null.
      this.finishWithRule((Rule)null);
   }

   @Override
   public void onTypeChanged(int type) {
      View root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(ResourceIds.endTimeText))).setText(TimeUtilsKt.formatOffsetMinutes(type));
      this.bindEndTime(type);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      // The inflated menu supplies the delete item that onOptionsItemSelected checks for.
      inflater.inflate(R.menu.menu_delete_item, menu);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Passing false means the view is not attached to the container here. The fragment manager
      // adds the returned view itself.
      return inflater.inflate(R.layout.fragment_rule, container, false);
   }

   /**
    * Writes the same keys that onCreate reads. A null rule there falls back to the default rule,
    * and null ids leave the box and robot branches off.
    */
   public static final class RuleFragmentFactory {
      private RuleFragmentFactory() {
      }

      public final RuleFragment newInstance(Rule rule, Snapshot snapshot, String boxId, String robotId) {
         RuleFragment ret = new RuleFragment();
         Bundle b = new Bundle();
         b.putParcelable("KEY_SNAPSHOT_PARCELABLE", snapshot);
         b.putParcelable("KEY_RULE_PARCELABLE", rule);
         b.putString("KEY_BOX_ID", boxId);
         b.putString("KEY_ROBOT_ID", robotId);
         ret.setArguments(b);
         return ret;
      }
   }
}
