/*
 * Defers fetching one form by its id through the repository's store service.
 */
package app.myaccount.repository

class GetFormLambda(
    val repository: StoreFormRepository,
    val formId: String
) {
    suspend operator fun invoke() = repository.storeApiService.getForm(formId)
}
