// Stand-in for Salesforce Marketing Cloud SDK's com.salesforce.marketingcloud.MarketingCloudSdk (SDK
// not served): init keeps the config and reports success; requestSdk answers once init has run;
// its push message manager shows the pushes handed to it; its notification manager keeps the
// on/off switch for pushes; its registration manager keeps the contact key; its event manager
// keeps the events tracked.
package com.salesforce.marketingcloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.salesforce.marketingcloud.events.EventManager;
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

public final class MarketingCloudSdk {
    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();
    private static int logLevel;
    private static MCLogListener logListener;

    private final MarketingCloudConfig config;
    private final PushMessageManager pushMessageManager;
    private final InAppMessageManager inAppMessageManager = new InAppMessageManager();
    private final NotificationManager notificationManager = new NotificationManager();
    private final RegistrationManager registrationManager = new RegistrationManager();
    private final EventManager eventManager = new EventManager();

    private MarketingCloudSdk(Context context, MarketingCloudConfig config) {
        this.config = config;
        this.pushMessageManager = new PushMessageManager(context.getApplicationContext(), config);
    }

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    public static void setLogLevel(int level) { logLevel = level; }

    public static void setLogListener(MCLogListener listener) { logListener = listener; }

    public static void init(Context context, MarketingCloudConfig config, InitializationListener listener) {
        List<WhenReadyListener> ready;
        synchronized (MarketingCloudSdk.class) {
            instance = new MarketingCloudSdk(context, config);
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        if (listener != null) listener.complete(new InitializationStatus(InitializationStatus.Status.SUCCESS));
        for (WhenReadyListener l : ready) l.ready(instance);
    }

    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (MarketingCloudSdk.class) {
            sdk = instance;
            if (sdk == null) { waiting.add(listener); return; }
        }
        listener.ready(sdk);
    }

    public MarketingCloudConfig getMarketingCloudConfig() { return config; }

    public PushMessageManager getPushMessageManager() { return pushMessageManager; }

    public InAppMessageManager getInAppMessageManager() { return inAppMessageManager; }

    public NotificationManager getNotificationManager() { return notificationManager; }

    public RegistrationManager getRegistrationManager() { return registrationManager; }

    public EventManager getEventManager() { return eventManager; }
}
