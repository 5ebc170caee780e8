/*
 * Routes analytics messages for a measurement to the results sink, RR-interval listener and log
 * writer. A start message points all three at the measurement folder, writes optional metadata and
 * starts a repeating job on a private handler thread that publishes the current results and the
 * alerts gathered since the last flush. Vital-sign and alert messages only update shared state,
 * guarded by locking on the alerts set; the final-results message stops the job, publishes once
 * more, stops the recorders and reports the log folder.
 */
package com.elralor.sdk

import android.content.ContentResolver
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import com.elralor.sdk.api.alerts.AlertData
import com.elralor.sdk.api.vital_signs.VitalSign
import com.elralor.sdk.api.vital_signs.VitalSignsResults
import com.elralor.sdk.api.vital_signs.vitals.VitalSignRRI
import com.elralor.sdk.internal.MeasurementFolder
import com.elralor.sdk.internal.MeasurementInfo
import com.elralor.sdk.session.DevelopmentListener
import com.elralor.sdk.session.VitalSignsResultWithCode
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.nio.file.Paths
import org.json.JSONException
import org.json.JSONObject

internal class MeasurementLogger(
    private val contentResolver: ContentResolver,
    private val listener: DevelopmentListener?,
    private val resultsSink: VitalSignsCallback?,
    private val rrListener: RriListener?,
    private val logWriter: LogWriter?,
    private val sessionName: String?,
    private val flushIntervalMs: Int,
    private val logsEnabled: Boolean
) : EventListener {
    private var measurementInfo: MeasurementInfo? = null
    private var fallDetectionInfo: MeasurementInfo? = null

    private var vitalSignsResults = VitalSignsResults()
    /**
     * Alert codes seen since the last periodic flush; also the lock for this set and the results
     * object, which the handler thread and the caller of onEvent both touch.
     */
    private val alerts = HashSet<Int>()

    private val handler = Handler(HandlerThread("log_thread").apply {start()}.looper)

    override fun onEvent(message: AnalyticsMessage) {
        when (message.type) {
            MessageType.MEASUREMENT_START -> startMeasurement(message.value as MeasurementInfo)
            MessageType.FALL_DETECTION_MEASUREMENT_START -> fallDetectionInfo = message.value as MeasurementInfo
            // On a fall-detection stop only the files are moved; the returned path is not used.
            MessageType.FALL_DETECTION_MEASUREMENT_STOP -> fallDetectionInfo?.let {
                if (logsEnabled) moveToPublicFolder(it)
            }
            MessageType.VITAL_SIGN -> updateVitalSign(message.value as VitalSign)
            MessageType.FINAL_RESULTS -> finishMeasurement(message.value as VitalSignsResultWithCode)
            MessageType.WARNING, MessageType.ERROR -> recordAlert(message.value as AlertData)
            else -> {}
        }
    }

    /**
     * Copies the measurement folder and the session's logs folder into Downloads/Recordings
     * through the MediaStore, deletes each source only if its copy succeeded, and returns the
     * public path of the copied measurement.
     */
    private fun moveToPublicFolder(info: MeasurementInfo): String {
        val measurementFolder = info.measurementFolder
        val measurementDir = measurementFolder.fullPath
        val logsSessionFolder = "${measurementFolder.sessionFolder.getFullPath()}/logs"
        val outRoot = Environment.DIRECTORY_DOWNLOADS + File.separator + "Recordings"
        val measurementDirOut = outRoot + File.separator + measurementFolder.measurementPathWithSubject
        val sessionDirOut = outRoot + File.separator + measurementFolder.sessionFolder.subject

        if (SdkUtils.copyDirectoryToMediaStore(contentResolver, measurementDir, measurementDirOut)) {
            SdkUtils.deleteRecursively(File(measurementDir))
        }
        if (SdkUtils.copyDirectoryToMediaStore(contentResolver, logsSessionFolder, sessionDirOut)) {
            SdkUtils.deleteRecursively(File(logsSessionFolder))
        }

        @Suppress("DEPRECATION")
        return Environment.getExternalStoragePublicDirectory(measurementDirOut).path
    }

    private fun startMeasurement(info: MeasurementInfo) {
        this.measurementInfo = info
        info.metadata?.let { writeMetadata(info) }

        propagateFolder(info.measurementFolder)

        vitalSignsResults = VitalSignsResults()
        // post runs the job at once and it then reschedules itself, so with a 1000 ms interval
        // rows are written at about 0, 1, 2 s and so on until finishMeasurement removes it.
        handler.post(object : Runnable {
            override fun run() {
                synchronized(alerts) {
                    publishResults()
                    // Clearing after each publish makes every row list only the alerts raised
                    // since the previous one.
                    alerts.clear()
                }
                handler.postDelayed(this, flushIntervalMs.toLong())
            }
        })
    }

    private fun writeMetadata(info: MeasurementInfo) {
        val metadataFilePath = Paths.get(info.measurementFolder.fullPath + File.separator + "measurement_metadata.json")
        try {
            FileWriter(metadataFilePath.toString()).use { writer ->
                val jsonObject = JSONObject()
                jsonObject.put("measurementId", info.measurementId)
                jsonObject.put("sessionName", sessionName)
                for ((key, value) in info.metadata) {
                    jsonObject.put(key, value)
                }
                val jsonString = jsonObject.toString(4)
                writer.write(jsonString)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private fun applyResults(result: VitalSignsResultWithCode) {
        val results = result.results
        synchronized(alerts) { vitalSignsResults = results }
        // The RR-interval value is looked up under key 32 and passed on as null when missing or of
        // another type.
        rrListener?.onRriReceived(results.getResult(32L) as? VitalSignRRI)
        publishResults()
    }

    private fun recordAlert(alert: AlertData) {
        synchronized(alerts) {
            // Code 3500 discards all results collected so far before the code is recorded.
            if (alert.code == 3500) vitalSignsResults = VitalSignsResults()
            alerts.add(alert.code)
        }
    }

    private fun stopRecorders() {
        resultsSink?.stop()
        logWriter?.stop()
    }

    private fun finishMeasurement(result: VitalSignsResultWithCode) {
        // Removing the job first keeps a periodic flush from appending after the final row;
        // publishing before stopping the recorders puts the final results in the log, and stopping
        // before the move lets files they write into the folder be copied with it.
        handler.removeCallbacksAndMessages(null)
        applyResults(result)
        stopRecorders()

        measurementInfo?.let { info ->
            val logsPath =
                if (logsEnabled) moveToPublicFolder(info) else info.measurementFolder.fullPath
            listener?.onLogsReady(logsPath, result.results.measurementDuration)
        }
    }

    private fun updateVitalSign(sign: VitalSign) {
        synchronized(alerts) { vitalSignsResults.set(sign) }
    }

    private fun publishResults() {
        synchronized(alerts) {
            resultsSink?.handleResults(vitalSignsResults)
            logWriter?.appendRow(alerts)
        }
    }

    private fun propagateFolder(folder: MeasurementFolder) {
        resultsSink?.handleMessage(folder.fullPath)
        logWriter?.open(folder.fullPath)
        rrListener?.onMessage(folder.fullPath)
    }
}
