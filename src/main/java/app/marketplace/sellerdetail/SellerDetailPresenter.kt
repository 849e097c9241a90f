package app.marketplace.sellerdetail

/**
 * The presenter a screen may keep in BaseFragment.presenter; nothing reads a member of it yet.
 */
class SellerDetailPresenter
