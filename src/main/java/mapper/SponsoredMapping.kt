package mapper

/**
 * Mapping for sponsored products handed to the catalog repository; the repository keeps it for the
 * sponsored product requests and calls none of its members yet.
 */
class SponsoredMapping
