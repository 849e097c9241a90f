/*
 * Holds the page repository and the sponsored-products loader that LoadSponsoredPage uses
 * together.
 */
package app.plp.pageloader

import repository.PageRepository
import `in`.ProductListLoader

class SponsoredProductsSource(
        val repository: PageRepository,
        val sponsoredProductsDelegate: ProductListLoader
)
