// Stand-in for com.weldevex.dyjshandler.DYJSEmptyObject of the personalization SDK, which is not served:
// an empty JS object.
package com.weldevex.dyjshandler;

import org.mozilla.javascript.ScriptableObject;

public class DYJSEmptyObject extends ScriptableObject {

    @Override
    public String getClassName() {
        return "Object";
    }
}
