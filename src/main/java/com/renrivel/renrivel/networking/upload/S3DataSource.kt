/*
 * Posts a file with its form fields to a caller-given URL through the upload API as a suspend
 * call, and converts the returned schema into an S3Object.
 */
package com.renrivel.renrivel.networking.upload

import com.renrivel.renrivel.inspection.upload.S3Object
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class S3DataSource(private val api: UploadApi) {
    suspend fun uploadFile(
        url: String,
        fields: Map<String, RequestBody>,
        file: MultipartBody.Part
    ) = run {
        suspendCoroutineUninterceptedOrReturn<S3ObjectSchema> { api.upload(url, fields, file, it) }.let { S3Object.Companion.fromSchema(it) }
    }
}
