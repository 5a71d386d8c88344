/*
 * Plain holder for the signup layout's views, filled only through its constructor. email,
 * passwordText, phone and username are all TextInputEditText, so a misordered argument compiles
 * and silently binds the wrong field.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/** Views of R.layout.activity_front_signup. */
public final class ActivityFrontSignupBinding {
    public final ScrollView root;
    public final LinearLayout createAccountText;
    public final TextInputEditText email;
    public final TextView msg;
    public final TextInputEditText passwordText;
    public final TextInputEditText phone;
    public final TextInputEditText username;

    /**
     * Parameters after root follow the alphabetical order of the field names, and no argument is
     * checked for null.
     */
    public ActivityFrontSignupBinding(ScrollView root, LinearLayout createAccountText, TextInputEditText email, TextView msg, TextInputEditText passwordText, TextInputEditText phone, TextInputEditText username) {
        this.root = root;
        this.createAccountText = createAccountText;
        this.email = email;
        this.msg = msg;
        this.passwordText = passwordText;
        this.phone = phone;
        this.username = username;
    }
}
