package androidx.appcompat.graphics.drawable;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/** Subscribes the app to the "general" push topic; also holds a linear interpolation helper. */
public final class a_2 implements SuccessContinuation<FirebaseMessaging.TopicsSubscriber, Void> {

    @Override
    public final Task<Void> then(FirebaseMessaging.TopicsSubscriber subscriber) {
        return subscriber.subscribeToTopic("general");
    }

    public static float b(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
