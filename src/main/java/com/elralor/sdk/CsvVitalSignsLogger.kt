/*
 * Writes a CSV log of vital-sign measurements into a directory. handleMessage starts a session: it
 * makes sure the directory exists and seeds an in-memory buffer with the header row. Each
 * handleResults call then appends one row, built by running the companion's formatters over the
 * results in map order. stop writes the whole buffer to a newly created file once and discards it.
 * The buffer and logsPath are shared state, so results that arrive before handleMessage or after
 * stop are dropped, and missing or mistyped values are written as NaN.
 */
package com.elralor.sdk

import com.elralor.sdk.api.vital_signs.VitalSignsResults
import com.elralor.sdk.api.vital_signs.vitals.VitalSignASCVDRisk
import com.elralor.sdk.api.vital_signs.vitals.VitalSignBloodPressure
import com.elralor.sdk.api.vital_signs.vitals.VitalSignHeartAge
import com.elralor.sdk.api.vital_signs.vitals.VitalSignHemoglobin
import com.elralor.sdk.api.vital_signs.vitals.VitalSignHemoglobinA1C
import com.elralor.sdk.api.vital_signs.vitals.VitalSignHighBloodPressureRisk
import com.elralor.sdk.api.vital_signs.vitals.VitalSignHighFastingGlucoseRisk
import com.elralor.sdk.api.vital_signs.vitals.VitalSignHighHemoglobinA1CRisk
import com.elralor.sdk.api.vital_signs.vitals.VitalSignHighTotalCholesterolRisk
import com.elralor.sdk.api.vital_signs.vitals.VitalSignLFHF
import com.elralor.sdk.api.vital_signs.vitals.VitalSignLowHemoglobinRisk
import com.elralor.sdk.api.vital_signs.vitals.VitalSignMeanRRI
import com.elralor.sdk.api.vital_signs.vitals.VitalSignNormalizedStressIndex
import com.elralor.sdk.api.vital_signs.vitals.VitalSignOxygenSaturation
import com.elralor.sdk.api.vital_signs.vitals.VitalSignPNSIndex
import com.elralor.sdk.api.vital_signs.vitals.VitalSignPNSZone
import com.elralor.sdk.api.vital_signs.vitals.VitalSignPRQ
import com.elralor.sdk.api.vital_signs.vitals.VitalSignPulseRate
import com.elralor.sdk.api.vital_signs.vitals.VitalSignRMSSD
import com.elralor.sdk.api.vital_signs.vitals.VitalSignRespirationRate
import com.elralor.sdk.api.vital_signs.vitals.VitalSignSD1
import com.elralor.sdk.api.vital_signs.vitals.VitalSignSD2
import com.elralor.sdk.api.vital_signs.vitals.VitalSignSDNN
import com.elralor.sdk.api.vital_signs.vitals.VitalSignSNSIndex
import com.elralor.sdk.api.vital_signs.vitals.VitalSignSNSZone
import com.elralor.sdk.api.vital_signs.vitals.VitalSignStressIndex
import com.elralor.sdk.api.vital_signs.vitals.VitalSignStressLevel
import com.elralor.sdk.api.vital_signs.vitals.VitalSignWellnessIndex
import com.elralor.sdk.api.vital_signs.vitals.VitalSignWellnessLevel
import com.elralor.sdk.session.MeasurementMode
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * measurementMode only affects the output file name: FACE gives RPPG and any other mode gives PPG.
 */
internal class CsvVitalSignsLogger(private val measurementMode: MeasurementMode) : VitalSignsCallback {
    /**
     * Null outside a session; while it is null, handleResults appends nothing and stop returns
     * early.
     */
    private var buffer: StringBuilder? = null
    /**
     * Target directory for the CSV file, set for each session. It is left null when the directory
     * cannot be created, which makes stop skip writing.
     */
    private var logsPath: String? = null
    /**
     * Value of the Index column for the next row, counting from 0 within each session.
     */
    private var rowIndex = 0

    /**
     * Must be called before handleResults for rows to be kept. Once the directory check passes,
     * calling it again discards any rows that stop has not yet written.
     */
    override fun handleMessage(logsPath: String) {
        this.logsPath = logsPath
        val logsDir = File(logsPath)

        // An existing directory is reused; mkdirs also creates any missing parent directories.
        if (!logsDir.exists()) {
            if (!logsDir.mkdirs()) {
                // Clearing the path makes stop return early, so no file is written for this
                // session.
                this.logsPath = null
                return
            }
        }

        // The column order here has to follow the insertion order of formatters, with
        // BloodPressureSYS and BloodPressureDIA both filled by the single blood pressure
        // formatter. Adding or reordering a formatter therefore means editing this string too; as
        // written, it has 32 columns.
        val columnNames = "Index,Time," +
            "PulseRate,RespirationRate,OxygenSaturation,SDNN,StressLevel,StressIndex,BloodPressureSYS,BloodPressureDIA," +
            "MeanRRI,RMSSD,SD1,SD2,PRQ,PNSIndex,PNSZone,SNSIndex,SNSZone," +
            "WellnessIndex,WellnessLevel,LFHF,Hemoglobin,HemoglobinA1C,DiabetesRisk,HypertensionRisk,ASCVDRisk,NormalizedStressIndex,HeartAge," +
            "LowHemoglobinRisk,HighFastingGlucoseRisk,HighTotalCholesterolRisk"

        // The header has no trailing newline; handleResults puts one before each row, so the file
        // never ends with an empty line.
        buffer = StringBuilder(columnNames)
        // Reset so that each session's rows are numbered from 0.
        rowIndex = 0
    }

    /**
     * Builds one row: index, time, then one field per formatter, each followed by a comma that is
     * trimmed once all fields are in.
     */
    override fun handleResults(vitalSigns: VitalSignsResults) {
        // A new formatter is created on each call. The five S letters pad the milliseconds to five
        // digits, so 42 ms prints as 00042.
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSS", Locale.US).format(Date())
        // The leading newline separates this row from the header or from the previous row.
        buffer?.apply {
            append("\n").append(rowIndex).append(",").append(timestamp).append(",")
        }

        // mapOf keeps insertion order, so the columns follow the listing in buildFormatters, which
        // is why key 128 comes before key 64. Whatever getResult returns goes to the formatter,
        // and a null or differently typed result becomes NaN.
        for ((key, formatter) in formatters) {
            buffer?.apply {
                append(formatter(vitalSigns.getResult(key))).append(",")
            }
        }

        // Removes the comma after the last field. When buffer is null, the safe call skips
        // evaluating the argument, so the !! is never reached and the row count stays unchanged.
        if (buffer?.deleteCharAt(buffer?.length!! - 1) != null) {
            // Incremented only when a row was actually written.
            rowIndex++
        }
    }

    /**
     * Writes the buffered log once and ends the session; without both a path and a buffer, it
     * returns without changing anything.
     */
    override fun stop() {
        val targetLogsPath = logsPath ?: return
        val csvBuffer = buffer ?: return

        // Any IOException from creating or writing the file is swallowed. The finally block still
        // drops the buffer, so the rows of a failed write are lost, not kept for another attempt.
        try {
            // Produces VitalSignsLog_Android_5.9.3(1)_<mode>_<time>.csv. The time pattern uses
            // dashes and an underscore, so the name contains no colons or spaces.
            val fileName = String.format(
                Locale.US,
                "VitalSignsLog_Android_%s(%d)_%s_%s.csv",
                "5.9.3", 1,
                if (measurementMode == MeasurementMode.FACE) "RPPG" else "PPG",
                SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date()),
            )

            val file = File(targetLogsPath + File.separator + fileName)

            // createNewFile returns false when the file already exists. Two stops that fall in the
            // same second in the same directory therefore write nothing the second time instead of
            // overwriting.
            if (file.createNewFile()) {
                val fileWriter = FileWriter(file)

                // use closes the writer even if write throws.
                fileWriter.use {
                    it.write(csvBuffer.toString())
                }
            }
        } catch (e: IOException) {
            // Unable to write CSV file; no additional action taken here.
        } finally {
            // Clearing the buffer ends the session: later handleResults calls append nothing and a
            // second stop returns early.
            buffer = null
        }
    }

    /**
     * Holds the stateless formatters shared by every logger instance, plus the ordered
     * key-to-formatter map that defines the CSV columns after Index and Time.
     */
    companion object {
        // Keys are vital sign bit flags; iteration order gives the CSV column order
        private fun buildFormatters(): Map<Long, (value: Any?) -> String> {
            // Has 29 entries producing 30 fields, because blood pressure emits two. Only this
            // listing order decides which column each value lands in, not the numeric order of the
            // keys. A repeated key would keep its first position but take the later formatter,
            // leaving the row one field short.
            return mapOf(
                1L to pulseRateFormatter,
                2L to respirationRateFormatter,
                4L to oxygenSaturationFormatter,
                8L to sdnnFormatter,
                16L to stressLevelFormatter,
                128L to stressIndexFormatter,
                64L to bloodPressureFormatter,
                256L to meanRriFormatter,
                512L to rmssdFormatter,
                1024L to sd1Formatter,
                2048L to sd2Formatter,
                4096L to prqFormatter,
                8192L to pnsIndexFormatter,
                16384L to pnsZoneFormatter,
                32768L to snsIndexFormatter,
                65536L to snsZoneFormatter,
                131072L to wellnessIndexFormatter,
                262144L to wellnessLevelFormatter,
                524288L to lfhfFormatter,
                1048576L to hemoglobinFormatter,
                2097152L to hemoglobinA1cFormatter,
                8388608L to highHemoglobinA1cRiskFormatter,
                16777216L to highBloodPressureRiskFormatter,
                33554432L to ascvdRiskFormatter,
                67108864L to normalizedStressIndexFormatter,
                268435456L to heartAgeFormatter,
                17179869184L to lowHemoglobinRiskFormatter,
                8589934592L to highFastingGlucoseRiskFormatter,
                536870912L to highTotalCholesterolRiskFormatter,
            )
        }

        // Formatters for vitals
        private val pulseRateFormatter: (value: Any?) -> String = { pulseRate ->
            (pulseRate as? VitalSignPulseRate)?.value?.toString() ?: "NaN"
        }

        /**
         * Each scalar formatter writes the value's toString, so the decimal form comes from the
         * value's type. A null or differently typed argument yields NaN.
         */
        private val respirationRateFormatter: (value: Any?) -> String = { respirationRate ->
            (respirationRate as? VitalSignRespirationRate)?.value?.toString() ?: "NaN"
        }

        private val oxygenSaturationFormatter: (value: Any?) -> String = { oxygenSaturation ->
            (oxygenSaturation as? VitalSignOxygenSaturation)?.value?.toString() ?: "NaN"
        }

        private val sdnnFormatter: (value: Any?) -> String = { sdnn ->
            (sdnn as? VitalSignSDNN)?.value?.toString() ?: "NaN"
        }

        /**
         * Enum-valued vitals are written as their ordinal, so reordering the enum's constants
         * changes the numbers in the log.
         */
        private val stressLevelFormatter: (value: Any?) -> String = { stressLevel ->
            (stressLevel as? VitalSignStressLevel)?.value?.ordinal?.toString() ?: "NaN"
        }

        private val stressIndexFormatter: (value: Any?) -> String = { stressIndex ->
            (stressIndex as? VitalSignStressIndex)?.value?.toString() ?: "NaN"
        }

        /**
         * Emits two fields, systolic then diastolic, or NaN,NaN when absent, so the row width
         * stays the same either way.
         */
        private val bloodPressureFormatter: (value: Any?) -> String = { bloodPressure ->
            ((bloodPressure as? VitalSignBloodPressure)?.let {
                "${it.value.systolic},${it.value.diastolic}"
            } ?: "NaN,NaN")
        }

        private val meanRriFormatter: (value: Any?) -> String = { meanRri ->
            (meanRri as? VitalSignMeanRRI)?.value?.toString() ?: "NaN"
        }

        private val rmssdFormatter: (value: Any?) -> String = { rmssd ->
            (rmssd as? VitalSignRMSSD)?.value?.toString() ?: "NaN"
        }

        private val sd1Formatter: (value: Any?) -> String = { sd1 ->
            (sd1 as? VitalSignSD1)?.value?.toString() ?: "NaN"
        }

        private val sd2Formatter: (value: Any?) -> String = { sd2 ->
            (sd2 as? VitalSignSD2)?.value?.toString() ?: "NaN"
        }

        private val prqFormatter: (value: Any?) -> String = { prq ->
            (prq as? VitalSignPRQ)?.value?.toString() ?: "NaN"
        }

        private val pnsIndexFormatter: (value: Any?) -> String = { pnsIndex ->
            (pnsIndex as? VitalSignPNSIndex)?.value?.toString() ?: "NaN"
        }

        private val pnsZoneFormatter: (value: Any?) -> String = { pnsZone ->
            (pnsZone as? VitalSignPNSZone)?.value?.ordinal?.toString() ?: "NaN"
        }

        private val snsIndexFormatter: (value: Any?) -> String = { snsIndex ->
            (snsIndex as? VitalSignSNSIndex)?.value?.toString() ?: "NaN"
        }

        private val snsZoneFormatter: (value: Any?) -> String = { snsZone ->
            (snsZone as? VitalSignSNSZone)?.value?.ordinal?.toString() ?: "NaN"
        }

        private val wellnessIndexFormatter: (value: Any?) -> String = { wellnessIndex ->
            (wellnessIndex as? VitalSignWellnessIndex)?.value?.toString() ?: "NaN"
        }

        private val wellnessLevelFormatter: (value: Any?) -> String = { wellnessLevel ->
            (wellnessLevel as? VitalSignWellnessLevel)?.value?.ordinal?.toString() ?: "NaN"
        }

        private val lfhfFormatter: (value: Any?) -> String = { lfhf ->
            (lfhf as? VitalSignLFHF)?.value?.toString() ?: "NaN"
        }

        private val hemoglobinFormatter: (value: Any?) -> String = { hemoglobin ->
            (hemoglobin as? VitalSignHemoglobin)?.value?.toString() ?: "NaN"
        }

        private val hemoglobinA1cFormatter: (value: Any?) -> String = { hemoglobinA1c ->
            (hemoglobinA1c as? VitalSignHemoglobinA1C)?.value?.toString() ?: "NaN"
        }

        /**
         * Written as an ordinal; by position, this entry fills the column the header calls
         * DiabetesRisk.
         */
        private val highHemoglobinA1cRiskFormatter: (value: Any?) -> String = { risk ->
            (risk as? VitalSignHighHemoglobinA1CRisk)?.value?.ordinal?.toString() ?: "NaN"
        }

        /**
         * By position, this entry fills the HypertensionRisk column, as an ordinal.
         */
        private val highBloodPressureRiskFormatter: (value: Any?) -> String = { risk ->
            (risk as? VitalSignHighBloodPressureRisk)?.value?.ordinal?.toString() ?: "NaN"
        }

        /**
         * Unlike the other risk entries, this one writes the value's toString rather than an
         * ordinal.
         */
        private val ascvdRiskFormatter: (value: Any?) -> String = { risk ->
            (risk as? VitalSignASCVDRisk)?.value?.toString() ?: "NaN"
        }

        private val normalizedStressIndexFormatter: (value: Any?) -> String = { normalizedStressIndex ->
            (normalizedStressIndex as? VitalSignNormalizedStressIndex)?.value?.toString() ?: "NaN"
        }

        /**
         * HeartAge is the last column before the three ordinal risk columns that end each row.
         */
        private val heartAgeFormatter: (value: Any?) -> String = { heartAge ->
            (heartAge as? VitalSignHeartAge)?.value?.toString() ?: "NaN"
        }

        /**
         * The last three formatters fill LowHemoglobinRisk, HighFastingGlucoseRisk and
         * HighTotalCholesterolRisk in that order, each as an ordinal.
         */
        private val lowHemoglobinRiskFormatter: (value: Any?) -> String = { risk ->
            (risk as? VitalSignLowHemoglobinRisk)?.value?.ordinal?.toString() ?: "NaN"
        }

        private val highFastingGlucoseRiskFormatter: (value: Any?) -> String = { risk ->
            (risk as? VitalSignHighFastingGlucoseRisk)?.value?.ordinal?.toString() ?: "NaN"
        }

        /**
         * Its field is the last one in each row, so its trailing comma is the one that
         * handleResults deletes.
         */
        private val highTotalCholesterolRiskFormatter: (value: Any?) -> String = { risk ->
            (risk as? VitalSignHighTotalCholesterolRisk)?.value?.ordinal?.toString() ?: "NaN"
        }

        // Declared after the formatters so they are initialized when the map is built
        private val formatters = buildFormatters()
    }
}
