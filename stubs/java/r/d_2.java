// Stand-in for a Compose runtime internal (shrunk r.d_2): the drain task that SnapshotStateObserver schedules.
package r;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0<Unit> {
    private final int kind;
    private final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        if (target instanceof p0.z_2) {
            ((p0.z_2) target).b.set(null);
            ((p0.z_2) target).drained();
        }
        return Unit.INSTANCE;
    }
}
