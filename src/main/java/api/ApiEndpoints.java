/*
 * Derives endpoint strings from the configured server address plus fixed path suffixes for images,
 * user images and account deletion.
 */
package api;

import androidx.activity.b_2;

import app.reward.ui.AppConfig;

public interface ApiEndpoints {
    String baseUrl = AppConfig.serverUrl;
    String imagesUrl = b_2.concat(ApiEndpoints.baseUrl, "images/");
    String userImagesUrl = b_2.concat(ApiEndpoints.baseUrl, "images/user/");
    String deleteAccountUrl = b_2.concat(ApiEndpoints.baseUrl, "delete-account");
}
