/*
 * Retrofit contract for the customer's invoice data. It lists, creates and deletes invoice
 * addresses, and it fetches lookup lists of invoice usages and tax regimes.
 */
package com.galnevik.android.modules.myaccount.data.source

import payment.model.DigitalInvoiceModel
import payment.model.InvoiceAddressModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface InvoiceApiService {

    @POST("customer/invoice/addresses")
    suspend fun getAllInvoiceData(): Response<Map<String, InvoiceAddressModel>>

    /**
     * The leading slash makes this path resolve from the host root and skip any path in the
     * Retrofit base URL, and the tax-regime call does the same.
     */
    @POST("/mapi/customer/invoice/address/invoiceReasons")
    suspend fun getDigitalInvoiceUsages(
        @Body id: Map<String, Int>
    ): Response<List<DigitalInvoiceModel>>

    @GET("/mapi/customer/invoice/address/taxRegimens")
    suspend fun getInvoiceTaxRegimes(): Response<List<DigitalInvoiceModel>>

    @POST("customer/invoice/address/create")
    suspend fun createNewInvoiceData(@Body formFields: HashMap<String, Any>): Response<InvoiceAddressModel>

    @POST("customer/invoice/address/delete/{id}")
    suspend fun removeInvoiceData(@Path("id") id: Int): Response<Unit>
}
