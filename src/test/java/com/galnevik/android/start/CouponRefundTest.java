package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;

import com.galnevik.android.views.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/** Signed in, with a line of an order returned (its refund coupon), MY_ORDER_COUPON_REFUND shows the refund form; sent filled in, the stand-in marks the coupon refunded; another order's refund coupon is refunded from its detail through the RequestRefund sheet (the link standing out from its card), a third's, spent in part by an order, typed in the cart first and taken off its total (what is left of it, which My coupons shows beside its amount), from My coupons; a fourth's, all spent, is offered for no refund. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CouponRefundTest {
    @Test
    public void aRefundCouponIsRefundedToAnAccount() throws Exception {
        signIn("Colombia");
        String number = OrdersTest.placeOrder("1002-1");
        OrdersTest.post("customer/order/item-return", "{\"orderNumber\":\"" + number + "\",\"sku\":\"1002-1\",\"reason\":1,\"action\":1,\"quantity\":1}");
        String coupon = "DEV" + number + "-1";
        Bundle args = new Bundle();
        args.putString("order", number);
        args.putString("coupon", coupon);
        ((BaseActivity) top()).navigateTo(args, ScreenName.MY_ORDER_COUPON_REFUND);
        assertNotNull(OrdersTest.await("btnSendRefund", 8000));
        settle(2000);
        assertTrue(type("Banco", "Banco Andino"));
        assertTrue(type("Titular de la cuenta", "Ana López"));
        // An account number the form's rule refuses is not sent.
        assertTrue(type("Número de cuenta", "12-AB"));
        assertTrue(tap("btnSendRefund", 2000));
        String info = "customer/" + number + "/" + coupon + "/refund-information";
        assertTrue(OrdersTest.post(info, "{}").get("requiresRefundInformation").getAsBoolean());
        assertTrue(type("Número de cuenta", "0012345678"));
        assertTrue(tap("btnSendRefund", 3000));
        assertFalse("the stand-in took the refund", OrdersTest.post(info, "{}").get("requiresRefundInformation").getAsBoolean());

        // Another order's refund coupon, asked for from the order's detail: its refund link opens
        // the RequestRefund sheet, a method's form is sent, and the detail shows the line refunded.
        String second = OrdersTest.placeOrder("3001-1");
        OrdersTest.post("customer/order/item-return", "{\"orderNumber\":\"" + second + "\",\"sku\":\"3001-1\",\"reason\":1,\"action\":1,\"quantity\":1}");
        OrdersTest.openOrder(second);
        settle(1000);
        assertTrue(StartRunner.scrollToEnd(CartTest.await("rvMyOrderDetail")));
        settle(1000);
        android.graphics.drawable.Drawable card = find(CartTest.await("rlCouponContainer")).getBackground();
        assertTrue("the refund link stands out from its card", card instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) card).getColor() != ((android.widget.TextView) find(CartTest.await("tvCouponRefund"))).getCurrentTextColor());
        assertTrue(tap(CartTest.await("tvCouponRefund"), 2000));
        assertTrue(tap("Transferencia bancaria", 500) && tap("btnContinueRefund", 2000));
        assertTrue(type("Banco", "Banco Andino") && type("Titular de la cuenta", "Ana López") && type("Número de cuenta", "0012345678"));
        assertTrue(tap("btnSendForm", 3000));
        info = "customer/" + second + "/DEV" + second + "-1/refund-information";
        assertFalse("the stand-in took the second refund", OrdersTest.post(info, "{}").get("requiresRefundInformation").getAsBoolean());
        assertTrue(StartRunner.scrollToEnd("rvMyOrderDetail"));
        settle(1000);
        assertTrue("the detail shows the line refunded", PendingOrdersTest.shows("Reembolsado el:"));

        // a method without a form (store credit), asked for from My coupons' refund link: its empty form is sent and the stand-in takes it
        String third = OrdersTest.placeOrder("1002-1");
        OrdersTest.post("customer/order/item-return", "{\"orderNumber\":\"" + third + "\",\"sku\":\"1002-1\",\"reason\":1,\"action\":1,\"quantity\":1}");
        // an order of the speaker spends 136.290 of its 188.790: typed in the cart, it takes the 52.500 left off the phone's 1.049.790
        OrdersTest.placeOrder("1003-1", "DEV" + third + "-1");
        link("galnevik://co/p/telefono-nortia-n5");
        assertTrue(tap(CartTest.await("ivAddToCart"), 1000) && tap("Negro", 2000) && tap("flActionCart", 3000));
        assertTrue(type(CartTest.await("etCoupon"), "DEV" + third + "-1") && tap("btnApply", 3000));
        assertEquals("997.290", CartTest.text(top().getWindow().getDecorView(), "tvFirstTotal"));
        // back from the cart and the product to the order's detail, whence My coupons opens
        top().onBackPressed();
        settle(1000);
        top().onBackPressed();
        settle(1000);
        open(ScreenName.MY_COUPONS, 0);
        assertTrue(CartTest.await("52.500") != null && find("188.790") != null);
        assertTrue(tap(CartTest.await("Request refund"), 2000));
        assertTrue(tap("Saldo en la tienda", 500) && tap("btnContinueRefund", 2000) && tap(CartTest.await("btnSendForm"), 3000));
        assertFalse(OrdersTest.post("customer/" + third + "/DEV" + third + "-1/refund-information", "{}").get("requiresRefundInformation").getAsBoolean());

        // a fourth's, all spent by an order of the phone, is no longer active: My coupons offers no refund of it
        String fourth = OrdersTest.placeOrder("1002-1");
        OrdersTest.post("customer/order/item-return", "{\"orderNumber\":\"" + fourth + "\",\"sku\":\"1002-1\",\"reason\":1,\"action\":1,\"quantity\":1}");
        OrdersTest.placeOrder("1001-1", "DEV" + fourth + "-1");
        open(ScreenName.MY_COUPONS, 0);
        assertTrue(CartTest.await("DEV" + fourth + "-1") != null && find("Request refund") == null);
    }
}
