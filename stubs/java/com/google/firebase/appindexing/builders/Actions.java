// Stand-in for Firebase App Indexing's com.google.firebase.appindexing.builders.Actions (not
// served): builds the "view" action of a page.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class Actions {
    private Actions() {}

    public static Action newView(String name, String url) {
        return new Action("ViewAction", name, url);
    }
}
