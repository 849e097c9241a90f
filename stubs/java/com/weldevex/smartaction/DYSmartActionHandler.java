// Stand-in for com.weldevex.smartaction.DYSmartActionHandler of the personalization SDK, which is not served: one of
// the handlers the SDK's engine creates at start; it handles no event here.
package com.weldevex.smartaction;

public class DYSmartActionHandler {
}
