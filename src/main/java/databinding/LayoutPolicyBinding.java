/*
 * Plain holder for the policy sheet's agree and disagree buttons and its two link rows. Each pair
 * shares a type, so swapped constructor arguments compile unnoticed.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

/** Views of R.layout.layout_policy. */
public final class LayoutPolicyBinding {
    public final LinearLayout root;
    public final AppCompatButton agree;
    public final AppCompatButton disagree;
    public final LinearLayout visitPrivacyPolicy;
    public final LinearLayout visitTerms;

    /**
     * Parameters after root follow the alphabetical order of the field names.
     */
    public LayoutPolicyBinding(LinearLayout root, AppCompatButton agree, AppCompatButton disagree, LinearLayout visitPrivacyPolicy, LinearLayout visitTerms) {
        this.root = root;
        this.agree = agree;
        this.disagree = disagree;
        this.visitPrivacyPolicy = visitPrivacyPolicy;
        this.visitTerms = visitTerms;
    }
}
