// Stand-in for Firebase's com.google.firebase.heartbeatinfo.HeartBeatConsumer (Firebase is not
// served): marks an SDK whose use is counted in the heart beats.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}
