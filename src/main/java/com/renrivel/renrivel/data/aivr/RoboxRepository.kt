/*
 * Fetches a map image by URL, decodes it scaled down to fit the device screen, and wraps it with
 * an origin and resolution as a RobotMap. The constructor builds one OkHttp client with a
 * body-level logger and a pass-through interceptor, and getMap uses the Retrofit service built on
 * it. getMap checks its inputs and downloads the image. It then reads only the image bounds to
 * pick a power-of-two sample size, decodes the scaled bitmap, and multiplies the resolution by
 * that same factor.
 */
package com.renrivel.renrivel.data.aivr

import android.content.res.Resources
import android.graphics.BitmapFactory
import app.resource.Resource
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renrivel.joystick.map.RobotMap
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Downloads robot map images through FileDownloadApi and turns them into RobotMap values. Callers get
 * Resource errors for bad input or HTTP failures.
 */
class RoboxRepository {
    /**
     * Created once in init; every getMap call goes through this Retrofit-generated service.
     */
    private val mapService: FileDownloadApi

    init {
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        // Interceptors run in the order they are added, so the logger sees each request before
        // RequestInterceptor does. BODY level logs full headers and bodies, including the image
        // bytes.
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(RequestInterceptor())
        val okHttpClient = builder.build()

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.client(okHttpClient)
        retrofitBuilder.baseUrl("https://api.vendor.example")
        retrofitBuilder.addCallAdapterFactory(CoroutineCallAdapterFactory())
        val retrofit = retrofitBuilder.build()

        mapService = retrofit.create(FileDownloadApi::class.java)
    }

    /**
     * Rebuilds the incoming request with no changes and forwards it to the next link in the chain.
     */
    private class RequestInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
                .build()
            return chain.proceed(request)
        }

    }

    /**
     * Only origin[0] and origin[1] are read, which is why fewer than two entries are rejected
     * below.
     */
    suspend fun getMap(fileUrl: String?, origin: List<Double>?, resolution: Double?): Resource<RobotMap> {
        if (fileUrl == null) {
            return Resource.error("Error: invalid url")
        }
        if (origin == null || origin.size < 2) {
            return Resource.error("Error: invalid origin")
        }
        if (resolution == null || resolution == 0f.toDouble()) {
            return Resource.error("Error: invalid resolution")
        }

        // Network failures surface as exceptions from await and are not caught here; only
        // unsuccessful HTTP codes become Resource errors.
        val response = mapService.download(fileUrl).await()

        if (response.isSuccessful) {
            val body = response.body() ?: return Resource.error("Error: invalid response")
            val data = try {
                // bytes() reads the whole body into memory; if that runs out of memory, an error
                // Resource is returned instead.
                body.bytes()
            } catch (ex: OutOfMemoryError) {
                return Resource.error("Error: Too large image.")
            }
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            // With inJustDecodeBounds set, this pass allocates no pixels and only fills outWidth
            // and outHeight.
            BitmapFactory.decodeByteArray(data, 0, data.size, options)
            options.inSampleSize = calculateInSampleSize(options.outHeight, options.outWidth,
                    Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
            // A downsampled pixel covers inSampleSize original pixels
            val correctResolution = resolution * options.inSampleSize
            // Without clearing this flag, the second decode would again return null and the call
            // would report an invalid bitmap.
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options) ?: return Resource.error("Error: invalid bitmap")
            val map = RobotMap(
                    origin[0],
                    origin[1],
                    correctResolution,
                    bitmap
            )
            return Resource.success(map)
        }
        // Non-2xx responses report only the HTTP status code, for example "Error: 404".
        return Resource.error("Error: ${response.code()}", null)
    }

    private fun calculateInSampleSize(
            height: Int,
            width: Int,
            reqWidth: Int,
            reqHeight: Int
    ): Int {
        // Stays 1 when the image already fits within both screen dimensions; otherwise it grows in
        // powers of two.
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Double inSampleSize until both halved dimensions drop below the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight || halfWidth / inSampleSize >= reqWidth) {
                // Example: height 3000 and width 4000 against 1920 by 1080 gives halves 1500 and
                // 2000. Since 2000 ≥ 1080, the size becomes 2; then 750 and 1000 are both below,
                // so 2 is returned.
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

}
