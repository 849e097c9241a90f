// Stand-in for kotlin-reflect's lazy Java class descriptor (library internal with no public counterpart), members called by m1.CallbackLambda only.
package ov;

public class i_2 {
    public Object n;
    public Object l;
    public Object m;
    public Object u;
}
