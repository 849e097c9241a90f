// Stand-in for Compose UI's layer-update lambda (internal in Compose UI); only the members m1.CallbackLambda calls.
package androidx.compose.ui.platform;

public class s_2 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Object first;
    public final Object second;

    public s_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
