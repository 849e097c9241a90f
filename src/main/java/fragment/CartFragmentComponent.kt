package fragment

/**
 * The fragment component's entry point for injecting ND_CartFragment (BaseHiltFragment casts the component to
 * it before it fills the fragment's fields).
 */
interface CartFragmentComponent
