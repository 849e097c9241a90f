/*
 * Implements AddressRepository on top of a remote address API and a geocoding service, which
 * converts between text addresses and coordinates. Create and load pass server payloads through
 * AddressMapper. Update sends the changes and then builds its result locally. Geocoding reports
 * failures and returns null, while reverse geocoding and loading let them surface as exceptions.
 * Setting a default address makes two calls in a fixed order: shipping first, then billing.
 */
package app.myaccount.repository

import com.galnevik.android.modules.myaccount.data.source.AddressApiService
import com.galnevik.android.modules.myaccount.data.source.GeocodingService
import com.galnevik.android.modules.myaccount.domain.entities.Address
import account.model.GeoPoint
import logging.ErrorLogger
import domain.AddressRepository
import app.coroutines.CoroutineUtils
import mapper.AddressMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection

class AddressRepositoryImpl(
    private val mappings: AddressMapper,
    val service: AddressApiService,
    private val geocoding: GeocodingService
) : AddressRepository {

    /**
     * The request map is copied into a HashMap before it is sent, and AddressMapper turns the
     * server's reply into an Address.
     */
    override suspend fun createAddress(addressBody: Map<String, Any>): Address {
        val result = CoroutineUtils.execute {
            service.createNewAddress(HashMap(addressBody))
        }
        return mappings.toAddress(result)
    }

    override suspend fun geocodeAddress(address: String): GeoPoint? {
        // Exceptions from the call or from reading the reply are caught here. For example, an
        // empty results list makes first() throw NoSuchElementException, which ErrorLogger reports
        // and which becomes a null return.
        return runCatching {
            geocoding.geocode(
                app.config.CountryUrls.geocodeUrl,
                address,
                "YOUR_GEOCODING_API_KEY"
            )
        }.mapCatching {
            val location = it.results.first().geometry.location
            return@mapCatching GeoPoint(location.lat.toDouble(), location.lng.toDouble())
        }.onFailure {
            ErrorLogger.report(it)
        }.getOrNull()
    }

    override suspend fun reverseGeocodeAddress(location: GeoPoint): Map<String, String> {
        // Nothing here is caught, so a failed request or an empty results list throws to the
        // caller. The query joins latitude and longitude with a comma, so GeoPoint(-33.45, -70.66)
        // is sent as "-33.45,-70.66".
        val reverseGeocodeResponse = geocoding.reverseGeocode(
            app.config.CountryUrls.geocodeUrl,
            "${location.latitude},${location.longitude}",
            "YOUR_GEOCODING_API_KEY"
        )
        val response = reverseGeocodeResponse.results.first()
        val components = response.addressComponentList

        // Each key takes the long name of the first component tagged with that type, or an empty
        // string when no component has it. line1 holds the route name, and streetNumber is kept
        // separate.
        return mapOf(
            "line1" to (components.firstOrNull { it.types.contains("route") }?.longName ?: ""),
            "streetNumber" to (components.firstOrNull { it.types.contains("street_number") }?.longName ?: ""),
            "municipality" to (components.firstOrNull { it.types.contains("locality") }?.longName ?: ""),
            "postcode" to (components.firstOrNull { it.types.contains("postal_code") }?.longName ?: "")
        )
    }

    override suspend fun loadAddresses(): List<Address> {
        val response = service.getAddresses()
        if (response.isSuccessful) {
            // A successful reply with a null body throws at the !! operator.
            return response.body()!!.values.map {
                mappings.toAddress(it)
            }
        }
        else {
            // The body is read on the IO dispatcher because string() reads the stream in a
            // blocking way.
            val errorBody = response.errorBody()?.let { body ->
                withContext(Dispatchers.IO) { body.string() }
            }
            // JSONObject throws JSONException for a body that is not JSON, and getString below
            // throws it when there is no message key, so those replies end in JSONException.
            val json = errorBody?.let { JSONObject(errorBody) }

            // A 400 response carrying a message yields an empty list
            if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && !json?.getString("message").isNullOrEmpty()) {
                return listOf()
            }
            throw IllegalStateException("Request error")
        }
    }

    override suspend fun updateAddress(
        address: Address,
        parameters: Map<String, Any>
    ): Address {
        // The server's reply is not used, and the returned Address is rebuilt from the inputs
        // below. defaultShipping falls back to the current value when absent.
        // notificationsOptInwhatsapp becomes false unless it holds the Boolean true, so the string
        // "true" also gives false.
        CoroutineUtils.execute { service.updateAddress(address.id.toString(), HashMap(parameters)) }

        // Keys missing from parameters become empty strings rather than keeping the old values, so
        // callers must send every field; the default flag, which the address form does not carry,
        // stays as the server keeps it.
        return address.copy(
            line1 = parameters["line1"]?.toString() ?: "",
            line2 = parameters["line2"]?.toString() ?: "",
            additionInformation = parameters["additionalInformation"]?.toString() ?: "",
            apartment = parameters["apartment"]?.toString() ?: "",
            betweenStreet1 = parameters["betweenStreet1"]?.toString() ?: "",
            betweenStreet2 = parameters["betweenStreet2"]?.toString() ?: "",
            city = parameters["city"]?.toString() ?: "",
            department = parameters["department"]?.toString() ?: "",
            firstName = parameters["firstName"]?.toString() ?: "",
            identificationTypeId = parameters["identificationTypeId"]?.toString() ?: "",
            streetNumber = parameters["streetNumber"]?.toString() ?: "",
            lastName = parameters["lastName"]?.toString() ?: "",
            lot = parameters["lot"]?.toString() ?: "",
            mobilePhone = parameters["mobilePhone"]?.toString() ?: "",
            municipality = parameters["municipality"]?.toString() ?: "",
            nationalId = parameters["nationalRegistrationNumber"]?.toString() ?: "",
            neighborhood = parameters["neighborhood"]?.toString() ?: "",
            payerObligationId = parameters["payerObligationId"]?.toString() ?: "",
            phone = parameters["phone"]?.toString() ?: "",
            postCode = parameters["postcode"]?.toString() ?: "",
            region = parameters["region"]?.toString() ?: "",
            taxSchemeId = parameters["taxSchemeId"]?.toString() ?: "",
            taxPayerTypeId = parameters["taxpayerTypeId"]?.toString() ?: "",
            type = parameters["type"]?.toString() ?: "",
            urbanization = parameters["urbanization"]?.toString() ?: "",
            geohash = parameters["geohash"]?.toString() ?: "",
            defaultForShipping = (parameters["defaultShipping"] ?: address.defaultForShipping) == true,
            whatsAppNotification = parameters["notificationsOptInwhatsapp"] == true,
        )
    }

    override suspend fun deleteAddress(addressId: Int) {
        CoroutineUtils.execute { DeleteAddressLambda(this, addressId)() }
    }

    /** The address becomes the default for shipping, then for billing. */
    override suspend fun setDefaultAddress(addressId: Int) {
        CoroutineUtils.execute { SetDefaultShippingAddressAction(this, addressId)() }
        // If the shipping call throws, this billing call is never made.
        CoroutineUtils.execute { SetDefaultBillingAddressAction(this, addressId)() }
    }
}
