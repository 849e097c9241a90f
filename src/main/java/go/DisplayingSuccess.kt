package go

import com.galnevik.android.modules.returns.domain.entities.ReturnItem

/**
 * The return request succeeded.
 *
 * @param items the items to be included in the return request.
 */
internal data class DisplayingSuccess(
    val items: List<ReturnItem>,
) : ProcessingState()
