package app.checkout.dialogs

/**
 * The fragment component's entry point for injecting CheckoutMainFragment (BaseHiltFragment casts the component to
 * it before it fills the fragment's fields).
 */
interface CheckoutMainComponent
