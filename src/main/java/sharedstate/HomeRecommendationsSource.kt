package sharedstate

/**
 * The home recommendations shared across screens, handed to the home repository.
 */
class HomeRecommendationsSource
