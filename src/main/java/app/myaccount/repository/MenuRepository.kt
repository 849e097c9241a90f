/*
 * Builds the account menu and supplies CMS banners and static text for the account screens.
 * Banners and the CMS menu are looked up in the memory cache first, keyed by slug or by a fixed
 * menu key. On a miss they are fetched from the CMS service and stored, and a failed fetch yields
 * null. The menu combines fixed local entries, chosen by login state, store flags and country,
 * with the CMS items. Each entry then becomes an Action when its slug has a known action, and
 * Other otherwise.
 */
package app.myaccount.repository

import android.net.Uri
import android.webkit.URLUtil
import com.google.gson.reflect.TypeToken
import account.model.Action
import account.model.ActionLookup
import account.model.Banner
import account.model.Other
import account.model.ProfileSection
import account.model.ProfileSection.*
import cms.CmsItemFactory
import com.galnevik.android.model.cms.LandingCell
import com.galnevik.android.modules.myaccount.data.source.CMSApiService
import app.di.AppUtils
import app.di.AppUtils2
import app.config.CountryUrls
import country.settings.Country
import device.telemetry.CmsHelper
import app.di.MemoryCacheManager
import payment.model.MenuCmsModel
import payment.model.StaticContentModel
import datasource.ProductDataSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope

class MenuRepository(
        private val menuLocalService: CmsItemFactory,
        private val memoryCacheManager: MemoryCacheManager,
        val service: CMSApiService,
        private val mappings: CmsHelper
) : ProductDataSource {

    override suspend fun getCmsLink(slug: String): Banner? {
        val cache: Any? = memoryCacheManager.get(slug, 60, object : TypeToken<LandingCell>() {}.type)

        var landingCell: LandingCell? = cache as LandingCell?
        if (landingCell == null) {
            landingCell = try {
                val fetched = coroutineScope { getBannerCms(slug = slug) }
                memoryCacheManager.put(fetched, slug)
                fetched
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
        }
        if (landingCell != null) {
            // A value that is already a valid URL is used as is; relative paths are resolved
            // against the current country's base URL.
            val link = landingCell.getHref().let {
                if (URLUtil.isValidUrl(it)) it.toString()
                else Uri.parse(CountryUrls.baseUrls[AppUtils2.getCountryCode2()]).buildUpon().path(it).build().toString()
            }

            val title = landingCell.title
            val image = landingCell.image
            // The banner counts as external only when linkTarget is exactly 1. A null or any other
            // value means it is not external.
            val linkTarget = landingCell.linkTarget != null && landingCell.linkTarget == 1

            return Banner(title = title, isExternalUrl = linkTarget, href = link, image = image)
        } else {
            return null
        }
    }

    override suspend fun getMenuItems(userName: String?): List<Any> {
        var menuItems: MenuCmsModel? = memoryCacheManager.get("MENU_CMS_CACHE", 5, object : TypeToken<MenuCmsModel>() {}.type) as MenuCmsModel?
        if (menuItems == null) {
            menuItems = try {
                val fetched = coroutineScope { getMenuCms(userName) }
                memoryCacheManager.put(fetched, "MENU_CMS_CACHE")
                fetched
            } catch (e: Throwable) {
                null
            }
        }

        val values = menuItems?.items
        val context = menuLocalService.context
        val store = menuLocalService.store
        val items = mutableListOf<LandingCell>()

        // Entries are appended in display order, so moving a call moves the entry on screen.
        CmsItemFactory.addSelectableItem(items, MY_PROFILE_SECTION, false)
        CmsItemFactory.addSelectableItem(items, MY_ORDERS, true)
        if (AppUtils.isUserLoggedIn(context)) {
            CmsItemFactory.addSelectableItem(items, MY_PERSONAL_DATA, true)
            CmsItemFactory.addSelectableItem(items, MY_PAYMENT_METHOD, true)
            CmsItemFactory.addSelectableItem(items, MY_ADDRESSES, true)
            if (store.invoicingEnabled) CmsItemFactory.addSelectableItem(items, MY_INVOICE_DATA, true)
            if (store.couponsEnabled) CmsItemFactory.addSelectableItem(items, MY_COUPONS, true)
            if (store.cmrPointsEnabled) CmsItemFactory.addSelectableItem(items, CMR_POINTS, true)
            CmsItemFactory.addSelectableItem(items, NOTIFICATIONS, true)
            CmsItemFactory.addSelectableItem(items, MY_REVIEWS, true)
            if (store.fastLaneEnabled) CmsItemFactory.addSelectableItem(items, CLICK_AND_BUY, true)
            if (store.bankTransferEnabled) CmsItemFactory.addSelectableItem(items, PENDING_ORDERS, true)
            if (store.galnevikPlusEnabled) CmsItemFactory.addSelectableItem(items, MY_BENEFITS, true)
            // A non-empty flag enables benefits unless it is exactly "false"
            else if (store.loyaltyProgram.let { it.isNotEmpty() && (it.toBooleanStrictOrNull() ?: true) }) CmsItemFactory.addSelectableItem(items, MY_BENEFITS, true)
        } else {
            if (store.couponsEnabled) CmsItemFactory.addSelectableItem(items, MY_COUPONS, true)
        }
        CmsItemFactory.addSelectableItem(items, HELP_SECTION, false)
        if (AppUtils.isUserLoggedIn(context)) CmsItemFactory.addSelectableItem(items, CUSTOMER_SUPPORT, true)

        if (values != null) {
            // CMS items are placed after the help entries and before the empty unselectable cell
            // that precedes the settings entries.
            items.addAll(values)
        }

        // This empty LandingCell is not selectable and carries no slug, so it is mapped to Other
        // with an empty slug.
        items.add(LandingCell().apply { isSelectable = false })
        CmsItemFactory.addSelectableItem(items, CHANGE_COUNTRY, true)
        CmsItemFactory.addSelectableItem(items, ABOUT, true)

        if (menuLocalService.country == Country.MEXICO) CmsItemFactory.addSelectableItem(items, SELLER_IN_GALNEVIK, true)
        if (AppUtils.isUserLoggedIn(context)) {
            CmsItemFactory.addSelectableItem(items, LOGGED_OUT, true)
        }

        return items.map { item ->
            val slug = (item.slug["slug"] ?: "")
            val clickAction = try {
                ActionLookup.findActionBySlug(slug)
            } catch (e: Throwable) {
                null
            }
            if (clickAction != null) {
                Action(clickAction, item.isSelectable)
            } else {
                Other(item.label, slug, item.children, item.isSelectable)
            }
        }
    }

    /**
     * Throws when the static-content body is null, because getTextCms applies !! to it.
     */
    override suspend fun getCmsText(slug: String): String = coroutineScope { getTextCms(slug) }.text

    private suspend fun getBannerCms(slug: String): LandingCell? = service.getBannerCMS(mapOf("slug" to slug)).body()

    /**
     * The user name is sent as the slug, and a null user name becomes an empty slug.
     */
    private suspend fun getMenuCms(slug: String?): MenuCmsModel? = service.getMenuCMS(mapOf("slug" to (slug ?: ""))).body()

    private suspend fun getTextCms(slug: String): StaticContentModel =
        service.getStaticContent(slug).body()!!
}
