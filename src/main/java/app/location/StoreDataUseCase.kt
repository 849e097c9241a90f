/*
 * Only holds a store form repository, kept privately as its StoreFormSource type.
 */
package app.location

import app.myaccount.repository.StoreFormRepository
import datasource.StoreFormSource

class StoreDataUseCase(
    storeRepository: StoreFormRepository
){
    private val storeRepository: StoreFormSource = storeRepository
}
