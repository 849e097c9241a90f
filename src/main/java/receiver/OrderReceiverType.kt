package receiver

/**
 * Who receives a checkout order: the customer ("me") or another person.
 */
enum class OrderReceiverType {
    ME,
    OTHER
}
