/*
 * Handles the server reply to a report upload by clearing every report given at construction. This
 * happens only when the response has no error, its JSON body is present and that body's "success"
 * field is true. A missing or non-boolean "success" raises JSONException, which is swallowed, so
 * the reports stay in place for a later attempt.
 */
package analytics.anr

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

internal class ReportUploadCallback(
    private val type: Int,
    private val reports: List<InstrumentData>,
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        // The type-0 branch and the other branch run identical checks, so the type value does not
        // change the outcome.
        when (type) {
            0 -> try {
                if (response.error == null) {
                    val crashResponse = response.jsonObject
                    if (crashResponse != null) {
                        if (crashResponse.getBoolean("success")) {
                            for (report in reports) {
                                report.clear()
                            }
                        }
                    }
                }
            } catch (ignored: JSONException) {
            }

            else -> try {
                if (response.error == null) {
                    val errorReportResponse = response.jsonObject
                    if (errorReportResponse != null) {
                            if (errorReportResponse.getBoolean("success")) {
                                for (report in reports) {
                                    report.clear()
                                }
                            }
                        }
                }
            } catch (ignored: JSONException) {
            }
        }
    }
}
