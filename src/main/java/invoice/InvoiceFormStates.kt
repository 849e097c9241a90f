package invoice

import app.address.actions.FormState

/**
 * The invoice form is loading; the dialog shows its loader.
 */
object LoadingForm : FormState()

/**
 * The invoice form was closed; the dialog dismisses itself.
 */
object FormDismissed : FormState()
