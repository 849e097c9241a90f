package model.serializers;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

/* Companion holding the serializer for this type. */
public final class FirstTypeCompanion {
    /**
     * Returns the shared singleton, so every call yields the same object.
     */
    @NotNull
    public final KSerializer serializer() {
        return FirstTypeSerializer.INSTANCE;
    }
}
