// Stand-in for Firebase Instance ID (not served here): without a Firebase project no push token is issued.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The device's push token; null while none has been issued. */
    public String getToken() {
        return null;
    }
}
