package payment.model

/**
 * A customer's saved address as the address endpoints return it: the same model the customer API
 * service reads (CustomerAPIService.getAllAddresses), so both address caches hold one type.
 */
typealias CustomerAddress = com.galnevik.android.model.customer.CustomerAddressModel
