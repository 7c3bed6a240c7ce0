/*
 * Downloads a robot map image and turns it into a RobotMap, and reads or updates a robot's Wi-Fi
 * settings. getMap reads origin and resolution from the response headers, reads the body into
 * memory, measures the image and then decodes it once, shrunk by a power-of-two factor so it fits
 * the device screen. The resolution is multiplied by that factor, so the scale stays correct for
 * the smaller bitmap. The Wi-Fi methods pass each response through unwrap before mapping it to a
 * simple value.
 */
package com.renrivel.joystick.networking.api

import android.content.res.Resources
import android.graphics.BitmapFactory
import app.resource.Resource
import com.renrivel.joystick.core.util.ApiResultKt.unwrap
import com.renrivel.joystick.map.RobotMap
import com.renrivel.joystick.networking.entity.UpdateWifiForm
import io.reactivex.Observable
import timber.log.Timber

class RoboxRepository(
        private val mWifiService: RobotApi,
        private val mMapService: FileDownloadApi) {

    /**
     * Suspends at await until the response arrives. Every failure ends as Resource.error instead
     * of a thrown exception.
     */
    suspend fun getMap(uri: String): Resource<RobotMap> {
        val request = mMapService.downloadFile(uri)
        val response = request.await()

        if (response.isSuccessful) {
            val header = response.headers()

            // All three headers must parse as doubles; a missing or non-numeric header gives null
            // and is rejected.
            val originX = header["turing-origin-0"]?.toDoubleOrNull()
            val originY = header["turing-origin-1"]?.toDoubleOrNull()
            val resolution = header["turing-resolution"]?.toDoubleOrNull()

            if (null == originX || null == originY || null == resolution) {
                return Resource.error("Error: invalid meta(origin-0, origin-1, resolution)")
            } else if (0.0 == resolution) {
                return Resource.error("Error: invalid resolution")
            } else {
                val bytes =
                        response.body()?.let {
                            try {
                                it.bytes()
                            } catch (e: OutOfMemoryError) {
                                // Because let is inline, this return leaves getMap itself, not
                                // just the lambda.
                                return Resource.error("Error: Too large image.")
                            }
                        } ?: return Resource.error("Error: invalid response")

                val options =
                        BitmapFactory.Options().apply {
                            inJustDecodeBounds = true // Decode bounds only, without allocating pixels.
                        }
                // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth
                // and outHeight.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)

                options.inSampleSize =
                        calculateInSampleSize(
                                options.outHeight,
                                options.outWidth,
                                Resources.getSystem().displayMetrics.widthPixels,
                                Resources.getSystem().displayMetrics.heightPixels)
                Timber.i("inSampleSize=[${options.inSampleSize}]")

                // Each decoded pixel covers inSampleSize source pixels per side. For example, a
                // resolution of 0.05 with inSampleSize 4 gives a scale of 0.2.
                val scale = resolution * options.inSampleSize
                options.inJustDecodeBounds = false
                // Decode Real Bitmap;
                val bitmap =
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                                ?: return Resource.error("Error: invalid bitmap")

                return Resource.success(
                        RobotMap(
                                originX,
                                originY,
                                scale,
                                bitmap))
            }
        } else {
            // Non-2xx responses report only their HTTP status code.
            return Resource.error("Error: ${response.code()}", null)
        }
    }

    private fun calculateInSampleSize(
            srcHeight: Int,
            srcWidth: Int,
            reqWidth: Int,
            reqHeight: Int
    ): Int {
        // Example: a 3000x4000 source on a 1080x1920 screen gives halves of 1500 and 2000. 2000/1
        // >= 1920 doubles the value to 2, then 1000 and 750 are both below the limits, so the
        // result is 2.
        var inSampleSize = 1

        // A source already within the screen on both sides keeps 1, which means no subsampling.
        if (srcHeight > reqHeight || srcWidth > reqWidth) {
            val halfHeight: Int = srcHeight / 2
            val halfWidth: Int = srcWidth / 2

            // Doubles inSampleSize until both halved dimensions fall below the requested
            // height and width.
            while (halfHeight / inSampleSize >= reqHeight || halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    fun fetchSsids(roboxIp: String): Observable<List<String>> {
        return mWifiService
                .getWifiList("http://$roboxIp:19009/networks")
                .map { unwrap(it) }
                .map { it.ssids ?: mutableListOf() }
    }

    fun fetchSsid(roboxIp: String): Observable<String> {
        return mWifiService
                .getWifiList("http://$roboxIp:19009/network")
                .map { unwrap(it) }
                .map { it.ssid ?: "" }
    }

    fun updateWifi(roboxIp: String, ssid: String, password: String): Observable<Boolean> {
        val form = UpdateWifiForm(ssid, password)
        // Emits true only once unwrap(it) returns.
        return mWifiService.updateWifi("http://$roboxIp:19009/network", form).map {
            unwrap(it)
            true
        }
    }
}
