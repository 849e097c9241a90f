package serialization;

import org.jetbrains.annotations.NotNull;

import serializers.ModelSerializer;

/**
 * Hands out the one shared serializer for the API model.
 */
public final class ApiModelCompanion {
	@NotNull
	public final ModelSerializer serializer() {
		return ApiModelSerializer.INSTANCE;
	}
}
