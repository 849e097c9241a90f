// Stand-in for com.weldevex.dypush.dycarousel.DYCarouselReceiver of the personalization SDK, which is not
// served: receives the carousel notification's arrow and item clicks and hands them, with the state the
// broadcast carries, to the carousel.
package com.weldevex.dypush.dycarousel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class DYCarouselReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        DYCarouselState state = extras.getParcelable("carouselState");
        if (state == null) {
            return;
        }
        int action = extras.getInt("CarousalItemClicked");
        DYCarousel.init(context, state.mIconId, false).handleBroadcast(action, state);
    }
}
