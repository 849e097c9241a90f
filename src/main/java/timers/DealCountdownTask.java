package timers;

import java.util.TimerTask;

import app.banner2.HomeFeedAdapter;

/**
 * Timer task of the home feed's deal rows; 1: every tick hands the countdown refresh to the main
 * thread, since the timer runs on its own thread.
 */
public final class DealCountdownTask extends TimerTask {
    public final int kind;
    public final Object target;

    public DealCountdownTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            HomeFeedAdapter adapter = (HomeFeedAdapter) this.target;
            adapter.handler.post(adapter.uiTask);
        }
    }
}
