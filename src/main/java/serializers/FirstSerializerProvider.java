/*
 * Returns the serializer held in FirstSerializer.INSTANCE as an rx.b_2.
 */
package serializers;

import org.jetbrains.annotations.NotNull;

public final class FirstSerializerProvider {
    @NotNull
    public final rx.b_2 serializer() {
        return FirstSerializer.INSTANCE;
    }
}
