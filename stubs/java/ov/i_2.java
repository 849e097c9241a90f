// Stand-in for kotlin-reflect's lazy Java class descriptor (internal); only the members m1.CallbackLambda calls.
package ov;

public class i_2 {
    public Object n;
    public Object l;
    public Object m;
    public Object u;
}
