package components

/** A component that the app registers with its container. */
interface Component
