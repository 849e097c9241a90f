// Stand-in for a shrunk-named Material text field helper internal that the app's copy names
// (not a public Material class): its held object.
package com.google.android.material.textfield;

public class j_2 {
    public Object f;
}
