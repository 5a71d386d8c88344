/*
 * Plain holder for the forgot-password sheet's views. ForgotPasswordSubmitListener reads useremail
 * from it through FrontLogin.forgotPasswordBinding.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

/** Views of R.layout.dialog_forgot_password. */
public final class DialogForgotPasswordBinding {
    public final LinearLayout root;
    public final ImageView close;
    public final AppCompatButton submit;
    public final TextInputEditText useremail;

    /**
     * Parameters after root follow the alphabetical order of the field names. Nothing is checked
     * for null.
     */
    public DialogForgotPasswordBinding(LinearLayout root, ImageView close, AppCompatButton submit, TextInputEditText useremail) {
        this.root = root;
        this.close = close;
        this.submit = submit;
        this.useremail = useremail;
    }
}
