// Stand-in for DataStore's final state (internal in datastore-core): the failure that ended it; only the members m1.CallbackLambda calls.
package i3;

public class h_2 {
    public final Throwable a;

    public h_2(Throwable a) {
        this.a = a;
    }
}
