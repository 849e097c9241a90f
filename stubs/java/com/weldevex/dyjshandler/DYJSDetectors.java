// Stand-in for com.weldevex.dyjshandler.DYJSDetectors of the personalization SDK, which is not served:
// the JS class "DYJSDetectors" that the engine defines in its scope; it detects nothing here.
package com.weldevex.dyjshandler;

import org.mozilla.javascript.ScriptableObject;

public class DYJSDetectors extends ScriptableObject {

    public DYJSDetectors() {
    }

    @Override
    public String getClassName() {
        return "DYJSDetectors";
    }
}
