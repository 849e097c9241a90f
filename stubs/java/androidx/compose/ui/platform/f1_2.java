// Stand-in for Compose UI's callback holder (library internal with no public counterpart), members called by m1.CallbackLambda only.
package androidx.compose.ui.platform;

public class f1_2 implements kotlin.jvm.functions.Function0<Object> {
    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
