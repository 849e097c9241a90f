package mappings

import cards.CardBrandDetector

/**
 * Holds a CardBrandDetector under the name mappings.
 */
class MappingsHolder(val mappings: CardBrandDetector)
