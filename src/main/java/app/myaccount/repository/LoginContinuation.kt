/*
 * Logs in by wrapping the username and password in a LoginRequest.
 */
package app.myaccount.repository

import com.galnevik.android.model.auth.LoginRequest

suspend fun UserAccountRepository.login(username: String, password: String) =
    userApiService.login(LoginRequest(username, password))
