package app.marketplace.sellerdetail

/**
 * The fragment component's entry point for injecting PageContentFragment (BaseHiltFragment casts the component to
 * it before it fills the fragment's fields).
 */
interface PageContentComponent
