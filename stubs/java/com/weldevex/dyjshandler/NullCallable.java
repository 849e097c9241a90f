// Stand-in for com.weldevex.dyjshandler.NullCallable of the personalization SDK, which is not served: a
// JSON reviver that keeps every value as parsed.
package com.weldevex.dyjshandler;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class NullCallable implements Callable {

    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        return args[1];
    }
}
