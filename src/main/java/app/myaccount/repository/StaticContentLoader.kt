package app.myaccount.repository

// Suspend block that loads the static content for a key
internal class StaticContentLoader(
    private val `owner`: MenuRepository,
    private val key: String
) : suspend () -> Any {
  /**
   * The key is passed unchanged to the owner's CMS service.
   */
  override suspend fun invoke(): Any = this.owner.service.getStaticContent(key)
}
