// Stand-in for a library flag holder (library internal with no public counterpart), members called by m1.CallbackLambda only.
package m5;

public class g_2 {
    public boolean n;
}
