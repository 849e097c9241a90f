package orders

/**
 * The events sent to MyOrderDetailViewModel; each one makes it load the order detail again.
 */
open class BaseState
