// Stand-in for kotlin-reflect's lazy Java class member scope (internal); only the members m1.CallbackLambda calls.
package ov;

public class o_2 {
    public final Object components;
    public final i_2 owner;
    public final Object javaClass;
    public final boolean skipRefinement;
    public final Object mainScope;

    public o_2(Object components, i_2 owner, Object javaClass, boolean skipRefinement, Object mainScope) {
        this.components = components;
        this.owner = owner;
        this.javaClass = javaClass;
        this.skipRefinement = skipRefinement;
        this.mainScope = mainScope;
    }
}
