/*
 * Uploads a photo or video to an inspection. The file is compressed off the main thread and passed
 * to the upload use case along with the robot, target, routine and execution ids. The outcome is
 * published as a Status through uiState, which goes from LOADING to SUCCESS or ERROR. clearUiState
 * sets it back to null so an observer can tell a consumed result from a new one.
 */
package com.renrivel.renrivel.page.main.media.upload

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resource.Status
import com.renrivel.renrivel.inspection.upload.UploadInspectionUseCase
import com.renrivel.renrivel.page.main.media.FileMeta
import com.renrivel.renrivel.screens.common.DisposableViewModel
import com.renrivel.renrivel.utils.ImageCompressor
import com.renrivel.renrivel.utils.MediaKind
import com.renrivel.renrivel.utils.VideoFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InspectionBottomSheetViewModel(
  private val uploadUseCase: UploadInspectionUseCase,
) : DisposableViewModel() {

  private val _uiState = MutableLiveData<Status>()
  val uiState: LiveData<Status> = _uiState

  fun clearUiState() {
    // Assigning value rather than posting requires this to be called on the main thread.
    _uiState.value = null
  }

  /**
   * Starts manual inspection file upload to given inspection target id and routine id.
   */
  fun startManualInspection(
    context: Context,
    initialUri: Uri,
    robotId: String,
    targetId: String,
    routineId: String,
    routineExecutionId: String,
    fileType: MediaKind,
  ) {
    _uiState.value = Status.LOADING

    // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared, and
    // the state writes after the upload happen back on the main dispatcher.
    viewModelScope.launch {
      val file = prepareFile(fileType, context, initialUri)

      when (
        uploadUseCase.execute(
          robotId,
          targetId,
          routineId,
          routineExecutionId,
          file,
        )
      ) {
        is UploadInspectionUseCase.UploadResult.Success -> _uiState.value = Status.SUCCESS
        is UploadInspectionUseCase.UploadResult.Failure -> _uiState.value = Status.ERROR
      }
    }
  }

  private suspend fun prepareFile(
    fileType: MediaKind,
    context: Context,
    initialUri: Uri,
  ): FileMeta {
    // Compression runs on the IO dispatcher, and the coroutine resumes on its launching dispatcher
    // once the file is ready.
    return withContext(Dispatchers.IO) {
      when (fileType) {
        MediaKind.VIDEO -> VideoFileUtils.`compressVideo$default`(context, initialUri, 0, 0, 0, 28, null)
        MediaKind.IMAGE -> ImageCompressor.`compressImage$default`(context, initialUri, Bitmap.CompressFormat.JPEG, 0, 0, 0, 56, null)
      }
    }
  }
}
