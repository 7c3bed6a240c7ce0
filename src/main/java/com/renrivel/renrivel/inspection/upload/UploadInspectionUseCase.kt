/*
 * Uploads one captured media file for an inspection and then records it with the inspection API.
 * execute asks InspectionDataSource for a presigned S3 form, fills its key template and content
 * type in buildPartMap, attaches the file through createFilePart, and posts both through
 * S3DataSource. The returned S3 object is turned into an InspectionInfoBody, which is sent back to
 * InspectionDataSource. Every step runs on Dispatchers.IO, and any Exception along the way is
 * logged and returned as a Failure instead of being thrown.
 */
package com.renrivel.renrivel.inspection.upload

import android.net.Uri
import com.renrivel.renrivel.networking.inspection.InspectionDataSource
import com.renrivel.renrivel.networking.inspection.InspectionInfoBody
import com.renrivel.renrivel.networking.upload.S3DataSource
import com.renrivel.renrivel.page.main.media.FileMeta
import com.renrivel.renrivel.utils.MediaKind
import com.renrivel.renrivel.utils.TimeUtilsKt
import java.io.File
import java.util.UUID
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadInspectionUseCase(
    private val mInspectionDataSource: InspectionDataSource,
    private val mS3DataSource: S3DataSource
) {

    /**
     * Callers get the outcome as a value; Success carries no data.
     */
    sealed class UploadResult {
        data class Success(val unit: Unit) : UploadResult()
        data class Failure(val throwable: Throwable) : UploadResult()
    }

    suspend fun execute(
        robotId: String,
        targetId: String,
        routineId: String,
        routineExecutionId: String,
        fileMeta: FileMeta
    ): UploadResult = withContext(Dispatchers.IO) {
        try {
            // A new presigned form is fetched for each upload, so each call gets its own url and
            // fields.
            val s3Meta = mInspectionDataSource.getPresignedUrl()

            val contentType = fileMeta.fileType.mimeType
            // buildPartMap edits this fields map in place before turning it into request parts.
            val partMap = buildPartMap(s3Meta.fields as MutableMap<String, String>, robotId, contentType)
            val filePart = createFilePart(fileMeta.fileUri, fileMeta.fileType)

            // The response supplies the eTag, bucket and key that the inspection record points to,
            // so the inspection call has to come after the upload.
            val s3Response = mS3DataSource.uploadFile(s3Meta.url, partMap, filePart)

            val inspectionBody = createInspectionBody(
                robotId = robotId,
                areaId = targetId,
                routineId = routineId,
                recordingId = routineExecutionId,
                s3Response = s3Response,
                fileMeta = fileMeta
            )

            // If this call fails after the S3 upload has succeeded, the file stays in S3 but the
            // result is still Failure.
            mInspectionDataSource.uploadInspectionInfo(inspectionBody)

            UploadResult.Success(Unit)
        } catch (e: Exception) {
            Timber.e(e)
            UploadResult.Failure(e)
        }
    }

    /**
     * Example: the key "uploads/{robot_id}/{filename}" with robot "r1" and a video becomes
     * "uploads/r1/<random uuid>.mp4", and any other type ends in ".jpg". If the form has no "key"
     * field, nothing is replaced.
     */
    private fun buildPartMap(
        fields: MutableMap<String, String>,
        robotId: String,
        contentType: String
    ): Map<String, RequestBody> {
        // Fill the presigned key template with the robot id and a random file name
        fields["key"]?.also { key ->
            fields["key"] = key
                .replace("{robot_id}", robotId, ignoreCase = false)
                .replace("{filename}", "${UUID.randomUUID()}${if (contentType == MediaKind.VIDEO.mimeType) ".mp4" else ".jpg"}", ignoreCase = false)
        }

        // Overwrites any Content-Type the form already had, so S3 stores the file's own MIME type.
        fields["Content-Type"] = contentType

        // Every field, including the rewritten key and Content-Type, is sent as a plain form text
        // part.
        return fields.mapValues { (_, value) ->
            createTextBody(value)
        }
    }

    private fun createTextBody(text: String): RequestBody = RequestBody.create(MultipartBody.FORM, text)

    private fun createFilePart(uri: Uri, mediaKind: MediaKind): MultipartBody.Part {
        // The Uri's path is used directly as a local file path, so the Uri must point to a file on
        // disk; the part is named "file" and keeps the file's own name.
        val file = File(uri.path!!)
        val requestBody = RequestBody.create(MediaType.get(mediaKind.mimeType), file)
        return MultipartBody.Part.createFormData("file", file.name, requestBody)
    }

    private fun createInspectionBody(
        robotId: String,
        areaId: String,
        routineId: String,
        recordingId: String,
        s3Response: S3Object,
        fileMeta: FileMeta
    ): InspectionInfoBody {
        // This when is used as an expression, so it must cover every MediaKind; adding a new kind
        // requires a branch here.
        val medium = when (val fileType = fileMeta.fileType) {
            // Videos send no image size.
            MediaKind.VIDEO -> InspectionInfoBody.S3Medium(
                "video",
                InspectionInfoBody.S3Medium.File(
                    s3Response.eTag,
                    s3Response.bucket,
                    s3Response.key,
                    InspectionInfoBody.S3Medium.File.Meta(
                        /* imageSize */ null,
                        /* contentType */ fileType.mimeType,
                        /* contentLength */ fileMeta.fileSizeInByte
                    )
                )
            )
            // Snapshots send [width, height], with 0 for any missing value; for example, no
            // imageSize gives [0, 0].
            MediaKind.IMAGE -> InspectionInfoBody.S3Medium(
                "snapshot",
                InspectionInfoBody.S3Medium.File(
                    s3Response.eTag,
                    s3Response.bucket,
                    s3Response.key,
                    InspectionInfoBody.S3Medium.File.Meta(
                        /* imageSize */ listOf(
                            fileMeta.imageSize?.width ?: 0,
                            fileMeta.imageSize?.height ?: 0
                        ),
                        /* contentType */ fileType.mimeType,
                        /* contentLength */ fileMeta.fileSizeInByte
                    )
                )
            )
        }

        // Each body gets a new random initiatorToken and the fixed status "manual"; the start and
        // end times are the file's own times converted to ISO instants.
        return InspectionInfoBody(
            /* routineExecutionStartTimestamp */ TimeUtilsKt.toIsoInstant(fileMeta.startTime),
            /* routineExecutionEndTimestamp */ TimeUtilsKt.toIsoInstant(fileMeta.endTime),
            /* robotId */ robotId,
            /* areaId */ areaId,
            /* routineId */ routineId,
            /* executionId */ recordingId,
            /* executionStatus */ "manual",
            /* initiatorToken */ UUID.randomUUID().toString(),
            /* media */ listOf(medium)
        )
    }
}
