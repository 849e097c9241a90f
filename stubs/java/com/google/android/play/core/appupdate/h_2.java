// Stand-in for a shrunk-named Play in-app update internal (not served): the listener a posted
// update action goes to.
package com.google.android.play.core.appupdate;

public class h_2 {
    public Object e;

    public h_2(Object listener) {
        this.e = listener;
    }
}
