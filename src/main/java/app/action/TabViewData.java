/*
 * Immutable name of the tab viewed, sent with tab view analytics events; toString prints it
 * unquoted.
 */
package app.action;

/**
 * Data sent through Tab View events
 */
public final class TabViewData {
    public final String tabName;

    public TabViewData(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public String toString() {
        return "TabViewData{" +
                "tabName=" + tabName +
                '}';
    }
}
