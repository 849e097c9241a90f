// Stand-in for Play asset delivery's asset pack storage (not served).
package com.google.android.play.core.assetpacks;

public class n_2 {
}
