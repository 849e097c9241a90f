// Stand-in for com.weldevex.eventsdispatcher.msgs.DYClearSiteVarsEventMsg of the personalization SDK, which is not
// served: the names of the site variables to clear.
package com.weldevex.eventsdispatcher.msgs;

public class DYClearSiteVarsEventMsg implements DYEventBaseMsgItf {
    private final String[] names;

    public DYClearSiteVarsEventMsg(String[] names) {
        this.names = names;
    }

    public String[] getNames() {
        return names;
    }
}
