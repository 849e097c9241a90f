// Stand-in for Play asset delivery's asset location (not served): a pack's path and its assets
// folder.
package com.google.android.play.core.assetpacks;

public class r_2 {
    public final String path;
    public final String assetsPath;

    public r_2(String path, String assetsPath) {
        this.path = path;
        this.assetsPath = assetsPath;
    }
}
