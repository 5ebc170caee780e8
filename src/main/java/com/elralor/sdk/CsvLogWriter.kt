/*
 * Buffers a measurement's runtime log as CSV text and writes it to one file on stop. open creates
 * the directory and starts the buffer with a header, appendRow adds one line per call, and stop
 * writes the file and drops the buffer; rows appended outside an open-stop pair are ignored
 * because the buffer is null then.
 */
package com.elralor.sdk

import android.os.BatteryManager
import com.elralor.sdk.session.MeasurementMode
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class CsvLogWriter(
    private val measurementMode: MeasurementMode,
    private val batteryManager: BatteryManager?
) : LogWriter {
    private var logsPath: String? = null
    private var logBuilder: StringBuilder? = null
    /**
     * Zero-based row number written in the first column; reset by each open.
     */
    private var rowIndex: Int = 0

    override fun appendRow(alerts: Set<Int>) {
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSS", Locale.US).format(Date())
        val warnings = alerts.map { it.toString() }
        // Battery percentage from the battery service, or NaN when no BatteryManager was given.
        val batteryLevel = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)?.toString() ?: "NaN"

        logBuilder?.apply {
            append("\n")
            append(rowIndex)
            append(",")
            append(timestamp)
            append(",")
            // Alert codes are joined with dashes in the set's iteration order, so {3, 7} gives a
            // row like 0,<time>,3-7,85; an empty set writes NaN.
            append(if (warnings.isNotEmpty()) warnings.joinToString("-") else "NaN")
            append(",")
            append(batteryLevel)
            rowIndex++
        }
    }

    override fun open(logsPath: String) {
        this.logsPath = logsPath
        // Initialize the directory
        val logDirectory = File(logsPath)
        if (!logDirectory.exists() && !logDirectory.mkdirs()) {
            // Clearing the path makes stop return without writing anything when the directory
            // can't be created.
            this.logsPath = null
        } else {
            logBuilder = StringBuilder()
            logBuilder?.append("Index,Time,WarningsErrorCode,BatteryLevel")
            rowIndex = 0
        }
    }

    override fun stop() {
        val path = logsPath ?: return
        val builder = logBuilder ?: return
        try {
            val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
            val file = File(path + File.separator + String.format(
                Locale.US,
                FILE_PATTERN,
                "5.9.3",
                1,
                if (measurementMode == MeasurementMode.FACE) "RPPG" else "PPG",
                timeStamp
            ))
            // createNewFile returns false when a file of that name exists, and the buffer is then
            // dropped unwritten.
            if (file.createNewFile()) {
                FileWriter(file).use { writer ->
                    writer.write(builder.toString())
                }
            }
        } catch (e: IOException) {
            // A log that can't be written is dropped
        } finally {
            logBuilder = null
        }
    }

    companion object {
        private const val FILE_PATTERN = "DeviceRuntimeLog_Android_%s(%d)_%s_%s.csv"
    }
}
