package payment.model

import json.JsonKey

/**
 * The confirmation value is serialized under the key new_confirm.
 */
data class NewEmailModel(
    val new: String,
    @field:JsonKey("new_confirm") val newConfirm: String
)
