/*
 * Holds the redeem dialog views that a caller has already found: close icon, coin and currency
 * labels, email field, round image, send button and title. It looks nothing up and stores each
 * argument as given.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RedeemdialogBinding {
    public final FrameLayout root;
    public final ImageView close;
    public final TextView coins;
    public final TextView currency;
    public final TextInputEditText email;
    public final CircleImageView imageView;
    public final AppCompatButton send;
    public final TextView title;

    /**
     * Argument order matters: several arguments are TextViews, so swapping two of them would still
     * compile.
     */
    public RedeemdialogBinding(FrameLayout root, ImageView close, TextView coins, TextView currency, TextInputEditText email,
                               CircleImageView imageView, AppCompatButton send, TextView title) {
        this.root = root;
        this.close = close;
        this.coins = coins;
        this.currency = currency;
        this.email = email;
        this.imageView = imageView;
        this.send = send;
        this.title = title;
    }
}
