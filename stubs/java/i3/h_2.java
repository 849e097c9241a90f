// Stand-in for a library's failure holder (library internal with no public counterpart), members called by m1.CallbackLambda only.
package i3;

public class h_2 {
    public final Throwable a;

    public h_2(Throwable a) {
        this.a = a;
    }
}
