package cysadex

/**
 * The fragment component's entry point for injecting CysaDexFragment (BaseHiltFragment casts the component to
 * it before it fills the fragment's fields).
 */
interface CysaDexComponent
