/*
 * Holds the data shown on the order success page and fetches what it still needs. The constructor
 * copies payment details from the navigation Bundle into string fields that default to empty, so
 * placeholder replacement later never receives null. validatePaymentMethod fills country- and
 * method-specific placeholders in a text, and buildHTML assembles a receipt from the order fields
 * and the pending-payment map in StoreSessionCache. The remote calls for order detail,
 * success-page CMS content and grouped-item removal each enqueue a callback that holds this
 * controller and writes results back through the static setters.
 */
package com.galnevik.android.model.checkout;

import android.content.Context;
import android.os.Bundle;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.StaticPaymentMethod;
import com.galnevik.android.model.customer.myorders.OrderListItem;
import com.galnevik.android.model.RetrofitClient;

import java.text.SimpleDateFormat;
import java.util.Date;

import strings.StringUtils;

import app.di.AppUtils2;
import app.di.StoreSessionCache;

import views.SuccessPageView;

public final class SuccessPageController {

    /**
     * These are placeholder values. Each starts as an empty string and keeps it when the Bundle
     * lacks the key or maps it to null.
     */
    private String CIP;
    private String barCode;
    private String clabe;
    private String concept;
    private Context context;
    /**
     * Starts true, so the first removeGroupedItems call targets the "international" group;
     * removeNationalItems then flips it to false for the follow-up "national" request.
     */
    private boolean international;
    private String iframeURL;
    private String limitDate;
    private String limitDay;
    private String limitTime;
    private String name;
    private String order;
    private OrderListItem orderItemModel;
    private String paymentKey;
    private Double orderTotal;
    private StaticPaymentMethod staticPaymentMethodModel;
    private SuccessPageView successPageViewModelInterface;

    private static final String TAG =  "SuccessPageFragment";

    public SuccessPageController(Context context, Bundle arguments, SuccessPageView successPageViewModelInterface) {
        this.limitDay = "";
        this.limitDate = "";
        this.limitTime = "";
        this.concept = "";
        this.CIP = "";
        this.barCode = "";
        this.iframeURL = "";
        this.clabe = "";
        this.name = "";
        this.international = true;
        this.successPageViewModelInterface = successPageViewModelInterface;
        this.context = context;

        // Without arguments, paymentKey, order and orderTotal stay null. buildHTML unboxes
        // orderTotal and validatePaymentMethod calls paymentKey.toLowerCase, so both need a
        // controller built with a Bundle.
        if (arguments != null) {
            this.paymentKey = arguments.getString("paymentKey", "");
            this.order = arguments.getString("order", "");
            // A missing "total" key gives 0.0.
            this.orderTotal = arguments.getDouble("total", 0.0);
            this.CIP = arguments.getString("cip", "");
            this.concept = arguments.getString("concept", "");
            this.limitDate = arguments.getString("limit_date", "");
            this.limitDay = arguments.getString("limit_day", "");
            this.limitTime = arguments.getString("limit_time", "");
            this.barCode = arguments.getString("barcode_url", "");
            this.iframeURL = arguments.getString("iframe_url", "");
            this.clabe = arguments.getString("clabe", "");
            this.name = arguments.getString("name", "");
        }
    }

    /**
     * Turns a numeric response code into a status message: 1 is approved, 25 pending, 4 rejected
     * and 5 failed. Any other number, or a non-numeric string, returns an empty string. For
     * example, "25" parses to 25, fails the first test and matches the next branch, giving the
     * pending message.
     */
    private String getPSEMessagesByCode(String string) {
        // parseInt runs only when the isNumeric check passes; otherwise the code stays null.
        Integer numericString = AppUtils2.isNumeric(string) ? Integer.valueOf(Integer.parseInt(string)) : null;
        String message = "";
        if (AppUtils2.isNumeric(string)) {
            if (numericString == 1) {
                message =  "Transacción aprobada";
            }
            else {
                if (numericString == 25) {
                    message =  "Transacción pendiente, por favor revisar si el débito fue realizado en el banco";
                }
                else if (numericString == 4) {
                    message =  "Transacción rechazada";
                }
                else if (numericString == 5) {
                    message =  "Transacción fallida";
                }
            }
        }
        return message;
    }

    /**
     * Second step of the removal chain. With international true, it clears the flag and calls
     * removeGroupedItems again, which now asks for "national". When that reply arrives this method
     * runs again, finds the flag false and stops, so a chain started with the flag true sends
     * exactly two requests: international, then national.
     */
    private void removeNationalItems() {
        if (this.international) {
            this.international = false;
            removeGroupedItems();
        }
    }

    /**
     * Builds a receipt as an HTML string. It starts with fixed company and tax-ID lines and the
     * current time as day-month-year hours:minutes:seconds, then always adds the order reference
     * and total. Each pending-map entry (status code, transaction id, reference, bank, currency,
     * description and the value under the IP Origen label) adds its labelled line only when its
     * key maps to a non-null value. The status code is turned into text by getPSEMessagesByCode.
     */
    public String buildHTML() {
        String html = "<HTML><B>Empresa: </B>Comercio Ejemplo Ltda<BR>";
        html += "<B>NIT: </B>000.000.000-0<BR>";
        // SimpleDateFormat uses the default locale and time zone, and a new instance is made on
        // each call.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date now = new Date();
        String strDate = sdf.format(now);
        html += "<B>Fecha: </B>" + strDate + "<BR>";

        if (StoreSessionCache.getInstance().getPendingMap().get("polResponseCode") != null) {
            html = StringUtils.appendField(StringUtils.appendLabel(html, "<B>Estado: </B>"),
                    this.getPSEMessagesByCode(StoreSessionCache.getInstance().getPendingMap().get("polResponseCode")), "<BR>");
        }
        html = StringUtils.appendField(StringUtils.appendLabel(html, "<B>Referencia de pedido: </B>"), this.order, "<BR>");
        if (StoreSessionCache.getInstance().getPendingMap().get("transactionId") != null) {
            html = StringUtils.appendField(StringUtils.appendLabel(html, "<B>Referencia de transacción: </B>"),
                    StoreSessionCache.getInstance().getPendingMap().get("transactionId"), "<BR>");
        }
        if (StoreSessionCache.getInstance().getPendingMap().get("reference_pol") != null) {
            html = StringUtils.appendField(StringUtils.appendLabel(html, "<B>Número Transacción / CUS: </B>"),
                    StoreSessionCache.getInstance().getPendingMap().get("reference_pol"), "<BR>");
        }
        if (StoreSessionCache.getInstance().getPendingMap().get("bankCode") != null) {
            html = StringUtils.appendField(StringUtils.appendLabel(html, "<B>Banco: </B>"),
                    StoreSessionCache.getInstance().getPendingMap().get("bankCode"), "<BR>");
        }
        // Always added, unlike the map-driven lines; the value is the Bundle's "total", formatted
        // by AppUtils2.formatPrice.
        html = StringUtils.appendLabel(html, "<B>Valor: </B>").append(AppUtils2.formatPrice(this.orderTotal.doubleValue())).append("<BR>").toString();
        if (StoreSessionCache.getInstance().getPendingMap().get("currency") != null) {
            html = StringUtils.appendField(StringUtils.appendLabel(html, "<B>Moneda: </B>"),
                    StoreSessionCache.getInstance().getPendingMap().get("currency"), "<BR>");
        }
        if (StoreSessionCache.getInstance().getPendingMap().get("description") != null) {
            html = StringUtils.appendField(StringUtils.appendLabel(html, "<B>Descripción: </B>"),
                    StoreSessionCache.getInstance().getPendingMap().get("description"), "<BR>");
        }
        if (StoreSessionCache.getInstance().getPendingMap().get("pseReference1") != null) {
            html = StringUtils.appendField(StringUtils.appendLabel(html, "<B>IP Origen: </B>"),
                    StoreSessionCache.getInstance().getPendingMap().get("pseReference1"), "<BR>");
        }
        return html.concat("</HTML>");
    }

    /**
     * MyOrdersCallback receives the reply and holds this controller.
     */
    public void getOrderDetail(String id) {
        RetrofitClient.sharedInstance().
                getCustomerAPIService().getOrderDetail(id).
                enqueue(new MyOrdersCallback(this));
    }

    /**
     * The lowercased payment key forms the CMS lookup; a null key is sent as an empty string so
     * toLowerCase never runs on null.
     */
    public void getPaymentMethodCms() {
        String paymentMethod = this.paymentKey;
        if (paymentMethod == null) paymentMethod = "";
        RetrofitClient.sharedInstance().
                getCmsAPIService().getSuccessCMS(
                        paymentMethod.toLowerCase()
                ).enqueue(new SuccessPageCmsCallback(this));
    }

    /**
     * The group name follows the international flag at send time. RemoveGroupedItemsCallback then
     * calls removeNationalItems whatever the outcome.
     */
    public void removeGroupedItems() {
        RetrofitClient.sharedInstance().getOrderAPIService().
                removeGroupedItems(this.international ? "international" : "national").
                enqueue(new RemoveGroupedItemsCallback(this));
    }

    /**
     * Fills placeholders for only two country-code and payment-key pairs, compared
     * case-insensitively; any other combination returns the text unchanged. For "pe", the limit
     * date, day and time, the concept and the CIP replace their tokens, and the barcode token
     * becomes an img tag with the barcode URL; for example, "Código |%CIP%|" with CIP "123"
     * becomes "Código 123". For "mx", the CLABE, order and name values are each followed by the
     * line-break string resource.
     */
    public String validatePaymentMethod(String str) {
        String formattedString = str;
        if (AppUtils2.getCountryCode2().equalsIgnoreCase("pe") && this.paymentKey.toLowerCase().equalsIgnoreCase("PagoEfectivo_Payment".toLowerCase())) {
            formattedString = formattedString.replace("|%LIMITDAY%|", this.limitDay);
            formattedString = formattedString.replace("|%LIMITDATE%|", this.limitDate);
            formattedString = formattedString.replace("|%LIMITTIME%|", this.limitTime);
            formattedString = formattedString.replace("|%CONCEPT%|", this.concept);
            formattedString = formattedString.replace("|%CIP%|", this.CIP);
            formattedString = formattedString.replace("|%barcodeurl%|", "<img src='" + this.barCode + "'>");
        } else if (AppUtils2.getCountryCode2().equalsIgnoreCase("mx") && this.paymentKey.toLowerCase().equalsIgnoreCase("Bank_Transfer_Lpay".toLowerCase())) {
            String lineBreak = context.getString(R.string.label_lineBreak);
            formattedString = formattedString.replace("|%CLABE%|", this.clabe + lineBreak);
            formattedString = formattedString.replace("|%PEDIDO%|", this.order + lineBreak);
            formattedString = formattedString.replace("|%NOMBRE%|", this.name + lineBreak);
        }
        return formattedString;
    }

    public static void checkContext(SuccessPageController controller) {
        Context context = controller.context;
    }

    public static SuccessPageView getSuccessPageViewModelInterface(SuccessPageController controller) {
        return controller.successPageViewModelInterface;
    }

    public static void setOrderItemModel(SuccessPageController controller, OrderListItem orderItem) {
        controller.orderItemModel = orderItem;
    }

    public static void setStaticPaymentMethodModel(SuccessPageController controller, StaticPaymentMethod staticPmMethod) {
        controller.staticPaymentMethodModel = staticPmMethod;
    }

    /**
     * Entry point for RemoveGroupedItemsCallback into the private removeNationalItems step.
     */
    public static void triggerNationalItemsRemoval(SuccessPageController controller) {
        controller.removeNationalItems();
    }

    public String getIframeURL() {
        return this.iframeURL;
    }

    public OrderListItem getOrderItemModel() {
        return this.orderItemModel;
    }

    public StaticPaymentMethod getStaticPaymentMethodModel() {
        return this.staticPaymentMethodModel;
    }
}
