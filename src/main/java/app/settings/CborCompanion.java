package app.settings;

import org.jetbrains.annotations.NotNull;

import serialization.ModelSerializer;

public final class CborCompanion {
    /**
     * Serializer used for the stored AppSettings type.
     */
    @NotNull
    public final ModelSerializer serializer() {
        return AppSettingsSerializer.INSTANCE;
    }
}
