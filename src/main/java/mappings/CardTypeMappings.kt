package mappings

/**
 * Dagger module instance handed to the network providers (NetworkModule.provideGson); it holds no
 * state of its own.
 */
class CardTypeMappings
