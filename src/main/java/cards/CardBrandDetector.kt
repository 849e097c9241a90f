package cards

/**
 * The mapping helper that the recommendation repository and MappingsHolder are built with; they
 * call none of its members.
 */
class CardBrandDetector
