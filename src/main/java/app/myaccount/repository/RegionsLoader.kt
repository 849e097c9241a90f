package app.myaccount.repository

// Suspend block that loads the regions
internal class RegionsLoader(
    private val `owner`: LocationRepository
) : suspend () -> Any {
  /**
   * Returns the region list from the owner's location service as Any.
   */
  override suspend fun invoke(): Any = this.owner.service.getRegions().body()!!
}
