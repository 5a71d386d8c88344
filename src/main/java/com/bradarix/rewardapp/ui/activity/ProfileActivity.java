/*
 * Shows the stored name, email, phone and picture, and lets the user change the last three.
 * onCreate fills the fields from App.settings and loads the picture with Glide. Tapping the
 * picture opens a content picker; onActivityResult reads the chosen file into memory, keeps it as
 * Base64 text and previews it. save checks the email format and then sends user id, email, phone
 * and the encoded picture, or an empty string when none was picked, giving the reply to
 * ProfileSaveCallback with the new values.
 */
package com.bradarix.rewardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import api.ApiEndpoints;
import api.ApiService;
import api.RetrofitProvider;
import app.reward.ui.AppUtils;
import app.screens.ProfileSaveCallback;

/** Name, email, phone and picture from the settings; email, phone and picture can be changed. */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to tell the picker's result from others.
     */
    public static final int PICK_IMAGE = 1;
    /**
     * Set only after a picked file was read and encoded; until then save sends an empty picture.
     */
    public boolean imageChanged;
    public String imageData = "";
    public AlertDialog loadingDialog;
    public ImageView image;
    public EditText email;
    public EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        image = findViewById(R.id.image);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        loadingDialog = AppUtils.createLoadingDialog(this);
        ((TextView) findViewById(R.id.name)).setText(App.settings.getString("name"));
        email.setText(App.settings.getString("email"));
        phone.setText(App.settings.getString("phone"));
        updateProfileImage();

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        image.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a result without a URI.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8192-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP keeps the Base64 text on one line without inserted newlines.
            imageData = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            imageChanged = true;
            // The preview changes only after encoding succeeded, so a failed read leaves the old
            // picture, imageData and imageChanged as they were.
            image.setImageURI(data.getData());
        } catch (Exception e) {
            // Any read failure ends here, including a null stream from the resolver, which makes
            // read throw.
            AppUtils.showMessage(this, "error", getString(R.string.something_went_wrong));
        }
    }

    /** Sends email, phone and, when a new one was picked, the picture. */
    public final void save() {
        String newEmail = email.getText().toString().trim();
        String newPhone = phone.getText().toString().trim();
        // An invalid email stops before any request; the phone is sent without a check.
        if (!Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
            AppUtils.showMessage(this, "error", getString(R.string.error_invalid_email));
            return;
        }
        // Returns before the loading dialog is shown, so no spinner is left up.
        if (RetrofitProvider.getRetrofit(this) == null) return;
        loadingDialog.show();
        RetrofitProvider.getRetrofit(this).create(ApiService.class)
                .updateProfile(App.settings.getUserId(), newEmail, newPhone, imageChanged ? imageData : "")
                .enqueue(new ProfileSaveCallback(this, newEmail, newPhone));
    }

    public static void hideProgress(ProfileActivity activity) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    public final void showResult(String message, boolean ok) {
        AppUtils.showMessage(this, ok ? "success" : "error", message);
    }

    public final void updateProfileImage() {
        Glide.with(this).load(imageUrl(App.settings.getString("PROFILE"))).placeholder(R.drawable.placeholder).into(image);
    }

    /** A saved picture is either a full URL (Google sign-in) or a file under the user images folder. */
    public static String imageUrl(String profile) {
        // A value starting with "http" is used as is; any other, e.g. "abc.jpg", is appended to
        // ApiEndpoints.userImagesUrl.
        return profile.startsWith("http") ? profile : ApiEndpoints.userImagesUrl + profile;
    }
}
