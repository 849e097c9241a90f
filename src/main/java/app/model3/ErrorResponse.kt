/*
 * Failure variant of ApiResponse with a message, a redirect URL and a success flag.
 */
package app.model3

data class  ErrorResponse  ( val message : String,
   val redirectUrl : String,
   val success : Boolean,
): ApiResponse()
