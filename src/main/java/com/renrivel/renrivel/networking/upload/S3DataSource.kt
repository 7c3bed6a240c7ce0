package com.renrivel.renrivel.networking.upload

import com.renrivel.renrivel.inspection.upload.S3Object
import okhttp3.MultipartBody
import okhttp3.RequestBody

class S3DataSource(private val api: UploadApi) {
    suspend fun uploadFile(
        url: String,
        fields: Map<String, RequestBody>,
        file: MultipartBody.Part
    ) = run {
        // Turns the raw upload response into an S3Object for the caller.
        api.upload(url, fields, file).let { S3Object.Companion.fromSchema(it) }
    }
}
