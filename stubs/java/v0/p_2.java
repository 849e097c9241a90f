// Stand-in for a library's completion handler (unidentified internal): marks itself done; only the members m1.CallbackLambda calls.
package v0;

public class p_2 {
    public boolean done;

    public void a() {
        done = true;
    }
}
