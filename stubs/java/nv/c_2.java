// Stand-in for kotlin-reflect's resolution context (library internal with no public counterpart), members called by m1.CallbackLambda only.
package nv;

public class c_2 {
    public Object d;
    public Object f;
}
