// Stand-in for a library's flag holder (unidentified internal); only the members m1.CallbackLambda calls.
package m5;

public class g_2 {
    public boolean n;
}
