package session;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import app.events.PaymentUpdateEvent;

/**
 * Times the PayPal payment session of checkout. While the checkout screen is shown (active) and
 * the session runs out, the payment is asked to be refreshed with a sticky PaymentUpdateEvent.
 */
public final class SessionTimer {

    /** How long a PayPal session is kept before the payment is refreshed. */
    public static final long SESSION_MILLIS = 15 * 60 * 1000L;

    private static SessionTimer instance;

    public Timer timer;
    public boolean active = false;

    private SessionTimer() {
    }

    public static synchronized SessionTimer getInstance() {
        if (instance == null) {
            instance = new SessionTimer();
        }
        return instance;
    }

    /** Starts the session anew; a running one is cancelled first. */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (active) {
                    EventBus.getDefault().postSticky(new PaymentUpdateEvent());
                }
            }
        }, SESSION_MILLIS);
    }
}
