/*
 * Provides static helpers used across screens. They map order status, sub-status and shipment
 * codes to icons, colour resources, Spanish labels and dates; load images through Picasso; build
 * custom snackbars from one shared layout; parse deep links and CMS cells and route them to
 * navigation methods on a BaseFragment; and read or write shared preferences and the stored user
 * settings. The status helpers consult getShipmentNotice before most status codes, so a shipment
 * notice outranks the plain status. The one piece of shared state is cachedAppSettings, which
 * resetRealmDatabase uses to carry the newest settings across a wipe of the settings database.
 * Many methods swallow exceptions and fall back to an empty or default value instead of throwing.
 */
package app.di;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnevik.android.R;
import com.galnevik.android.model.auth.CustomerModel;
import com.galnevik.android.model.cms.CmsValueHolder;
import com.galnevik.android.model.cms.LandingCell;
import com.galnevik.android.model.customer.CustomerProfileModel;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.entities.BannerModel;
import com.galnevik.android.model.order.OrderPackage;
import com.galnevik.android.model.order.RefundDetailModel;
import com.galnevik.android.model.realm.AppSettingsStore;
import com.galnevik.android.model.realm.KeyValueStore;
import com.galnevik.android.model.realm.RealmManager;
import com.galnevik.android.model.realm.RealmMigrator;
import com.galnevik.android.model.settings.AppSettingsManager;
import com.galnevik.android.model.settings.AppSettingsModel;
import com.galnevik.android.model.settings.AppSettingsPayload;
import com.galnevik.android.modules.orders.data.models.OrdersLineItemModel;
import com.galnevik.android.modules.orders.data.models.PackageModel;
import com.galnevik.android.modules.orders.domain.entities.RefundProduct;
import com.galnevik.android.utils.GalnevikApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.action.AnalyticsTracker;
import app.action.ReviewAction;
import app.action.ReviewEventData;
import app.action.ReviewOrigin;
import app.adapters2.OnClickDispatcher;
import app.config.CountryUrls;
import app.config.DurationConstants;
import app.config.NumericConstants;
import app.editaddress.MultiClickListener;
import app.modal.BaseFragment;
import app.security.ComposeDetailsSection;
import content.ClickedContentModel;
import app.ui.enums.RefundType;
import app.ui.enums.SnackbarType;
import callbacks.ClickCallback;
import callbacks.SimpleCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Declared abstract and holding only static members, so it is used through its static methods
 * rather than through instances.
 */
public abstract class AppUtils {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Shared snapshot written by resetRealmDatabase: it is cleared at the start, set to the newest
     * stored settings before the database is wiped, and read back afterwards to restore them.
     * Being public and static, any caller sees the last snapshot, or null when none was found.
     */
    public static AppSettingsPayload cachedAppSettings = null;
    public static final int defaultFlagF = 100;

    /**
     * Picks the large status icon, starting from the default refund icon. The partner sub-statuses
     * are tested first, then a non-empty shipment notice, then the status codes in order, and the
     * first match wins. For example, status "shipped" with shipmentStatus "under_review" and a
     * non-empty description returns the delayed on-way icon, not the plain on-way one. subStatus
     * must be non-null. status and refundType are dereferenced only when the checks reach them.
     */
    public static Integer getStatusIcon(String status, String subStatus, String shipmentStatus, String descriptionStatus, Boolean isStorePickup, RefundType refundType) {
        Integer icon = R.drawable.nd_ic_60_refund;
        if (subStatus.equals("SPECIAL_PARTNER_REFUNDED")) {
            icon = R.drawable.nd_ic_60_refund_money;
        } else if (subStatus.equals("SPECIAL_PARTNER_RETURNED")) {
            icon = R.drawable.nd_ic_60_change_product;
        } else if (!getShipmentNotice(shipmentStatus, descriptionStatus).isEmpty()) {
            icon = R.drawable.nd_ic_60_on_way_delayed;
        } else if (status.equals("from_cancellation")) {
            icon = R.drawable.nd_ic_60_refund_coupon;
        } else if (status.equals("processed") || status.equals("cancelled") || status.equals("canceled")) {
            icon = R.drawable.nd_ic_60_canceled;
        } else if (status.equals("refund_requested") || status.equals("cash_refunded") || status.equals("refund_fullfilled") || status.equals("depleted")) {
            // The three listed refund types map alike: refund_requested gives the processing icon,
            // cash_refunded or refund_fullfilled the money icon, and depleted the
            // coupon-unavailable icon. Any other RefundType keeps the default, and a null
            // refundType throws in the switch.
            switch (refundType) {
                case REFUND_BY_CANCELLATION:
                    if (status.equals("refund_requested")) {
                        icon = R.drawable.nd_ic_60_processing_transaction;
                    } else if (status.equals("cash_refunded") || status.equals("refund_fullfilled")) {
                        icon = R.drawable.nd_ic_60_refund_money;
                    } else {
                        icon = R.drawable.nd_ic_60_refund_coupon_unavailable;
                    }
                    break;
                case REFUND_BY_RETURN:
                    if (status.equals("refund_requested")) {
                        icon = R.drawable.nd_ic_60_processing_transaction;
                    } else if (status.equals("cash_refunded") || status.equals("refund_fullfilled")) {
                        icon = R.drawable.nd_ic_60_refund_money;
                    } else {
                        icon = R.drawable.nd_ic_60_refund_coupon_unavailable;
                    }
                    break;
                case REFUND_UNKNOW:
                    if (status.equals("refund_requested")) {
                        icon = R.drawable.nd_ic_60_processing_transaction;
                    } else if (status.equals("cash_refunded")) {
                        icon = R.drawable.nd_ic_60_refund_money;
                    } else if (status.equals("refund_fullfilled")) {
                        icon = R.drawable.nd_ic_60_refund_money;
                    } else {
                        icon = R.drawable.nd_ic_60_refund_coupon_unavailable;
                    }
                    break;
                default:
                    break;
            }
        } else if (status.equals("delivered")) {
            // isStorePickup is unboxed here, so a null flag throws only for delivered packages.
            icon = isStorePickup.booleanValue() ? R.drawable.nd_ic_60_store_pickup : R.drawable.nd_ic_60_deliver;
        } else if (status.equals("in_store_pickup")) {
            icon = R.drawable.nd_ic_60_store_pickup;
        } else if (status.equals("closed")) {
            icon = R.drawable.nd_ic_60_deliver;
        } else if (status.equals("confirmed")) {
            icon = R.drawable.nd_ic_60_confirmed_payment;
        } else if (status.equals("pendingConfirmation") || status.equals("fraudCheckPending")) {
            icon = R.drawable.nd_ic_60_processing_transaction;
        } else if (status.equals("shipped") || status.equals("out_for_delivery")) {
            icon = R.drawable.nd_ic_60_on_way;
        } else if (status.equals("manual_customer_service_check")) {
            icon = R.drawable.nd_ic_60_processing_transaction;
        } else if (status.equals("returnRequested") || status.equals("returned") || status.equals("returnCompleted")) {
            // Return states keep the default refund icon.
        } else if (status.equals("from_return")) {
            icon = R.drawable.nd_ic_60_refund_coupon;
        } else if (status.equals("refunded")) {
            icon = R.drawable.nd_ic_60_refund_money;
        } else if (status.equals("refundNeeded")) {
            icon = R.drawable.nd_ic_60_processing_transaction;
        } else if (status.equals("nonReturnable")) {
            icon = R.drawable.nd_ic_60_deliver;
        }
        return icon;
    }

    /**
     * Returns a list from the in-memory cache under cacheKey. On a miss it reads the asset file as
     * UTF-8 JSON, parses it with Gson into a list of plain objects and puts that list into the
     * cache under the same key. Any failure leaves the list at its last value, and nonNullList
     * turns null into an empty list, so callers never get null.
     */
    public static List loadCachedList(Context context, String cacheKey, String assetFileName) {
        List list = new ArrayList<>();
        try {
            list = (List) MemoryCacheManager.getInstance().get(cacheKey, DurationConstants.minutesPerDayAlias, new com.google.gson.reflect.TypeToken<List<Object>>() {}.getType());
            if (list == null) {
                Gson gson = new GsonBuilder().create();
                String json;
                try {
                    InputStream inputStream = context.getAssets().open(assetFileName);
                    // The buffer is sized by available() and filled by a single read call before
                    // the stream is closed.
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    inputStream.close();
                    json = new String(buffer, "UTF-8");
                } catch (IOException exception) {
                    exception.getLocalizedMessage();
                    // A missing or unreadable asset leaves an empty JSON string, which Gson parses
                    // to null. That null is passed to the cache, and the final nonNullList call
                    // turns it into an empty list for the caller.
                    json = "";
                }
                list = (List) gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<Object>>() {}.getType());
                MemoryCacheManager.getInstance().put(list, cacheKey);
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return nonNullList(list);
    }

    /**
     * Builds the Spanish subtitle for a status. Partner sub-statuses return defaultMessage
     * unchanged. Delivery-exception sub-statuses come next and outrank status. Status codes then
     * pick either a fixed text or a text with the date formatted dd/MM/yyyy. date is an Object. A
     * null subStatus or flag, or a non-Date value where a Date cast is needed, throws before
     * message is reassigned, so the catch returns defaultMessage.
     */
    public static String getStatusMessage(String status, String subStatus, Boolean cancelledByUser, Boolean canceledByUser, Object date, String defaultMessage) {
        String message = defaultMessage;
        try {
            // These two partner checks ignore case, while every check below compares exactly.
            if (!subStatus.equalsIgnoreCase("SPECIAL_PARTNER_RETURNED") && !subStatus.equalsIgnoreCase("SPECIAL_PARTNER_REFUNDED")) {
                if (subStatus.equals("DELIVERY_EXCEPTION_PROBLEM_WITH_DELIVERY") || subStatus.equals("DELIVERY_EXCEPTION_SINISTER") || subStatus.equals("DELIVERY_EXCEPTION_ABSENT_CLIENT") || subStatus.equals("DELIVERY_EXCEPTION_CLIENT_HAS_NO_MONEY")) {
                    message = "Haremos un nuevo intento de entrega";
                } else if (subStatus.equals("DELIVERY_EXCEPTION_REJECTED_BY_CLIENT")) {
                    message = "La entrega fue rechazada por el cliente";
                } else if (subStatus.equals("DELIVERY_EXCEPTION_WRONG_ADDRESS")) {
                    message = "Ponte en contacto con nosotros";
                } else if (status.equals("in_store_pickup")) {
                    message = "Listo para recoger";
                } else if (status.equals("from_cancellation")) {
                    message = "Reembolso en cupón disponible";
                } else if (status.equals("processed") || status.equals("cancelled")) {
                    // processed and cancelled read cancelledByUser, while canceled reads
                    // canceledByUser; the two spellings carry separate flags, and only the flag
                    // for the matched status is unboxed.
                    if (cancelledByUser.booleanValue()) {
                        message = "Cancelaste el: " + AppUtils2.formatDate("dd/MM/yyyy", (Date) date);
                    } else {
                        message = "Cancelado el: " + AppUtils2.formatDate("dd/MM/yyyy", (Date) date);
                    }
                } else if (status.equals("canceled")) {
                    if (canceledByUser.booleanValue()) {
                        message = "Cancelaste el: " + AppUtils2.formatDate("dd/MM/yyyy", (Date) date);
                    } else {
                        message = "Cancelado el: " + AppUtils2.formatDate("dd/MM/yyyy", (Date) date);
                    }
                } else if (status.equals("refund_requested")) {
                    message = "Reembolso solicitado";
                } else if (status.equals("cash_refunded") || status.equals("refund_fullfilled")) {
                    message = "Reembolsado el: " + AppUtils2.formatDate("dd/MM/yyyy", (Date) date);
                } else if (status.equals("depleted")) {
                    message = "Cupón de reembolso utilizado";
                } else if (status.equals("delivered") || status.equals("closed") || status.equals("nonReturnable")) {
                    message = "Entregado el: " + AppUtils2.formatDate("dd/MM/yyyy", (Date) date);
                } else if (status.equals("confirmed")) {
                    String dateText = String.valueOf(date);
                    // A date range holds two numeric groups, a single date just one
                    int numberCount = 0;
                    if (!dateText.isEmpty())
                        numberCount = dateText.replaceAll("[^0-9]+", " ").trim().split(" ").length;
                    if (numberCount == 2) {
                        message = "Disfrútalo del : " + date;
                    } else {
                        message = "Disfrútalo el: " + date;
                    }
                } else if (status.equals("pendingConfirmation") || status.equals("fraudCheckPending")) {
                    message = "Esperando la confirmación de tu pago";
                } else if (status.equals("shipped")) {
                    // shipped accepts either a Date or a preformatted string. Any other non-null
                    // type fails the String cast, and the catch keeps defaultMessage.
                    if (date instanceof Date) {
                        message = "Disfrútalo el: " + AppUtils2.formatDate("dd/MM/yyyy", (Date) date);
                    } else {
                        message = "Disfrútalo el: " + (String) date;
                    }
                } else if (status.equals("manual_customer_service_check")) {
                    message = "Confirmando transacción";
                } else if (status.equals("returnRequested")) {
                    message = "Devolución solicitada";
                } else if (status.equals("returned")) {
                    message = "Devolución realizada";
                } else if (status.equals("returnCompleted")) {
                    message = "Devolución completada";
                } else if (status.equals("from_return")) {
                    message = "Reembolso en cupón disponible";
                } else if (status.equals("refundNeeded")) {
                    message = "Reembolso solicitado";
                } else if (status.equals("refunded")) {
                    message = "Reembolsado el: " + AppUtils2.formatDate("dd/MM/yyyy", (Date) date);
                } else if (status.equals("out_for_delivery")) {
                    message = "Se entrega hoy";
                }
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return message;
    }

    /**
     * Builds the banner for one package. With forHome it uses a short home label set, a delivery
     * line derived from getStatusDate, the three-step home tracking bar, a fixed green colour and
     * the four-argument BannerModel. Otherwise the label comes from getStatusText with an unknown
     * refund type, the detailed tracking bar is chosen, and the two-argument BannerModel receives
     * only label and bar. forHome is unboxed, so it must be non-null.
     */
    public static BannerModel buildOrderStatusModel(OrderPackage orderPackage, Boolean isStorePickup, Boolean forHome) {
        String status = orderPackage.getStatus();
        String subStatus = orderPackage.getSubStatus();
        String shipmentStatus = orderPackage.getShipmentStatus();
        String descriptionStatus = orderPackage.getDescriptionStatus();
        String statusText;
        if (forHome) {
            if (subStatus.equals("DELIVERY_EXCEPTION_PROBLEM_WITH_DELIVERY") || subStatus.equals("DELIVERY_EXCEPTION_SINISTER"))
                statusText = "Intento de entrega";
            else if (subStatus.equals("DELIVERY_EXCEPTION_REJECTED_BY_CLIENT"))
                statusText = "Pedido rechazado";
            else if (subStatus.equals("DELIVERY_EXCEPTION_ABSENT_CLIENT"))
                statusText = "Cliente no está en domicilio";
            else if (subStatus.equals("DELIVERY_EXCEPTION_CLIENT_HAS_NO_MONEY"))
                statusText = "Cliente sin monto exacto";
            else if (subStatus.equals("DELIVERY_EXCEPTION_WRONG_ADDRESS"))
                statusText = "Dirección incorrecta";
            else if (status.equals("fraudCheckPending") || status.equals("pendingConfirmation") || status.equals("manual_customer_service_check"))
                statusText = "Pago pendiente";
            else if (status.equals("confirmed") || status.equals("early") || status.equals("delayed") || status.equals("on_time") || status.equals("processed"))
                statusText = "Confirmado";
            else if (status.equals("shipped"))
                statusText = "Enviado";
            else if (status.equals("out_for_delivery"))
                statusText = "En reparto";
            else
                statusText = "";
        } else {
            // The detailed label always passes REFUND_UNKNOW, so refund statuses read "Reembolso"
            // here whatever kind of refund they are.
            statusText = getStatusText(status, subStatus, shipmentStatus, descriptionStatus, isStorePickup, RefundType.REFUND_UNKNOW);
        }
        String friendlyStatus;
        if (forHome) {
            // No refund product is passed. For processed or cancelled, getStatusDate therefore
            // throws internally and returns "", and the package's own friendly status is kept.
            Object statusDate = getStatusDate(status, orderPackage, null);
            friendlyStatus = orderPackage.getFriendlyStatus();
            try {
                if (status.equals("fraudCheckPending") || status.equals("pendingConfirmation") || status.equals("manual_customer_service_check")) {
                    // The three payment-pending statuses override any date with the fixed "Último
                    // pedido" text.
                    friendlyStatus = "Último pedido";
                } else if (!stringOrEmpty(statusDate).isEmpty()) {
                    if (status.equals("confirmed") || status.equals("early") || status.equals("delayed") || status.equals("on_time") || status.equals("processed") || status.equals("shipped") || status.equals("out_for_delivery")) {
                        // A Date is formatted dd/MM/yyyy and any other value is printed as is. For
                        // example, a confirmed package whose expected range is "12 al 15 de Mayo"
                        // reads "Entrega 12 al 15 de Mayo". Statuses outside this list, such as
                        // delivered, keep the package's friendly status.
                        friendlyStatus = "Entrega " + (statusDate instanceof Date ? AppUtils2.formatDate("dd/MM/yyyy", (Date) statusDate) : stringOrEmpty(statusDate));
                    }
                }
            } catch (Exception exception) {
                exception.getLocalizedMessage();
            }
        } else {
            friendlyStatus = "";
        }
        Integer trackingBar;
        if (forHome) {
            switch (status) {
                case "on_time":
                case "processed":
                case "confirmed":
                case "early":
                case "delayed":
                    trackingBar = R.drawable.tracking_bar_home_2;
                    break;
                case "out_for_delivery":
                case "shipped":
                    trackingBar = R.drawable.tracking_bar_home_3;
                    break;
                default:
                    trackingBar = R.drawable.tracking_bar_home_1;
                    break;
            }
        } else {
            switch (status) {
                case "nonReturnable":
                case "closed":
                case "delivered":
                    trackingBar = R.drawable.nd_tracking_bar_4;
                    break;
                case "returnRequested":
                    trackingBar = R.drawable.nd_tracking_bar_11;
                    break;
                case "pendingConfirmation":
                case "fraudCheckPending":
                    trackingBar = R.drawable.nd_tracking_bar_1;
                    break;
                case "confirmed":
                    trackingBar = R.drawable.nd_tracking_bar_2;
                    break;
                case "out_for_delivery":
                case "shipped":
                    trackingBar = R.drawable.nd_tracking_bar_3;
                    break;
                default:
                    // Statuses with no detailed bar get 0, which is never a valid Android resource
                    // id.
                    trackingBar = 0;
                    break;
            }
        }
        // The home banner is always green. Elsewhere the colour comes from getStatusColor with an
        // unknown refund type.
        Integer color = forHome.booleanValue() ? R.color.green_700
                : getStatusColor(status, subStatus, shipmentStatus, descriptionStatus, RefundType.REFUND_UNKNOW).intValue();
        if (forHome.booleanValue())
            return new BannerModel(statusText, friendlyStatus, trackingBar, color);
        return new BannerModel(statusText, trackingBar);
    }

    /**
     * Reads a string from the named private preferences file. It returns "" when the key is absent
     * or when reading fails, for example with a null context.
     */
    public static String getSharedPreferenceString(Context context, String preferencesName, String key) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            return sharedPreferences.getString(key, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Opens the settings store, reads the stored user's username and closes the store. No stored
     * user, or an empty username, gives "". Only the close call is guarded, so a failure while
     * opening or reading the store propagates to the caller.
     */
    public static String getStoredUsername() {
        AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
        CustomerModel customerModel = appSettingsStore.getAppSettings().getUserModel();
        String username = customerModel != null && !customerModel.getUsername().isEmpty() ? customerModel.getUsername() : "";
        try {
            appSettingsStore.close();
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return username;
    }

    /**
     * The stored user's customer id, or "" when no user is stored.
     */
    public static String getUserId() {
        AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
        CustomerModel customerModel = appSettingsStore.getAppSettings().getUserModel();
        // Unlike getStoredUsername, the id is null-checked here, so a stored user without an id
        // yields "" instead of throwing.
        String userId = customerModel != null && customerModel.getCustomerId() != null ? customerModel.getCustomerId() : "";
        try {
            appSettingsStore.close();
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return userId;
    }

    /**
     * Reads two hex digits per byte, high nibble first, and accepts either case. For example,
     * "0aff" gives {0x0a, (byte) 0xff}, the inverse of bytesToHex. An odd length makes the last
     * charAt(i + 1) go out of range and throw. A non-hex character yields digit -1, which is
     * combined into the byte as is.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2)
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        return bytes;
    }

    /**
     * Returns true only when the adapter has items and the last visible position equals the final
     * index. For example, with 10 items and last visible position 9 it is true. A layout manager
     * that is not a LinearLayoutManager, or is null, throws inside the try and gives false.
     */
    public static boolean isLastItemVisible(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0)
            try {
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (position != RecyclerView.NO_POSITION && position == recyclerView.getAdapter().getItemCount() - 1)
                    return true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        return false;
    }

    /**
     * Logged in means a user model is present in the settings store. A null context, or any store
     * failure, counts as logged out. Beyond the null check, the context is not used.
     */
    public static boolean isUserLoggedIn(Context context) {
        boolean loggedIn = false;
        if (context != null)
            try {
                AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
                if (appSettingsStore.getAppSettings().getUserModel() != null)
                    loggedIn = true;
                appSettingsStore.close();
            } catch (Exception exception) {
                exception.getLocalizedMessage();
            }
        return loggedIn;
    }

    /**
     * Asks the location service whether the "gps" provider is enabled. It gives false when the
     * service is unavailable.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled("gps");
    }

    /**
     * Strictly later than the current instant, so a date equal to now returns false. A null date
     * throws.
     */
    public static boolean isFutureDate(Date date) {
        return date.after(new Date(System.currentTimeMillis()));
    }

    /**
     * Fits and centre-crops the image to the view, uses the broken-product drawable as
     * placeholder, skips the fade and loads at normal priority. Exceptions while building the
     * request are swallowed, and the load outcome goes to ImageLoadCallback.
     */
    public static void loadImage(String url, ImageView imageView) {
        try {
            RequestCreator request = Picasso.get().load(url);
            request.fit();
            request.centerCrop(17);
            request.placeholder(R.drawable.nd_product_broken_280);
            request.noFade();
            request.priority(Picasso.Priority.NORMAL);
            request.into(imageView, new ImageLoadCallback(imageView, 1));
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
    }

    /**
     * A placeholderRes of -1 selects the default broken-product placeholder; any other value is
     * used as a drawable id. A null placeholderRes throws on intValue and is swallowed, so no load
     * starts.
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, Integer placeholderRes) {
        try {
            Integer placeholder = placeholderRes.intValue() == -1 ? Integer.valueOf(R.drawable.nd_product_broken_280) : placeholderRes;
            RequestCreator request = Picasso.get().load(url);
            request.placeholder(placeholder);
            request.noFade();
            request.priority(Picasso.Priority.LOW);
            request.into(imageView, new ImageLoadCallback(imageView));
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
    }

    /**
     * Builds the same request as loadImageWithPlaceholder and differs only in the arguments given
     * to ImageLoadCallback.
     */
    public static void loadImageWithFallback(String url, ImageView imageView, Integer placeholderRes) {
        try {
            Integer placeholder = placeholderRes.intValue() == -1 ? Integer.valueOf(R.drawable.nd_product_broken_280) : placeholderRes;
            RequestCreator request = Picasso.get().load(url);
            request.placeholder(placeholder);
            request.noFade();
            request.priority(Picasso.Priority.LOW);
            request.into(imageView, new ImageLoadCallback(imageView, 0));
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
    }

    /**
     * The progress bar and fadeOut are passed only to ImageLoadCallback; the request itself is
     * built like the other low-priority loads.
     */
    public static void loadImageWithProgress(String url, ProgressBar progressBar, ImageView imageView, boolean fadeOut) {
        try {
            RequestCreator request = Picasso.get().load(url);
            request.placeholder(R.drawable.nd_product_broken_280);
            request.noFade();
            request.priority(Picasso.Priority.LOW);
            request.into(imageView, new ImageLoadCallback(fadeOut, imageView, progressBar, 0));
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
    }

    /**
     * Same low-priority request with the default placeholder; only the ImageLoadCallback arguments
     * differ.
     */
    public static void loadImageWithCallback(String url, ImageView imageView) {
        try {
            RequestCreator request = Picasso.get().load(url);
            request.placeholder(R.drawable.nd_product_broken_280);
            request.noFade();
            request.priority(Picasso.Priority.LOW);
            request.into(imageView, new ImageLoadCallback(imageView, 2));
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
    }

    /**
     * Passes -1 so loadImageWithFallback picks the default placeholder.
     */
    public static void loadImageDefaultSize(String url, ImageView imageView) {
        loadImageWithFallback(url, imageView, -1);
    }

    /**
     * Shows the title view only for a non-empty title. It returns
     * the clickable area so the caller can attach its own listener. A null title throws on isEmpty
     * before the null check inside.
     */
    public static LinearLayout bindCategoryItemOne(LinearLayout layout, LandingCell cell) {
        if (!cell.getTitle().isEmpty()) {
            TextView textView = (TextView) layout.findViewById(R.id.tvListCategoryItem1Title);
            String title = cell.getTitle();
            textView.setText(title == null ? "" : title);
            layout.findViewById(R.id.tvListCategoryItem1Title).setVisibility(View.VISIBLE);
        } else {
            layout.findViewById(R.id.tvListCategoryItem1Title).setVisibility(View.GONE);
        }
        // The image loads whether or not the title is shown.
        loadImage(cell.getImage(), (ImageView) layout.findViewById(R.id.ivMainImage));
        return (LinearLayout) layout.findViewById(R.id.llClickableArea);
    }

    /**
     * Handles the title the same way as bindCategoryItemOne, but for this layout's own title view,
     * and attaches the click handling itself. The listener is a MultiClickListener that carries
     * the cell, the analytics model, the navigator and the context. A layout without the clickable
     * area still gets its title and image. A null title throws on isEmpty before anything is
     * bound.
     */
    public static void bindCategoryItemTwo(LinearLayout layout, Context context, LandingCell cell, ClickedContentModel clickedContent, SimpleCallback navigator) {
        View clickableArea = (LinearLayout) layout.findViewById(R.id.llClickableArea);
        if (!cell.getTitle().isEmpty()) {
            TextView textView = (TextView) layout.findViewById(R.id.tvListCategoryItem2Title);
            String title = cell.getTitle();
            textView.setText(title == null ? "" : title);
            layout.findViewById(R.id.tvListCategoryItem2Title).setVisibility(View.VISIBLE);
        } else {
            layout.findViewById(R.id.tvListCategoryItem2Title).setVisibility(View.GONE);
        }
        loadImage(cell.getImage(), (ImageView) layout.findViewById(R.id.ivMainImage));
        if (clickableArea != null)
            clickableArea.setOnClickListener(new MultiClickListener(cell, clickedContent, navigator, context, 1));
    }

    /**
     * Splits a link at '?' into {path, query}, after turning every '+' into a space. When a Uri is
     * given and the link has a query, that Uri's restore_password_key and ordernumber values are
     * appended to the path as extra segments. For example, "/reset?restore_password_key=abc" gives
     * {"/reset/abc", "restore_password_key=abc"}. Without a '?', the Uri is ignored and the whole
     * link becomes the path.
     */
    public static String[] parseDeepLink(Uri uri, String deepLink) {
        String[] result = new String[2];
        String path = (deepLink == null ? "" : deepLink).replace("+", " ");
        result[0] = path;
        result[1] = "";
        if (path.contains("?")) {
            // Only the parts before the second '?' are kept. A link that is just "?" splits into
            // an empty array, so the path stays "?" and the query stays "".
            String[] parts = path.split("\\?");
            if (parts.length >= 1) {
                result[0] = parts[0];
                if (parts.length > 1) {
                    result[1] = parts[1];
                }
            }
            if (uri != null) {
                String restorePasswordKey = uri.getQueryParameter("restore_password_key");
                if (restorePasswordKey != null && !restorePasswordKey.isEmpty()) {
                    result[0] = result[0] + "/" + restorePasswordKey;
                }
                String orderNumber = uri.getQueryParameter("ordernumber");
                if (orderNumber != null && !orderNumber.isEmpty()) {
                    result[0] = result[0] + "/" + orderNumber;
                }
            }
        }
        return result;
    }

    /**
     * Stores false with the date under key in the review key-value store, then posts a
     * ReviewPostponed event with Popup origin on the analytics event bus. A null key or date skips
     * both. A failing add also skips the event. The store is closed in finally on every path.
     */
    public static void saveReviewPostponed(String key, Date date) {
        StoreSessionCache.getInstance();
        KeyValueStore keyValueStore = new KeyValueStore("AppSellerReviewRealmName");
        try {
            if (key != null && date != null) {
                try {
                    keyValueStore.add(key, Boolean.FALSE, date);
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    ReviewEventData event = new ReviewEventData(ReviewAction.ReviewPostponed, ReviewOrigin.Popup);
                    tracker.eventBus.post(event);
                } catch (Exception exception) {
                    exception.getLocalizedMessage();
                }
            }
        } finally {
            try {
                keyValueStore.close();
            } catch (Exception exception) {
                exception.getLocalizedMessage();
            }
        }
    }

    /**
     * commit writes synchronously on the calling thread. A failure, such as a null context, is
     * printed and dropped.
     */
    public static void putStringPreference(Context context, String preferencesName, String key, String value) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(key, value).commit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same synchronous commit as putStringPreference, for a boolean value.
     */
    public static void putBooleanPreference(Context context, String preferencesName, String key, boolean value) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean(key, value).commit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows a warning snackbar for 7000 ms, built from the shared snackbar layout. It has a dark
     * background, the permission icon, amber action text and a warning timer bar that fills from 0
     * to 100 over the same 7000 ms. Tapping the body dismisses it. Tapping the action dismisses it
     * and then calls clickCallback. Any failure while building, such as a null anchor, is
     * swallowed and nothing is shown.
     */
    public static void showWarningSnackbar(Context context, View anchorView, String message, String actionLabel, ClickCallback clickCallback) {
        try {
            View snackView = LayoutInflater.from(context).inflate(R.layout.mod_snackbar, null);
            if (snackView != null) {
                Snackbar actionHandler = Snackbar.make(anchorView, "", 7000);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) actionHandler.getView();
                // The default snackbar padding is cleared so the inflated layout fills the whole
                // bar.
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(snackView);
                snackbarLayout.setOnClickListener(new PlainActionClickListener(event -> actionHandler.dismiss(), 1));
                // Title and action start hidden; the action is made visible again further down,
                // once its label and listener are set.
                snackView.findViewById(R.id.tvTitleMessage).setVisibility(View.GONE);
                snackView.findViewById(R.id.flActionContainer).setVisibility(View.GONE);
                ((TextView) snackView.findViewById(R.id.tvMessage)).setText(message == null ? "" : message);
                ((RelativeLayout) snackView.findViewById(R.id.rlSnackMainContainer)).setBackgroundColor(context.getResources().getColor(R.color.gray_900));
                ((TextView) snackView.findViewById(R.id.tvMessage)).setTextAppearance(context, R.style.TextBaseNegativeS);
                ((ImageView) snackView.findViewById(R.id.ivMainImage)).setImageResource(R.drawable.ic_32_permission);
                TextView actionTitle = (TextView) snackView.findViewById(R.id.tvActionTitle);
                actionTitle.setTextColor(ContextCompat.getColor(context, R.color.prim_amber_700));
                ((TextView) snackView.findViewById(R.id.tvActionTitle)).setText(actionLabel);
                snackView.findViewById(R.id.flActionContainer).setOnClickListener(view -> {
                    actionHandler.dismiss();
                    // clickCallback is read only on tap, so a null callback throws at that moment,
                    // outside this method's try block.
                    clickCallback.onTriggered();
                });
                snackView.findViewById(R.id.flActionContainer).setVisibility(View.VISIBLE);
                ProgressBar progressBar = (ProgressBar) snackView.findViewById(R.id.pbSnackBarTimer);
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.nd_progressbar_snackbar_warning));
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", new int[] { 0, 100 });
                objectAnimator.setDuration(7000L);
                objectAnimator.setInterpolator(new LinearInterpolator());
                // The timer callback is added after show and the animation starts last, so the bar
                // begins when the snackbar appears.
                actionHandler.show();
                SnackbarTimerCallback timerCallback = new SnackbarTimerCallback(1);
                actionHandler.addCallback(timerCallback);
                objectAnimator.start();
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
    }

    /**
     * Builds a snackbar from the shared layout. The icon comes from iconRes when given. Otherwise
     * snackbarType picks the icon and, for cart, downloaded-file and promotion, also sets up the
     * action button or title. The timer bar drawable follows snackbarType regardless of iconRes.
     * The bar animates from 0 to 100 over duration milliseconds, except for the duration handled
     * below. Any failure before show leaves nothing on screen.
     */
    public static void showSnackbar(Context context, SnackbarType snackbarType, View anchorView, Integer iconRes, String message, int duration, String actionLabel, String actionLink) {
        try {
            View snackView = LayoutInflater.from(context).inflate(R.layout.mod_snackbar, null);
            if (snackView != null) {
                Snackbar actionHandler = Snackbar.make(anchorView, "", duration);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) actionHandler.getView();
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(snackView);
                snackbarLayout.setOnClickListener(new PlainActionClickListener(event -> actionHandler.dismiss(), 0));
                snackView.findViewById(R.id.tvTitleMessage).setVisibility(View.GONE);
                snackView.findViewById(R.id.flActionContainer).setVisibility(View.GONE);
                ((TextView) snackView.findViewById(R.id.tvMessage)).setText(message == null ? "" : message);
                // A non-null iconRes skips this whole type branch, so even cart and promotion
                // snackbars then get no action button or title.
                if (iconRes == null) {
                    if (snackbarType == SnackbarType.SNACKBAR_SUCCESS) {
                        ((ImageView) snackView.findViewById(R.id.ivMainImage)).setImageResource(R.drawable.nd_ic_32_success);
                    } else if (snackbarType == SnackbarType.SNACKBAR_WARNING) {
                        ((ImageView) snackView.findViewById(R.id.ivMainImage)).setImageResource(R.drawable.nd_ic_32_warning);
                    } else if (snackbarType == SnackbarType.SNACKBAR_ERROR) {
                        ((ImageView) snackView.findViewById(R.id.ivMainImage)).setImageResource(R.drawable.nd_ic_32_error);
                    } else if (snackbarType == SnackbarType.SNACKBAR_COPIED_INFO) {
                        ((ImageView) snackView.findViewById(R.id.ivMainImage)).setImageResource(R.drawable.nd_ic_32_copy);
                    } else if (snackbarType == SnackbarType.SNACKBAR_CART) {
                        ((ImageView) snackView.findViewById(R.id.ivMainImage)).setImageResource(R.drawable.nd_ic_32_cart);
                        TextView actionTitle = (TextView) snackView.findViewById(R.id.tvActionTitle);
                        actionTitle.setTextColor(ContextCompat.getColor(context, R.color.prim_blue));
                        ((TextView) snackView.findViewById(R.id.tvActionTitle)).setText(context.getString(R.string.label_goToCart));
                        // The cart action label comes from resources, and its listener receives
                        // the snackbar to act on when tapped.
                        snackView.findViewById(R.id.flActionContainer).setOnClickListener(new EventActionClickListener(actionHandler, 0));
                        snackView.findViewById(R.id.flActionContainer).setVisibility(View.VISIBLE);
                    } else if (snackbarType == SnackbarType.SNACKBAR_DOWNLOADED_FILE) {
                        ((ImageView) snackView.findViewById(R.id.ivMainImage)).setImageResource(R.drawable.nd_ic_32_success);
                        TextView actionTitle = (TextView) snackView.findViewById(R.id.tvActionTitle);
                        actionTitle.setTextColor(ContextCompat.getColor(context, R.color.prim_green));
                        ((TextView) snackView.findViewById(R.id.tvActionTitle)).setText(actionLabel);
                        // The download action takes its label from actionLabel, and its listener
                        // gets the snackbar, the context, actionLink and the anchor view.
                        snackView.findViewById(R.id.flActionContainer).setOnClickListener(new MultiClickListener(actionHandler, context, actionLink, anchorView, 2));
                        snackView.findViewById(R.id.flActionContainer).setVisibility(View.VISIBLE);
                    } else if (snackbarType == SnackbarType.SNACKBAR_PROMOTION) {
                        ((ImageView) snackView.findViewById(R.id.ivMainImage)).setImageResource(R.drawable.nd_ic_32_promotion);
                        ((TextView) snackView.findViewById(R.id.tvTitleMessage)).setText(actionLabel == null ? "" : actionLabel);
                        TextView titleMessage = (TextView) snackView.findViewById(R.id.tvTitleMessage);
                        titleMessage.setTextColor(ContextCompat.getColor(context, R.color.prim_blue));
                        snackView.findViewById(R.id.tvTitleMessage).setVisibility(View.VISIBLE);
                        ((TextView) snackView.findViewById(R.id.tvMessage)).setText(message != null ? message : "");
                        ((TextView) snackView.findViewById(R.id.tvActionTitle)).setTextColor(ContextCompat.getColor(context, R.color.prim_blue));
                        ((TextView) snackView.findViewById(R.id.tvActionTitle)).setText(context.getString(R.string.label_go));
                        // An empty link leaves the action hidden, so the promotion shows only its
                        // title and message. A null link throws here, and the catch drops the
                        // snackbar before it is shown.
                        if (!actionLink.isEmpty()) {
                            snackView.findViewById(R.id.flActionContainer).setVisibility(View.VISIBLE);
                            snackView.findViewById(R.id.flActionContainer).setOnClickListener(new OnClickDispatcher(12, actionHandler, actionLink));
                        }
                    } else {
                        // Types without a branch here, for example SNACKBAR_COPIED_COUPON, hide
                        // the image container completely.
                        snackView.findViewById(R.id.llImageContainer).setVisibility(View.GONE);
                    }
                } else {
                    ((ImageView) snackView.findViewById(R.id.ivMainImage)).setImageResource(iconRes);
                }
                ProgressBar progressBar = (ProgressBar) snackView.findViewById(R.id.pbSnackBarTimer);
                // Success, copied-info and downloaded-file share the success bar. Warning, error,
                // cart or promotion, and copied-coupon each get their own bar. Any other type gets
                // the fallback drawable.
                if (snackbarType != SnackbarType.SNACKBAR_SUCCESS && snackbarType != SnackbarType.SNACKBAR_COPIED_INFO && snackbarType != SnackbarType.SNACKBAR_DOWNLOADED_FILE) {
                    if (snackbarType == SnackbarType.SNACKBAR_WARNING) {
                        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.nd_progressbar_snackbar_warning));
                    } else if (snackbarType == SnackbarType.SNACKBAR_ERROR) {
                        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.nd_progressbar_snackbar_error));
                    } else if (snackbarType == SnackbarType.SNACKBAR_CART || snackbarType == SnackbarType.SNACKBAR_PROMOTION) {
                        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.nd_progressbar_snackbar_cart));
                    } else if (snackbarType == SnackbarType.SNACKBAR_COPIED_COUPON) {
                        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_snackbar_purple));
                    } else {
                        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.nd_progressbar_snackbar_unknow));
                    }
                } else {
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.nd_progressbar_snackbar_success));
                }
                // A duration of -2 keeps the snackbar open, so the timer bar stays full
                if (duration != -2) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", new int[] { 0, 100 });
                    objectAnimator.setDuration(duration);
                    objectAnimator.setInterpolator(new LinearInterpolator());
                    actionHandler.show();
                    SnackbarTimerCallback timerCallback = new SnackbarTimerCallback(0);
                    actionHandler.addCallback(timerCallback);
                    objectAnimator.start();
                } else {
                    progressBar.setProgress(100);
                    actionHandler.show();
                }
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
    }

    /**
     * Passes no icon, label or link. Cart and promotion still get their type-specific setup, and a
     * promotion with the empty link keeps its action hidden.
     */
    public static void showSnackbarSimple(Context context, SnackbarType snackbarType, View anchorView, String message, int duration) {
        showSnackbar(context, snackbarType, anchorView, null, message, duration, "", "");
    }

    /**
     * Reorders a slash-separated date and spells the month in Spanish: "x/3/y" becomes "y Marzo
     * x". Fewer than three parts, or a non-numeric month, throws inside and returns the input
     * unchanged. A month outside 1 to 12 gives an empty name, which leaves two spaces between the
     * parts.
     */
    public static String formatDateString(String date) {
        try {
            String[] parts = date.split("/");
            String firstPart = parts[0];
            String monthName = getSpanishMonthName(Integer.parseInt(parts[1]));
            date = parts[2] + " " + monthName + " " + firstPart;
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return date;
    }

    /**
     * Returns true once the last visible position is greater than NumericConstants.defaultLimit.
     * With a limit of 10, position 11 is past it and position 10 is not. A missing or non-linear
     * layout manager gives false.
     */
    public static boolean hasScrolledPastThreshold(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            try {
                return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() > NumericConstants.defaultLimit.intValue();
            } catch (Exception exception) {
                exception.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Writes two lowercase hex digits per byte, so the output is twice the input length. %02x
     * prints a negative Byte in its unsigned form: (byte) 0xff gives "ff".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            stringBuilder.append(String.format("%02x", Byte.valueOf(value)));
        }
        return stringBuilder.toString();
    }

    /**
     * Converts nested JSONArray values to ArrayList and JSONObject values to HashMap recursively,
     * together with jsonObjectToMap, one call per nesting level. Other values, including
     * JSONObject.NULL, are added as they are.
     */
    public static ArrayList jsonArrayToList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Animates the view from its current measured height with HeightAnimation. The duration is the
     * height in dp taken as milliseconds: a 480 px view at density 3.0 collapses over 160 ms. A
     * view that was never measured has height 0, and its animation runs for 0 ms.
     */
    public static void collapseView(ViewGroup viewGroup) {
        int measuredHeight = viewGroup.getMeasuredHeight();
        Animation animation = new HeightAnimation(viewGroup, measuredHeight, 1);
        animation.setDuration((int) (measuredHeight / viewGroup.getContext().getResources().getDisplayMetrics().density));
        viewGroup.startAnimation(animation);
    }

    /**
     * Mirror of jsonArrayToList for objects. Keys are copied into a HashMap, so the original key
     * order is not kept.
     */
    public static HashMap jsonObjectToMap(JSONObject object) throws JSONException {
        HashMap map = new HashMap<>();
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Copies the values in the map's iteration order; a null map gives an empty list.
     */
    public static ArrayList mapValuesToList(Map map) {
        ArrayList list = new ArrayList<>();
        if (map != null)
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
                list.add(entry.getValue());
        return list;
    }

    /**
     * Base64-decodes the input and runs it through Blowfish in CBC mode with PKCS5 padding. The
     * key is key's bytes in the platform charset, and the IV is the bytes of the
     * "parameterSpecKey" preference. Blowfish uses an 8-byte block, so that preference must encode
     * to exactly 8 bytes or init throws InvalidAlgorithmParameterException.
     */
    public static String decryptBlowfish(String encrypted, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedBytes = Base64.decode(encrypted, 0);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish/CBC/PKCS5Padding");
        cipher.init(2, secretKeySpec, new IvParameterSpec(getSharedPreferenceString(GalnevikApplication.appContext, "galnevikPreferences", "parameterSpecKey").getBytes()));
        return new String(cipher.doFinal(encryptedBytes));
    }

    /**
     * Counterpart of decryptBlowfish with the same key handling and IV preference, Base64-encoding
     * the result. The two only round-trip while the key and the stored IV preference stay
     * unchanged.
     */
    public static String encryptBlowfish(String plainText, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish/CBC/PKCS5Padding");
        cipher.init(1, secretKeySpec, new IvParameterSpec(getSharedPreferenceString(GalnevikApplication.appContext, "galnevikPreferences", "parameterSpecKey").getBytes()));
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes()), 0);
    }

    /**
     * Wipes the settings database, stores a new encrypted key and restores the newest settings
     * afterwards. The highest-version AppSettingsModel is copied into a plain AppSettingsPayload
     * before realm.close(), because a managed Realm object can no longer be read once its realm is
     * closed. Only then does RealmManager.cleanDatabase run, so the snapshot survives the wipe.
     */
    public static void resetRealmDatabase(Context context) {
        cachedAppSettings = null;
        io.realm.RealmConfiguration.Builder configBuilder = new io.realm.RealmConfiguration.Builder();
        configBuilder.name("AppSettingsRealm.realm");
        configBuilder.schemaVersion(9L);
        configBuilder.migration(new RealmMigrator());
        io.realm.Realm realm = io.realm.Realm.getInstance(configBuilder.build());
        io.realm.RealmResults<AppSettingsModel> results = realm.where(AppSettingsModel.class).findAll();
        // Sorting by version descending makes first() the newest record when several settings rows
        // exist.
        results = results.sort("version", io.realm.Sort.DESCENDING);
        if (results.size() > 0) {
            AppSettingsModel appSettingsModel = results.first();
            cachedAppSettings = new AppSettingsPayload(integerOrZero(appSettingsModel.getVersion()), appSettingsModel.getCountryCode(), appSettingsModel.getUserModel());
        }
        realm.close();
        RealmManager.cleanDatabase();
        String empty = "";
        try {
            ComposeDetailsSection.prepareKeyStore();
            // A fresh 64-byte random value is hex-encoded to 128 characters and encrypted with the
            // hex form of getRealmKeyBytes as the Blowfish key. The result is stored as the
            // "realmKey" preference. When getRealmKeyBytes returns null, no key is stored.
            byte[] realmKey = new byte[64];
            new SecureRandom().nextBytes(realmKey);
            byte[] keyBytes = getRealmKeyBytes();
            if (keyBytes != null) {
                putStringPreference(context, "galnevikPreferences", "realmKey", encryptBlowfish(bytesToHex(realmKey), bytesToHex(keyBytes)));
            }
        } catch (NoSuchPaddingException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("NoSuchPaddingException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (BadPaddingException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("BadPaddingException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (IllegalBlockSizeException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("IllegalBlockSizeException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (InvalidKeyException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("InvalidKeyException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (NoSuchProviderException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("NoSuchProviderException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (NoSuchAlgorithmException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("NoSuchAlgorithmException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (InvalidAlgorithmParameterException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("InvalidAlgorithmParameterException: ".concat(localizedMessage != null ? localizedMessage : empty));
        }
        putBooleanPreference(context, "galnevikPreferences", "isDatabaseEncrypted", true);
        AppSettingsPayload appSettings = cachedAppSettings;
        // The snapshot is written back into the freshly opened store only when settings were found
        // before the wipe.
        if (appSettings != null) {
            AppSettingsModel appSettingsModel = new AppSettingsModel(appSettings);
            AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
            appSettingsStore.saveSettings(appSettingsModel);
            try {
                appSettingsStore.close();
            } catch (Exception exception) {
                exception.getLocalizedMessage();
            }
        }
    }

    /**
     * Routes a CMS cell by its type to the matching BaseFragment navigation. It then labels the
     * analytics model with the query, slug or href and tracks it. navigator must be a
     * BaseFragment, or the cast throws and the click is dropped silently. Types other than the
     * listed ones and brand or category_brand return before any tracking. A null filters map
     * throws in the HashMap copy, and nothing opens.
     */
    public static void handleCmsLink(SimpleCallback navigator, LandingCell cell, ClickedContentModel clickedContent) {
        try {
            String label;
            if (cell.getType().equals("search")) {
                String query = cell.getQuery();
                HashMap filters = new HashMap<>(cell.getFilters());
                ((BaseFragment) navigator).openFeaturedListing(query, filters);
                label = cell.getQuery();
            } else if (cell.getType().equals("category")) {
                String categoryId = cell.getIds().get("category");
                String category = cell.getCategory();
                HashMap filters = new HashMap<>(cell.getFilters());
                ((BaseFragment) navigator).openCategoryOrSlugListing(category, categoryId, false, filters);
                label = cell.getHref();
            } else if (cell.getType().equals("product")) {
                String product = cell.getProduct();
                ((BaseFragment) navigator).openProductDetails(product, null);
                label = cell.getHref();
            } else if (cell.getType().equals("campaign")) {
                String campaign = cell.getCampaign();
                HashMap filters = new HashMap<>(cell.getFilters());
                ((BaseFragment) navigator).openCategoryListing(campaign, filters);
                label = cell.getHref();
            } else if (cell.getType().equals("seller")) {
                String seller = cell.getSeller();
                HashMap filters = new HashMap<>(cell.getFilters());
                ((BaseFragment) navigator).openSearchResults(seller, filters);
                label = cell.getHref();
            } else if (cell.getType().equals("static_page")) {
                label = cell.getSlug().get("slug");
                // Link target 1 opens the country's base URL followed by the href without its
                // first character in a custom tab: href "/ayuda" becomes base + "ayuda", and an
                // unknown country adds no base. Other targets open the slug in-app, titled by the
                // cell title or, when that is empty, by its label.
                if (cell.getLinkTarget().intValue() == 1) {
                    String path = cell.getHref().length() > 1 ? cell.getHref().substring(1) : cell.getHref();
                    StringBuilder stringBuilder = new StringBuilder();
                    String baseUrl = CountryUrls.baseUrls.get(AppUtils2.getCountryCode2());
                    String url = stringBuilder.append(baseUrl == null ? "" : baseUrl).append(path).toString();
                    AppUtils2.openUrlInCustomTab(GalnevikApplication.appContext, 268435456, url);
                } else {
                    String slug = cell.getSlug().get("slug");
                    String title = cell.getTitle().isEmpty() ? cell.getLabel() : cell.getTitle();
                    ((BaseFragment) navigator).openStaticContent(slug, title, false);
                }
            } else {
                if (!cell.getType().equals("brand") && !cell.getType().equals("category_brand")) {
                    return;
                }
                String brand = cell.getBrand();
                String category = cell.getCategory();
                HashMap filters = new HashMap<>(cell.getFilters());
                ((BaseFragment) navigator).openBrandListing(brand, category, filters);
                label = cell.getHref();
            }
            if (clickedContent != null) {
                clickedContent.setLabel(label);
                AnalyticsTracker.getInstance().track(clickedContent);
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
    }

    /**
     * A null holder and a null value both give "".
     */
    public static String getCmsValue(CmsValueHolder valueHolder) {
        String result = "";
        if (valueHolder != null) {
            String value = valueHolder.getValue();
            if (value != null)
                result = value;
        }
        return result;
    }

    /**
     * URL-decodes the link, splits it on '/' into non-empty segments and finds where the app path
     * starts. It then dispatches on that first path segment: search, c, p, cm, s, sp or b. For
     * non-search links the query is split off with parseDeepLink and parsed into queryParams.
     * Search links keep an empty map and read q from the segment. Failures during dispatch are
     * swallowed, so a malformed link does nothing.
     */
    public static void handleDeepLink(SimpleCallback navigator, String link, boolean hasHost, boolean staticPageFlag) {
        String brandCategory = "";
        String safeLink = link == null ? "" : link;
        try {
            link = URLDecoder.decode(safeLink, "UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
        }
        // The segments come from the decoded link before the query is removed, so the last segment
        // can still carry a "?..." tail. The seller and brand branches strip that tail.
        String[] rawSegments = link.split("/");
        ArrayList list = new ArrayList<>();
        for (String rawSegment : rawSegments) {
            if (!(rawSegment == null ? "" : rawSegment).isEmpty()) {
                list.add(rawSegment);
            }
        }
        int size = list.size();
        String[] segments = new String[size];
        for (int i = 0; i < list.size(); i++) {
            segments[i] = (String) list.get(i);
        }
        if (size == 0) {
            return;
        }
        int index;
        // With a host, segments before and including the one containing "galnevik." are skipped.
        // Without a host, the path starts at the first non-empty segment.
        if (hasHost) {
            // The path starts right after the segment that holds the host
            index = -1;
            // Example: a full URL splits into "https:", the host segment, "c", "tenis"; the host
            // sits at position 1, so the path starts at 2 with "c". When no segment matches, index
            // stays -1 and the guard below skips everything.
            for (int i = 0; i < size; i++) {
                if (segments[i].contains("galnevik.")) {
                    index = i + 1;
                    break;
                }
            }
        } else {
            index = 0;
        }
        if (index >= 0 && size > index) {
            try {
                HashMap queryParams = new HashMap<>();
                // parseDeepLink is called without a Uri, so it only separates path from query;
                // link then holds the path without the query.
                if (!segments[index].contains("search")) {
                    String[] pathAndQuery = parseDeepLink(null, link);
                    String path = pathAndQuery[0];
                    queryParams = parseQueryString(pathAndQuery[1]);
                    link = path;
                }
                if (segments[index].contains("search")) {
                    String searchSegment = segments[index].replace("search?q=", "");
                    // "search?q=zapatos&page=2" gives the query "zapatos"; everything after the
                    // first '&' is dropped.
                    String query = searchSegment.contains("&") ? searchSegment.substring(0, searchSegment.indexOf("&")) : searchSegment;
                    ((BaseFragment) navigator).openFeaturedListing(query, queryParams);
                } else if (segments[index].equals("c")) {
                    // The category is everything after the first "/c/" in the path, so
                    // "/c/tenis/b/marca" passes "tenis/b/marca". The loop below only checks
                    // whether a "b" segment sits in the last two positions: here "b" at 4 of 6
                    // gives the brand "marca", and hasBrand is true.
                    String category = link.substring(link.indexOf("/c/") + 3);
                    String brand;
                    while (true) {
                        if (index >= size) {
                            brand = "";
                            break;
                        }
                        if (segments[index].equals("b") && size <= index + 2) {
                            brand = index + 1 < size ? segments[index + 1] : "";
                            break;
                        }
                        index++;
                    }
                    boolean hasBrand = !brand.isEmpty();
                    ((BaseFragment) navigator).openCategoryOrSlugListing(category, "", hasBrand, queryParams);
                    return;
                } else if (segments[index].equals("p")) {
                    // A "p" with nothing after it indexes past the array; the catch swallows the
                    // exception and nothing opens.
                    String product = segments[index + 1];
                    ((BaseFragment) navigator).openProductDetails(product, null);
                } else if (segments[index].equals("cm")) {
                    // The campaign is the whole path after the first "/cm/", nested segments
                    // included.
                    String campaign = link.substring(link.indexOf("/cm/") + 4);
                    ((BaseFragment) navigator).openCategoryListing(campaign, queryParams);
                } else if (segments[index].equals("s")) {
                    String sellerSegment = segments[index + 1];
                    String seller = sellerSegment.contains("?") ? sellerSegment.substring(0, sellerSegment.indexOf("?")) : sellerSegment;
                    ((BaseFragment) navigator).openSearchResults(seller, queryParams);
                } else if (segments[index].equals("sp")) {
                    // Static pages always open with the fixed title "Legales" and pass
                    // staticPageFlag through unchanged.
                    String slug = segments[index + 1];
                    ((BaseFragment) navigator).openStaticContent(slug, "Legales", staticPageFlag);
                } else if (segments[index].equals("b")) {
                    String brandSegment = segments[index + 1];
                    // Scans forward from the "b" segment for a "c" in one of the last two
                    // positions: "b", "marca", "c", "tenis" gives the brand "marca" and the
                    // category "tenis". When there is no such "c", brandCategory stays "".
                    for (; index < size; index++) {
                        if (segments[index].equals("c") && size <= index + 2) {
                            brandCategory = segments[index + 1];
                            break;
                        }
                    }
                    String brand = brandSegment.contains("?") ? brandSegment.substring(0, brandSegment.indexOf("?")) : brandSegment;
                    ((BaseFragment) navigator).openBrandListing(brand, brandCategory, queryParams);
                    return;
                }
            } catch (Exception exception) {
                exception.getLocalizedMessage();
            }
        }
    }

    /**
     * null gives ""; anything else goes through String.valueOf, so a Date prints in its toString
     * form.
     */
    public static String stringOrEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Measures the view before reading its height, then makes it visible and animates it open with
     * HeightAnimation. It uses the same duration rule as collapseView: height in px divided by
     * density, taken as milliseconds.
     */
    public static void expandView(ViewGroup viewGroup) {
        viewGroup.measure(-1, -2);
        int measuredHeight = viewGroup.getMeasuredHeight();
        viewGroup.setVisibility(View.VISIBLE);
        Animation animation = new HeightAnimation(viewGroup, measuredHeight, 0);
        animation.setDuration((int) (measuredHeight / viewGroup.getContext().getResources().getDisplayMetrics().density));
        viewGroup.startAnimation(animation);
    }

    /**
     * Formats an amount using the decimal point and thousands separator from StoreSessionCache.
     * Without decimals the pattern is "#,###" with no fraction digits, so 1234.56 gives "1,235"
     * with ',' grouping under half-even rounding. With decimals, precision comes from the store (2
     * when unset), and the pattern becomes "#,##0.00" except for country "co", which keeps "#,###"
     * and shows fraction digits only when present. A null withDecimals, a missing format or a
     * non-numeric value falls back to String.valueOf(value).
     */
    public static String formatCurrency(Object value, Boolean withDecimals) {
        try {
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setCurrencySymbol(StoreSessionCache.getInstance().getCurrencyFormats().getSymbol());
            decimalFormatSymbols.setDecimalSeparator(StoreSessionCache.getInstance().getCurrencyFormats().getDecimalPoint().charAt(0));
            decimalFormatSymbols.setGroupingSeparator(StoreSessionCache.getInstance().getCurrencyFormats().getThousandsSeparator().charAt(0));
            boolean showDecimals = withDecimals;
            String pattern = "#,###";
            int precision = 2;
            if (showDecimals) {
                if (StoreSessionCache.getInstance().getCurrencyFormats().getDecimalPrecision() != null) {
                    precision = StoreSessionCache.getInstance().getCurrencyFormats().getDecimalPrecision();
                }
                if (!AppUtils2.getCountryCode2().equalsIgnoreCase("co")) {
                    pattern = "#,##0.00";
                }
            }
            // setMaximumFractionDigits runs after the pattern is applied, so it overrides the
            // pattern's fraction limit (and lowers its minimum when precision is below 2).
            DecimalFormat decimalFormat = new DecimalFormat(pattern, decimalFormatSymbols);
            decimalFormat.setMaximumFractionDigits(withDecimals ? precision : 0);
            return decimalFormat.format(value);
        } catch (Exception exception) {
            exception.getLocalizedMessage();
            return String.valueOf(value);
        }
    }

    /**
     * Returns null when no user is stored. The first argument is the full name "first last".
     */
    public static CustomerProfileModel getCurrentCustomer() {
        CustomerProfileModel customerProfileModel = null;
        try {
            AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
            CustomerModel customerModel = appSettingsStore.getAppSettings().getUserModel();
            if (customerModel != null) {
                // String concatenation turns a null first or last name into the literal text
                // "null" inside the full name.
                String fullName = customerModel.getFirstName() + " " + customerModel.getLastName();
                customerProfileModel = new CustomerProfileModel(fullName, customerModel.getLastName(), customerModel.getUsername(), customerModel.getBornDate(), customerModel.getCustomerId(), customerModel.getGender(), customerModel.isGalnevikPlus(), customerModel.getUuid());
            }
            appSettingsStore.close();
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return customerProfileModel;
    }

    /**
     * Same lookup as getCurrentCustomer, but it passes the first name alone as the first argument.
     * It returns null when no user is stored or the store fails.
     */
    public static CustomerProfileModel getCustomerSnapshot() {
        CustomerProfileModel customerProfileModel = null;
        try {
            AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
            CustomerModel customerModel = appSettingsStore.getAppSettings().getUserModel();
            if (customerModel != null) {
                String firstName = customerModel.getFirstName();
                customerProfileModel = new CustomerProfileModel(firstName, customerModel.getLastName(), customerModel.getUsername(), customerModel.getBornDate(), customerModel.getCustomerId(), customerModel.getGender(), customerModel.isGalnevikPlus(), customerModel.getUuid());
            }
            appSettingsStore.close();
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return customerProfileModel;
    }

    /**
     * Returns false when the key is absent or reading fails.
     */
    public static Boolean getSharedPreferenceBoolean(Context context, String preferencesName, String key) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(key, false);
        } catch (Exception exception) {
            exception.printStackTrace();
            return Boolean.FALSE;
        }
    }

    /**
     * Returns a colour resource, amber by default. The partner-returned sub-status is green. The
     * status is examined only when there is no partner-refunded sub-status, no shipment notice and
     * no delivery exception other than rejection. Rejection and the cancellation statuses are red.
     * Refund statuses are red only for cancellation refunds and otherwise stay amber. Delivered,
     * confirmed, pickup, pending and in-transit statuses are green. Example: delivered with
     * DELIVERY_EXCEPTION_ABSENT_CLIENT stays amber.
     */
    public static Integer getStatusColor(String status, String subStatus, String shipmentStatus, String descriptionStatus, RefundType refundType) {
        Integer color = R.color.prim_amber_700;
        Integer green = R.color.green_700;
        if (subStatus.equals("SPECIAL_PARTNER_RETURNED")) {
            color = green;
        } else if (!subStatus.equals("SPECIAL_PARTNER_REFUNDED") && getShipmentNotice(shipmentStatus, descriptionStatus).isEmpty() && !subStatus.equals("DELIVERY_EXCEPTION_PROBLEM_WITH_DELIVERY") && !subStatus.equals("DELIVERY_EXCEPTION_SINISTER") && !subStatus.equals("DELIVERY_EXCEPTION_ABSENT_CLIENT") && !subStatus.equals("DELIVERY_EXCEPTION_CLIENT_HAS_NO_MONEY") && !subStatus.equals("DELIVERY_EXCEPTION_WRONG_ADDRESS")) {
            if (subStatus.equals("DELIVERY_EXCEPTION_REJECTED_BY_CLIENT") || status.equals("from_cancellation") || status.equals("processed") || status.equals("cancelled") || status.equals("canceled")) {
                color = R.color.red;
            } else if (status.equals("refund_requested") || status.equals("cash_refunded") || status.equals("refund_fullfilled") || status.equals("depleted")) {
                switch (refundType) {
                    case REFUND_BY_CANCELLATION:
                        color = R.color.red;
                        break;
                    default:
                        break;
                }
            } else if (status.equals("delivered") || status.equals("closed") || status.equals("confirmed") || status.equals("in_store_pickup") || status.equals("pendingConfirmation") || status.equals("fraudCheckPending") || status.equals("shipped") || status.equals("manual_customer_service_check") || status.equals("out_for_delivery") || status.equals("nonReturnable")) {
                color = green;
            }
        }
        return color;
    }

    /**
     * Picks the status label in a fixed order: delivery-exception sub-statuses first, then a
     * shipment notice, whose description text becomes the label itself, then status. Refund
     * statuses read "Cancelado", "Devolución" or "Reembolso" depending on refundType. The return
     * statuses check the partner sub-statuses ignoring case. An unrecognised status gives "".
     */
    public static String getStatusText(String status, String subStatus, String shipmentStatus, String descriptionStatus, Boolean isStorePickup, RefundType refundType) {
        String text;
        if (subStatus.equals("DELIVERY_EXCEPTION_PROBLEM_WITH_DELIVERY") || subStatus.equals("DELIVERY_EXCEPTION_SINISTER"))
            text = "Intento de entrega";
        else if (subStatus.equals("DELIVERY_EXCEPTION_REJECTED_BY_CLIENT"))
            text = "Pedido rechazado";
        else if (subStatus.equals("DELIVERY_EXCEPTION_ABSENT_CLIENT"))
            text = "Cliente no está en domicilio";
        else if (subStatus.equals("DELIVERY_EXCEPTION_CLIENT_HAS_NO_MONEY"))
            text = "Cliente sin monto exacto";
        else if (subStatus.equals("DELIVERY_EXCEPTION_WRONG_ADDRESS"))
            text = "Dirección incorrecta";
        else if (!getShipmentNotice(shipmentStatus, descriptionStatus).isEmpty())
            text = getShipmentNotice(shipmentStatus, descriptionStatus);
        else if (status.equals("from_cancellation") || status.equals("processed") || status.equals("cancelled") || status.equals("canceled"))
            text = "Cancelado";
        else if (status.equals("refund_requested") || status.equals("cash_refunded") || status.equals("refund_fullfilled") || status.equals("depleted")) {
            switch (refundType) {
                case REFUND_BY_CANCELLATION:
                    text = "Cancelado";
                    break;
                case REFUND_BY_RETURN:
                    text = "Devolución";
                    break;
                case REFUND_UNKNOW:
                    text = "Reembolso";
                    break;
                default:
                    text = "";
                    break;
            }
        } else if (status.equals("delivered")) {
            if (isStorePickup.booleanValue()) {
                text = "Entregado en Tienda";
            } else {
                text = "Entregado";
            }
        } else if (status.equals("closed")) {
            text = "Entregado";
        } else if (status.equals("confirmed")) {
            text = "Confirmado";
        } else if (status.equals("in_store_pickup")) {
            text = "Listo para recoger en tienda";
        } else if (status.equals("pendingConfirmation") || status.equals("fraudCheckPending")) {
            text = "Pago pendiente";
        } else if (status.equals("shipped")) {
            text = "En camino";
        } else if (status.equals("manual_customer_service_check")) {
            text = "Confirmando transacción";
        } else if (status.equals("returnRequested") || status.equals("returned") || status.equals("returnCompleted") || status.equals("from_return")) {
            if (subStatus.equalsIgnoreCase("SPECIAL_PARTNER_RETURNED")) {
                text = "Entregado";
            } else if (subStatus.equalsIgnoreCase("SPECIAL_PARTNER_REFUNDED")) {
                text = "Reembolso solicitado";
            } else {
                text = "Devolución";
            }
        } else if (status.equals("refundNeeded") || status.equals("refunded")) {
            text = "Reembolso";
        } else if (status.equals("out_for_delivery")) {
            text = "En reparto";
        } else if (status.equals("nonReturnable")) {
            text = "Ya no se puede devolver";
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Returns the description only for the shipment states under_review,
     * shipped_late_not_delivered and shipped_on_time_not_delivered, in any letter case. Any other
     * state, including null, gives "". A null description also gives "", so callers that test
     * isEmpty treat it as no notice.
     */
    public static String getShipmentNotice(String shipmentStatus, String descriptionStatus) {
        if (shipmentStatus == null)
            shipmentStatus = "";
        if (!shipmentStatus.equalsIgnoreCase("under_review") && !shipmentStatus.equalsIgnoreCase("shipped_late_not_delivered") && !shipmentStatus.equalsIgnoreCase("shipped_on_time_not_delivered")) {
            return "";
        }
        return descriptionStatus == null ? "" : descriptionStatus;
    }

    /**
     * Returns "" when no settings model exists. The manager is closed on both paths.
     */
    public static String getCountryCode() {
        Context context = GalnevikApplication.appContext;
        AppSettingsManager appSettingsManager = new AppSettingsManager(context);
        AppSettingsModel appSettingsModel = appSettingsManager.getAppSettingsModel();
        String countryCode;
        if (appSettingsModel != null) {
            // A stored model whose country code is null returns null here, not "".
            countryCode = appSettingsModel.getCountryCode();
            try {
                appSettingsManager.close();
            } catch (Exception exception) {
                exception.getLocalizedMessage();
            }
        } else {
            countryCode = "";
            try {
                appSettingsManager.close();
            } catch (Exception exception) {
                exception.getLocalizedMessage();
            }
        }
        return countryCode;
    }

    /**
     * Returns the stored user's id read through the getter below, or "" when there is no user or
     * the id is empty. A null id throws in isEmpty, and the catch leaves "".
     */
    public static String getGalnevikId() {
        String galnevikId = "";
        try {
            AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
            CustomerModel customerModel = appSettingsStore.getAppSettings().getUserModel();
            if (customerModel != null && !customerModel.getGalnevikId().isEmpty())
                galnevikId = customerModel.getGalnevikId();
            appSettingsStore.close();
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return galnevikId;
    }

    /**
     * Picks the value shown next to a status. Depending on the status it is the refund's requested
     * or refunded time parsed as ISO, the update time of the first item in the package's
     * "canceled" or "refunded" list, the delivery time, or the expected range. For shipped it is
     * the updated delivery date when set, otherwise the expected range. The return type is Object
     * because the getters differ in type. Any missing piece, such as a null refundProduct for
     * processed, throws inside and leaves "".
     */
    public static Object getStatusDate(String status, OrderPackage orderPackage, RefundProduct refundProduct) {
        Object date = "";
        try {
            if (status.equals("processed") || status.equals("cancelled")) {
                date = AppUtils2.parseIsoDate(refundProduct.getRequestedAt());
            } else if (status.equals("canceled")) {
                date = ((OrderLineItem) ((List) orderPackage.getItems().get("canceled")).get(0)).getStatusUpdatedAt();
            } else if (status.equals("cash_refunded") || status.equals("refund_fullfilled")) {
                date = AppUtils2.parseIsoDate(refundProduct.getRefundedAt());
            } else if (status.equals("delivered") || status.equals("closed") || status.equals("nonReturnable")) {
                date = orderPackage.getDeliveredAt();
            } else if (status.equals("confirmed")) {
                date = orderPackage.getExpectedDeliveryDateRange();
            } else if (status.equals("shipped")) {
                if (orderPackage.getUpdatedDeliveryDate() != null) {
                    date = orderPackage.getUpdatedDeliveryDate();
                } else {
                    date = orderPackage.getExpectedDeliveryDateRange();
                }
            } else if (status.equals("refunded")) {
                if (refundProduct != null) {
                    date = refundProduct.getStatusUpdatedAt();
                } else if (orderPackage != null && orderPackage.getItems() != null && orderPackage.getItems().size() > 0) {
                    // Without a refund product, refunded reads the first item of the package's
                    // "refunded" list. A map without that key throws, and the result stays "".
                    date = ((OrderLineItem) ((List) orderPackage.getItems().get("refunded")).get(0)).getStatusUpdatedAt();
                }
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return date;
    }

    /**
     * Same selection as getStatusDate over PackageModel and RefundDetailModel. For refunded it
     * takes the update time of the first refund-detail item, and falls back to the package list
     * only when refundDetail is null.
     */
    public static Object getPackageStatusDate(String status, PackageModel packageModel, RefundDetailModel refundDetail) {
        Object date = "";
        try {
            if (status.equals("processed") || status.equals("cancelled")) {
                date = AppUtils2.parseIsoDate(refundDetail.getRequestedAt());
            } else if (status.equals("canceled")) {
                date = ((OrdersLineItemModel) ((List) packageModel.getItems().get("canceled")).get(0)).getStatusUpdatedAt();
            } else if (status.equals("cash_refunded") || status.equals("refund_fullfilled")) {
                date = AppUtils2.parseIsoDate(refundDetail.getRefundedAt());
            } else if (status.equals("delivered") || status.equals("closed") || status.equals("nonReturnable")) {
                date = packageModel.getDeliveredAt();
            } else if (status.equals("confirmed")) {
                date = packageModel.getExpectedDeliveryDateRange();
            } else if (status.equals("shipped")) {
                if (packageModel.getUpdatedDeliveryDate() != null) {
                    date = packageModel.getUpdatedDeliveryDate();
                } else {
                    date = packageModel.getExpectedDeliveryDateRange();
                }
            } else if (status.equals("refunded")) {
                if (refundDetail != null) {
                    date = refundDetail.getItems().get(0).getStatusUpdatedAt();
                } else if (packageModel != null && packageModel.getItems() != null && packageModel.getItems().size() > 0) {
                    date = ((OrdersLineItemModel) ((List) packageModel.getItems().get("refunded")).get(0)).getStatusUpdatedAt();
                }
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return date;
    }

    /**
     * Copies a bundle into a map, one entry per key, values as stored.
     */
    public static HashMap<String, Object> bundleToMap(Bundle bundle) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    /**
     * Splits on '&' and then '='. Only pairs with a value are kept, and only "%20" is decoded, to
     * a space. Keys containing "[]" or "%5B%5D" collect values under the bare key:
     * "c[]=a&c[]=b&x=1" gives {c=[a, b], x=1}, while a single "c[]=a" stays the plain string "a".
     * "a=b=c" keeps only "b", and "x=" is dropped.
     */
    public static HashMap parseQueryString(String query) {
        HashMap map = new HashMap<>();
        if (!(query == null ? "" : query).isEmpty()) {
            String[] pairs = query.split("&");
            if (pairs.length > 0) {
                for (String pair : pairs) {
                    String[] keyValue = pair.split("=");
                    if (keyValue.length > 1) {
                        String key = keyValue[0];
                        String value = keyValue[1].replace("%20", " ");
                        if (!key.contains("[]") && !key.contains("%5B%5D")) {
                            map.put(key, value);
                        } else {
                            // Array parameters collect every value under the bare key
                            String arrayKey = keyValue[0].replace("[]", "").replace("%5B%5D", "");
                            if (map.containsKey(arrayKey)) {
                                Object existing = map.get(arrayKey);
                                if (existing instanceof List) {
                                    ((List) existing).add(value);
                                    map.put(arrayKey, existing);
                                } else if (existing instanceof String) {
                                    ArrayList values = new ArrayList<>();
                                    values.add((String) existing);
                                    values.add(value);
                                    map.put(arrayKey, values);
                                }
                            } else {
                                map.put(arrayKey, value);
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * Reads key bytes through ComposeDetailsSection. Each listed keystore, crypto or I/O exception
     * is logged with its type, and the method returns null. resetRealmDatabase then skips storing
     * a key.
     */
    public static byte[] getRealmKeyBytes() {
        String empty = "";
        try {
            return ComposeDetailsSection.readKeyBytes();
        } catch (KeyStoreException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("KeyStoreException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (UnrecoverableEntryException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("UnrecoverableEntryException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (NoSuchAlgorithmException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("NoSuchAlgorithmException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (InvalidKeyException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("InvalidKeyException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (SignatureException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("SignatureException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (IOException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("IOException: ".concat(localizedMessage != null ? localizedMessage : empty));
        } catch (CertificateException exception) {
            String localizedMessage = exception.getLocalizedMessage();
            Timber.e("CertificateException: ".concat(localizedMessage != null ? localizedMessage : empty));
        }
        return null;
    }

    /**
     * 1 gives "Enero" and 12 gives "Diciembre"; any other value, including 0, gives "".
     */
    public static String getSpanishMonthName(int month) {
        String[] monthNames = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre",
                "Octubre", "Noviembre", "Diciembre"};
        int index = month - 1;
        return index >= 0 && index < 12 ? monthNames[index] : "";
    }

    /**
     * Small-icon counterpart of getStatusIcon, with a wider sub-status check. It tests the partner
     * sub-statuses, then every delivery exception (rejection gets the cancel icon, the others the
     * refund icon), then a shipment notice, then status. Among refund statuses, cancellation
     * refunds use cancel-style icons, while return and unknown refunds use refund-style icons.
     * returned and returnCompleted keep the default icon.
     */
    public static Integer getStatusIconSmall(String status, String subStatus, String shipmentStatus, String descriptionStatus, Boolean isStorePickup, RefundType refundType) {
        Integer icon = R.drawable.nd_refund_complete;
        if (subStatus.equals("SPECIAL_PARTNER_RETURNED")) {
            icon = R.drawable.ic_returned_fl;
        } else if (subStatus.equals("SPECIAL_PARTNER_REFUNDED")) {
            icon = R.drawable.nd_refund_requested_moneyback;
        } else if (subStatus.equals("DELIVERY_EXCEPTION_PROBLEM_WITH_DELIVERY") || subStatus.equals("DELIVERY_EXCEPTION_SINISTER") || subStatus.equals("DELIVERY_EXCEPTION_ABSENT_CLIENT") || subStatus.equals("DELIVERY_EXCEPTION_CLIENT_HAS_NO_MONEY") || subStatus.equals("DELIVERY_EXCEPTION_WRONG_ADDRESS")) {
            icon = R.drawable.nd_refund;
        } else if (subStatus.equals("DELIVERY_EXCEPTION_REJECTED_BY_CLIENT")) {
            icon = R.drawable.nd_canceled;
        } else if (!getShipmentNotice(shipmentStatus, descriptionStatus).isEmpty()) {
            // getShipmentNotice is non-empty only for one of three non-null states, so
            // shipmentStatus is non-null here; under_review gets the half-warning bar and the
            // other two states the full one.
            if (shipmentStatus.equalsIgnoreCase("under_review")) {
                icon = R.drawable.status_bar_on_way_delayed_half_warning;
            } else {
                icon = R.drawable.status_bar_on_way_delayed_warning;
            }
        } else if (status.equals("from_cancellation")) {
            icon = R.drawable.nd_canceled_avg;
        } else if (status.equals("processed") || status.equals("cancelled") || status.equals("canceled")) {
            icon = R.drawable.nd_canceled;
        } else if (status.equals("refund_requested") || status.equals("cash_refunded") || status.equals("refund_fullfilled") || status.equals("depleted")) {
            switch (refundType) {
                case REFUND_BY_CANCELLATION:
                    if (status.equals("refund_requested")) {
                        icon = R.drawable.nd_canceled_requested_moneyback;
                    } else if (status.equals("cash_refunded") || status.equals("refund_fullfilled")) {
                        icon = R.drawable.nd_canceled_moneyback;
                    } else {
                        icon = R.drawable.nd_canceled_avg_used;
                    }
                    break;
                case REFUND_BY_RETURN:
                    if (status.equals("refund_requested")) {
                        icon = R.drawable.nd_refund_moneyback;
                    } else if (status.equals("cash_refunded") || status.equals("refund_fullfilled")) {
                        icon = R.drawable.nd_refund_requested_moneyback;
                    } else {
                        icon = R.drawable.nd_refund_avg_used;
                    }
                    break;
                case REFUND_UNKNOW:
                    if (status.equals("refund_requested")) {
                        icon = R.drawable.nd_refund_moneyback;
                    } else if (status.equals("cash_refunded")) {
                        icon = R.drawable.nd_refund_requested_moneyback;
                    } else if (status.equals("refund_fullfilled")) {
                        icon = R.drawable.nd_refund_requested_moneyback;
                    } else {
                        icon = R.drawable.nd_refund_avg_used;
                    }
                    break;
                default:
                    break;
            }
        } else if (status.equals("delivered")) {
            if (isStorePickup.booleanValue()) {
                icon = R.drawable.nd_delivered_confirmed_storepickup;
            } else {
                icon = R.drawable.nd_delivered;
            }
        } else if (status.equals("in_store_pickup")) {
            icon = R.drawable.at_pickup_store;
        } else if (status.equals("closed")) {
            icon = R.drawable.nd_delivered;
        } else if (status.equals("confirmed")) {
            icon = R.drawable.nd_order_confirmed;
        } else if (status.equals("pendingConfirmation") || status.equals("fraudCheckPending")) {
            icon = R.drawable.nd_pending_payment;
        } else if (status.equals("shipped") || status.equals("out_for_delivery")) {
            icon = R.drawable.nd_on_way;
        } else if (status.equals("manual_customer_service_check")) {
            icon = R.drawable.nd_pending_payment;
        } else if (status.equals("returnRequested")) {
            icon = R.drawable.nd_refund;
        } else if (status.equals("returned") || status.equals("returnCompleted")) {
            // Completed returns keep the default refund-complete icon.
        } else if (status.equals("from_return")) {
            icon = R.drawable.nd_refund_avg;
        } else if (status.equals("refunded")) {
            icon = R.drawable.nd_refund_requested_moneyback;
        } else if (status.equals("refundNeeded")) {
            icon = R.drawable.nd_refund_moneyback;
        } else if (status.equals("nonReturnable")) {
            icon = R.drawable.nd_delivered;
        }
        return icon;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Formats a whole number with the store's grouping and no fraction digits: 1234567 gives
     * "1,234,567" when the separator is ','.
     */
    public static String formatNumber(int value) {
        return formatCurrency(value, Boolean.FALSE);
    }

    /**
     * Formats a percentage value (already in percent, 12.5 means 12.5%) with the store's decimal
     * separator and a trailing "%". With decimals up to two fraction digits are kept.
     */
    public static String formatPercentage(Double value, Boolean withDecimals) {
        // A null value formats as 0, giving "0%".
        double rate = value == null ? 0.0 : value;
        try {
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator(StoreSessionCache.getInstance().getCurrencyFormats().getDecimalPoint().charAt(0));
            decimalFormatSymbols.setGroupingSeparator(StoreSessionCache.getInstance().getCurrencyFormats().getThousandsSeparator().charAt(0));
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.##", decimalFormatSymbols);
            // A null or false withDecimals drops the fraction under half-even rounding: 12.5 gives
            // "12" and 13.5 gives "14".
            if (!Boolean.TRUE.equals(withDecimals))
                decimalFormat.setMaximumFractionDigits(0);
            return decimalFormat.format(rate) + "%";
        } catch (Exception exception) {
            exception.getLocalizedMessage();
            // The fallback uses Double's own text form, so 12.5 gives "12.5%" with a '.' whatever
            // the store's separator.
            return String.valueOf(rate) + "%";
        }
    }

    /**
     * A non-null argument is returned as the same instance, so changes through the result reach
     * the caller's map; only null is replaced by a new empty one.
     */
    public static HashMap nonNullHashMap(HashMap map) {
        return map == null ? new HashMap<>() : map;
    }

    public static Map nonNullMap(Map map) {
        return map == null ? new HashMap<>() : map;
    }

    public static List nonNullList(List list) {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * These helpers return zero or false for null and otherwise the same value, so callers can
     * unbox the result without a null check.
     */
    public static Integer integerOrZero(Integer value) {
        return value == null ? 0 : value.intValue();
    }

    public static Long longOrZero(Long value) {
        return value == null ? 0L : value.longValue();
    }

    public static Double doubleOrZero(Double value) {
        return value == null ? 0.0 : value.doubleValue();
    }

    public static Boolean booleanOrFalse(Boolean value) {
        return value == null ? false : value.booleanValue();
    }
}
