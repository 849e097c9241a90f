package payment.model

import com.galnevik.android.modules.myaccount.data.models.LocationModel
import hx.h0_2
import k7.k_2
import kotlinx.serialization.UnknownFieldException
import rx.b_2
import tx.f_2
import ux.g_2
import vx.a_2
import vx.c_2
import vx.d_2
import wx.e1_2
import wx.s0_2
import wx.y_2

object LocationModelSerializer : y_2<LocationModel> {
    override val descriptor: g_2 =
        s0_2("com.galnevik.android.modules.myaccount.data.models.LocationModel", this, 2).apply {
            m("id", false)
            m("name", false)
        }

    /**
     * Both fields use the same string serializer, wrapped by h0_2.B.
     */
    override fun childSerializers(): Array<b_2<*>> {
        val serializers = arrayOf<b_2<*>>(
            h0_2.B(e1_2.a),
            h0_2.B(e1_2.a)
        )
        return serializers
    }

    override fun deserialize(decoder: c_2): LocationModel {
        val descriptor = this.descriptor
        val composite: a_2 = decoder.w(descriptor)
        composite.x()
        var reading = 1
        // Bit 0 marks "id" as read, bit 1 marks "name".
        var seenMask = 0
        var id: Any? = null
        var name: Any? = null
        while (reading != 0) {
            val index = composite.j(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 is rejected, so a payload with an extra key
                        // fails instead of being skipped.
                        throw UnknownFieldException(index)
                    }
                    // The previous name is passed back in, so if a key repeats, the later value is
                    // the one kept.
                    name = composite.f(descriptor, 1, e1_2.a, name)
                    seenMask = seenMask or 2
                    continue
                }
                id = composite.f(descriptor, 0, e1_2.a, id)
                seenMask = seenMask or 1
                continue
            }
            // Index -1 means the object has no more fields, which ends the loop.
            reading = 0
        }
        composite.s(descriptor)
        // seenMask tells the constructor which fields arrived. A payload with only "id" passes 1,
        // and one with both passes 3.
        return LocationModel(seenMask, id as String?, name as String?, null)
    }

    override fun serialize(encoder: d_2, value: LocationModel) {
        val descriptor = this.descriptor
        val composite = (encoder as f_2).a(descriptor)
        LocationModel.`write$Self`(value, composite, descriptor)
        composite.m(descriptor)
    }

    override fun typeParametersSerializers(): Array<b_2<*>> {
        return k_2.g
    }
}
