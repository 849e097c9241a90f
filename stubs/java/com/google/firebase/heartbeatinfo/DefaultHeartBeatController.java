// Stand-in for Firebase's com.google.firebase.heartbeatinfo.DefaultHeartBeatController (Firebase is
// not served): holds what the heart-beat component is built from, and sends nothing.
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;
import java.util.Set;
import java.util.concurrent.Executor;

public class DefaultHeartBeatController {

    private final Context context;
    private final String persistenceKey;
    private final Set<HeartBeatConsumer> consumers;
    private final Provider<UserAgentPublisher> userAgentProvider;
    private final Executor backgroundExecutor;

    public DefaultHeartBeatController(Context context, String persistenceKey,
            Set<HeartBeatConsumer> consumers, Provider<UserAgentPublisher> userAgentProvider,
            Executor backgroundExecutor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.backgroundExecutor = backgroundExecutor;
    }
}
