/*
 * Writes received RR intervals to RRi.csv in a logs directory set by onMessage, one row of
 * timestamp and interval per entry under a Time,RRi header.
 */
package com.elralor.sdk

import com.elralor.sdk.api.vital_signs.vitals.VitalSignRRI

import java.io.File
import java.io.FileWriter
import java.io.IOException

internal class RriCsvWriter : RriListener {
    private var logsPath: String? = null

    override fun onRriReceived(rri: VitalSignRRI?) {
        if (rri == null || rri.value.isEmpty()) return

        try {
            val file = File(logsPath + File.separator + "RRi.csv")
            // createNewFile fails when the file already exists, so only the first non-empty batch
            // is written and later ones are dropped.
            if (!file.createNewFile()) return

            val header = StringBuilder()
            header.append("Time,RRi")
            header.append("\n")

            val data = StringBuilder()
            rri.value.forEach {
                data.append(it.timestamp).append(",")
                data.append(it.interval).append("\n")
            }

            FileWriter(file).use { it.write(header.toString() + data.toString()) }
        } catch (e: IOException) {
            // Do nothing
        }
    }

    override fun onMessage(logsPath: String) {
        this.logsPath = logsPath

        val logsDirectory = File(logsPath)

        // If the directory can neither be found nor created, logsPath is cleared.
        if (!(logsDirectory.exists() || logsDirectory.mkdirs())) {
            this.logsPath = null
        }
    }
}
