package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddInvoiceDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.di.FormViewBuilder;

/**
 * Signed in (México), checkout's invoice row opens the invoice-data list, which shows the customer's data; the add form asks for the post code first,
 * whose lookup fills its location lists; it refuses a wrong RFC and stores a right one, which the list shows with its fiscal address.
 * "Do not invoice" chosen there is checkout's row, and the order placed is not invoiced. A customer with no invoice data adds one from checkout's row: it is checkout's and the order's.
 * My account's invoice data: the bin deletes the set at the server and the loader closes; the reopened list no longer shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InvoiceDataTest {
    @Test
    public void listAndAddInvoiceData() throws Exception {
        CheckoutTest.openCheckout();
        // as a person reaches it: checkout's invoice row, the customer's data on it, opens the list
        RecyclerView checkout = (RecyclerView) OrdersTest.await("rvCheckoutList", 5000);
        checkout.scrollToPosition(checkout.getAdapter().getItemCount() - 1);
        assertNotNull(OrdersTest.await("llFiscalData", 3000));
        assertTrue(tap("llFiscalData", 2000));
        assertNotNull(OrdersTest.await("LOPA900412AB1", 3000));

        assertTrue(tap("btnOutlineGreen", 2000));
        assertTrue(type("Post code", "64000"));
        assertTrue(tap("Accept", 1500));
        AddInvoiceDataFragment form = fragment(((FragmentActivity) top()).getSupportFragmentManager(), AddInvoiceDataFragment.class);
        assertNotNull("the post code's lookup fills the lists", find("Nuevo León"));
        FormViewBuilder fields = fill(form.getProgressBinding(), "TNO12345");
        assertTrue(tap("btnSaveInvoiceData", 1000));
        assertNotNull("the form's own check refuses the RFC", form.getChildFragmentManager().findFragmentByTag("ErrorDialog"));
        assertNotNull(find("- RFC (El RFC no es válido)"));
        assertTrue(tap("Accept", 500));

        fields.getEditText("taxIdentificationNumber").setText("TNO850101AB2");
        assertTrue(tap("btnSaveInvoiceData", 1500));
        settle(1500);
        assertNotNull("the form's result reloads the list with the new data", find("TNO850101AB2"));
        assertNotNull("and its fiscal address", find("Av. Constitución 100, Centro, Monterrey, Monterrey, Nuevo León, 64000"));

        // chosen there, the added data is checkout's and the placed order's
        assertTrue(tap("TNO850101AB2", 3000));
        checkout = (RecyclerView) OrdersTest.await("rvCheckoutList", 5000);
        checkout.scrollToPosition(checkout.getAdapter().getItemCount() - 1);
        assertNotNull("checkout's invoice row", OrdersTest.await("TNO850101AB2", 3000));
        assertEquals("TNO850101AB2", placedInvoice().getAsJsonObject("address").get("taxIdentificationNumber").getAsString());
    }

    @Test
    public void doNotInvoiceIsKept() throws Exception {
        CheckoutTest.openCheckout();
        RecyclerView checkout = (RecyclerView) OrdersTest.await("rvCheckoutList", 5000);
        checkout.scrollToPosition(checkout.getAdapter().getItemCount() - 1);
        assertTrue(tap(OrdersTest.await("llFiscalData", 3000) == null ? "" : "llFiscalData", 2000));
        assertTrue(tap(OrdersTest.await("Do not invoice", 3000) == null ? "" : "Do not invoice", 3000));
        checkout = (RecyclerView) OrdersTest.await("rvCheckoutList", 5000);
        checkout.scrollToPosition(checkout.getAdapter().getItemCount() - 1);
        assertNotNull(OrdersTest.await("tvFiscalData", 3000));
        assertEquals("checkout's invoice row keeps the choice", "Do not invoice", ReviewsTest.text("tvFiscalData"));
        assertFalse("the order placed is not invoiced", placedInvoice().get("requested").getAsBoolean());
    }

    /** A customer with no invoice data adds a set from checkout's "Enter fiscal data" row: the row shows it and the order placed (cash on delivery) is invoiced to it. */
    @Test
    public void firstInvoiceDataIsCheckouts() throws Exception {
        signIn("México", "luis.perez@example.com", "Clave4567");
        link("galnevik://mx/p/bocina-velox-mini");
        assertTrue(tap(CartTest.await("btnBuy"), 500));
        assertTrue(tap("Negro", 3000));
        assertTrue(tap(CartTest.await("Enter fiscal data"), 2000));
        assertTrue(type("Post code", "64000"));
        assertTrue(tap("Accept", 1500));
        fill(fragment(((FragmentActivity) top()).getSupportFragmentManager(), AddInvoiceDataFragment.class).getProgressBinding(), "TNO850101AB2");
        assertTrue(tap("btnSaveInvoiceData", 3000));
        assertEquals("checkout's invoice row", "TNO850101AB2", ReviewsTest.text(CartTest.await("tvFiscalData")));

        assertTrue(tap("tvPaymentMethod", 0));
        assertTrue(StartRunner.scrollToEnd(CartTest.await("rvCheckoutPaymentMethods")));
        assertTrue(tap(CartTest.await("Pago contra entrega"), 1200) && tap("Pago contra entrega", 0));
        assertTrue(tap(CartTest.await("btnPaymentMethod"), 1500));
        assertTrue(tap(CartTest.await("btnEndPurchase"), 0));
        String number = ReviewsTest.text(CartTest.await("tvSuccessOrderNumber")).replaceAll("\\D", "");
        assertEquals("the order placed is invoiced to the set", "TNO850101AB2", OrdersTest.post("customer/order/" + number, "{}", "mx")
                .getAsJsonObject("invoice").getAsJsonObject("address").get("taxIdentificationNumber").getAsString());
    }

    /** Places checkout's order (the stored card, its CVV); the invoice of the order at the stand-in. */
    static JsonObject placedInvoice() throws Exception {
        assertTrue(tap("btnEndPurchase", 0));
        assertTrue(type(CartTest.await("tieModalInput"), "123"));
        assertTrue(tap("btnModalInput", 0));
        String number = ((android.widget.TextView) OrdersTest.await("tvSuccessOrderNumber", 8000)).getText().toString().replaceAll("\\D", "");
        // the CVV sheet ends its closing: its open flag (ModalInputDialog.isShowing) is static, and the class's next case runs in this process
        settle(1000);
        return OrdersTest.post("customer/order/" + number, "{}", "mx").getAsJsonObject("invoice");
    }

    @Test
    public void deletedInvoiceDataStaysDeleted() throws Exception {
        signIn("México");
        assertTrue(tap("myAccount", 2000));
        assertTrue(tap("My invoice data", 3000));
        assertNotNull(OrdersTest.await("ivDelete", 3000));
        assertTrue(listed("RFC: LOPA900412AB1"));
        assertTrue(tap("ivDelete", 3000));
        assertNull("the loader closes", ((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("DialogLoader"));
        JsonObject sets = OrdersTest.post("customer/invoice/addresses", "{}", "mx");
        assertEquals("the server has deleted the set", 0, sets.size());
        top().onBackPressed();
        settle(1000);
        assertTrue(tap("My invoice data", 3000));
        assertFalse("the reopened list no longer shows it", listed("RFC: LOPA900412AB1"));
    }

    /** Whether the invoice data list shows a set starting with text. */
    static boolean listed(String text) {
        View list = find("rvInvoices");
        return list != null && PendingOrdersTest.shows(list, text);
    }

    /** The invoice data form filled in for a company (persona moral) of Monterrey with the given RFC; its post code's lookup fills the location lists. */
    static FormViewBuilder fill(FormViewBuilder fields, String rfc) {
        fields.selectChoiceValue("fiscalPerson", "moral");
        fields.selectChoiceValue("taxClassification", "601");
        String[][] values = {{"fiscalName", "Textiles del Norte"}, {"taxIdentificationNumber", rfc}, {"postcode", "64000"},
                {"streetAddress", "Av. Constitución"}, {"streetNumber", "100"}};
        for (String[] v : values) fields.getEditText(v[0]).setText(v[1]);
        settle(1500);
        return fields;
    }

    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
