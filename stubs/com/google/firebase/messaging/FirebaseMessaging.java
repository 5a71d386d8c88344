/*
 * Stand-in for Firebase Cloud Messaging (firebase-messaging is not served here). Push cannot be
 * reached: subscribing to a topic gives a task that fails with SERVICE_NOT_AVAILABLE.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

    /** Stands for the library's topics subscriber. */
    public static final class TopicsSubscriber {
        public Task<Void> subscribeToTopic(String topic) {
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
    }

    private static FirebaseMessaging instance;

    /** The topics subscriber task (private in the library). */
    public final Task<TopicsSubscriber> i = Tasks.forResult(new TopicsSubscriber());

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
