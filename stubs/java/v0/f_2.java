// Stand-in for kotlin-reflect's lazy annotations (internal); only the members m1.CallbackLambda calls.
package v0;

public class f_2 {
    public final nv.a_2 components;
    public final Object owner;
    public final zt.h_2 value;

    public f_2(nv.a_2 components, Object owner, zt.h_2 value) {
        this.components = components;
        this.owner = owner;
        this.value = value;
    }
}
