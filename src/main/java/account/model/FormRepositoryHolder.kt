package account.model

import app.myaccount.repository.MenuRepository
import repository.FormRepository

class FormRepositoryHolder(
    repository: MenuRepository
) {

    /**
     * Exposes the menu repository through the FormRepository type.
     */
    val repository: FormRepository = repository
}
