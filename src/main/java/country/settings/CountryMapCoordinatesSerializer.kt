package country.settings

import kotlinx.serialization.UnknownFieldException

import rx.b_2
import tx.f_2
import ux.g_2
import vx.c_2
import vx.d_2
import wx.d0_2
import wx.s0_2
import wx.s_2
import wx.y_2

object CountryMapCoordinatesSerializer : y_2<CountryMapCoordinates> {
    /**
     * Serial name and field names must stay fixed for stored data to decode; every field is
     * optional.
     */
    override val descriptor: g_2 = s0_2("com.galnevik.android.common.settings.models.CountryMapCoordinates", this, 3).apply {
        m("latitude", true)
        m("longitude", true)
        m("zoom", true)
    }

    override fun childSerializers(): Array<b_2<*>> = arrayOf(s_2, s_2, d0_2)

    override fun serialize(encoder: d_2, value: CountryMapCoordinates) {
        val descriptor = descriptor
        (encoder as f_2).a(descriptor).apply {
            // Fields equal to their defaults are skipped unless the configuration asks for defaults.
            val encodeDefaults = a.a
            // compareTo is used instead of != so that -0.0 counts as different from 0.0 and is
            // still written.
            if (encodeDefaults || value.latitude.compareTo(0.0) != 0) d(descriptor, 0, value.latitude)
            if (encodeDefaults || value.longitude.compareTo(0.0) != 0) d(descriptor, 1, value.longitude)
            if (encodeDefaults || value.zoom != 0) g(2, value.zoom, descriptor)
            m(descriptor)
        }
    }

    override fun deserialize(decoder: c_2): CountryMapCoordinates {
        val descriptor = descriptor
        val input = decoder.w(descriptor)
        val field0Update = 0 or 1
        val field1Update = 0 or 2
        val field2Update = 0 or 4
        var allFieldsUpdate = 0
        var loop = true
        // Starts at the default value, so a field missing from the input stays 0.0 or 0 and its
        // bit stays clear.
        var field0 = 0.0
        var field1 = 0.0
        var field2 = 0
        input.x()
        while (loop) {
            when (val field = input.j(descriptor)) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    field0 = input.g(descriptor, 0)
                    allFieldsUpdate = allFieldsUpdate or field0Update
                }
                1 -> {
                    field1 = input.g(descriptor, 1)
                    allFieldsUpdate = allFieldsUpdate or field1Update
                }
                2 -> {
                    field2 = input.v(descriptor, 2)
                    allFieldsUpdate = allFieldsUpdate or field2Update
                }
                else ->  {
                    throw UnknownFieldException(field)
                }
            }
        }
        input.s(descriptor)
        // For example, input with only latitude gives allFieldsUpdate 1, so longitude and zoom
        // stay at 0.
        return CountryMapCoordinates(allFieldsUpdate, field0, field1, field2)
    }
}
