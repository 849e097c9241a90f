// Stand-in for com.weldevex.eventsdispatcher.msgs.DYSetSiteVarsEventMsg of the personalization SDK, which is not
// served: the site variables that replace the stored ones.
package com.weldevex.eventsdispatcher.msgs;

import java.util.Map;

public class DYSetSiteVarsEventMsg implements DYEventBaseMsgItf {
    private final Map<String, Object> siteVars;

    public DYSetSiteVarsEventMsg(Map<String, Object> siteVars) {
        this.siteVars = siteVars;
    }

    public Map<String, Object> getSiteVars() {
        return siteVars;
    }
}
