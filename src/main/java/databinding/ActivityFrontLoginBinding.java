/*
 * Plain holder for the login layout's views, filled only through its constructor. It looks nothing
 * up itself, so the builder must pass each view in the right position. email and password share a
 * type, so swapping them still compiles.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

/** Views of R.layout.activity_front_login. */
public final class ActivityFrontLoginBinding {
    public final ScrollView root;
    public final LinearLayout createAccountText;
    public final TextInputEditText email;
    public final AppCompatButton loginEmail;
    public final LinearLayout loginGoogle;
    public final TextInputEditText password;

    /**
     * Parameters after root follow the alphabetical order of the field names. Nothing is checked,
     * so a null view is stored and fails only when used.
     */
    public ActivityFrontLoginBinding(ScrollView root, LinearLayout createAccountText, TextInputEditText email, AppCompatButton loginEmail, LinearLayout loginGoogle, TextInputEditText password) {
        this.root = root;
        this.createAccountText = createAccountText;
        this.email = email;
        this.loginEmail = loginEmail;
        this.loginGoogle = loginGoogle;
        this.password = password;
    }
}
