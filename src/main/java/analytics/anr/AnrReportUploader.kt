package analytics.anr

import device.telemetry.p0_2
import g0.r_2
import k7.t0_2
import k7.u0_2
import m7.d_2
import org.json.JSONArray
import p7.a_2
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {
    private val sending = AtomicBoolean(false)
    fun sendAnrReports() {
        if (a_2.b(AnrReportUploader::class.java)) {
            return
        }
        // Any failure is handed to a_2.a instead of propagating to the caller.
        try {
            if (u0_2.x()) {
                return
            }
            val file = p0_2.z()
            val anrFiles = file?.listFiles(t0_2.c) ?: emptyArray<File>()
            val anrReports: MutableList<d_2> = ArrayList()
            for (anrFile in anrFiles) {
                anrReports.add(d_2(anrFile))
            }
            // Files failing the a() check are skipped but stay on disk.
            val validReports = anrReports.filter { obj -> obj.a() }
            val sortedReports = validReports.sortedWith(r_2.e)
            val reportsJson = JSONArray()
            // At most five reports go into one upload.
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                // With eight valid reports, only the first five in sorted order are sent.
                reportsJson.put(sortedReports[i])
            }
            p0_2.M(
                "anr_reports", reportsJson,
                ReportUploadCallback(0, sortedReports)
            )
        } catch (t: Throwable) {
            a_2.a(AnrReportUploader::class.java, t)
        }
    }
}
