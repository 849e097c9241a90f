package payment.model

import json.JsonKey

/**
 * The repeated password is serialized under the key new_repeat.
 */
data class NewPasswordModel(
    val new: String,
    @field:JsonKey("new_repeat") val newRepeat: String
)
