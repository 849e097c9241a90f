package datasource

import account.model.Banner

/**
 * The CMS content of the account menu: a banner link by slug, the menu entries and a text block.
 */
interface ProductDataSource {

    suspend fun getCmsLink(slug: String): Banner?

    suspend fun getMenuItems(userName: String?): List<Any>

    suspend fun getCmsText(slug: String): String
}
