package analytics.anr

import device.telemetry.p0_2
import m7.d_2
import org.json.JSONException
import t6.a0_2
import t6.q_2

internal class ReportUploadCallback(
    private val type: Int,
    private val reports: List<d_2>,
) : q_2 {

    /**
     * Reports are deleted only when the request had no error and the body reports success; any
     * other response keeps them for a later retry.
     */
    override fun a(response: a0_2) {
        when (type) {
            0 -> try {
                if (response.d == null) {
                    val crashResponse = response.a
                    if (crashResponse != null) {
                        if (crashResponse.getBoolean("success")) {
                            for (report in reports) {
                                // Every report passed in is deleted, including any beyond the ones
                                // actually uploaded.
                                p0_2.r(report.a)
                            }
                        }
                    }
                }
            } catch (ignored: JSONException) {
            }

            else -> try {
                if (response.d == null) {
                    val errorReportResponse = response.a
                    if (errorReportResponse != null) {
                            if (errorReportResponse.getBoolean("success")) {
                                for (report in reports) {
                                    p0_2.r(report.a)
                                }
                            }
                        }
                }
            } catch (ignored: JSONException) {
            }
        }
    }
}
