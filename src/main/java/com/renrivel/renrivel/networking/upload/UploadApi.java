/*
 * Retrofit interface that POSTs a multipart form to a full URL given on each call, sending the map
 * entries as named parts plus one file part. The Continuation parameter makes it a Kotlin suspend
 * call that yields the parsed S3ObjectSchema.
 */
package com.renrivel.renrivel.networking.upload;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface UploadApi {
  @Multipart
  @POST
  Object upload(
      @Url
      String url,
      @PartMap
      Map<String, RequestBody> objects,
      @Part
      MultipartBody.Part file,
      Continuation<? super S3ObjectSchema> continuation
  );
}
