// Stand-in for a Compose UI callback (internal in Compose UI) that the lazy layout's CallbackLambda runs; only the members m1.CallbackLambda calls.
package androidx.compose.ui.platform;

public class f1_2 implements kotlin.jvm.functions.Function0<Object> {
    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
