// Stand-in for Firebase's com.google.firebase.platforminfo.UserAgentPublisher (Firebase is not
// served): the user-agent string of the SDKs in use.
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
}
