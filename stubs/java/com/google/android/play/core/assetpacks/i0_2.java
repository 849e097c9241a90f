// Stand-in for Play asset delivery's pack extractor (not served).
package com.google.android.play.core.assetpacks;

public class i0_2 {
}
