package account.model

import app.myaccount.repository.MenuRepository
import datasource.ProductDataSource

class FormRepositoryHolder(
    repository: MenuRepository
) {

    /**
     * Exposes the menu repository through the ProductDataSource type.
     */
    val repository: ProductDataSource = repository
}
