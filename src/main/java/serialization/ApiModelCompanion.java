/*
 * Companion accessor that hands back the shared ApiModelSerializer instance for this model.
 */
package serialization;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class ApiModelCompanion {
	@NotNull
	public final KSerializer serializer() {
		return ApiModelSerializer.INSTANCE;
	}
}
