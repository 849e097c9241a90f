package app.modules

/**
 * A feature module; modules are sorted by their class name.
 */
interface FeatureModule
