/*
 * Gathers the stored ANR reports and keeps only the valid ones, ordered by InstrumentData's own
 * compareTo. It uploads at most five of them as one "anr_reports" batch. The pass returns early if
 * the crash shield has flagged this object or data processing is restricted, and any throwable is
 * handed to the shield instead of propagating.
 */
package analytics.anr

import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {
    private val sending = AtomicBoolean(false)
    fun sendAnrReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val anrFiles = InstrumentUtility.listAnrReportFiles()
            val anrReports: MutableList<InstrumentData> = ArrayList()
            for (anrFile in anrFiles) {
                // Each report file is loaded into an InstrumentData, and invalid ones are dropped
                // on the next line.
                anrReports.add(InstrumentData.Builder.load(anrFile))
            }
            val validReports = anrReports.filter { obj -> obj.isValid }
            val sortedReports = validReports.sortedWith { a, b -> a.compareTo(b) }
            val reportsJson = JSONArray()
            // At most five reports go into one upload.
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                reportsJson.put(sortedReports[i])
            }
            // Type 0 selects the callback branch that clears the given reports once the server
            // reports success.
            InstrumentUtility.sendReports(
                "anr_reports", reportsJson,
                ReportUploadCallback(0, sortedReports)
            )
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportUploader::class.java)
        }
    }
}
