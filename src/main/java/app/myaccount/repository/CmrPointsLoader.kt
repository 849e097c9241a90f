package app.myaccount.repository

// Suspend block that loads the CMR points information
internal class CmrPointsLoader(
    private val `owner`: BenefitsRepository
) : suspend () -> Any {
  /**
   * Returns the raw service result typed as Any, so callers must cast.
   */
  override suspend fun invoke(): Any = this.owner.service.getCmrPointsInformation()
}
