// Stand-in for Play asset delivery's asset pack storage (not served): the packs' folders, one
// numbered subfolder per stored version, and the app version they should match.
package com.google.android.play.core.assetpacks;

import java.io.File;
import java.util.ArrayList;

import logging.PackLogger;

public class n_2 {
    public static final PackLogger c = new PackLogger("AssetPackStorage");

    public final File root;
    public final VersionSource b;

    public n_2(File root, VersionSource appVersion) {
        this.root = root;
        this.b = appVersion;
    }

    /** The app version the stored packs should be for. */
    public interface VersionSource {
        long a();
    }

    /** Every pack folder. */
    public ArrayList<File> e() {
        ArrayList<File> packs = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    packs.add(file);
                }
            }
        }
        return packs;
    }

    /** Deletes the version subfolders of a pack folder that carry a staleness marker. */
    public static void f(File packFolder) {
        File[] versions = packFolder.listFiles();
        if (versions == null) {
            return;
        }
        for (File version : versions) {
            if (version.isDirectory() && new File(version, "stale.tmp").exists()) {
                delete(version);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The highest stored version of a pack folder, or -1 when it holds none. */
    public static long b(File packFolder, boolean any) {
        long highest = -1;
        File[] versions = packFolder.listFiles();
        if (versions != null) {
            for (File version : versions) {
                try {
                    highest = Math.max(highest, Long.parseLong(version.getName()));
                } catch (NumberFormatException e) {
                    // not a version folder
                }
            }
        }
        return highest;
    }

    /** The folder of a pack's highest version, or null when the pack has none. */
    public String m(String packName) {
        File packFolder = new File(root, packName);
        long version = b(packFolder, true);
        return version < 0 ? null : new File(packFolder, String.valueOf(version)).getPath();
    }

    /** A pack's highest stored version. */
    public long i(String packName) {
        return b(new File(root, packName), true);
    }
}
