/*
 * Inflates R.layout.dialog and looks up its six views once. The constructor is private, so inflate
 * is the only entry.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;
import com.bradarix.rewardapp.R;

/** The shared result dialog: a Lottie animation, an optional image, a title, a message and one button. */
public final class DialogBinding {

    public final View root;
    public final TextView titleText;
    public final TextView messageText;
    public final AppCompatButton actionButton;
    public final LottieAnimationView animationView;
    public final View imageContainer;
    public final ImageView imageView;

    private DialogBinding(View root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.titleText);
        this.messageText = root.findViewById(R.id.messageText);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.animationView = root.findViewById(R.id.animationView);
        this.imageContainer = root.findViewById(R.id.imageContainer);
        this.imageView = root.findViewById(R.id.imageView);
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not applied during inflation,
        // so whatever hosts this root decides its size.
        return new DialogBinding(inflater.inflate(R.layout.dialog, null, false));
    }
}
