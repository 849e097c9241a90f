/*
 * Carries either a Bundle for a target screen, with count set to -1, or only a count, leaving
 * target and bundle null.
 */
package app.events;

import android.os.Bundle;

import app.ui.enums.ScreenName;

public final class ResultEvent {

    public ScreenName target;
    public Bundle bundle;
    public Integer count;

    public ResultEvent(Bundle bundle, ScreenName target) {
        this.count  = -1;
        this.target = target;
        this.bundle = bundle;
    }

    public ResultEvent(Integer count) {
        this.count = count;
    }
}
