/*
 * Wraps one named java.util.Timer around a current TimerTask, run once after a delay or repeatedly
 * at a fixed rate, with times given in seconds. Replacing the task cancels the old one first, and
 * cancelTimer stops both.
 */
package com.weldevex.dyutils.timer;

import java.util.Timer;
import java.util.TimerTask;

public class DYTimer {
    Timer mTimer;
    TimerTask mTimerTask;
    /**
     * Seconds last passed to either start method; zero until one is called.
     */
    int mMsgInterval;

    public DYTimer(String timerName, TimerTask timerTask) {
        this.mTimer = new Timer(timerName);
        this.mTimerTask = timerTask;
    }

    public void cancelTimer() {
        cancelTimerTask();
        mTimer.cancel();
    }

    public void cancelTimerTask() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
    }

    /**
     * A cancelled or already scheduled TimerTask can't be scheduled again, so give a fresh task
     * before restarting.
     */
    public DYTimer setTimerTask(TimerTask timerTask) {
        cancelTimerTask();
        this.mTimerTask = timerTask;
        return this;
    }

    public void startFixRateTimer(int seconds) {
        mMsgInterval = seconds;
        // Runs at once, then every seconds*1000 ms; for example, 3 gives 3000 ms.
        mTimer.scheduleAtFixedRate(mTimerTask, 0L, seconds * 1000);
    }

    public void startOneTimeWithDelay(int delay_seconds) {
        mMsgInterval = delay_seconds;
        mTimer.schedule(mTimerTask, (delay_seconds * 1000));
    }

    public int getTimerInterval() {
        return mMsgInterval;
    }
}
