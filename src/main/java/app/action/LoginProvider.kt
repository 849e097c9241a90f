package app.action

/** The sign-in providers of the social login sheet, by the name the analytics events carry. */
enum class LoginProvider(private val providerName: String) {
    FACEBOOK("facebook"),
    GOOGLE("gplus"),
    APPLE("apple"),
    EMAIL("email");

    fun getName(): String = providerName
}
