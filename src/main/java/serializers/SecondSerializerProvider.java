/*
 * Returns the serializer held in SecondSerializer.INSTANCE as an rx.b_2.
 */
package serializers;

import org.jetbrains.annotations.NotNull;

public final class SecondSerializerProvider {
    @NotNull
    public final rx.b_2 serializer() {
        return SecondSerializer.INSTANCE;
    }
}
