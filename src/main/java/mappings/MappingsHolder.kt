/*
 * Wraps a card brand detector, exposing it read-only as mappings.
 */
package mappings

import card.CardBrandDetector

class MappingsHolder(val mappings: CardBrandDetector)
