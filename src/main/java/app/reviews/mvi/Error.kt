/*
 * Review state holding one error message string; two errors are equal when their messages match.
 */
package app.reviews.mvi

data class Error(val errorMessage: String) : ReviewState()
