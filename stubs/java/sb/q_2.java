// Stand-in for Play core's lazy provider (not served): the first value is kept and handed back.
package sb;

public final class q_2 implements r_2 {
    private final r_2 source;
    private Object value;

    private q_2(r_2 source) {
        this.source = source;
    }

    public static r_2 a(r_2 source) {
        return source instanceof q_2 ? source : new q_2(source);
    }

    @Override
    public synchronized Object zza() {
        if (value == null) {
            value = source.zza();
        }
        return value;
    }
}
