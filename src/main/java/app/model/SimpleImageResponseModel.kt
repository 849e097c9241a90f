package app.model

/**
 * The CMS simple image attached to a customer coupon.
 */
class SimpleImageResponseModel
