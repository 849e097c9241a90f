package com.galnevik.android.modules.returns.presentation.business

import com.galnevik.android.modules.returns.domain.entities.ReturnItem
import go.CartUpdateType
import go.DisplayingForm
import go.UpdateReturnRequest

/**
 * The form's answers after [request]: an order line joins or leaves the return, or one of its
 * answers changes. Reasons and actions arrive as the chosen option's label.
 */
internal fun DisplayingForm.answersAfter(request: UpdateReturnRequest): List<ReturnItem> =
    when (request.update) {
        CartUpdateType.ADD_ITEM ->
            if (form.any { it.model == request.model }) form
            else form + ReturnItem(request.model, null, null, null)
        CartUpdateType.REMOVE_ITEM -> form.filter { it.model != request.model }
        CartUpdateType.UPDATE_REASON -> form.map {
            if (it.model == request.model) it.copy(reason = options.reasons.find { option -> option.label == request.payload })
            else it
        }
        CartUpdateType.UPDATE_ACTION -> form.map {
            if (it.model == request.model) it.copy(action = options.actions.find { option -> option.label == request.payload })
            else it
        }
        CartUpdateType.UPDATE_COMMENTS -> form.map {
            if (it.model == request.model) it.copy(comments = request.payload) else it
        }
    }
