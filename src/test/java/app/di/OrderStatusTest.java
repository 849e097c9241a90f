package app.di;

import static app.ui.enums.RefundType.*;
import static org.junit.Assert.assertEquals;

import app.ui.enums.RefundType;
import com.galnevik.android.R;

import org.junit.Test;

/** The label and colour that the orders' list and detail show for a package's status. */
public class OrderStatusTest {

    private static final String AMBER = " " + R.color.prim_amber_700, GREEN = " " + R.color.green_700, RED = " " + R.color.red;

    private static String shown(String status, String sub, String shipment, boolean pickup, RefundType refund) {
        String notice = "Revisando tu envío";
        return AppUtils.getStatusText(status, sub, shipment, notice, pickup, refund) + " "
                + AppUtils.getStatusColor(status, sub, shipment, notice, refund);
    }

    @Test
    public void deliveryExceptionsAndNoticesWinOverTheStatus() {
        assertEquals("Cliente no está en domicilio" + AMBER, shown("delivered", "DELIVERY_EXCEPTION_ABSENT_CLIENT", "", false, REFUND_UNKNOW));
        assertEquals("Pedido rechazado" + RED, shown("shipped", "DELIVERY_EXCEPTION_REJECTED_BY_CLIENT", "", false, REFUND_UNKNOW));
        assertEquals("Revisando tu envío" + AMBER, shown("shipped", "", "UNDER_REVIEW", false, REFUND_UNKNOW));
        assertEquals("En camino" + GREEN, shown("shipped", "", "in_transit", false, REFUND_UNKNOW));
    }

    @Test
    public void eachStatusHasItsLabelAndColour() {
        assertEquals("Entregado en Tienda" + GREEN, shown("delivered", "", null, true, REFUND_UNKNOW));
        assertEquals("Cancelado" + RED, shown("canceled", "", null, false, REFUND_UNKNOW));
        assertEquals("Cancelado" + RED, shown("cash_refunded", "", null, false, REFUND_BY_CANCELLATION));
        assertEquals("Devolución" + AMBER, shown("cash_refunded", "", null, false, REFUND_BY_RETURN));
        assertEquals("Entregado" + GREEN, shown("returned", "SPECIAL_PARTNER_RETURNED", null, false, REFUND_UNKNOW));
        assertEquals("Reembolso solicitado" + AMBER, shown("returned", "SPECIAL_PARTNER_REFUNDED", null, false, REFUND_UNKNOW));
        assertEquals(AMBER, shown("unknown", "", null, false, REFUND_UNKNOW));
    }
}
