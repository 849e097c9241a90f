/*
 * Forwards shop analytics to the Adjust SDK and adds Criteo retargeting data to some events. The
 * constructor registers the instance on an optional EventBus and starts Adjust. The subscriber
 * methods then receive cart, catalog, checkout, push, sale, simple and wishlist events on a
 * background thread. Each tracking handler starts from getCommonParams, adds keys for its event,
 * copies them into callback and sometimes partner parameters, and calls trackEvent. Handlers that
 * add Criteo data first assign the shared static CriteoTracker.partnerId from the current country
 * code. Most handlers wrap this work in try/catch, so a failing event is logged or dropped rather
 * than rethrown.
 */
package app.analytics2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustDeeplink;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.galnevik.android.model.entities.CategoryNode;
import com.galnevik.android.model.entities.ProductSummary;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.ProductOrderItemModel;
import com.galnevik.android.model.order.OrderInformationModel;
import com.galnevik.android.model.realm.AppSettingsStore;
import com.galnevik.android.model.settings.AppSettingsModel;
import com.galnevik.android.utils.GalnevikApplication;

import app.action.PushNotificationEvent;
import app.action.CartEventData;
import app.action.CatalogEventData;
import app.action.CheckoutEventData;
import app.action.CheckoutEvent;
import app.action.AnalyticsEventType;
import app.action.WishlistEventData;
import app.action.SaleEvent;

import app.model2.CriteoUtils;
import app.model2.CriteoTracker;
import app.model2.PageMetrics;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.di.StoreSessionCache;
import app.di.AppUtils;
import app.di.AppUtils2;

import app.config.CountryInfo;

/**
 * Subscriber object whose public methods are called by the EventBus; it keeps the bus it joined
 * and the Context needed for deeplink handling.
 */
@SuppressWarnings({"SameReturnValue", "unused"}) public final class AdjustTracker {

	// Set only when the constructor gets a non-null bus; otherwise it stays null and no bus
	// delivers events to this instance.
	@Nullable public EventBus eventBus = null;
	public static final int UNSET_CODE = 0;
	// Kept for trackPushNotification, which passes it to Adjust.processDeeplink.
	public final Context context;

	// Registers on the bus only when one is given, but initialises the Adjust SDK on every
	// construction.
	public AdjustTracker(@Nullable EventBus eventBus, Context context) {
		super();

		this.context = context;

		if (eventBus != null) {
			eventBus.register(this);
			this.eventBus = eventBus;
		}

		final AdjustConfig config = new AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
		// The attribution listener does nothing, and the deferred-deeplink listener returns true,
		// which tells the Adjust SDK to open deferred deeplinks itself.
		config.setOnAttributionChangedListener(advertisingAttribution -> { });
		config.setOnDeferredDeeplinkResponseListener(deeplink -> true);
		// Lets the SDK keep sending queued events while the app is in the background.
		config.enableSendingInBackground();
		config.setLogLevel(LogLevel.VERBOSE);
		Adjust.initSdk(config);
	}
	// Builds a new map on every call, so callers can add event keys freely. app_version,
	// display_size, device_manufacturer, device_model and device_type are always present.
	// shop_country and region are added only for a non-empty country code, and user_id and gender
	// only for a non-empty customer id. Settings come from a store that this method opens and
	// closes itself.
	@NonNull
	public static java.util.HashMap getCommonParams () {
		String userId = "";
		String shopCountry = "";
		String region = "";

		java.util.HashMap<String, String> params = new java.util.HashMap<>();

		// Uses the application's base context, so this static method needs no Context from its
		// caller.
		Context context = GalnevikApplication.instance.getBaseContext();

		AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
		AppSettingsModel appSettings = appSettingsStore.getAppSettings();

		if (appSettings != null) {
			if (appSettings.getUserModel()!=null){

				userId = appSettings.getUserModel().getCustomerId();

				String username = appSettings.getUserModel().getUsername();
				if (username!=null && !username.isEmpty()){
					try {
						MessageDigest digest = MessageDigest.getInstance("SHA-256");
						byte[] hash = digest.digest(username.getBytes());
						StringBuffer hexString = new StringBuffer();

						for (int i = 0; i < hash.length; i++) {
							hexString.append(Integer.toString((hash[i] & 0xff) + 0x100, 16).substring(1));
						}
					} catch (Exception e) {
						e.getLocalizedMessage();
					}
				}
			}
			// region is the country name for the stored code, with "é" and "ú" replaced by plain
			// letters. When the code has no entry in the map, region stays null and is stored as a
			// null value.
			if (appSettings.getCountryCode()!=null){
				shopCountry = appSettings.getCountryCode();
				region = CountryInfo.INSTANCE.getCountryNames().get(appSettings.getCountryCode());
				region = region == null ? region : region.replace("é", "e").replace("ú","u");
			}
		}
		String version;

		try {
			// Falls back to an empty version string when the package cannot be found.
			PackageManager m = context.getPackageManager();
			version = m.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			version = "";
		}
		params.put("app_version", version);

		String displaySize;
		try {
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			windowManager.getDefaultDisplay().getMetrics(dm);
			// Diagonal size in inches from pixel size divided by density. For example, 1080x2400
			// px at 420 dpi gives 2.571² + 5.714² = 39.27, whose square root is 6.27, and "###.#"
			// formats that as "6.3".
			double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
			double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
			double screenInches = Math.sqrt(x + y);
			DecimalFormat decimalFormat = new DecimalFormat("###.#");
			// Locales with a decimal comma would produce "6,3", so the comma is replaced to keep
			// "6.3" in every locale.
			displaySize = decimalFormat.format(screenInches).replace(",", ".");
		} catch (Exception e) {
			e.printStackTrace();
			displaySize = "";
		}
		params.put("display_size", displaySize);
		params.put("device_manufacturer", Build.MANUFACTURER);
		params.put("device_model", Build.MODEL);
		params.put("device_type", Build.MODEL);

		// Shop fields go out only when a country code was read, so events from a store without
		// settings carry only app and device data.
		if (!shopCountry.isEmpty()) {
			params.put("shop_country", shopCountry);
			params.put("region", region);
		}
		if (!userId.isEmpty()) {
			params.put("user_id", userId);
			params.put("gender", "");
		}
		// The store is closed after reading, and a failure while closing is ignored so the map is
		// still returned.
		try {
			appSettingsStore.close();
		} catch (Exception e) {
			e.getLocalizedMessage();
		}
		return params;
	}//getCommonParams

	// Returns a new array of the same length. Each SKU is cut before its first "-" only when that
	// dash is past index 0: "AB123-42" becomes "AB123", while "-X" and "AB" stay unchanged. A null
	// element throws inside the try, and then the whole result is null.
	@Nullable
	public static String[] stripVariantSuffixes(@NonNull String[] skus) {
			try {
				String[] updatedSkus = new String[skus.length];
				for (int idx = 0; idx < skus.length; idx++) {
					if (!(skus[idx].indexOf("-") > 0)) {
						updatedSkus[idx] = skus[idx];
						continue;
					}
					updatedSkus[idx] = skus[idx].substring(0, skus[idx].indexOf("-"));
				}
				return updatedSkus;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
	}
	// Returns a JSON array string holding one object with sku, price, currency and quantity, all
	// as strings. The currency comes from the session's currency format. It returns "" if building
	// the JSON fails.
	public static String buildProductJson(String sku, String unitPrice, String quantity) {
		String catalogId = StoreSessionCache.getInstance().getCurrencyFormats().getCode();
		JSONObject json;
		JSONArray array = new JSONArray();

		String product;

		try {
			json = new JSONObject();
			json.put("sku", sku);
			json.put("price", unitPrice);
			json.put("currency", catalogId);
			json.put("quantity", quantity);

			array.put(json);
			product = array.toString();
		} catch (Exception e) {
			e.printStackTrace();
			product = "";
		}
		return product;
	}

	// The three arrays are read in parallel, index by index, for sku.length items. Each price is
	// turned from Double to text and then to float. A null price parses as "null" and throws, as
	// does a shorter price or quantity array or a null sku array, and any of these makes the
	// method return null instead of a partial list.
	@Nullable
	public static ArrayList<PageMetrics> buildCriteoProducts(@NonNull String[] sku, @NonNull Double[] price, @NonNull int[] quantity) {
		try {
			ArrayList<PageMetrics> productMetrics = new ArrayList<>();
			for (int i = 0; i < sku.length; i++) {
				productMetrics.add(new PageMetrics(Float.parseFloat(String.valueOf(price[i])), quantity[i], sku[i]));
			}
			return productMetrics;
		} catch (Exception e) {
			return null;
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void trackCartEvent(@NonNull CartEventData data) {
		HashMap<String, String> params;
		String[] skus;
		Double[]prices;
		int[] quantities;
		AdjustEvent cartEvent;

		switch (data.eventType) {
			case AddToCart:
				params = getCommonParams();
				try {
					cartEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("addToCart"));
					params.put("sku", data.sku);
					params.put("currency_code", StoreSessionCache.getInstance().getCurrencyFormats().getCode());
					// The price is added only when the order's item map holds this SKU with a unit
					// price; otherwise the event goes out without a price key.
					ProductOrderItemModel addToCardProduct = data.orderModel.getOrderInformation().getItems().get(data.sku);
					if (addToCardProduct!=null) {
						if (addToCardProduct.getUnitPrice() != null) {
							params.put("price", String.valueOf(addToCardProduct.getUnitPrice()));
						}
					}
					for (Map.Entry<String, String> entry : params.entrySet()) {
						cartEvent.addCallbackParameter(entry.getKey(), entry.getValue());
						cartEvent.addPartnerParameter(entry.getKey(), entry.getValue());
					}
					Adjust.getDefaultInstance().trackEvent(cartEvent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case RemoveFromCart:
				params = AdjustTracker.getCommonParams();
				try {
					cartEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("removeFromCart"));
					params.put("sku", data.sku);
					params.put("currency_code", StoreSessionCache.getInstance().getCurrencyFormats().getCode());
					ProductOrderItemModel removeFromCart = data.orderModel.getOrderInformation().getItems().get(data.sku);
					if (removeFromCart!=null) {
						if (removeFromCart.getUnitPrice() != null) {
							params.put("price", String.valueOf(removeFromCart.getUnitPrice()));
						}
					}
					for (Map.Entry<String, String> entry : params.entrySet()) {
						cartEvent.addCallbackParameter(entry.getKey(), entry.getValue());
					}
					Adjust.getDefaultInstance().trackEvent(cartEvent);

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case ViewCart:
				// ViewCart needs the order to size its arrays, so with no order model nothing is
				// tracked.
				if (data.orderModel == null) return;
				params = AdjustTracker.getCommonParams();

				// All three arrays are sized to the item count, so index i stays in range for each
				// item of the loop below.
				skus = new String[data.orderModel.getOrderInformation().getItems().size()];
				prices = new Double[data.orderModel.getOrderInformation().getItems().size()];
				quantities = new int[data.orderModel.getOrderInformation().getItems().size()];

				final ArrayList<HashMap<String, Object>> productsAdjustCart = new ArrayList<>();
				try {
					cartEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("rtViewCart"));
					int i = 0;
					for (ProductOrderItemModel product : data.orderModel.getOrderInformation().getItems().values()) {
						String sku = AppUtils2.INSTANCE.getBaseSku(product.getSku());
						// The first item is stored under "product" and later ones under
						// "product1", "product2" and so on. Three items give product, product1 and
						// product2.
						if (!(i == 0)) {
							params.put("product" + String.valueOf(i), AdjustTracker.buildProductJson(sku, String.valueOf(product.getUnitPrice()), String.valueOf(product.getQuantity())));
						} else {
							params.put("product", AdjustTracker.buildProductJson(sku, String.valueOf(product.getUnitPrice()), String.valueOf(product.getQuantity())));
						}
						skus[i] = sku;
						prices[i] = product.getUnitPrice();
						quantities[i] = product.getQuantity();

						HashMap<String, Object> productAdjustCart = new HashMap<>();
						productAdjustCart.put("identifier", sku);
						productAdjustCart.put("amount", product.getUnitPrice());
						productAdjustCart.put("quantity", product.getQuantity());
						productAdjustCart.put("currency", StoreSessionCache.getInstance().getCurrencyFormats().getCode());
						// Entries are added at index i, in the same order as the skus, prices and
						// quantities arrays, for CriteoTracker.injectCart.
						productsAdjustCart.add(i, productAdjustCart);
						++i;
					}
					for (Map.Entry<String, String> entry : params.entrySet()) {
						cartEvent.addCallbackParameter(entry.getKey(), entry.getValue());
					}

					AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
					// The base SKUs are stripped of their variant suffix once more before being
					// encoded as the criteo_p partner parameter. Nothing is added when
					// buildCriteoProducts returns null.
					ArrayList<PageMetrics> productMetricsCart = buildCriteoProducts(AdjustTracker.stripVariantSuffixes(skus), prices, quantities);
					if (productMetricsCart != null) {
						cartEvent.addPartnerParameter("criteo_p", CriteoUtils.encodeProducts(productMetricsCart));
					}
					// partnerId is static shared state, so it is set from the current country
					// right before the Criteo injection that reads it.
					CriteoTracker.partnerId = AnalyticsKeys.appIds.get(AppUtils2.INSTANCE.getCountryCode2());

					CriteoTracker.injectCart(cartEvent, productsAdjustCart);

					// All callback, partner and Criteo parameters are attached before trackEvent
					// is called.
					Adjust.getDefaultInstance().trackEvent(cartEvent);
					try {
						appSettingsStore.close();
					}catch (Exception e){
						e.getLocalizedMessage();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void trackCatalogEvent(@NonNull CatalogEventData data) {
		final HashMap<String, String> params;
		java.util.List<ProductSummary> listings;
		JSONArray productsJson;
		String source;
		AdjustEvent viewListingEvent;
		AdjustEvent viewProductEvent;
		AppSettingsStore appSettingsStore;

		switch (data.eventType) {
			case ViewListing:
				// Any non-null keyword string, even an empty one, is treated as a search and sends
				// rtSearch instead of the listing event.
				source = data.searchKeywords == null ? "category" : "search";
				if (!source.equals("category")) {
					params = getCommonParams();
					try {
						params.put("keywords", data.searchKeywords);

						AdjustEvent searchEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("rtSearch"));
						for (Map.Entry<String, String> entry : params.entrySet()) {
							searchEvent.addCallbackParameter(entry.getKey(), entry.getValue());
							searchEvent.addPartnerParameter(entry.getKey(), entry.getValue());
						}
						Adjust.getDefaultInstance().trackEvent(searchEvent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					listings = data.productSummaryModelList;
					params = getCommonParams();
					try {
						productsJson = new JSONArray();
						// prod starts at 1 and the loop breaks once it exceeds 3, so "products"
						// holds at most the first three listings' SKUs.
						int prod = 1;
						for (ProductSummary listing : listings) {
							if (prod > 3) break;
							productsJson.put(AppUtils2.INSTANCE.getBaseSku(listing.getSKU()));
							++prod;
						}
						String products;
						try {
							products = productsJson.toString();
						} catch (Exception e) {
							e.printStackTrace();
							products = "";
						}
						params.put("products", products);
						// The listing event carries the common params and "products" as callback
						// parameters. Its Criteo data is added separately by
						// CriteoUtils.injectViewListing.
						viewListingEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("rtViewListing"));
						for (Map.Entry<String, String> entry : params.entrySet()) {
							String key = entry.getKey();
							viewListingEvent.addCallbackParameter(entry.getKey(), entry.getValue());
						}
						appSettingsStore = new AppSettingsStore("AppSettingsRealm");
						ArrayList<String> skus = new ArrayList<>();
						// Restarting at 1 lets up to three base SKUs reach the Criteo listing
						// data, as in "products" above.
						prod = 1;
						for (ProductSummary listing : listings) {
							if(prod > 3) break;
							skus.add(AppUtils2.INSTANCE.getBaseSku(listing.getSKU()));
							++prod;
						}
						CriteoUtils.injectViewListing(viewListingEvent, skus);

						// A category breadcrumb is sent only for a non-empty path, and null
						// entries are dropped, so ["Women", null, "Shoes"] becomes ["Women",
						// "Shoes"] under the socio_co parameter.
						if(data.path != null && !data.path.isEmpty()){
							ArrayList<String> breadCrumb = new ArrayList<>();

							for (String category : data.path) {
								if(category!=null) {
									breadCrumb.add(category);
								}
							}
							CriteoTracker.partnerId = AnalyticsKeys.appIds.get(AppUtils2.INSTANCE.getCountryCode2());
							HashMap<String, Object> dataCriteo = new HashMap<>();
							dataCriteo.put("category", breadCrumb);
							CriteoTracker.injectParameter(viewListingEvent,"socio_co", CriteoTracker.encodeMap(dataCriteo));
						}
						Adjust.getDefaultInstance().trackEvent(viewListingEvent);
						try {
							appSettingsStore.close();
						}catch (Exception e){
							e.getLocalizedMessage();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case ViewProduct:
				// Product events need a first simple variant for their SKU and price, so without
				// one nothing is tracked.
				if (data.productDetailModel.getFirstSimple() == null) {
					return;
				}
				params = getCommonParams();
				final String sku = AppUtils2.INSTANCE.getBaseSku(data.productDetailModel.getFirstSimple().getSku());
				final String configId = data.productDetailModel.getConfigId();
				try {
					params.put("sku", sku);
					params.put("price", String.valueOf(data.productDetailModel.getFirstSimple().getPrice()));
					// Records the current time as the view date, using the pattern given here.
					String view_date = AppUtils2.INSTANCE.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'Z", new Date());
					params.put("view_date", view_date);
					params.put("config_id", configId);
					final Map<String, String> attributes = data.productDetailModel.getFirstSimple().getAttributes();

					// rsin is sent only when the variant has an attributes map with a non-null
					// rsin entry.
					if (attributes != null && attributes.get("rsin") != null) {
						params.put("rsin", attributes.get("rsin"));
					}

					viewProductEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("rtViewProduct"));
					for (Map.Entry<String, String> entry : params.entrySet()) {
						viewProductEvent.addCallbackParameter(entry.getKey(), entry.getValue());
					}
					appSettingsStore = new AppSettingsStore("AppSettingsRealm");
					// Here criteo_p carries the product's config id, while the cart and sale
					// events use it for an encoded product list.
					viewProductEvent.addPartnerParameter("criteo_p", configId);

					CriteoTracker.partnerId = AnalyticsKeys.appIds.get(AppUtils2.INSTANCE.getCountryCode2());
					CriteoTracker.injectProduct(viewProductEvent, sku);
					Adjust.getDefaultInstance().trackEvent(viewProductEvent);
					try {
						appSettingsStore.close();
					}catch (Exception e){
						e.getLocalizedMessage();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void trackCheckoutEvent(@NonNull CheckoutEventData data) {
		HashMap<String, String> params = getCommonParams();

		switch (data.eventType) {
			case CheckoutStatus:
				AdjustEvent beginChecoutEvent;
				final String tokenKey;

				if (data.action == CheckoutEvent.Started) {
					tokenKey = "checkout_started";
				} else if (data.action == CheckoutEvent.Finished) {
					tokenKey = "checkout_finished";
				} else {
					tokenKey = "checkout_failed";
				}
				beginChecoutEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get(tokenKey));
				for (Map.Entry<String, String> entry : params.entrySet()) {
					beginChecoutEvent.addCallbackParameter(entry.getKey(), entry.getValue());
				}
				Adjust.getDefaultInstance().trackEvent(beginChecoutEvent);
				break;
			case SetPaymentMethod:
				break;
			case AddCoupon:
				break;
			case RemoveCoupon:
				break;
			default:
				break;
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void trackPushNotification(PushNotificationEvent event) {
		Uri deeplink = null;
		try {
			if (event == null) return;
			deeplink = Uri.parse(event.getUrl());
		} catch (Exception e) {
			e.getLocalizedMessage();
			return;
		}
		try {
			String dl = AppUtils.stringOrEmpty(deeplink);
			if (!dl.isEmpty()) {
				Adjust.processDeeplink(new AdjustDeeplink(deeplink), this.context);
			}
		} catch (Exception e) {
			e.getLocalizedMessage();
			return;
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void trackSale(SaleEvent data) {
		HashMap<String, String> params = getCommonParams();
		AdjustEvent billingEvent;
		try {
			billingEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("sale"));
			java.util.ArrayList<String> skuList = data.getSkus();
			String transactiondId = data.getTransactionId();
			JSONArray skusJson = new JSONArray();
			// Each SKU in the sale is reduced to its base SKU before being added to the "skus"
			// JSON array.
			for (String sku : skuList) {
				skusJson.put(AppUtils2.INSTANCE.getBaseSku(sku));
			}
			String skusField;
			try {
				skusField = skusJson.toString();
			} catch (Exception e) {
				e.printStackTrace();
				skusField = "";
			}
			params.put("skus", skusField);
			params.put("transaction_id", transactiondId);
			// Revenue is reported in the session currency.
			billingEvent.setRevenue(data.getRevenue(), StoreSessionCache.getInstance().getCurrencyFormats().getCode());

			OrderModel order = data.getPaymentData().getOrderModel();
			// With no order model the method returns here, before either event is tracked.
			if (order == null) return;
			OrderInformationModel orderInformationModel = order.getOrderInformation();

			String[] skus = new String[orderInformationModel.getItems().size()];
			Double[] prices = new Double[orderInformationModel.getItems().size()];
			int[] quantities = new int[orderInformationModel.getItems().size()];

			final ArrayList<HashMap<String, Object>> productsAdjust = new ArrayList<>();

			int i = 0;
			// Item keys follow the same "product", "product1", … scheme as ViewCart, and
			// productsAdjust keeps the item order for injectTransaction.
			for (ProductOrderItemModel product : orderInformationModel.getItems().values()) {
				String sku = AppUtils2.INSTANCE.getBaseSku(product.getSku());
				if (!(i == 0)) {
					params.put("product" + String.valueOf(i), AdjustTracker.buildProductJson(sku, String.valueOf(product.getUnitPrice()), String.valueOf(product.getQuantity())));
				} else {
					params.put("product", AdjustTracker.buildProductJson(sku, String.valueOf(product.getUnitPrice()), String.valueOf(product.getQuantity())));
				}
				skus[i] = sku;
				prices[i] = product.getUnitPrice();
				quantities[i] = product.getQuantity();

				HashMap<String, Object> productAdjustmes = new HashMap<>();
				productAdjustmes.put("identifier", sku);
				productAdjustmes.put("amount", product.getUnitPrice());
				productAdjustmes.put("quantity", product.getQuantity());
				productAdjustmes.put("currency", StoreSessionCache.getInstance().getCurrencyFormats().getCode());
				productsAdjust.add(i, productAdjustmes);
				++i;
			}
			for (Map.Entry<String, String> entry : params.entrySet()) {
				billingEvent.addCallbackParameter(entry.getKey(), entry.getValue());
				billingEvent.addPartnerParameter(entry.getKey(), entry.getValue());
			}
			AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
			String newCustomerId = "";
			HashMap<String, Object> billingMetrics = new HashMap<>();
			billingMetrics.put("currency", StoreSessionCache.getInstance().getCurrencyFormats().getCode());
			// The Criteo transaction amount is the order's grand total as text, alongside the
			// session currency.
			billingMetrics.put("amount", String.valueOf(orderInformationModel.getGrandTotal()));

			CriteoTracker.partnerId = AnalyticsKeys.appIds.get(AppUtils2.INSTANCE.getCountryCode2());
			CriteoTracker.injectTransaction(billingEvent, transactiondId, productsAdjust, billingMetrics);
			Adjust.trackEvent(billingEvent);
			// A fresh common map is used here, so the second event does not carry the skus and
			// product keys of the first.
			params = getCommonParams();
			params.put("transaction_id", transactiondId);


			AdjustEvent transactionEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("rtTransaction"));
			for (Map.Entry<String, String> entry : params.entrySet()) {
				transactionEvent.addCallbackParameter(entry.getKey(), entry.getValue());
			}
			// Criteo product data, the transaction id and new_customer are attached as partner
			// parameters only when buildCriteoProducts succeeds. Otherwise the event is sent with
			// callback parameters alone.
			ArrayList<PageMetrics> productMetrics = buildCriteoProducts(stripVariantSuffixes(skus), prices, quantities);
			if (productMetrics != null) {
				AppSettingsModel storedSettings = appSettingsStore.getAppSettings();
				// new_customer is the stored customer id when a user is saved, and an empty string
				// otherwise.
				String isNewCustomer = storedSettings != null && storedSettings.getUserModel() != null ? storedSettings.getUserModel().getCustomerId() : newCustomerId;
				transactionEvent.addPartnerParameter("transaction_id", transactiondId);
				transactionEvent.addPartnerParameter("criteo_p", CriteoUtils.encodeProducts(productMetrics));
				transactionEvent.addPartnerParameter("new_customer", isNewCustomer);
				transactionEvent.addPartnerParameter("criteo_p", CriteoUtils.encodeProducts(productMetrics));
			}
			Adjust.trackEvent(transactionEvent);
			try {
				appSettingsStore.close();
			}catch (Exception e){
				e.getLocalizedMessage();
			}
		} catch (Exception e) {
			e.getLocalizedMessage();
			return;
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void trackSimpleEvent(@NonNull AnalyticsEventType type) {
		HashMap<String, String> params;

		switch (type) {
			case Launch:
				params = getCommonParams();
				try {
					AdjustEvent launchEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("launch"));
					for (Map.Entry<String, String> entry : params.entrySet()) {
						launchEvent.addCallbackParameter(entry.getKey(), entry.getValue());
					}
					Adjust.getDefaultInstance().trackEvent(launchEvent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case Login:
				params = getCommonParams();
				try {
					AdjustEvent loginEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("login"));
					for (Map.Entry<String, String> entry : params.entrySet()) {
						loginEvent.addCallbackParameter(entry.getKey(), entry.getValue());
						loginEvent.addPartnerParameter(entry.getKey(), entry.getValue());
					}
					Adjust.getDefaultInstance().trackEvent(loginEvent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case Signup:
				params = getCommonParams();
				try {
					AdjustEvent signUpEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("signup"));
					for (Map.Entry<String, String> entry : params.entrySet()) {
						signUpEvent.addCallbackParameter(entry.getKey(), entry.getValue());
						signUpEvent.addPartnerParameter(entry.getKey(), entry.getValue());
					}
					Adjust.getDefaultInstance().trackEvent(signUpEvent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case Logout:
				params = getCommonParams();
				try {
					AdjustEvent logoutEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("logout"));
					for (Map.Entry<String, String> entry : params.entrySet()) {
						logoutEvent.addCallbackParameter(entry.getKey(), entry.getValue());
					}
					Adjust.getDefaultInstance().trackEvent(logoutEvent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case Home:
				params = getCommonParams();
				try {
					AdjustEvent rrViewHomeEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("rtHome"));
					for (Map.Entry<String, String> entry : params.entrySet()) {
						rrViewHomeEvent.addCallbackParameter(entry.getKey(), entry.getValue());
						rrViewHomeEvent.addPartnerParameter(entry.getKey(), entry.getValue());
					}
					Adjust.getDefaultInstance().trackEvent(rrViewHomeEvent);
					// Home sends a second rtHome event that has no common params and carries only
					// what CriteoTracker.injectParameter adds after partnerId is set.
					AdjustEvent homeEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("rtHome"));
					AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");

					CriteoTracker.partnerId = AnalyticsKeys.appIds.get(AppUtils2.INSTANCE.getCountryCode2());

					CriteoTracker.injectParameter(homeEvent, null, null);
					Adjust.getDefaultInstance().trackEvent(homeEvent);
					try {
						appSettingsStore.close();
					}catch (Exception e){
						e.getLocalizedMessage();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void trackWishlistEvent(@NonNull WishlistEventData data) {
		HashMap<String, String> params;
		AdjustEvent wishlistEvent;

		switch (data.eventType) {
			case AddToWishlist:
				params = getCommonParams();
				try {
					wishlistEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("addToWishlist"));
					params.put("sku", data.productSku);
					params.put("currency_code", StoreSessionCache.getInstance().getCurrencyFormats().getCode());
					params.put("price", String.valueOf(data.productPrice));
					for (Map.Entry<String, String> entry : params.entrySet()) {
						wishlistEvent.addCallbackParameter(entry.getKey(), entry.getValue());
						wishlistEvent.addPartnerParameter(entry.getKey(), entry.getValue());
					}
					Adjust.getDefaultInstance().trackEvent(wishlistEvent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case RemoveFromWishlist:
				params = getCommonParams();
				try {
					wishlistEvent = new AdjustEvent(AnalyticsKeys.eventTokens.get("removeFromWishlist"));
					params.put("sku", data.productSku);
					params.put("currency_code", StoreSessionCache.getInstance().getCurrencyFormats().getCode());
					params.put("price", String.valueOf(data.productPrice));
					for (Map.Entry<String, String> entry : params.entrySet()) {
						wishlistEvent.addCallbackParameter(entry.getKey(), entry.getValue());
					}
					Adjust.getDefaultInstance().trackEvent(wishlistEvent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

}
