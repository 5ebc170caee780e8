/*
 * Unbound service that keeps an ongoing, high-priority notification up while the microphone
 * permission is held. Each start command checks RECORD_AUDIO first and stops the service if it is
 * missing; otherwise it creates the channel, builds the notification and moves to the foreground
 * with id 1. Exceptions while starting are caught, so the command normally returns START_STICKY,
 * and onDestroy removes the notification using the call each API level offers.
 */
package com.prirevio.service

import android.Manifest
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.PermissionChecker
import com.prirevio.universalassistance.R

class MicrophoneService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun buildNotification(): Notification {
        val channelId = "Canal de Llamada"
        // Creating a channel whose id already exists performs no operation, so calling this on
        // every build does not duplicate it.
        createChannel(channelId)

        return NotificationCompat.Builder(this, channelId)
            .setContentTitle(resources.getString(R.string.title_wifi_call))
            .setSmallIcon(R.drawable.icon_action_bar)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .build()
    }
    private fun createChannel(channel: String) {
        val notificationChannel = NotificationChannel(channel,
            "Canal de Llamada",
            NotificationManager.IMPORTANCE_HIGH)

        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(notificationChannel)
    }

    private fun startAsForeground() {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
            PermissionChecker.PERMISSION_GRANTED) {
            stopSelf()
            return
        }
        try {
            // Id 1 ties the notification to this service; on API 31 and later startForeground can
            // throw ForegroundServiceStartNotAllowedException when the app may not start
            // foreground work.
            startForeground(1, buildNotification())
        } catch (e: Exception) {
            if (Build.VERSION.SDK_INT >= 31 && e is ForegroundServiceStartNotAllowedException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // The boolean overload serves API levels below 31 and the flag form serves 31 and up; both
        // take the notification down with the service.
        if (Build.VERSION.SDK_INT < 31) {
            stopForeground(true)
        } else {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return try {
            startAsForeground()
            Service.START_STICKY
        } catch (e: Exception) {
            stopSelf()
            Service.START_NOT_STICKY
        }
    }
}
