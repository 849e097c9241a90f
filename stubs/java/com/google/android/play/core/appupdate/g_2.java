// Stand-in for a Play app-update internal (not served) that one writer is built from.
package com.google.android.play.core.appupdate;

public class g_2 {
}
