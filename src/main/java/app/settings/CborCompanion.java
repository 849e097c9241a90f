/*
 * Returns AppSettingsSerializer.INSTANCE as the kotlinx KSerializer for AppSettings values.
 */
package app.settings;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class CborCompanion {
    @NotNull
    public final KSerializer<AppSettings> serializer() {
        return AppSettingsSerializer.INSTANCE;
    }
}
