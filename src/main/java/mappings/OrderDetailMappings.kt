package mappings

/**
 * The order detail mapping helper that the orders repository is built with; it calls none of its
 * members.
 */
class OrderDetailMappings
