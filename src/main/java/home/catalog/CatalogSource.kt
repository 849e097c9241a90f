/*
 * Pairs the catalog API service with the country whose code goes into requests.
 */
package home.catalog

import country.settings.Country
import com.galnevik.android.modules.home.data.sources.CatalogAPIService

class CatalogSource(val catalogService: CatalogAPIService, val country: Country)
