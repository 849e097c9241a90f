// Stand-in for kotlin-reflect's lazy Java type-parameter descriptor (internal); only the members m1.CallbackLambda calls.
package ov;

public class j0_2 {
    public final Object annotations;
    public final iv.f0_2 parameter;
    public final int index;
    public final Object owner;

    public j0_2(Object annotations, iv.f0_2 parameter, int index, Object owner) {
        this.annotations = annotations;
        this.parameter = parameter;
        this.index = index;
        this.owner = owner;
    }
}
