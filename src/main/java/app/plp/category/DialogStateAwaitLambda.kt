/*
 * Calls hideAfterDelay on the dialog state held by the given holder.
 */
package app.plp.category

internal suspend fun hideCategoryListDialog(holder: CategoryListState) = holder.dialogState.hideAfterDelay()
