// Stand-in for a library's completion handler (library internal with no public counterpart), members called by m1.CallbackLambda only.
package v0;

public class p_2 {
    public boolean done;

    public void a() {
        done = true;
    }
}
