/*
 * Creates invoice data by copying the params into a HashMap for the service call.
 */
package app.myaccount.repository

suspend fun InvoiceRepository.saveInvoice(params: Map<String, Any>) =
    service.createNewInvoiceData(HashMap(params))
