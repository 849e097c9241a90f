package country.settings

import kotlinx.serialization.UnknownFieldException

import rx.b_2
import tx.f_2
import ux.g_2
import vx.c_2
import vx.d_2
import wx.s0_2
import wx.y_2

object CountryConfigurationSerializer : y_2<CountryConfiguration> {
    /**
     * The serial name and the three field names form the wire contract; renaming any of them
     * breaks data already stored. All three are marked optional, so absent keys decode to
     * defaults.
     */
    override val descriptor: g_2 = s0_2("com.galnevik.android.common.settings.models.CountryConfiguration", this, 3).apply {
        m("properties", true)
        m("websites", true)
        m("requirements", true)
    }

    /**
     * Order must match descriptor indices 0, 1 and 2.
     */
    override fun childSerializers(): Array<b_2<*>> =
        arrayOf(CountryPropertiesSerializer, CountryWebsitesSerializer, CountryRequirementsSerializer)

    override fun serialize(encoder: d_2, value: CountryConfiguration) {
        val descriptor = descriptor
        (encoder as f_2).a(descriptor).apply {
            // Fields equal to their defaults are skipped unless the configuration asks for defaults.
            val encodeDefaults = a.a
            if (encodeDefaults || value.properties != CountryProperties()) i(descriptor, 0, CountryPropertiesSerializer, value.properties)
            if (encodeDefaults || value.websites != CountryWebsites()) i(descriptor, 1, CountryWebsitesSerializer, value.websites)
            if (encodeDefaults || value.requirements != CountryRequirements()) i(descriptor, 2, CountryRequirementsSerializer, value.requirements)
            m(descriptor)
        }
    }

    override fun deserialize(decoder: c_2): CountryConfiguration {
        val descriptor = descriptor
        val input = decoder.w(descriptor)
        // One bit per field index: 1, 2 and 4. The constructor tests these same masks, so they
        // must stay in step.
        val field0Update = 0 or 1
        val field1Update = 0 or 2
        val field2Update = 0 or 4
        var allFieldsUpdate = 0
        var loop = true
        var field0 = null as CountryProperties?
        var field1 = null as CountryWebsites?
        var field2 = null as CountryRequirements?
        input.x()
        while (loop) {
            // Loops until the decoder reports -1 for the end of the structure; an index outside 0
            // to 2 aborts decoding.
            when (val field = input.j(descriptor)) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    // The earlier value is passed in so that a repeated key can be merged into it
                    // rather than dropped.
                    field0 = input.y(descriptor, 0, CountryPropertiesSerializer, field0)
                    allFieldsUpdate = allFieldsUpdate or field0Update
                }
                1 -> {
                    field1 = input.y(descriptor, 1, CountryWebsitesSerializer, field1)
                    allFieldsUpdate = allFieldsUpdate or field1Update
                }
                2 -> {
                    field2 = input.y(descriptor, 2, CountryRequirementsSerializer, field2)
                    allFieldsUpdate = allFieldsUpdate or field2Update
                }
                else ->  {
                    throw UnknownFieldException(field)
                }
            }
        }
        input.s(descriptor)
        // A field whose bit is unset takes its default; for example, allFieldsUpdate 5 keeps
        // decoded properties and requirements but uses default websites.
        return CountryConfiguration(allFieldsUpdate, field0, field1, field2)
    }
}
