/*
 * Bottom sheet that lets the user record a video or take a photo for one inspection target and
 * then passes the file to the upload view model. A tap asks PermissionX for camera and storage
 * permissions. Once camera is granted, the sheet launches the system capture activity, and
 * onActivityResult checks the result before startManualInspection runs with the ids read from the
 * arguments in onViewCreated. The upload status drives a progress dialog and then a success or
 * failure dialog. On success the sheet may reload incomplete targets on the target view model.
 * Both view models live in the host activity's store.
 */
package com.renrivel.renrivel.page.main.media.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.permissionx.guolindev.PermissionX;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.page.main.inspection.target.InspectionTargetViewModel;
import com.renrivel.renrivel.page.main.inspection.target.TargetStatusFilter;
import com.renrivel.renrivel.screens.common.BaseBottomSheetFragment;
import com.renrivel.renrivel.utils.MediaKind;
import com.renrivel.renrivel.utils.VideoFileUtils;

import app.resource.Status;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import timber.log.Timber;

public final class InspectionBottomSheet extends BaseBottomSheetFragment {
  public static final Companion Companion = new Companion(null);

  public static InspectionBottomSheet newInstance(int siteId, String robotId, String routineId, String targetId, String routineExecutionId) {
    return Companion.newInstance(siteId, robotId, routineId, targetId, routineExecutionId);
  }
  /**
   * These ids are copied from the fragment arguments in onViewCreated and stay null until then.
   * Both capture handlers check them before uploading.
   */
  private String routineExecutionId;
  /**
   * Path of the temp file the camera writes the photo into. createImageFile sets it,
   * onSaveInstanceState saves it and onViewCreated restores it, so it survives if the fragment is
   * recreated while the camera is open.
   */
  private String takePhotoPath;
  private Integer siteId;
  private String robotId;
  private String targetId;
  private String routineId;
  /**
   * Both lazies build or look up their view model on the first getValue call, not in the
   * constructor.
   */
  private final Lazy inspectionViewModel;
  private final Lazy uploadViewModel;

  public InspectionBottomSheet() {

    class TargetOwnerProducer extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
      TargetOwnerProducer() {
        super(0);
      }

      @Override
      public final ViewModelStoreOwner invoke() {
        // Uses the host activity as the store owner, so this fragment and anything else in that
        // activity share one InspectionTargetViewModel instance.
        ViewModelStoreOwner viewModelStoreOwner = requireActivity();
        Intrinsics.checkNotNullExpressionValue(viewModelStoreOwner, "requireActivity()");
        return viewModelStoreOwner;
      }
    }

    TargetOwnerProducer ownerProducer = new TargetOwnerProducer();
    class TargetFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
      TargetFactoryProducer() {
        super(0);
      }

      @Override
      public final ViewModelProvider.Factory invoke() {
        // The factory comes from the activity component, so it is read only when the view model is
        // first needed and the fragment is attached.
        return getActivityComponent().inspectionTargetViewModelProvider();
      }
    }

    TargetFactoryProducer factoryProducer = new TargetFactoryProducer();
    // The view model is looked up in the activity's store through the owner producer and created
    // with the component's factory if it is missing.
    inspectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InspectionTargetViewModel.class), new InspectionOwnerStoreProvider(ownerProducer), factoryProducer);

    class UploadOwnerProducer extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
      UploadOwnerProducer() {
        super(0);
      }

      @Override
      public final ViewModelStoreOwner invoke() {
        ViewModelStoreOwner viewModelStoreOwner = requireActivity();
        Intrinsics.checkNotNullExpressionValue(viewModelStoreOwner, "requireActivity()");
        return viewModelStoreOwner;
      }
    }

    UploadOwnerProducer ownerProducer2 = new UploadOwnerProducer();
    class UploadFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
      UploadFactoryProducer() {
        super(0);
      }

      @Override
      public final ViewModelProvider.Factory invoke() {
        return getActivityComponent().getUploadViewModelFactory();
      }
    }

    UploadFactoryProducer factoryProducer2 = new UploadFactoryProducer();
    // Same activity-scoped pattern as the target view model, using the upload factory.
    uploadViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InspectionBottomSheetViewModel.class), new UploadOwnerStoreProvider(ownerProducer2), factoryProducer2);
  }

  private final void observeUploadState() {
    // Observing with the view lifecycle owner removes the observer when the view is destroyed.
    getUploadViewModel().getUiState().observe(getViewLifecycleOwner(), state -> onUploadStateChanged(this, state));
  }

  /**
   * ERROR and SUCCESS each show a dialog and then clear the state, so the same status does not
   * open a second dialog when the LiveData is observed again. LOADING shows the uploading message.
   * A null or any other status is ignored.
   */
  private static final void onUploadStateChanged(InspectionBottomSheet thisRef, Status state) {
    Intrinsics.checkNotNullParameter(thisRef, "this$0");
    if (state != null) {
      if (state == Status.ERROR) {
        thisRef.showUploadFailDialog();
        thisRef.getUploadViewModel().clearUiState();
      }
      else if (state == Status.SUCCESS) {
        thisRef.showUploadSuccessDialog();
        thisRef.getUploadViewModel().clearUiState();
      }
      else if (state == Status.LOADING) {
        thisRef.showProgressDialog(thisRef.getString(R.string.inspection_uploading));
      }
    }
  }

  private final void requestVideoPermission() {
    // Asks for camera and storage together. Only the camera grant is checked in the result.
    PermissionX.init(this).permissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").request((allGranted, grantedList, deniedList) -> onVideoPermissionResult(this, allGranted, grantedList, deniedList));
  }

  private static final void onVideoPermissionResult(
    InspectionBottomSheet fragment,
    boolean allGranted,
    List grantedList,
    List deniedList
  ) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Capture starts when the camera permission is granted. A camera denial ends the flow
    // with no message.
    if (allGranted || grantedList.contains("android.permission.CAMERA")) {
      fragment.launchVideoCapture();
    }
  }

  private final void requestPhotoPermission() {
    PermissionX.init(this).permissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").request((allGranted, grantedList, deniedList) -> onPhotoPermissionResult(this, allGranted, grantedList, deniedList));
  }

  private static final void onPhotoPermissionResult(
    InspectionBottomSheet fragment,
    boolean allGranted,
    List grantedList,
    List deniedList
  ) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Same rule as for video: a camera grant alone is enough, and a camera denial ends silently.
    if (allGranted || grantedList.contains("android.permission.CAMERA")) {
      fragment.launchImageCapture();
    }
  }

  private final void setupClickListeners() {
    View view = getView();
    // Both buttons are found in the inflated layout through ids kept in ResourceIds.
    View takeVideoView = view == null ? null : view.findViewById(ResourceIds.takeVideoLayout);
    ((LinearLayout) takeVideoView).setOnClickListener(it -> onTakeVideoClicked(this, it));

    View view2 = getView();
    ((LinearLayout) (view2 == null ? null : view2.findViewById(ResourceIds.takePhotoLayout))).setOnClickListener(it -> onTakePhotoClicked(this, it));
  }

  private static final void onTakeVideoClicked(
    InspectionBottomSheet fragment,
    View it
  ) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.requestVideoPermission();
  }

  private static final void onTakePhotoClicked(
    InspectionBottomSheet fragment,
    View it
  ) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.requestPhotoPermission();
  }

  /**
   * The failure dialog's change-target choice also closes this bottom sheet.
   */
  private final void showUploadFailDialog() {

    class ChangeTargetCallback extends Lambda implements Function1 {
      ChangeTargetCallback() {
        super(1);
      }

      public final void invoke(Dialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // dismiss here closes the bottom sheet. FailDialogFragment has already closed its own
        // dialog before calling this.
        dismiss();
      }

      @Override
      public Object invoke(Object o) {
        invoke((Dialog) o);
        return Unit.INSTANCE;
      }
    }

    showDialog(FailDialogFragment.Companion.newInstance(new ChangeTargetCallback()), "INSPECTION_UPLOAD_FAIL_DIALOG_ID");
  }

  private final void showUploadSuccessDialog() {

    class ContinueCallback extends Lambda implements Function1 {
      ContinueCallback() {
        super(1);
      }

      public final void invoke(Dialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        dismiss();
        // Incomplete targets are reloaded only when the shared filter is INCOMPLETE. Each
        // checkNotNull throws if its id was never read from the arguments.
        if (getTargetViewModel().getFilterType().getValue() == TargetStatusFilter.INCOMPLETE) {
          InspectionTargetViewModel targetViewModel = getTargetViewModel();
          Integer siteId = InspectionBottomSheet.this.siteId;
          Intrinsics.checkNotNull(siteId);
          String robotId = InspectionBottomSheet.this.robotId;
          Intrinsics.checkNotNull(robotId);
          String routineExecutionId = InspectionBottomSheet.this.routineExecutionId;
          Intrinsics.checkNotNull(routineExecutionId);
          targetViewModel.loadIncompleteTargets(siteId, robotId, routineExecutionId);
        }
      }

      @Override
      public Object invoke(Object o) {
        invoke((Dialog) o);
        return Unit.INSTANCE;
      }
    }

    showDialog(SuccessDialogFragment.Companion.newInstance(new ContinueCallback()), "INSPECTION_UPLOAD_SUCCESS_DIALOG_ID");
  }

  @SuppressLint(value = "SimpleDateFormat")
  private final File createImageFile() throws IOException {
    File tempFile;
    // The timestamp has one-second resolution. createTempFile adds its own random part to the
    // prefix, so two photos taken in the same second still get distinct names.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    Intrinsics.checkNotNullExpressionValue(timeStamp, "SimpleDateFormat(\"yyyyMMdd_HHmmss\").format(Date())");
    // The file is created in the app's own Pictures folder on external storage, with a .jpg
    // suffix.
    tempFile = File.createTempFile("JPEG_" + timeStamp + '_', ".jpg", requireContext().getExternalFilesDir("Pictures"));

    String path = tempFile.getPath();
    Intrinsics.checkNotNullExpressionValue(path, "tempFile.path");
    // The path is recorded before returning, because the camera result intent is not used to find
    // the photo. onActivityResult reads this field instead.
    takePhotoPath = path;
    Intrinsics.checkNotNullExpressionValue(tempFile, "tempFile");
    return tempFile;
  }

  private final void handleCapturedPhoto(Uri uri) {
    if (uri != null) {
      // All four string ids must be present. siteId is not needed for an upload.
      if (robotId != null && targetId != null && routineId != null && routineExecutionId != null) {
        InspectionBottomSheetViewModel viewModel = getUploadViewModel();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // uri is a file URI built from takePhotoPath, not the FileProvider URI given to the
        // camera.
        viewModel.startManualInspection(context, uri, robotId, String.valueOf(targetId), routineId, routineExecutionId, MediaKind.IMAGE);
      }
      else {
        // A missing id stops the upload and shows a message instead.
        showInfoDialog(null, getString(R.string.the_four_ids_should_all_be_not_null), null, null);
      }
    }
    else showInfoDialog(null, getString(R.string.failed_to_get_photo), null, null);

  }

  private final void handleCapturedVideo(Uri uri) {
    if (uri != null) {
      if (robotId != null && targetId != null && routineId != null && routineExecutionId != null) {
        InspectionBottomSheetViewModel viewModel = getUploadViewModel();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The same upload call as for a photo, tagged as VIDEO and using the content URI returned
        // by the camera app.
        viewModel.startManualInspection(context, uri, robotId, String.valueOf(targetId), routineId, routineExecutionId, MediaKind.VIDEO);
      }
      else {
        showInfoDialog(null, getString(R.string.the_four_ids_should_all_be_not_null), null, null);
      }
    }
    else showInfoDialog(null, getString(R.string.failed_to_get_video), null, null);

  }

  private final void launchVideoCapture() {
    // Requests a 30-second limit from the camera app. onActivityResult checks the real duration
    // again before uploading.
    Intent takeVideoIntent = new Intent("android.media.action.VIDEO_CAPTURE").putExtra("android.intent.extra.durationLimit", 30);
    Intrinsics.checkNotNullExpressionValue(takeVideoIntent, "Intent(MediaStore.ACTION_VIDEO_CAPTURE)\n                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_VIDEO_DURATION)");
    // Request code 401 marks a video capture in onActivityResult.
    startActivityForResult(takeVideoIntent, 401);
  }

  private final void launchImageCapture() {
    Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
    // If no activity on the device handles the capture intent, nothing happens and no message is
    // shown.
    if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null) {
      File photoFile = null;
      try {
        // A failure here leaves photoFile null, so the camera is not started after the error
        // dialog.
        photoFile = createImageFile();
      }
      catch (IOException e) {
        Timber.e(e);
        showInfoDialog(null, getString(R.string.failed_to_create_photo_file), null, null);
      }
      if (photoFile != null) {
        // A FileProvider content URI lets the camera app write into this app's file. The authority
        // must match the provider's declared authority.
        Uri photoUri = FileProvider.getUriForFile(requireContext(), "com.renrivel.renrivel.fileProvider", photoFile);
        Intrinsics.checkNotNullExpressionValue(photoUri, "getUriForFile(\n                            requireContext(),\n                            FILE_PROVIDER,\n                            it\n                    )");
        Timber.d("photoUri = " + photoUri);
        // With an output URI set, the camera writes the full image to that file. That is why the
        // photo is later located by takePhotoPath.
        takePictureIntent.putExtra("output", photoUri);
        // Request code 402 marks a photo capture in onActivityResult.
        startActivityForResult(takePictureIntent, 402);
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // A saved path is restored only if the field is still unset, so a path already in memory wins.
    if (savedInstanceState != null && takePhotoPath == null) {
      takePhotoPath = savedInstanceState.getString("take_photo_path");
    }
    Bundle arguments = getArguments();
    if (arguments != null) {
      // getInt returns 0 when the key is missing, so siteId is never null once arguments exist.
      siteId = arguments.getInt("site_id");
      robotId = arguments.getString("robot_id");
      routineId = arguments.getString("routine_id");
      targetId = arguments.getString("target_id");
      routineExecutionId = arguments.getString("routine_execution_id");
    }

    // Both calls need the created view: one looks up views through getView and the other uses the
    // view lifecycle owner.
    setupClickListeners();
    observeUploadState();
  }

  private final InspectionBottomSheetViewModel getUploadViewModel() {
    return (InspectionBottomSheetViewModel)uploadViewModel.getValue();
  }

  private final InspectionTargetViewModel getTargetViewModel() {
    return (InspectionTargetViewModel)inspectionViewModel.getValue();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Cancelled or failed captures fall through with no message.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 401) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The duration is read from the URI the camera app returned. A null result means the video
        // or its length could not be read.
        Integer duration = VideoFileUtils.getVideoDurationSeconds(context, intent == null ? null : intent.getData());
        if (duration != null) {
          // Longer than the capture limit of 30 seconds.
          if (duration.intValue() > 30) {
            showInfoDialog(null, getString(R.string.video_cut_needed), null, null);
          }
          else {
            handleCapturedVideo(intent != null ? intent.getData() : null);
          }
        }
        else {
          showInfoDialog(null, getString(R.string.failed_to_get_video_duration), null, null);
        }
      }
      else if (requestCode == 402) {
        // Reads the path saved when the camera was launched. If it is null, the code throws
        // UninitializedPropertyAccessException.
        String photoPath = takePhotoPath;
        if (photoPath == null) {
          Intrinsics.throwUninitializedPropertyAccessException("takePhotoPath");
          throw null;
        }
        // Builds a file URI from the stored path for the upload.
        handleCapturedPhoto(Uri.fromFile(new File(photoPath)));
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the photo path so onViewCreated can restore it after the fragment is recreated.
    outState.putString("take_photo_path", takePhotoPath);
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_inspection_bottom_sheet, container, false);
  }

  public static final class Companion {
    private Companion() {
      super();
    }

    /**
     * Each string id must be non-null, and the Bundle keys must match the ones onViewCreated
     * reads.
     */
    public final InspectionBottomSheet newInstance(
      int siteId,
      String robotId,
      String routineId,
      String targetId,
      String routineExecutionId
    ) {
      Intrinsics.checkNotNullParameter(robotId, "robotId");
      Intrinsics.checkNotNullParameter(routineId, "routineId");
      Intrinsics.checkNotNullParameter(targetId, "targetId");
      Intrinsics.checkNotNullParameter(routineExecutionId, "routineExecutionId");
      InspectionBottomSheet fragment = new InspectionBottomSheet();
      Bundle args = new Bundle();
      args.putInt("site_id", siteId);
      args.putString("robot_id", robotId);
      args.putString("routine_id", routineId);
      args.putString("target_id", targetId);
      args.putString("routine_execution_id", routineExecutionId);
      Unit unit = Unit.INSTANCE;
      fragment.setArguments(args);
      return fragment;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
