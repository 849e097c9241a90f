package app.di

/**
 * The checkout flow that hosts the order receiver screen; the screen only keeps a reference to it.
 */
class CheckoutHandler
