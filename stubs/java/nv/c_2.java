// Stand-in for kotlin-reflect's resolution context (internal); only the members m1.CallbackLambda calls.
package nv;

public class c_2 {
    public Object d;
    public Object f;
}
