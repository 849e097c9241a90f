/*
 * Shared helpers for a shopping app: card-brand detection and input masks, price and discount
 * label binding, Dynamic Yield smart-object banners merged into CMS cells, analytics identity
 * calls (Segment, AppsFlyer, Firebase, Crashlytics), and date and countdown formatting. Many
 * helpers read the current store's settings from StoreSessionCache. Country-dependent choices go
 * through getCountryCode2, which falls back to the saved app settings when the store has no
 * country. Banner resolution chains resolveSmartObjects into applySmartObjectBanner into
 * getSmartObjectHtml. Login tracking fans out to identifySegmentUser and updateAppsFlyerCustomer.
 * Many methods catch exceptions and return a neutral value such as false, "" or null instead of
 * throwing.
 */
package app.di

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.weldevex.dyapi.DYApi
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder
import com.huawei.hms.api.HuaweiApiAvailability
import com.galnevik.android.R
import com.galnevik.android.model.catalog.DyMetadata
import com.galnevik.android.model.cms.BannerHtml
import com.galnevik.android.model.cms.CellList
import com.galnevik.android.model.cms.HtmlContainer
import com.galnevik.android.model.cms.LandingCell
import com.galnevik.android.model.cms.TopMenuContent
import com.galnevik.android.model.customer.CustomerProfileModel
import com.galnevik.android.model.entities.CardModel
import com.galnevik.android.model.settings.AppSettingsManager
import com.galnevik.android.utils.GalnevikApplication
import com.galnevik.android.views.BaseActivity
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import app.config.CountryInfo
import app.config.NumericConstants
import com.google.android.gms.common.GoogleApiAvailability
import app.banner.BannerCounterModel
import app.measurement.TaxlessEventInfo
import com.google.firebase.analytics.FirebaseAnalytics
import app.action.AnalyticsTracker
import app.modal.StaticPageFragment
import app.modal.ModalButtonDialog
import app.checkout.dialogs.CheckoutPaymentFragment
import app.favorites.collection.CheckoutFragmentHolder
import app.ui.input.InputFormatter
import ui.clicks.AttributeUtils
import callbacks.SimpleCallback
import app.icons.ArrowDrawable
import app.coroutines.CoroutineUtils
import androidx.core.os.bundleOf
import app.runtime.support.RatingComparator
import androidx.core.content.ContextCompat
import content.ClickedContentModel
import timber.log.Timber
import app.product.PaymentPlanSummary
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crypto.SecurePreferences
import app.crypto.MasterKeyProvider
import app.crypto.KeyEncryptionScheme
import app.crypto.ValueEncryptionScheme
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.regex.Pattern
import org.json.JSONObject
import com.google.gson.reflect.TypeToken

object AppUtils2 {

	@JvmField
	var cardBinList: List<Int>? = null
	/**
	 * Filled on the first getFormTypeface call and returned as is afterwards.
	 */
	@JvmField
	var cachedTypeface: Typeface? = null
	/**
	 * Lowest Chrome major version isChromeVersionSupported accepts: a user agent with "chrome/44."
	 * fails and one with "chrome/45." passes.
	 */
	@JvmField
	val minChromeVersion: Int? = 45
	@JvmField
	val defaultValue: Int? = 0

	/**
	 * Reads the "params" of a Dynamic Yield smart object and maps its html payload.
	 */
	@JvmStatic
	fun getSmartObjectHtml(smartObjectName: String?): BannerHtml? {
		try {
			// Takes the "params" object from the SDK's smart-object data. A missing key makes
			// getJSONObject throw, and a null data object fails on the call, so both cases end in
			// the catch below.
			val paramsObject: JSONObject = DYApi.getInstance().getSmartObjectData(smartObjectName).getJSONObject("params")
			// The params JSON is re-serialized to text and parsed by Gson into HtmlContainer; only
			// its html field is returned, and it may itself be null.
			return GsonBuilder().create().fromJson<HtmlContainer>(paramsObject.toString(), HtmlContainerTypeToken().type).html
		} catch (e_: Exception) {
			// Any failure yields null. applySmartObjectBanner treats null as "leave the cell
			// unchanged".
			e_.localizedMessage
			return null
		}
	}

	@JvmStatic
	fun decodeUrl(inputUrl: String?, encoding: String?): String {
		return try {
			// The !! throws on null input, and the catch turns that into "", the same result as
			// empty input. An unknown encoding name or a malformed percent escape also ends in "".
			// Example: "a%20b" with "UTF-8" gives "a b".
			if (inputUrl!!.isNotEmpty()) {
				URLDecoder.decode(inputUrl, encoding)
			} else {
				""
			}
		} catch (e_: Exception) {
            e_.localizedMessage
            ""
        }
	}

	@JvmStatic
	fun openAppSettings(context: Context) {
		try {
			val permsIntent = Intent()
			// Opens the system app-details screen. The package comes from the literal string
			// below, not from context.packageName.
			permsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
			val app = "com.galnevik.android"
			permsIntent.data = Uri.parse("package:" + app)
			// If no activity can handle the intent, the exception is swallowed and nothing opens.
			context.startActivity(permsIntent)
		} catch (e_: Exception) {
            e_.localizedMessage
        }
	}

	@JvmStatic
	fun isPlayServicesAvailable(context: Context): Boolean {
		try {
			val googleApiAvailabilitySingleton = GoogleApiAvailability.getInstance()
			// 0 is ConnectionResult.SUCCESS. Any other status, such as missing, disabled or
			// outdated services, returns false.
			if (googleApiAvailabilitySingleton.isGooglePlayServicesAvailable(context) == 0) {
				return true
			}
			return false
		} catch (e_: Exception) {
            e_.localizedMessage
            return false
        }
	}

	@JvmStatic
	fun isHuaweiServicesAvailable(context: Context): Boolean {
        // Uses the same 0-means-success convention as the Play check, but exceptions are not
        // caught here.
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0
    }

	@JvmStatic
	fun isMeaningfulText(text: String?): Boolean {
		// Rejects null, "", a single space, the ellipsis character, "..." and "unico" in any
		// letter case. Other blank text, such as two spaces, still counts as meaningful.
		return (text ?: "").isNotEmpty() && text != " " && text != "\u2026" && text != "..." && !text.equals("unico", ignoreCase = true)
	}

	/**
	 * True when an item list is present and holds a store id other than the saved-for-later wishlist id.
	 */
	@JvmStatic
	fun hasNonSaveForLaterItems(context: Context, hasItems: Boolean, storeIds: List<Int>?): Boolean {
		val savedForLater = try {
			// An unset preference reads as 0. If reading fails, -1 is used as the saved-for-later
			// id instead.
			context.getSharedPreferences("galnevikPreferences", Context.MODE_PRIVATE).getInt("saveForLaterWishlistKey", 0)
		} catch (e_: Exception) {
			e_.printStackTrace()
			-1
		}
		val safeStores = AppUtils.nonNullList(storeIds)
		// Returns true at the first id that differs from the saved-for-later id. With stored id 7:
		// hasItems true and [7, 7] gives false, [7, 9] gives true. hasItems false or an empty list
		// always gives false.
		if (hasItems && safeStores.size > 0) {
			for (id in safeStores) {
				if (id != savedForLater) {
					return true
				}
			}
		}
		return false
	}

	/**
	 * Lowercase hex SHA-256 of the input; empty for empty input or on failure.
	 */
	@JvmStatic
	fun sha256Hex(input: String?): String {
		val sourceValue = input ?: ""
		if (sourceValue.isEmpty()) {
			return ""
		}
		return try {
			val md = MessageDigest.getInstance("SHA-256")
			// The string is hashed as UTF-8 bytes, so non-ASCII text produces the same digest on
			// every platform.
			val bytes = md.digest(sourceValue.toByteArray(StandardCharsets.UTF_8))
			val sb = StringBuilder(bytes.size * 2)
			// Each byte is split into its high and low nibble, and each nibble becomes one
			// lowercase hex digit, so the result is always 64 characters. Masking with 0xF after
			// the shift removes the sign extension of negative bytes: byte -1 shifts to -1, masks
			// to 15 and prints as "f".
			for (b in bytes) {
				sb.append(Character.forDigit((b.toInt() shr 4) and 0xF, 16))
				sb.append(Character.forDigit(b.toInt() and 0xF, 16))
			}
			sb.toString()
		} catch (e_: Exception) {
			// A failure is logged under the "l2" tag and the method returns "", the same value as
			// for empty input.
			Timber.tag("l2").e(e_.localizedMessage ?: "")
			""
		}
	}

	@JvmStatic
	fun isAmexCard(cardNumber: String): Boolean {
		// Tất cả các số thẻ AMEX đều bắt đầu bằng số 34 hoặc 37
		val amexRegexp = Pattern.compile("^3[47].*")
		val amexMatcher = amexRegexp.matcher(cardNumber)
		return amexMatcher.matches()

	}

	@JvmStatic
	fun isHashableBin(bin: String): Boolean? {
		// The bin must equal a listed entry exactly as a string. A null or empty hashableBins list
		// gives false; the nullable return type never actually carries null.
		val hashableBins = StoreSessionCache.getInstance().storeSettings.storeModel.hashableBins
		if (hashableBins != null && hashableBins.size > 0) {
			return hashableBins.contains(bin)
		}
		return false
	}


	@JvmStatic
	fun isInCountryValues(countryState: String): Boolean {
		return try {
			// Looks up the region names for the current country code. A missing entry, or a value
			// that is not a String array, ends in false.
			val regions = CountryInfo.countryRegions.get(AppUtils2.getCountryCode2()) as Array<String>?
			if (regions == null) {
				return false
			}
			for (region in regions) {
				// The comparison is exact and case-sensitive, so "lima" does not match "Lima".
				if (region.equals(countryState)) {
					return true
				}
			}
			false
		} catch (e_: Exception) {
			false
		}
	}

	@JvmStatic
	fun isNumeric(string: String): Boolean? {
		return try {
			// The value must parse as an Int, so decimals, blanks and values outside the Int range
			// return false, while a leading sign such as "-5" returns true. The nullable return is
			// never null.
			string.toInt()
			true
		} catch (nfe_: NumberFormatException) {
			false
		}
	}

	@JvmStatic
	fun isValidMonth(month: String): Boolean {
		// Requires at least two characters, so "3" fails and "03" passes. The numeric check runs
		// before toInt, so toInt cannot throw here, and the value must lie in 1..12.
		return month.length >= 2 && AppUtils2.isNumeric(month)!! && month.toInt() > 0 && month.toInt() <= 12
	}

	@JvmStatic
	fun isValidYear(year: String): Boolean {
		val yearToCompare: Int
		// A two-digit year gets "20" in front: "27" becomes 2027. Non-digit input throws
		// NumberFormatException here, before the length check is reached, so callers must pass
		// digits.
		yearToCompare = ("20" + year).toInt()
		val currentYear = Calendar.getInstance().get(Calendar.YEAR)
		// Years before the current calendar year fail; the current year itself is still valid.
		if (year.length < 2 || yearToCompare < currentYear) {
			return false
		}
		return true
	}

	@JvmStatic
	fun isFragmentReady(fragment: Fragment, fragmentView: View?): Boolean {
		// A non-null window token means the view is attached to a window. All four conditions must
		// hold for the fragment to count as ready.
		return fragment.isAdded() && !fragment.isHidden() && fragmentView != null && fragmentView.getWindowToken() != null
	}

	/**
	 * Builds an html unordered list from the given items, optionally wrapped in bold.
	 */
	@JvmStatic
	fun buildHtmlList(list: List<String?>?, isBold: Boolean): String {
		var listItems = ""
		try {
			if (AppUtils.nonNullList(list).size > 0) {
				if (isBold) {
					// The bold tag opens before the <ul> and closes after the </ul>, so the whole
					// list is bold.
					listItems = "<b>"
				}
				listItems += "<ul>"

				val iterator: Iterator<String?> = list!!.iterator()
				while (iterator.hasNext()) {
					val subtitle = iterator.next()
					if (subtitle != null && subtitle.isNotEmpty()) {
						// Each item is parsed as HTML and flattened to plain text, which strips
						// its tags and decodes entities before it is wrapped in <li>. Example:
						// "a<b>x</b>" becomes "<li>ax</li>". Null and empty items are skipped, so
						// a list holding only empty items still produces "<ul></ul>".
						listItems += "<li>" + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(subtitle, Html.FROM_HTML_MODE_LEGACY).toString() else Html.fromHtml(subtitle).toString()) + "</li>"
					}
				}

				listItems += "</ul>"
				if (isBold) {
					listItems += "</b>"
				}
			}
		} catch (e_: Exception) {
            e_.localizedMessage
        }
		// An empty or null list returns "", with no wrapper tags.
		return listItems
	}

	@JvmStatic
	fun resolveSmartObjects(menuContentValue: List<TopMenuContent>): ArrayList<TopMenuContent> {
		// Only the list is copied. The TopMenuContent objects and their cells are the same objects
		// the caller holds, so the banner data written below also shows in the caller's list.
		val menuContent = ArrayList(menuContentValue)
		if (menuContent.size > 0) {
			for (cmsModel in menuContent) {
				if (cmsModel != null && cmsModel.cells != null && cmsModel.cells.size > 0) {
					// Each top-level cell is resolved first, then each of its child elements, all
					// through applySmartObjectBanner.
					for (landingCell in cmsModel.cells) {
						applySmartObjectBanner(landingCell)
						for (child in landingCell.elements) {
							applySmartObjectBanner(child)
						}
					}
				}
			}
		}
		return menuContent
	}

	/**
	 * Shows the taxless event price when the event applies, otherwise the base price with its discount.
	 */
	@JvmStatic
	fun setDiscountLabels(context0: Context?, lytBasePriceDiscount: LinearLayout?, discountRate: Int?, basePrice: Double?, taxlessEventInfo: TaxlessEventInfo?, lytTaxlessEventPrices: LinearLayout?) {
		// A null context falls back to the application context. This matters for the getString
		// calls below.
		val context: Context? = context0 ?: GalnevikApplication.appContext
		// The taxless branch runs only when the info is present, taxlessEnabled is true and
		// eventActive is true. In every other case the plain base-price discount is shown.
		if (taxlessEventInfo != null && taxlessEventInfo.taxlessEnabled && taxlessEventInfo.eventActive) {
			val eventActive = taxlessEventInfo.eventActive
			if (lytTaxlessEventPrices != null) {
				val tvTaxlessEventOfferPriceLabel = lytTaxlessEventPrices.findViewById<TextView>(R.id.tvTaxlessEventOfferPriceLabel)
				val tvTaxlessEventOfferPrice = lytTaxlessEventPrices.findViewById<TextView>(R.id.tvTaxlessEventOfferPrice)
				val tvDiscountRate = lytTaxlessEventPrices.findViewById<TextView>(R.id.tvTaxlessEventOfferPercentage)
				tvTaxlessEventOfferPriceLabel.visibility = View.VISIBLE
				tvTaxlessEventOfferPrice.text = formatPrice(taxlessEventInfo.offerPrice as Double?)
				if (!(taxlessEventInfo.taxlessEnabled && eventActive)) {
					tvTaxlessEventOfferPrice.paintFlags = tvTaxlessEventOfferPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
					tvDiscountRate.paintFlags = tvTaxlessEventOfferPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
				}
				if (tvDiscountRate != null && context != null) {
					// The discount rate is formatted with the percentage format first, and that
					// text is inserted into the "percentage off" template.
					tvDiscountRate.text = String.format(context.getString(R.string.label_percentageOff), String.format(context.getString(R.string.label_percentageFormat), discountRate))
				}
				if (taxlessEventInfo.useShortLabel) {
					// Switches to the short label only when useShortLabel is set; otherwise the
					// label keeps its layout text.
					tvTaxlessEventOfferPriceLabel.text = context!!.getString(R.string.label_taxlessEventOfferPriceShort)
				}
				// This method only ever makes layouts visible. Hiding whichever price block does
				// not apply is left to the caller.
				lytTaxlessEventPrices.visibility = View.VISIBLE
			}
		} else {
			if (lytBasePriceDiscount != null) {
				val tvDiscountRate = lytBasePriceDiscount.findViewById<TextView>(R.id.tvDiscountRate)
				val tvOriginalPrice = lytBasePriceDiscount.findViewById<TextView>(R.id.tvOriginalPrice)
				if (tvDiscountRate != null && context != null) {
					tvDiscountRate.text = String.format(context.getString(R.string.label_percentageOff), String.format(context.getString(R.string.label_percentageFormat), discountRate))
				}
				if (tvOriginalPrice != null) {
					tvOriginalPrice.text = formatPrice(basePrice)
					// The original price is struck through to show that the discounted price
					// replaces it.
					tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
				}
				lytBasePriceDiscount.visibility = View.VISIBLE
			}

		}
	}

	@JvmStatic
	fun updateOutOfStockVisibility(rootView: View?, stock: Int, hasVariantOptions: Boolean) {
		// rlOutOfStock acts as a presence check: root views that lack it are left untouched.
		if (rootView != null && rootView.findViewById<View>(R.id.rlOutOfStock) != null) {
			// Stock of zero or less shows one of the two panels, chosen by whether the product has
			// variant options, and does not hide the other panel. Positive stock hides both
			// panels.
			if (stock <= 0) {
				if (hasVariantOptions) {
					rootView.findViewById<View>(R.id.rlOutOfStockProductDetails).visibility = View.VISIBLE
				} else {
					rootView.findViewById<View>(R.id.rlOutOfStockGeneralContent).visibility = View.VISIBLE
				}
			} else {
				rootView.findViewById<View>(R.id.rlOutOfStockGeneralContent).visibility = View.GONE
				rootView.findViewById<View>(R.id.rlOutOfStockProductDetails).visibility = View.GONE
			}
		}
	}

	@JvmStatic
	fun applyPriceColors(context: Context, oldPrice: TextView?, newPrice: TextView?, discountRate: Double?, discountTag: TextView?) {
		try {
			// A positive discount paints the old price gray and the new price scarlet; zero or a
			// negative value reverses the colors. The discount tag always takes the old price's
			// color.
			val oldColorId = if (discountRate!! > 0) R.color.gray_600 else R.color.scarlet
			val newColorId = if (discountRate > 0) R.color.scarlet else R.color.gray_600
			oldPrice!!.setTextColor(ContextCompat.getColor(context, oldColorId))
			newPrice!!.setTextColor(ContextCompat.getColor(context, newColorId))
			discountTag?.setTextColor(ContextCompat.getColor(context, oldColorId))
		} catch (e_: Exception) {
            e_.localizedMessage
        }
	}

	/**
	 * Opens the url in a custom tab; relative paths are expanded with the store's full url format.
	 */
	@JvmStatic
	fun openUrlInCustomTab(context: Context, extraFlags: Int, url: String?) {
		try {
			if (url != null && url.isNotEmpty()) {
				val customTabsIntent = CustomTabsIntent.Builder()
				// OR-ing with 0xff000000 forces a fully opaque toolbar color.
				val toolbarColor: Int = context.getResources().getColor(R.color.gray_50, null) or 0xff000000.toInt()
				customTabsIntent.setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build())
				customTabsIntent.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left)
				customTabsIntent.setExitAnimations(context, R.anim.enter_from_left, R.anim.exit_to_right)
				val customTabsIntentObject = customTabsIntent.build()
				// Resolves the default handler for a bare http view intent and pins the custom tab
				// to that package. If nothing resolves, Android picks the handler itself.
				val activityStore = context.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), PackageManager.MATCH_DEFAULT_ONLY)
				if (activityStore != null && activityStore.activityInfo != null && activityStore.activityInfo.packageName != null) {
					customTabsIntentObject.intent.setPackage(activityStore.activityInfo.packageName)
				}
				// Flags are added only when positive. handleCellClick passes -1, so that path adds
				// none.
				if (extraFlags > 0) {
					customTabsIntentObject.intent.addFlags(extraFlags)
				}
				// A url that does not contain "http" is treated as a store-relative path and
				// placed into the label_fullUrl format string; any other url is opened as given.
				customTabsIntentObject.launchUrl(context, Uri.parse(if (!url.contains("http")) String.format(context.getResources().getString(R.string.label_fullUrl), url) else url))
			}
		} catch (e_: Exception) {
            e_.localizedMessage
        }
	}

	@JvmStatic
	fun showPaymentMethodsModal(contentHtml: String, context: Context, knownFragmentManager: FragmentManager?) {
		// The bundle carries the html content, the localized title and a false CMS flag for
		// StaticPageFragment to read.
		val args = bundleOf("staticContent" to contentHtml)
		args.putString("staticContentTitle", context.getString(R.string.label_paymentMethodsTitle))
		args.putBoolean("staticContentIsCMS", false)
		// A null fragment manager throws here; this method does not catch it.
		StaticPageFragment.newInstance(args).show(knownFragmentManager!!, "ModalStaticPage")
	}

	@JvmStatic
	fun isFormEnabled(formName: String): Boolean {
		return try {
			// True only when the store's forms collection holds the exact name. Any failure while
			// reading the settings gives false.
			StoreSessionCache.getInstance().storeSettings.storeModel.forms.contains(formName)
		} catch (e_: Exception) {
            e_.localizedMessage
            false
        }
	}

	/** A payment method that the store's settings do not list among its available ones. */
	@JvmStatic
	fun isUnavailablePaymentMethod(paymentMethod: String?): Boolean {
		return try {
			// Note the failure value: if the settings cannot be read, false is returned, so the
			// method counts as available.
			!StoreSessionCache.getInstance().storeSettings.storeModel.availablePaymentMethods.asList().contains(paymentMethod)
		} catch (e_: Exception) {
            e_.localizedMessage
            false
        }
	}

	@JvmStatic
	fun bindInstallmentInfo(viewHolder: LinearLayout?, installments: PaymentPlanSummary, context: Context, hasInstallments: Boolean?) {
		
		try {
			if (viewHolder != null) {
				// A null hasInstallments makes !! throw. The catch then skips all the binding
				// below.
				viewHolder.findViewById<View>(R.id.llInstallmentsContainer).visibility = if (hasInstallments!!) View.VISIBLE else View.GONE
				viewHolder.findViewById<View>(R.id.llFirstPaymentContainer).visibility = if (hasInstallments) View.VISIBLE else View.GONE
				viewHolder.findViewById<TextView>(R.id.tvInstallmentAmount).text = AppUtils.formatCurrency(installments.getInstallmentAmount(), false)
				viewHolder.findViewById<TextView>(R.id.tvInstallment).text = installments.getInstallments().toString()
				val tvCae = viewHolder.findViewById<TextView>(R.id.tvCae)
				// Both rates are formatted with formatCurrency using the true flag and then
				// wrapped in the percentage format. The text fields are filled even when the
				// containers above are hidden.
				tvCae.text = String.format(context.getString(R.string.label_percentageFormat), AppUtils.formatCurrency(installments.getAnnualEffectiveRate(), true))
				val tvInterestRate = viewHolder.findViewById<TextView>(R.id.tvInterestRate)
				tvInterestRate.text = String.format(context.getString(R.string.label_percentageFormat), AppUtils.formatCurrency(installments.getMonthlyNominalRate(), true))
				viewHolder.findViewById<TextView>(R.id.tvFirstPayment).text = installments.getFirstPaymentDate()
				viewHolder.findViewById<TextView>(R.id.tvTotalAmount).text = AppUtils.formatCurrency(installments.getTotal(), false)
			}
		} catch (e_: Exception) {
            e_.localizedMessage
        }
	}

	@JvmStatic
	fun capitalize(text0: String?): String {
		var text = text0 ?: ""
		try {
			// Only strings longer than one character change: "hola" becomes "Hola", but "a" stays
			// "a". Upper-casing uses the default locale.
			if (text.isNotEmpty() && text.length > 1) {
				text = text.substring(0, 1).uppercase(Locale.getDefault()) + text.substring(1)
			}
		} catch (e_: Exception) {
            e_.localizedMessage
        }
		return text
	}

	/**
	 * Fills the cell from its Dynamic Yield smart object: either a counter banner or a plain image banner.
	 */
	@JvmStatic
	fun applySmartObjectBanner(cell: LandingCell) {
		try {
			if (cell.getData() != null) {
				val smartObject = getSmartObjectHtml(cell.getData().getSmartObjectName())
				// A smart object without a non-empty bannerImg leaves the cell unchanged.
				if (smartObject != null && smartObject.bannerImg != null && smartObject.bannerImg.isNotEmpty()) {
					// "banner_counter", in any letter case, becomes a counter model built from the
					// banner's texts, colors and start and end date parts plus the smart-object
					// name. The cell's content type is set to the banner type.
					if (smartObject.typeBanner.equals("banner_counter", ignoreCase = true)) {
						cell.setBannerCounterModel(BannerCounterModel(smartObject.bannerImg, smartObject.bannerUrl, smartObject.productImage, smartObject.textOne, smartObject.textTwo, smartObject.textThree, smartObject.startDay, smartObject.startMonth, smartObject.startYear, smartObject.startTime, smartObject.endDay, smartObject.endMonth, smartObject.endYear, smartObject.endTime, cell.getData().getSmartObjectName(), smartObject.textOneColor, smartObject.textTwoColor, smartObject.textThreeColor))
						cell.setContentType(smartObject.typeBanner)
					} else {
						val link = smartObject.bannerUrl
						var legalLink = ""
						// The legal url is kept only when it starts with "sp" or "/sp"; otherwise
						// the cell's legal url is set to "".
						if (smartObject.legalUrl.startsWith("sp") || smartObject.legalUrl.startsWith("/sp")) {
							legalLink = smartObject.legalUrl
						}
						cell.setImage(smartObject.bannerImg)
						// A leading slash is removed from the link, so "/promo" becomes "promo".
						// An empty link makes substring throw after the image is already set, so
						// such a cell keeps the new image but not a new href or legal url.
						cell.setHref(if (link.substring(0, 1) == "/") link.substring(1) else link)
						cell.setLegalUrl(legalLink)
					}
				}
			}
		} catch (e_: Exception) {
            e_.localizedMessage
        }
	}

	/**
	 * Remove current store ID from a list of store IDs.
	 */
	@JvmStatic
	fun removeCurrentStoreId(storeIds: MutableList<Int>?) {
		val currentStoreId = StoreSessionCache.getInstance().storeSettings.storeModel.storeId
		val nonNullStoreIds = AppUtils.nonNullList(storeIds)
		var i = 0
		// The index advances only when nothing was removed, so repeated ids are all removed: [5,
		// 5, 3] with current store 5 becomes [3]. Removal works in place on the list returned by
		// AppUtils.nonNullList.
		while (i < nonNullStoreIds.size) {
			if (nonNullStoreIds[i] == currentStoreId) {
				nonNullStoreIds.removeAt(i)
			} else {
				i++
			}
		}
	}

	/**
	 * A product is in the wish list of the current store when its wish-list store ids hold that
	 * store; without ids, its own flag decides.
	 */
	@JvmStatic
	fun isInWishList(context: Context?, inWishList: Boolean?, storeIds: List<Int>?): Boolean {
		// Only a null list falls back to the flag. An empty list gives false even when inWishList
		// is true.
		if (storeIds == null) return inWishList == true
		return storeIds.contains(StoreSessionCache.getInstance().storeSettings.storeModel.storeId)
	}

	@JvmStatic
	fun addCurrentStoreId(storeIds: MutableList<Int>) {
		// There is no duplicate check, so two calls add the id twice. removeCurrentStoreId removes
		// every copy.
		storeIds.add(StoreSessionCache.getInstance().storeSettings.storeModel.storeId)
	}

	@JvmStatic
	fun formatPrice(price: Double?): String {
		// Only the "co" store passes false as formatCurrency's second flag; every other country,
		// including an empty code, passes true.
		return if (AppUtils2.getCountryCode2() == "co") AppUtils.formatCurrency(price, false) else AppUtils.formatCurrency(price, true)

	}

	/**
	 * Turns each occurrence of the given texts into a clickable link span.
	 */
	@JvmStatic
	fun setClickableLinks(context: Context, contentTextView: TextView, textContent: String?, linksToShow: Array<String>?, linksValues: Array<String>?, vararg externalUrls: String) {
		try {
			val ssb = SpannableStringBuilder(textContent)
			var i = 0
			while (i < externalUrls.size) {
				// A LinkSpan is built with the same index i, so linksToShow and linksValues must
				// run parallel to externalUrls. The span covers the first occurrence that indexOf
				// finds.
				if (textContent!!.contains(externalUrls[i])) {
					val clickableSpan = LinkSpan(linksToShow, i, linksValues, context)
					ssb.setSpan(clickableSpan, textContent.indexOf(externalUrls[i]), textContent.indexOf(externalUrls[i]) + externalUrls[i].length, 0)
					contentTextView.movementMethod = LinkMovementMethod.getInstance()
				} else {
					// Any plain text set here is replaced by the spannable text after the loop.
					contentTextView.text = textContent
				}
				++i
			}
			// The text is always set as SPANNABLE, even when no link text was found.
			contentTextView.setText(ssb, TextView.BufferType.SPANNABLE)
		} catch (e_: Exception) {
			e_.printStackTrace()
		}

	}

	/**
	 * Handles post-login tasks for an already-loaded user:
	 * Segment user identification, AppsFlyer customer ID,
	 * Marketing Cloud SDK request, and Firebase user properties.
	 */
	@JvmStatic
	fun trackCustomerLogin(context: Context?, customerModel: CustomerProfileModel?, customerUUID: String?) {
		// Nothing is tracked for a null customer.
		if (customerModel != null) {
			try {
				// Segment: identify user with traits
				AppUtils2.identifySegmentUser(context!!, customerModel, customerUUID)
				// AppsFlyer: link customer UUID and upload push token
				AppUtils2.updateAppsFlyerCustomer(context, customerModel, customerUUID)
				// Marketing Cloud: request the SDK with the customer
				MarketingCloudSdk.requestSdk(CheckoutFragmentHolder(2, customerModel))
				// Firebase: identity + demographic properties
				val fa = FirebaseAnalytics.getInstance(context)
				if (fa != null) {
					fa.setUserId(customerUUID)
					fa.setUserProperty("gender", customerModel.gender)
					fa.setUserProperty("birthdate", customerModel.bornDate)
					// Both the "country" and "store" properties receive the country name looked up
					// for the current country code.
					fa.setUserProperty("country", CountryInfo.countryNames.get(AppUtils2.getCountryCode2()) as String?)
					fa.setUserProperty("store", CountryInfo.countryNames.get(AppUtils2.getCountryCode2()) as String?)
				}
			} catch (npe: NullPointerException) {
				npe.localizedMessage
			}

		}
	}

	/** The update notice's Download, logged as the app logs a button's tap. */
	@JvmStatic
	fun trackRateAppClick(context: Context) {
		AnalyticsTracker.getInstance().trackEvent("update notice", "rate app", context.getString(R.string.label_download))
	}

	@JvmStatic
	fun clearUserSession() {
		// The order model object is kept and its contents are set to null. The other session
		// fields are nulled or emptied directly.
		StoreSessionCache.getInstance().getOrderModel().setOrderModel(null)
		StoreSessionCache.getInstance().storeFormModel = null
		StoreSessionCache.getInstance().currencyMap = null
		StoreSessionCache.getInstance().regionMap = null
		StoreSessionCache.getInstance().lastMessage = ""
		StoreSessionCache.getInstance().lastError = ""
		StoreSessionCache.getInstance().cmsModel = null
		StoreSessionCache.getInstance().userSession = null
		// The stored social-login image preference is emptied as well, so the next session does
		// not reuse it.
		AppUtils.putStringPreference(GalnevikApplication.appContext, "images", "imagesSocialLogin", "")
	}

	@JvmStatic
	fun updateAppsFlyerCustomer(context: Context?, newCustomer: CustomerProfileModel?, newCustomerUUID: String?) {
		// The uuid step needs a non-empty uuid and a context. The email step below runs
		// independently of it.
		if ((newCustomerUUID ?: "").isNotEmpty() && context != null) {
			AppsFlyerLib.getInstance().setCustomerIdAndLogSession(newCustomerUUID, context)
			// AppsFlyer uninstall measurement: upload the stored push token
			var pushTokenApp: String? = null
			try {
				// The push token is read from encrypted preferences. Any failure leaves it null,
				// and the uninstall-token upload is then skipped.
				val sp = SecurePreferences.create(MasterKeyProvider.getOrCreate(MasterKeyProvider.DEFAULT_SPEC), context, KeyEncryptionScheme.AES256_SIV, ValueEncryptionScheme.AES256_GCM)
				if (String::class.java == String::class.java) {
					pushTokenApp = sp.getString("pushTokenApp", "")
				}
			} catch (e_: Exception) {
				e_.localizedMessage
			}
			
			if (pushTokenApp != null && pushTokenApp.isNotEmpty()) {
				AppsFlyerLib.getInstance().updateServerUninstallToken(context, pushTokenApp)
			}
		}
		if (newCustomer != null && !(newCustomer.email ?: "").isEmpty()) {
			// Send the SHA-256 hashed user email
			AppsFlyerLib.getInstance().setUserEmails(AppsFlyerProperties.EmailsCryptType.SHA256, newCustomer.email)
		}
	}

	@JvmStatic
	fun isAllowedDomain(url: String): Boolean {
		// The allow-list comes from the in-memory cache. A missing or empty list means no url is
		// allowed.
		val domains = MemoryCacheManager.getInstance().get("AllowedDomainListKey", -1, StringListTypeToken().type) as List<String>?
		if (AppUtils.nonNullList(domains).size > 0) {
			// A bare host such as "www.galnevik.example" is its own host.
			val host = Uri.parse(url).host ?: url
			for (domain in domains!!) {
				// Host match: the host must be a listed domain or one of its subdomains.
				if (host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)) {
					return true
				}
			}
		}
		return false
	}

	@JvmStatic
	fun identifySegmentUser(context: Context, customerModel: CustomerProfileModel?, clientCustomerUUID: String?) {
		val traits = Traits()
		traits.put("is_logged", AppUtils.isUserLoggedIn(context))
		if (customerModel != null) {
			val bornDate = customerModel.bornDate
			val calendar = Calendar.getInstance()
			val sdf = SimpleDateFormat("yyyy-MM-dd")
			try {
				// If the birth date fails to parse, the calendar keeps the current time, and that
				// value is sent as the birthday.
				calendar.setTime(sdf.parse(bornDate))
			} catch (e_: ParseException) {
				e_.printStackTrace()
			}
			
			traits.putBirthday(calendar.getTime())
			traits.putName(customerModel.name + " " + customerModel.lastName)
			traits.putGender(customerModel.gender)
			traits.put("is_galnevik_plus", customerModel.galnevikPlus)
		}
		// identify is always called. Without a customer, the traits hold only is_logged.
		Analytics.with(context).identify(clientCustomerUUID, traits, null)
	}

	@JvmStatic
	fun dpToPx(dp: Float, context: Context): Float {
		val metrics = context.getResources()
				.getDisplayMetrics()
		// densityDpi divided by 160 (DENSITY_DEFAULT) gives the scale: at 480 dpi, 10 dp becomes
		// 30 px.
		val px = metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * dp
		return px
	}

	/**
	 * Sets the Crashlytics user id from the customer, header or fallback uuid.
	 */
	@JvmStatic
	fun updateCrashlyticsUser(context: Context) {
		val fallbackId = AppUtils.getSharedPreferenceString(context, "galnevikPreferences", "fallbackUuid")
		val headerUUID = AppUtils.getSharedPreferenceString(context, "galnevikPreferences", "headerUuid")
		// The order of choice is: a logged-in customer's non-empty uuid, then, when logged out, a
		// non-empty header uuid, and otherwise the fallback uuid. A logged-in customer without a
		// uuid gets the fallback, not the header uuid.
		var userId = fallbackId
		if (AppUtils.isUserLoggedIn(context)) {
			val customer = AppUtils.getCustomerSnapshot()
			if (customer != null && !(customer.uuid ?: "").isEmpty()) {
				userId = customer.uuid
			}
		} else if ((headerUUID ?: "").isNotEmpty()) {
			userId = headerUUID
		}
		// Crashlytics keeps at most 1024 characters of the id and persists it only when it changed.
		FirebaseCrashlytics.getInstance().setUserId(userId)
	}

	@JvmStatic
	fun getBaseSku(sku: String?): String? {
		return try {
			// The sku is cut at the first hyphen, but only when that hyphen is not the first
			// character: "123-A-B" gives "123", while "-12" stays unchanged. Null input fails on
			// !! and returns null.
			if (sku!!.indexOf("-") > 0) sku.substring(0, sku.indexOf("-")) else sku
		} catch (e_: Exception) {
			e_.printStackTrace()
			null
		}
	}

	@JvmStatic
	fun setHtmlText(textView: TextView?, htmlText: String?) {
		try {
			// Null or empty html leaves the view's current text in place.
			if (textView != null && htmlText != null && htmlText.isNotEmpty()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					textView.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY))
				} else {
					@Suppress("DEPRECATION")
					textView.setText(Html.fromHtml(htmlText))
				}
			}
		} catch (e_: Exception) {
            e_.localizedMessage
            // If HTML parsing fails, the raw markup is shown as plain text.
            textView!!.setText(htmlText)
        }
	}

	@JvmStatic
	fun parseTime(timeValue: String): Date {
		// If parsing fails, the current date and time are returned. A successful parse gives the
		// clock time on the epoch day, in the default time zone.
		var time: Date = Date()
		val sdf: DateFormat = SimpleDateFormat("HH:mm")
		try {
			time = sdf.parse(timeValue)
		} catch (e_: ParseException) {
			e_.printStackTrace()
		}
		
		return time
	}

	@JvmStatic
	fun restoreScrollState(recycleView: RecyclerView?, state: Parcelable?) {
		if (recycleView != null && state != null) {
			try {
				val lm = recycleView.getLayoutManager()
				// Applies a previously saved layout-manager state. A RecyclerView without a layout
				// manager throws, and the exception is swallowed.
				lm!!.onRestoreInstanceState(state)
			} catch (e_: Exception) {
                e_.printStackTrace()
            }
		}
	}

	@JvmStatic
	fun copyToClipboard(context: Context, text: String?) {
		try {
			val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
			// "Tienda" is only the clip's description label; the copied content is the text.
			val clip = ClipData.newPlainText("Tienda", text)
			clipboard.setPrimaryClip(clip)
		} catch (e_: Exception) {
            e_.printStackTrace()
        }
	}

	@JvmStatic
	fun bindPlusDeliveryInfo(deliveryEstimate: String?, cartLayout: FrameLayout, address: String?) {
		try {
			// The layout stops taking clicks, the voucher item is hidden and the plus-delivery
			// block is shown with the estimate and address.
			cartLayout.setClickable(false)
			cartLayout.findViewById<View>(R.id.flCampaignVoucherItem).visibility = View.GONE
			cartLayout.findViewById<View>(R.id.rlPlusDelivery).visibility = View.VISIBLE
			cartLayout.findViewById<TextView>(R.id.tvDeliveryEstimate).text = deliveryEstimate
			cartLayout.findViewById<TextView>(R.id.tvDeliveryAddress).text = address
		} catch (e_: Exception) {
            e_.localizedMessage
        }
	}

	@JvmStatic
	fun parseIsoDate(dateValue: String?): Date? {
		try {
			// At least 19 characters are required, and only the first 19 are parsed. Fractional
			// seconds and any zone suffix such as "+02:00" are dropped, so the value is read as
			// local time.
			if (dateValue != null && dateValue.length >= 19) {
				val dtStr = dateValue.substring(0, 19)
				val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
				return formatter.parse(dtStr)
			}
		} catch (e_: Exception) {
            e_.printStackTrace()
        }
		return null
	}

	/**
	 * Records the SKU of a clicked recommendation on the host activity, so the product screen
	 * opened next knows which product was selected.
	 */
	@JvmStatic
	fun trackSkuClick(context: Context?, sku: String?) {
		// A null context does nothing.
		if (context != null) setCurrentScreenName(context, sku)
	}

	@JvmStatic
	fun setCurrentScreenName(context: Context, sku: String?) {
		try {
			(context as BaseActivity).selectedProductSku = sku
		} catch (e_: Exception) {
            e_.localizedMessage
        }
	}

	/**
	 * Handle cell/banner click with analytics and navigation fallback.
	 */
	@JvmStatic
	fun handleCellClick(cellModel: LandingCell?, clickedContent: ClickedContentModel?, listener: SimpleCallback?, context: Context?, vararg params: Boolean?) {
		val isExternalUrl: Boolean
		val isDeepLink: Boolean
		var isExternalHandled = false

		// A cell marked as an external url opens in a custom tab with no extra flags, and the
		// click is tracked with the href as its label. This path does not need a listener.
		if (cellModel != null && context != null && cellModel.isExternalUrl) {
			AppUtils2.openUrlInCustomTab(context, -1, cellModel.href)
			if (clickedContent != null) {
				clickedContent.setLabel(cellModel.href)
				AnalyticsTracker.getInstance().trackClick(clickedContent)
			}
			isExternalHandled = true
		}
		// Without a listener nothing happens here. params[0] is the external-url flag. params[1],
		// the deep-link flag, is read only when exactly two params are passed, so a single true
		// gives an external, non-deep link.
		if (!isExternalHandled && listener != null) {
			isExternalUrl = if (params.size > 0) AppUtils.booleanOrFalse(params[0]) else false
			isDeepLink = if (params.size == 2) AppUtils.booleanOrFalse(params[1]) else false
			if (!isExternalUrl) {
				// Non-external clicks go to AppUtils.handleCmsLink with the cell and clicked
				// content; no click is tracked here.
				AppUtils.handleCmsLink(listener, cellModel, clickedContent)
			} else {
				AppUtils.handleDeepLink(listener, cellModel!!.href, isDeepLink, false)
				if (clickedContent != null) {
					clickedContent.setLabel(cellModel.href)
					AnalyticsTracker.getInstance().trackClick(clickedContent)
				}
			}
		}
	}

	/**
	 * Returns the app version name from the package manager.
	 */
	@JvmStatic
	fun getAppVersionName(context: Context): String {
		return try {
			val pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
			// A null versionName is returned as "".
			pInfo.versionName ?: ""
		} catch (e_: PackageManager.NameNotFoundException) {
			e_.printStackTrace()
			""
		}
	}

	@JvmStatic
	fun attachCardTextWatcher(layoutCard: TextInputLayout?, maskSpacesList: Int?, context: Context?, fragmentPayment: CheckoutPaymentFragment?) {
		// One InputFormatter serves as both the text watcher and the focus listener. The layout
		// must have an EditText, or !! throws.
		val textWatcher = InputFormatter(layoutCard, maskSpacesList, context, fragmentPayment, NumericConstants.oneValue)
		// Each call adds another text watcher, because watchers accumulate, while the focus
		// listener is replaced.
		layoutCard!!.getEditText()!!.addTextChangedListener(textWatcher)
		layoutCard.getEditText()!!.setOnFocusChangeListener(textWatcher)
	}

	@JvmStatic
	fun detectCardBrand(cardNumber: String): String {
		val context = GalnevikApplication.appContext
		// The Scotiabank prefix is checked first, so it takes priority over visa. Then come amex
		// (34/37), visa (starts with 4), mastercard (5 followed by any digit) and diners (36, 38,
		// 300 to 305). Anything else returns "".
		if (cardNumber.startsWith(context!!.getString(R.string.label_binScotiabank)))
			return "scotiabank"
		else if (AppUtils2.isAmexCard(cardNumber))
			return "amex"
		else if (Pattern.compile("^4.*").matcher(cardNumber).matches())
			return "visa"
		else if (Pattern.compile("^5[0-9].*").matcher(cardNumber).matches())
			return "mastercard"
		else if (Pattern.compile("^3[68].*|30[0-5].*").matcher(cardNumber).matches())
			return "diners"
		return ""
	}

	@JvmStatic
	fun sendNonEmptyMap(parameters: HashMap<*, *>, formBuilder: FormViewBuilder) {
		
		if (parameters.size > 0) {
			val entries = HashMap<String, String>()
			for ((key, value1) in parameters) {
				// Values become strings through stringOrEmpty, empty values are dropped and keys
				// are converted with toString().
				val value = AppUtils.stringOrEmpty(value1)
				if (value.isNotEmpty()) {
					entries.put(key.toString(), value)
				}
			}
			// An empty input map skips fillValues. A map whose values are all empty still calls
			// it, with an empty map.
			formBuilder.fillValues(entries)
		}
	}

	@JvmStatic
	fun getCarrierLogo(carrier: String, isOn: Boolean): Int {
		var result: Int
		result = if (isOn)
			R.drawable.nd_ic_default_on
		else
			R.drawable.nd_ic_default_off

		// The carrier name is upper-cased with the default locale and must match a case exactly.
		// Unknown carriers keep the default icon chosen above.
		when(carrier.uppercase(Locale.getDefault()) ) {
			"DEPRISA" -> result = if (isOn) R.drawable.ic_deprisa_on else R.drawable.ic_deprisa_off

			"PICKIT" -> result = if (isOn) R.drawable.ic_pickit_on else R.drawable.ic_pickit_off

			"TOTTUS" -> result =
				if (isOn) R.drawable.nd_ic_tottus_on else R.drawable.nd_ic_tottus_off

			"URBANO", "URBANO SP" -> result = if (isOn) R.drawable.nd_ic_urbano_on else R.drawable.nd_ic_urbano_off

			"SCHARFF" -> result =
				if (isOn) R.drawable.ic_scharff_on else R.drawable.ic_scharff_off

			"SODIMAC" -> result =
				if (isOn) R.drawable.nd_ic_sodimac_on else R.drawable.nd_ic_sodimac_off

			"ESTAFETA" -> result = if (isOn) R.drawable.nd_ic_estafeta_on else R.drawable.nd_ic_estafeta_off

			"INTEGRAL EXPRESS" -> result = if (isOn) R.drawable.nd_ic_integralpack_on else R.drawable.nd_ic_integralpack_off

			"LARCOMAR" -> result =
				if (isOn) R.drawable.ic_larcomar_on else R.drawable.ic_larcomar_off

			"MALL PLAZA" -> result = when (AppUtils2.getCountryCode2()) {
			"pe" -> if (isOn) R.drawable.icon_carrier_ic_mallplaza_fr_pe_cl_on else R.drawable.nd_ic_mallplaza_off
			"co" -> if (isOn) R.drawable.icon_carrier_ic_mallplaza_mo_co_on else R.drawable.nd_ic_mallplaza_off
			else -> if (isOn) R.drawable.nd_ic_mallplaza_on else R.drawable.nd_ic_mallplaza_off
		}

			"CORREOS DE CHILE CITYBOX" -> result = if (isOn) R.drawable.nd_ic_citybox_on else R.drawable.nd_ic_citybox_off

			"VICENTE MOTORES TIENDAS" -> result = if (isOn) R.drawable.nd_ic_ridenow_on else R.drawable.nd_ic_ridenow_off

			"DHL" -> result = if (isOn) R.drawable.nd_ic_dhl_on else R.drawable.nd_ic_dhl_off

			"OCA" -> result = if (isOn) R.drawable.nd_ic_oca_on else R.drawable.nd_ic_oca_off

			"OLVA" -> result =
				if (isOn) R.drawable.nd_ic_olvacourier_on else R.drawable.nd_ic_olvacourier_off

			"PUDO" -> result = if (isOn) R.drawable.nd_ic_pudo_on else R.drawable.nd_ic_pudo_off

			"FEDEX" -> result =
				if (isOn) R.drawable.nd_ic_fedex_on else R.drawable.nd_ic_fedex_off

			"GALNEVIK" -> result = if (isOn) R.drawable.nd_ic_galnevik_on else R.drawable.nd_ic_galnevik_off

			"OPEN PLAZA" -> result = if (isOn) R.drawable.ic_open_plaza_on else R.drawable.ic_open_plaza_off

			"FALABELLA" -> result = if (isOn) R.drawable.nd_ic_falabella_on else R.drawable.nd_ic_falabella_off

			"SERVIENTREGA" -> result =
				if (isOn) R.drawable.nd_ic_servientrega_on else R.drawable.nd_ic_servientrega_off

			"BLUE EXPRESS" -> result = if (isOn) R.drawable.ic_blueexpress_on else R.drawable.ic_blueexpress_off

			"ZOOM SP" -> result =
				if (isOn) R.drawable.nd_ic_zoom_on else R.drawable.nd_ic_zoom_off

			"RETIRO PARQUEADERO" -> result = if (isOn) R.drawable.ic_retiroparqueadero_on else R.drawable.ic_retiroparqueadero_off

			"TIENDAS PROWASH" -> result =
				if (isOn) R.drawable.nd_ic_prowashcars_on else R.drawable.nd_ic_prowashcars_off

			"LIBERTY EXPRESS SP" -> result = if (isOn) R.drawable.nd_ic_libertyexpress_on else R.drawable.nd_ic_libertyexpress_off

			"PACKASAP" -> result =
				if (isOn) R.drawable.nd_ic_packasap_on else R.drawable.nd_ic_packasap_off
		}
		// This substring check runs after the exact matches and overrides them. Example: "Retiro
		// punto seller 12" gets the pickup-seller icon.
		if (carrier.uppercase(Locale.getDefault()).contains("RETIRO PUNTO SELLER")) {
			result = if (isOn) R.drawable.ic_pickupseller_on else R.drawable.ic_pickupseller_off
		}
		return result
	}

	/**
	 * Checks the Chrome major version in the WebView user agent against the minimum supported one.
	 */
	@JvmStatic
	fun isChromeVersionSupported(context: Context): Boolean {
		try {
			// A throwaway WebView is created only to read its user agent and is destroyed at once.
			// WebView creation must happen on the main thread.
			val browser = WebView(context)
			val userAgent = browser.settings.userAgentString.lowercase(Locale.getDefault())
			browser.destroy()
			var chromeVersion = ""
			val buscar = "chrome/"
			var indexStart = userAgent.indexOf(buscar)
			// Example: a user agent containing "chrome/96.0.4664" yields "96", which is at least
			// 45, so the result is true. A user agent without "chrome/", or without a dot after
			// the version, gives false.
			if (indexStart > 0) {
				indexStart = indexStart + buscar.length
				chromeVersion = userAgent.substring(indexStart)
				val indexEnd = chromeVersion.indexOf(".")
				if (indexEnd > 0 && indexEnd < chromeVersion.length) {
					chromeVersion = chromeVersion.substring(0, indexEnd)
					if (AppUtils2.isNumeric(chromeVersion)!!
						&& chromeVersion.toInt() >= minChromeVersion!!
					) {
						return true
					}
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

		return false
	}

	/**
	 * Country code of the current store, falling back to the saved app settings.
	 */
	@JvmStatic
	fun getCountryCode2(): String? {
		var countryCode: String? = ""
		if (StoreSessionCache.getInstance().getStoreSettings() != null && StoreSessionCache.getInstance().getStoreSettings().getStoreModel() != null) {
			// The store model's country code is used whenever the settings and model exist.
			countryCode = StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getCountryCode()
		}
		// An empty store country triggers the settings fallback; the manager is closed after the
		// lookup.
		if (countryCode!!.length <= 0) {
			val appSettingsManager: AppSettingsManager
			val ctx: Context? = GalnevikApplication.appContext
			appSettingsManager = AppSettingsManager(ctx)
			val appSettings = appSettingsManager.getAppSettingsModel()
			if (appSettings != null) {
				// If there are no saved settings, the result stays "". Callers then match none of
				// their country cases, such as "co", "mx" or "pe".
				countryCode = appSettings.getCountryCode()
			}

			try {
				appSettingsManager.close()
			} catch (ex: Exception) {
				ex.localizedMessage
			}
		}
		return countryCode
	}

	@JvmStatic
	fun showErrorModal(fragmentManager: FragmentManager?, body: String?, context: Context?) {
		if (context != null) {
			try {
				// The modal gets a localized title, the body text, an OK button and the error
				// image.
				val iModal = ModalButtonDialog().apply { title = context.getString(R.string.label_youHaveErrors); extraDescription = body ?: ""; buttonText = context.getString(R.string.label_ok); imageResource = R.drawable.modal_error }
				// The body is shown as plain text, not parsed as HTML. A null fragment manager
				// throws on show, and the exception is swallowed.
				iModal.extraDescriptionAsHtml = false
				iModal.show(fragmentManager!!, "y")
			} catch (e_: Exception) {
                e_.localizedMessage
            }
		}
	}

	/**
	 * This method fetch all information of just a card from a pattern valid
	 *
	 */
	@JvmStatic
	fun getCardInfo(context: Context, cardNumber: String?): CardModel {
		// The card starts from CardModel's defaults, and each branch overrides only what differs
		// for its brand.
		val cardModel = CardModel()
		var cardImage = cardModel.getCardImage()
		var cardColor = cardModel.getCardImageColor()
		var charLength = cardModel.getCardMaxCVVLen()
		var textLen = cardModel.getCardMaxPANLen()
		var cardMask = cardModel.getCardMask()
		var maskSpaces = cardModel.getMaskSpacesList()

		// Null or empty numbers return the defaults untouched.
		if (cardNumber == null || cardNumber.isEmpty()) {
			return cardModel
		}
		//if is an amex card
		if (AppUtils2.isAmexCard(cardNumber)) {
			// Amex uses gaps after digit positions 4 and 10, giving a 4-6-5 grouping of 15 digits,
			// with a 4-digit CVV.
			maskSpaces.clear()
			maskSpaces.add(4)
			maskSpaces.add(10)
			cardColor = R.drawable.nd_ic_amex_color_48
			cardImage = R.drawable.nd_ic_amex_48
			textLen = 15
			cardMask = "**** ****** *"
			charLength = 4
		} else if (Pattern.compile("^4.*").matcher(cardNumber).matches()) {
			//If is a scotiabank credit card
			if (cardNumber.startsWith(context.getString(R.string.label_binScotiabank))) {
				// Visa and mastercard, including their Scotiabank and Codensa variants, change
				// only the icons and keep the default mask and lengths.
				cardColor = R.drawable.nd_ic_scotiabank_color_48
				cardImage = R.drawable.nd_ic_scotiabank_48
			} else {
				cardColor = R.drawable.nd_ic_visa_color_48
				cardImage = R.drawable.nd_ic_visa_48
			}

		} else if (Pattern.compile("^5[0-9].*").matcher(cardNumber).matches()) {
			//If is a codensa card brand
			if (cardNumber.startsWith(context.getString(R.string.label_binCodensa))) {
				cardColor = R.drawable.nd_ic_codensa_color_48
				cardImage = R.drawable.nd_ic_codensa_48
			} else {
				cardColor = R.drawable.nd_ic_mastercard_color_48
				cardImage = R.drawable.nd_ic_mastercard_48
			}


		} else if (Pattern.compile("^3[68].*|30[0-5].*").matcher(cardNumber).matches()) {
			// Diners uses the same gap positions as amex but a 14-digit PAN, and keeps the default
			// CVV length.
			maskSpaces.clear()
			maskSpaces.add(4)
			maskSpaces.add(10)
			cardColor = R.drawable.nd_ic_dinersclub_color_48
			cardImage = R.drawable.nd_ic_dinersclub_48
			textLen = 14
			cardMask = "**** ****** "

		}


		var isBBVADelivery = false

		// BBVA cards are recognised by their six-digit BIN
		try {
			if (cardBinList != null) {
				for (bin in cardBinList!!) {

					// The first six digits are compared as an integer. Numbers shorter than six
					// characters, or with non-digits, throw here; the catch leaves the card as not
					// BBVA.
					if (bin == cardNumber.substring(0, 6).toInt()) {
						isBBVADelivery = true
						break
					}
				}


			}
		} catch (ex: Exception) {
			ex.printStackTrace()
		}

		if (isBBVADelivery) {
			// The BBVA icon replaces the brand icon, but the mask and lengths chosen for the brand
			// are kept.
			cardImage = R.drawable.icon_48_nd_ic_48_bbva
			cardColor = R.drawable.icon_48_nd_ic_48_bbva
		}

		cardModel.setCardImageColor(cardColor)
		cardModel.setCardImage(cardImage)
		cardModel.setCardMaxCVVLen(charLength)
		cardModel.setCardMaxPANLen(textLen)
		cardModel.setCardMask(cardMask)
		cardModel.setMaskSpacesList(maskSpaces)
		return cardModel
	}

	@JvmStatic
	fun showFinancingModal(fragmentManager: FragmentManager?) {
		if (fragmentManager != null) {
			try {
				val args = Bundle()
				args.putString("staticContent", "financing_modal")
				args.putString("staticContentTitle", "Cr\u00e9dito Banco Ejemplo")
				val fragmentTransaction = fragmentManager.beginTransaction()
				// The fragment is added through a transaction. commitAllowingStateLoss lets this
				// run after the activity saved its state, at the cost of the transaction possibly
				// being lost on restore.
				fragmentTransaction.add(StaticPageFragment.newInstance(args), "t")
				fragmentTransaction.commitAllowingStateLoss()
			} catch (e_: Exception) {
                e_.localizedMessage
            }
		}
	}

	@JvmStatic
	fun daysBetween(d1: Date?, d2: Date?): Long? {
		var diff: Long? = 0L
		try {
			// The difference d1 minus d2 is given in whole days, truncated toward zero: 36 hours
			// gives 1 and -36 hours gives -1. A null date also yields -1.
			diff = (d1!!.time - d2!!.time) / (24 * 60 * 60 * 1000)
		} catch (ex: Exception) {
			diff = -1L
		}
		
		return diff
	}

	@JvmStatic
	fun formatDisplayDate(dateString: String?): String? {
		try {
			// Parses the leading ISO date and time and reformats them as dd/MM/yyyy. Unparseable
			// input gives "".
			val value = AppUtils2.parseIsoDate(dateString)
			if (value != null) {
				return AppUtils2.formatDate("dd/MM/yyyy", value)
			}
		} catch (ex: Exception) {
			ex.printStackTrace()
		}
		
		return ""
	}

	@JvmStatic
	fun getMillisUntilTime(day: String, mon: String, year: String, hours: String, min: String): Long {
		try {
			val format: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
			// Convert the given date + time to Date object.
			val datea = String.format("%s/%s/%s %s:%s:00", day, mon, year, hours, min)
			val dateb = format.parse(datea)
			var millis: Long = 0
			if (dateb != null) {
				// Get the remaining time until the given date (in millis).
				try {
					millis = dateb.time - Date().time


					// If it's more than one day, then only return the millis until reaching one day.
					if (millis >= 24 * 60 * 60 * 1000) {
						// A remaining time of one day or more is reduced modulo one day: 30 hours
						// becomes 6 hours. Times already in the past are returned as negative
						// values.
						millis %= 24 * 60 * 60 * 1000
					}
				} catch (ex: Exception) {
					ex.printStackTrace()
				}
				
			}
			return millis
		} catch (e_: Exception) {
            e_.localizedMessage
            // A parse failure of the assembled string returns 0.
            return 0
        }
	}

	@JvmStatic
	fun formatDate(format: String, d: Date): String? {
		try {
			// An invalid pattern throws IllegalArgumentException, which becomes "". Formatting
			// uses the default locale and time zone.
			val formatter: SimpleDateFormat = SimpleDateFormat(format)
			val modified = formatter.format(d)
			return modified
		} catch (ex: Exception) {
			return ""
		}
		
	}

	@JvmStatic
	fun minutesBetween(d1: Date, d2: Date): Long {
		// Each time is truncated to whole minutes before subtracting, so 10:00:59 and 10:01:00,
		// one second apart, differ by 1 minute. A later d1 gives a positive result.
		return TimeUnit.MILLISECONDS.toMinutes(d1.time) - TimeUnit.MILLISECONDS.toMinutes(d2.time)
	}

	@JvmStatic
	fun sortAndTrimMap(map: HashMap<*, *>): LinkedHashMap<String, String> {
		val list = LinkedList<Map.Entry<*, *>>(map.entries)
		// The entries are copied into a list so they can be sorted with RatingComparator. The
		// LinkedHashMap below keeps the sorted order when iterated.
		Collections.sort(list, RatingComparator(21))

		val sortedMap = LinkedHashMap<String, String>()
		for (entry in list) {
			// Keys and values are turned into strings and trimmed; a null key or value throws.
			// Keys that become equal after trimming merge, and the later value wins.
			sortedMap.put(entry.key!!.toString().trim(), entry.value!!.toString().trim())
		}

		return sortedMap
	}

	@JvmStatic
	fun formatCountdown(finalDate: Date?): String {
		if (finalDate == null) {
			return ""
		}

		try {
			//Diff must be in milliseconds
			var diff: Long = finalDate.time - Date().time
			var days = ""
			// Whole days become an "Nd " prefix and are removed from the remainder, which prints
			// as HH:MM:SS. Example: 90,061,000 ms gives "1d 01:01:01".
			if (diff >= 24 * 60 * 60 * 1000) {
				days = "${(diff / (24 * 60 * 60 * 1000L))}${"d"} "
				diff %= (24 * 60 * 60 * 1000L)
			}

			val finalCountdown = days + "%02d:%02d:%02d".format(
				TimeUnit.MILLISECONDS.toHours(diff),
				TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(
					TimeUnit.MILLISECONDS.toHours(
						diff
					)
				),
				TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(
					TimeUnit.MILLISECONDS.toMinutes(
						diff
					)
				)
			)
			return finalCountdown
		} catch (ex: Exception) {
			ex.printStackTrace()
		}
		
		return ""


	}

	@JvmStatic
	fun updateCartCounter(horizontalCartLayout: FrameLayout?, verticalCartLayout: FrameLayout?) {
		if (horizontalCartLayout != null && verticalCartLayout != null) {
			// The count is read from GalnevikApplication.retryCount. Both layouts must be
			// non-null, or nothing changes.
			val itemsCount = GalnevikApplication.retryCount
			// Zero or less shows the empty-cart icon and hides the counters. Otherwise the filled
			// icon and the count are shown, and each counter gets a click listener with index 0
			// for horizontal and 1 for vertical.
			if (itemsCount <= 0) {
				horizontalCartLayout.findViewById<ImageView>(R.id.ivActionCart).setImageResource(R.drawable.ic_cart_off)
				horizontalCartLayout.findViewById<View>(R.id.tvCartCounter).visibility = View.GONE
				verticalCartLayout.findViewById<ImageView>(R.id.ivActionCart).setImageResource(R.drawable.ic_cart_off)
				verticalCartLayout.findViewById<View>(R.id.tvCartCounter).visibility = View.GONE
			} else {
				horizontalCartLayout.findViewById<ImageView>(R.id.ivActionCart).setImageResource(R.drawable.ic_cart_on)
				horizontalCartLayout.findViewById<TextView>(R.id.tvCartCounter).text = "$itemsCount"
				horizontalCartLayout.findViewById<View>(R.id.tvCartCounter).visibility = View.VISIBLE
				horizontalCartLayout.findViewById<View>(R.id.tvCartCounter).setOnClickListener(CartClickListener(horizontalCartLayout, 0))

				verticalCartLayout.findViewById<ImageView>(R.id.ivActionCart).setImageResource(R.drawable.ic_cart_on)
				verticalCartLayout.findViewById<TextView>(R.id.tvCartCounter).text = "$itemsCount"
				verticalCartLayout.findViewById<View>(R.id.tvCartCounter).visibility = View.VISIBLE
				verticalCartLayout.findViewById<View>(R.id.tvCartCounter).setOnClickListener(CartClickListener(verticalCartLayout, 1))
			}
			// The tab click listeners are set on both layouts whatever the count is.
			horizontalCartLayout.setOnClickListener(TabClickListener(0))
			verticalCartLayout.setOnClickListener(TabClickListener(1))
		}
	}

	/**
	 * Typeface of the form text input, read once from the inflated form layout and cached.
	 */
	@JvmStatic
	fun getFormTypeface(context: Context): Typeface? {
		if (AppUtils2.cachedTypeface == null) {
			// The form layout is inflated without a parent only to read its EditText's typeface.
			// Once the value is cached, later calls ignore their context.
			AppUtils2.cachedTypeface = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
				.inflate(R.layout.form_element_text_type, null).findViewById<TextInputLayout>(R.id.tilGeneral).editText!!
				.typeface
		}
		return AppUtils2.cachedTypeface
	}

	@JvmStatic
	fun getIconDrawable(arrow: ArrowDrawable, context: Context): Drawable? {
		var mutated: Drawable? = null

		try{
			val icId = arrow.iconRes
			mutated = ContextCompat.getDrawable(context, icId)
			// -1 means "use the intrinsic size" for each dimension, and other values are dp
			// converted with dpToPx. When both are -1, no bounds are set.
			if (mutated != null && (arrow.height != -1 || arrow.width != -1)) {
				val iconWidth = if (arrow.width == -1) {
					mutated.intrinsicWidth
				} else {
					dpToPx(arrow.width.toFloat(), context).toInt()
				}
				val iconHeight = if (arrow.height == -1) {
					mutated.intrinsicHeight
				} else {
					dpToPx(arrow.height.toFloat(), context).toInt()
				}
				mutated.setBounds(0, 0, iconWidth, iconHeight)
			}
			// A tint of -1 leaves the drawable's own colors. Any other value is a color resource
			// applied with SRC_ATOP.
			if (mutated != null && arrow.tintColor != -1) {
				mutated.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, arrow.tintColor), PorterDuff.Mode.SRC_ATOP)
			}
		}catch(e: Exception){
			e.localizedMessage
		}


		return mutated
	}

	@JvmStatic
	fun setPriceViews(context: Context?, oldPriceLabel: TextView?, priceLabel: TextView?, offerText: TextView?, basePrice: Double?, finalPrice: Double?, offerTextValue: String?, discountLabel: TextView?) {
		// A null base price is treated as 0 before formatting. An empty formatted result skips all
		// the binding below.
		val formattedBasePrice = AppUtils.formatCurrency(AppUtils.doubleOrZero(basePrice), true)
		if (context != null && oldPriceLabel != null && !(formattedBasePrice ?: "").isEmpty()) {
			// The old price shown uses formatPrice's country-dependent flag, while the emptiness
			// check above used the true flag.
			oldPriceLabel.text = AppUtils2.formatPrice(basePrice)
			// The final price is handed to AttributeUtils.showPromotionalPrice to fill the price
			// label.
			AttributeUtils.showPromotionalPrice(priceLabel, finalPrice)
			offerText?.run {
				text = offerTextValue ?: ""
				visibility = if ((offerTextValue ?: "").isEmpty()) View.GONE else View.VISIBLE
			}
			// finalPrice goes into applyPriceColors' discountRate slot, which is compared with 0:
			// any positive final price paints the old price gray and the new price scarlet.
			AppUtils2.applyPriceColors(context, oldPriceLabel, priceLabel, finalPrice, discountLabel)
		}
	}

	@JvmStatic
	fun getDyMetadata(): DyMetadata? {
		// Reads the cached DyMetadata under its fixed key. Absence of the entry yields null.
		return MemoryCacheManager.getInstance().get("DyMetadataInfo", -1, object : TypeToken<DyMetadata>() {}.type) as DyMetadata?
	}

	@JvmStatic
	fun getCmrCardBanner(): CellList? {
		return try {
			(MemoryCacheManager.getInstance().get("CmrCardBannerInfoKey", -1, CmsDataTypeToken().type)) as CellList?
		} catch (ex: Exception) {
            ex.localizedMessage
			null
		}
		
	}

	@JvmStatic
	fun getInvoiceLabelRes(): Int {
		// "mx" uses the invoice label and "co" the company-invoice label, both in any letter case;
		// every other code, including "", uses billing data. The country code may be looked up
		// twice.
		return if (AppUtils2.getCountryCode2().equals("mx", ignoreCase = true))
			R.string.label_invoice
		else if (AppUtils2.getCountryCode2().equals("co", ignoreCase = true))
			R.string.label_invoiceCompany
		else
			R.string.label_billingData
	}

	@JvmStatic
	fun getPromotionsBannerSmartObjectName(): String {
		val bannerInfo = (MemoryCacheManager.getInstance().get("promotionsBannerKey", -1, CmsTypeToken().type)) as List<TopMenuContent>?
		if (AppUtils.nonNullList(bannerInfo).size > 0 && bannerInfo!![0].cells.size > 0 && bannerInfo[0].cells.get(0).data != null && bannerInfo[0].cells.get(0).data.smartObjectName != null) {
			// Only the first cell of the first cached entry is read. A missing list, cell, data or
			// name returns "".
			return bannerInfo[0].cells.get(0).data.smartObjectName

		}
		return ""
	}

	@JvmStatic
	fun setDiscountLabelsSimple(context: Context?, lytBasePriceDiscount: LinearLayout?, discountRate: Int?, basePrice: Double?) {
		// With no taxless info, setDiscountLabels always takes the base-price branch.
		AppUtils2.setDiscountLabels(context, lytBasePriceDiscount, discountRate, basePrice, null, null)
	}

	@JvmStatic
	fun attachCardTextWatcherNoForm(layoutCard: TextInputLayout, maskSpacesList: Int?, context: Context) {
		// Passes no payment fragment to the formatter.
		AppUtils2.attachCardTextWatcher(layoutCard, maskSpacesList, context, null)
	}

	@JvmStatic
	fun setPriceViewsWithoutLabel(context: Context?, oldPriceLabel: TextView?, priceLabel: TextView?, offerText: TextView?, basePrice: Double?, finalPrice: Double?, offerTextValue: String?) {
		// With no discount label, applyPriceColors colors only the two price views.
		AppUtils2.setPriceViews(context, oldPriceLabel, priceLabel, offerText, basePrice, finalPrice, offerTextValue, null)
	}

}
