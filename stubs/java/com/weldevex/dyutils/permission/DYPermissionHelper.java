// Stand-in for com.weldevex.dyutils.permission.DYPermissionHelper of the personalization SDK,
// which is not served: tells whether the app holds a permission.
package com.weldevex.dyutils.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.weldevex.engine.DYEngine;

public final class DYPermissionHelper {
    private DYPermissionHelper() {
    }

    public static boolean permissionExist(String permission) {
        Context context = DYEngine.getContext();
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
