package flags

/** Supplies the values of feature flags. */
interface FlagSupplier
