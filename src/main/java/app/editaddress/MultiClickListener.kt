/*
 * Runs one of three click actions picked by a type code, casting the four constructor values per
 * branch, so a wrong type throws ClassCastException at click time. Code 0 saves the address form
 * through the view model. Code 1 opens a landing cell and records the click. Any other code opens
 * a local file through a content URI and shows a snackbar if that fails.
 */
package app.editaddress

import app.address.actions.AddAddress
import app.address.actions.EditingAddress
import app.address.actions.UpdateAddressFields
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import callbacks.SimpleCallback
import com.weldevex.dyapi.DYApi
import com.galnevik.android.R
import com.galnevik.android.model.cms.LandingCell
import content.ClickedContentModel
import app.events.BannerClickEvent
import app.events.BannerClickType
import com.google.android.material.snackbar.Snackbar
import java.io.File
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import app.ui.enums.SnackbarType
import app.di.AppUtils
import app.di.AppUtils2

class MultiClickListener(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val typeName: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // 0: save the address, 1: open a landing banner, otherwise: open a file
        when (typeName) {
            0 -> {
                val host = target as EditAddressHost
                val geoHash = first as Ref.ObjectRef<String?>
                val fields = second as Ref.ObjectRef<Map<String, Any?>>
                val state = third as EditingAddress

                // Set before the dictionary is taken below, so that snapshot can carry the
                // geohash.
                host.form?.formValues?.setValueForField("geohash", geoHash.element)

                // Without a form or values, an empty map is still stored and dispatched.
                val map = host.form?.formValues?.asDictionary() ?: emptyMap()
                fields.element = map

                val address = state.address
                // An existing address is updated with the fields; when there is none, a new
                // address is added.
                val action = if (address != null) UpdateAddressFields(address, map) else AddAddress(map)

                host.loaderDialog.showLoader()
                host.viewModel.dispatch(action)
            }
            1 -> {
                val cell = target as LandingCell
                val model = first as ClickedContentModel
                val callback = second as SimpleCallback
                val context = third as Context

                // All three must hold: data is present, the smart object name is non-empty, and
                // the content type matches the literal below, ignoring case.
                val isWeldeVex = cell.data != null
                        && cell.data.smartObjectName.isNotEmpty()
                        && cell.contentType.equals("dynamic_yield_banner", ignoreCase = true)

                AppUtils2.handleCellClick(cell, model, callback, context, isWeldeVex)

                // Each click is tracked once: a BannerClickEvent on the default EventBus for
                // ordinary cells, or a smart object click through DYApi otherwise.
                if (!isWeldeVex) {
                    EventBus.getDefault().post(
                        BannerClickEvent(
                            cell.href, BannerClickType.BANNER_HOME_CLICK, cell.title, cell.slug,
                            cell.cols, cell.rows
                        )
                    )
                } else {
                    DYApi.getInstance().trackSmartObjectClick(cell.data.smartObjectName)
                }
            }
            else -> {
                val snackbar = target as Snackbar
                val context = first as Context
                val path = second as String
                val anchor = third as View

                // The prompt snackbar is dismissed first, so any failure below shows a new
                // snackbar on the anchor instead.
                snackbar.dismiss()

                try {
                    val file = File(path)
                    // Takes the text after the last dot: "/docs/report.pdf" gives "pdf". With no
                    // dot, lastIndexOf returns -1 and the whole path is kept.
                    val extension = path.substring(path.lastIndexOf(".") + 1)
                    // An extension equal to the label_xml string, ignoring case, is swapped for
                    // the label_txt string before the MIME type is built.
                    val type = if (extension.equals(context.getString(R.string.label_xml), ignoreCase = true))
                        context.getString(R.string.label_txt) else extension
                    // The authority is the label_packageNameProvider format filled with the app's
                    // package name. A file outside that provider's paths makes getUriForFile
                    // throw, and the generic catch turns that into the error snackbar.
                    val uri = FileProvider.getUriForFile(
                        context,
                        String.format(
                            context.getString(R.string.label_packageNameProvider),
                            context.applicationContext.packageName
                        ),
                        file
                    )
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, String.format(context.getString(R.string.label_fileDataType), type))
                    // Grants the opening app read access to the content URI.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // When no installed app accepts the intent, this shows a warning snackbar. It
                    // is listed before the general catch so this case gets the warning rather than
                    // the error snackbar.
                    AppUtils.showSnackbarSimple(
                        context, SnackbarType.SNACKBAR_WARNING, anchor,
                        context.getString(R.string.label_snackBarNoAppOpenFileError), 5000
                    )
                } catch (e: Exception) {
                    AppUtils.showSnackbarSimple(
                        context, SnackbarType.SNACKBAR_ERROR, anchor,
                        context.getString(R.string.label_snackBarCantOpenFile), 5000
                    )
                }
            }
        }
    }

}
