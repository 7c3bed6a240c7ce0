package com.renrivel.renrivel.networking.upload

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * The result comes back as an S3ObjectSchema.
 */
interface UploadApi {
  @Multipart
  @POST
  suspend fun upload(
      @Url
      url: String,
      @PartMap
      objects: Map<String, RequestBody>,
      @Part
      file: MultipartBody.Part
  ): S3ObjectSchema
}
