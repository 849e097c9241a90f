package model.serializers;

import org.jetbrains.annotations.NotNull;

import serialization2.ModelSerializer;

/* Companion holding the serializer for this type. */
public final class FirstTypeCompanion {
    /**
     * Returns the shared singleton, so every call yields the same object.
     */
    @NotNull
    public final ModelSerializer serializer() {
        return FirstTypeSerializer.INSTANCE;
    }
}
