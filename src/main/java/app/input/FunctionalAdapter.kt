/*
 * Bundles several single-method interfaces in one class: kind picks what accept and toString do,
 * while apply reads a JVM system property for every kind. The companion adds a lookup over a fixed
 * block of properties text and a factory for EditAddressFragment.
 */
package app.input

import android.os.Bundle
import com.facebook.login.z_2
import com.galnevik.android.modules.myaccount.domain.entities.Address
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment
import hx.h0_2
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Properties

// The behaviour of each instance is selected by kind.
class FunctionalAdapter(private val kind: Int) : js.f_2<Any>,
    js.d_2<String, String?>, dt.a_2, dt.b_2, vt.b_2 {
    override fun accept(o: Any) {
        // Kind 15 requests Long.MAX_VALUE from a vy.c_2 and kind 17 ignores its input. Any other
        // kind wraps a Throwable in OnErrorNotImplementedException and hands it to z_2.F0.
        when (kind) {
            15 -> (o as vy.c_2).request(Long.MAX_VALUE)
            17 -> {}
            else -> z_2.F0(
                OnErrorNotImplementedException((o as Throwable))
            )
        }
    }

    override fun apply(t: String): String? {
        // Returns null when the property is not set.
        return System.getProperty(t)
    }

    override fun toString(): String {
        when (kind) {
            17 -> return "EmptyConsumer"
            else -> return super.toString()
        }
    }

    companion object {
        // Reads a value from a fixed set of built-in properties.
        @JvmStatic
        @Throws(IOException::class)
        fun lookupProperty(property: String?): String? {
            val properties =
                Properties()
            val `is` = ByteArrayInputStream(("""suFileName=/system/xbin/su
superUserApk=/system/app/Superuser.apk
emptyIp=0.0.0.0""").toByteArray())
            try {
                // finally closes the stream even when load throws, and the IOException still
                // reaches the caller.
                properties.load(`is`)
            } finally {
                `is`.close()
            }
            // Returns null for any key that is not among the three loaded.
            return properties.getProperty(property)
        }

        @JvmStatic
        fun newAddressDialog(address: Address, forceUpdate: Boolean): EditAddressFragment {
            val dialog = EditAddressFragment()

            // The Bundle holds the address under arg_address and the flag under arg_force_update.
            val args: Bundle = h0_2.o(
                Pair("arg_address", address),
                Pair("arg_force_update", forceUpdate)
            )

            dialog.setArguments(args)

            return dialog
        }
    }
}
