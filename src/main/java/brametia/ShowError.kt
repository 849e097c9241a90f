/*
 * Effect that the handler posts for unexpected throwables, carrying their message.
 */
package brametia

data class ShowError(val errorMessage: String) : OtpEffect()
