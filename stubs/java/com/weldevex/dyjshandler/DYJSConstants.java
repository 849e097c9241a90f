// Stand-in for com.weldevex.dyjshandler.DYJSConstants of the personalization SDK, which is not served:
// the script that gives the JS scope setTimeout and clearTimeout on top of the "gateway" object
// (DYJSTimeoutUtils), which calls timeoutCallback(handle) when a timer fires.
package com.weldevex.dyjshandler;

public final class DYJSConstants {

    public static final String TIME_OUT_FUNCTIONS =
        "var __timeouts = {}; var __nextTimeout = 1;"
        + "function setTimeout(fn, delay) {"
        + "  var handle = __nextTimeout++; __timeouts[handle] = fn;"
        + "  gateway.JS_setTimeout(delay || 0, handle); return handle; }"
        + "function clearTimeout(handle) { delete __timeouts[handle]; gateway.JS_clearTimeout(handle); }"
        + "function timeoutCallback(handle) {"
        + "  var fn = __timeouts[handle]; delete __timeouts[handle];"
        + "  if (typeof fn === 'function') { fn(); } }";

    private DYJSConstants() {
    }
}
