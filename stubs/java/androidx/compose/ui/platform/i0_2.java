// Stand-in for Compose UI's Android compose view (internal in Compose UI): its density setter and the snapshot observer of its layers; only the members m1.CallbackLambda calls.
package androidx.compose.ui.platform;

public class i0_2 {
    public final Root d = new Root();
    public Object J;
    public androidx.compose.ui.unit.Density density;

    public void X(androidx.compose.ui.unit.Density value) {
        density = value;
    }

    public static class Root {
        public final Observer snapshotObserver = new Observer();
    }

    public static class Observer {
        public void a(Object scope, Object onChanged, kotlin.jvm.functions.Function0<?> block) {
            block.invoke();
        }
    }
}
