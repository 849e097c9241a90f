package config

/**
 * Hilt module of the remote-config bindings (the product rule message, the card bins, the store settings mode).
 */
class ConfigModule
