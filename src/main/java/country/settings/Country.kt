/*
 * Enumerates the selectable countries, each carrying a two-letter code, display label, currency
 * code, store URL, flag drawable, a map centre with zoom, and a nested CountryConfiguration of
 * properties, websites and requirements. Entries that omit coordinates or configuration take the
 * no-argument constructors of those types, and enabled defaults to true. NONE is the placeholder
 * entry and the only one marked disabled.
 */
package country.settings

import com.galnevik.android.R

/**
 * Only code, label, currency, storeUrl and flagRes have no default, so every entry must supply
 * them, while coordinates, configuration and enabled may be left out.
 */
enum class Country(
    val code: String,
    val label: String,
    val currency: String,
    val storeUrl: String,
    val flagRes: Int,
    val coordinates: CountryMapCoordinates = CountryMapCoordinates(),
    val configuration: CountryConfiguration = CountryConfiguration(),
    val enabled: Boolean = true,
) {
    /**
     * MEXICO is the only entry that sets requireFacetID and the only enabled entry without a
     * loyaltyProgram website; its zoom of 4 is the smallest zoom value of the three map centres.
     */
    MEXICO(
        code = "mx",
        label = "México",
        currency = "MXN",
        storeUrl = "https://www.store-mx.example",
        flagRes = R.drawable.nd_ic_40_mex,
        coordinates = CountryMapCoordinates(
            latitude = 23.475792,
            longitude = -101.2557534,
            zoom = 4,
        ),
        configuration = CountryConfiguration(
            properties = CountryProperties(
                galnevikPlusID = "galnevik-plus-jsmpf3",
            ),
            websites = CountryWebsites(
                customerService = "https://www.store-mx.example/account/support/contact",
                paymentAndPrice = "https://www.store-mx.example/sp/preguntas-frecuentes/formas-de-pago-y-precio#s3",
            ),
            requirements = CountryRequirements(
                requireFacetID = true,
            ),
        ),
    ),
    /**
     * COLOMBIA and PERU share the same shape: both set requireCustomerDNI and a loyaltyProgram
     * site, differing only in identifiers, URLs and map centre.
     */
    COLOMBIA(
        code = "co",
        label = "Colombia",
        currency = "COP",
        storeUrl = "https://www.store-co.example",
        flagRes = R.drawable.nd_ic_40_col,
        coordinates = CountryMapCoordinates(
            latitude = 3.0951299,
            longitude = -73.6807949,
            zoom = 6,
        ),
        configuration = CountryConfiguration(
            properties = CountryProperties(
                galnevikPlusID = "membresi-a-galnevik-plus-envi-os-gratis-por-un-an-o-s0gs5s",
            ),
            websites = CountryWebsites(
                customerService = "https://www.store-co.example/account/support/contact",
                paymentAndPrice = "https://www.store-co.example/sp/preguntas-frecuentes/formas-de-pago-y-precio#s3",
                loyaltyProgram = "https://www.points-co.example",
            ),
            requirements = CountryRequirements(
                requireCustomerDNI = true,
            ),
        ),
    ),
    PERU(
        code = "pe",
        label = "Perú",
        currency = "PEN",
        storeUrl = "https://www.store-pe.example",
        flagRes = R.drawable.nd_ic_40_peru,
        coordinates = CountryMapCoordinates(
            latitude = -10.6613495,
            longitude = -77.1291408,
            zoom = 5,
        ),
        configuration = CountryConfiguration(
            properties = CountryProperties(
                galnevikPlusID = "membresi-a-galnevik-plus-lfhsfd",
            ),
            websites = CountryWebsites(
                customerService = "https://www.store-pe.example/account/support/contact",
                paymentAndPrice = "https://www.store-pe.example/sp/preguntas-frecuentes/formas-de-pago-y-precio#s3",
                loyaltyProgram = "https://www.points-pe.example",
            ),
            requirements = CountryRequirements(
                requireCustomerDNI = true,
            ),
        ),
    ),
    /**
     * NONE keeps the default coordinates and configuration, uses flagRes 0, which is never a valid
     * Android resource id, and sets enabled to false.
     */
    NONE(
        code = "nn",
        label = "Ninguno",
        currency = "USD",
        storeUrl = "https://www.store.example",
        flagRes = 0,
        enabled = false,
    )
}
