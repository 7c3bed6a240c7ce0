/*
 * Turns incoming push messages into system notifications and sends refreshed push tokens to the
 * server. onMessageReceived pulls the camera, robot and media fields from the message data.
 * showNotification picks the text and the tap target from those fields: a camera or robot detail
 * screen through a navigation deep link, or else the main activity. When a media URL is present,
 * it also loads a picture to attach. onCreate must inject httpDataSource before onNewToken can
 * upload a token through it.
 */
package com.renrivel.renrivel.services

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renrivel.renrivel.R
import com.renrivel.renrivel.context.App
import com.renrivel.renrivel.api.ApiClient
import com.renrivel.renrivel.page.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class FcmService : FirebaseMessagingService() {

    /**
     * Raised after each post, so notifications from this service instance get distinct ids and
     * don't replace one another.
     */
    private var notificationId: Int = 0

    @Inject
    lateinit var httpDataSource: ApiClient

    /**
     * Opens the camera detail destination of the main navigation graph with the id as the
     * "camera_id" argument.
     */
    private fun createCameraDetailIntent(id: Int): PendingIntent {
        val args = Bundle().apply {
            putInt("camera_id", id)
        }
        val pendingIntent = NavDeepLinkBuilder(applicationContext)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.xml.main_navigation)
            .setDestination(R.id.camera_detail_dest)
            .setArguments(args)
            .createPendingIntent()
        return pendingIntent
    }

    /**
     * The robot id goes through as a string under "robot_id", without parsing.
     */
    private fun createRobotDetailIntent(id: String): PendingIntent {
        val args = Bundle().apply {
            putString("robot_id", id)
        }
        val pendingIntent = NavDeepLinkBuilder(applicationContext)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.xml.main_navigation)
            .setDestination(R.id.robot_detail_dest)
            .setArguments(args)
            .createPendingIntent()
        return pendingIntent
    }

    private fun createMainActivityIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Clears activities above an existing MainActivity. FLAG_ONE_SHOT lets the intent be sent
        // only once.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT
            )
        return pendingIntent
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun showNotification(
        messageBody: String?,
        cameraId: String?,
        robotId: String?,
        mediaUrl: String?
    ) {
        // Determine the body.
        val body = messageBody ?: when {
            cameraId != null -> "Your camera detected an event."
            robotId != null -> "Your robot detected an event."
            else -> "Your have a notification."
        }

        // Determine the intent.
        val intent = when {
            // When both ids are present the camera wins. "42" opens camera 42, while a non-numeric
            // id such as "abc" falls back to the main activity.
            cameraId != null -> {
                Timber.i("camera event")
                try {
                    val id = cameraId.toInt()
                    Timber.i("create deep link to camera detail")
                    createCameraDetailIntent(id)
                } catch (nfe: NumberFormatException) {
                    Timber.i("navigate to main activity")
                    createMainActivityIntent()
                }
            }
            robotId != null -> {
                Timber.i("robot event")
                createRobotDetailIntent(robotId)
            }
            else -> {
                Timber.i("other notification")
                createMainActivityIntent()
            }
        }
        val channelId = getString(R.string.channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notify)
                .setColor(
                    ContextCompat.getColor(
                        this,
                        R.color.foundation_green_66
                    )
                )
                .setContentTitle(getString(R.string.app_name))
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(intent)

        // Any failure while loading or attaching the picture is logged, and the plain notification
        // is still posted.
        if (mediaUrl != null) {
            try {
                val bitmapFuture: FutureTarget<Bitmap> = Glide.with(this)
                    .asBitmap()
                    .load(mediaUrl)
                    .submit()
                // get() blocks the calling thread until Glide finishes or fails.
                val bitmap = bitmapFuture.get()
                notificationBuilder.setLargeIcon(bitmap)
                val bigStyle = NotificationCompat.BigPictureStyle()
                bigStyle.bigPicture(bitmap)
                // Hides the large icon in the expanded view so the picture isn't shown twice.
                bigStyle.bigLargeIcon(null)
                notificationBuilder.setStyle(bigStyle)
                // Releases the Glide request once the bitmap has been handed to the builder.
                Glide.with(this).clear(bitmapFuture)
            } catch (e: Exception) {
                // Failed to get media, send notification anyways.
                Timber.e(e)
            }
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(notificationId++, notificationBuilder.build())
    }

    /**
     * Injection has to run here, before any callback uses httpDataSource.
     */
    override fun onCreate() {
        super.onCreate()
        (application as App).applicationComponent.injectFcmService(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The keys must match the sender exactly, including the hyphen in "media-url".
        val mediaUrl = remoteMessage.data["media-url"]
        val cameraId = remoteMessage.data["camera_id"]
        val robotId = remoteMessage.data["robot_id"]
        // Null for data-only messages, which then get the fallback text.
        val notification = remoteMessage.notification
        showNotification(notification?.body, cameraId, robotId, mediaUrl)
    }

    /**
     * The upload runs on the io scheduler, and its result or error is delivered on the main thread
     * to the two handler objects.
     */
    @SuppressLint("CheckResult")
    override fun onNewToken(token: String) {
        // Upload the new token to the server.
        val observable = httpDataSource.setToken(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(
            onError = TokenUploadErrorHandler,
            onNext = TokenUploadSuccessHandler
        )
    }
}
