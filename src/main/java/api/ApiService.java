/*
 * Declares the backend endpoints as a Retrofit interface. GET methods send their arguments as URL
 * query parameters, and POST methods marked form-encoded send them as form fields. Each method
 * returns a Call that sends nothing until it is enqueued or executed, and a Call can run only
 * once. Per-user calls carry the id as user_id, while the monthly leaderboard is keyed by a token
 * instead.
 */
package api;

import com.bradarix.rewardapp.callback.AppConfigResponse;
import com.bradarix.rewardapp.callback.BannerResponse;
import com.bradarix.rewardapp.callback.ClaimResponse;
import com.bradarix.rewardapp.callback.DailyRewardStatus;
import com.bradarix.rewardapp.callback.IpRiskResult;
import com.bradarix.rewardapp.callback.LanguageItem;
import com.bradarix.rewardapp.callback.LeaderboardResponse;
import com.bradarix.rewardapp.callback.OfferDetail;
import com.bradarix.rewardapp.callback.OfferItem;
import com.bradarix.rewardapp.callback.ReferResponse;
import com.bradarix.rewardapp.callback.RegionCheckResponse;
import com.bradarix.rewardapp.callback.RewardEligibility;
import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.bradarix.rewardapp.callback.SurveyListResponse;
import com.bradarix.rewardapp.callback.TaskRequirement;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The backend's calls. Paths are relative to ApiEndpoints.baseUrl. */
public interface ApiService {

    /** The user request built by AppUtils.buildRequest (sign-up, logins, session, refresh). */
    @FormUrlEncoded
    @POST("user")
    Call<SpinStatusResponse> ApiUser(@Field("data") String request);

    /** The task request built by AppUtils.buildRequest (7 web offers, 8 video offers). */
    @FormUrlEncoded
    @POST("task")
    Call<List<OfferItem>> ApiTask(@Field("data") String request);

    /**
     * Takes no arguments: the remote config is fetched the same way for every user.
     */
    @GET("config")
    Call<AppConfigResponse> appConfig();

    @GET("notice")
    Call<List<OfferItem>> notice();

    @GET("banners")
    Call<BannerResponse> banners();

    /**
     * Sends the email together with the code typed by the user. The result comes back in the same
     * response type as the user calls.
     */
    @FormUrlEncoded
    @POST("otp/verify")
    Call<SpinStatusResponse> verifyOtp(@Field("email") String email, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("password/forgot")
    Call<SpinStatusResponse> forgotPassword(@Field("email") String email);

    /**
     * All four fields are always sent, and the picture travels as a string field, not as a file
     * part.
     */
    @FormUrlEncoded
    @POST("profile/update")
    Call<SpinStatusResponse> updateProfile(@Field("user_id") String userId, @Field("email") String email, @Field("phone") String phone, @Field("image") String image);

    @GET("languages")
    Call<List<LanguageItem>> languages();

    @GET("social")
    Call<List<LanguageItem>> socialLinks();

    /**
     * Both history and check-in status are plain GETs keyed only by the user id.
     */
    @GET("refer/history")
    Call<ReferResponse> referHistory(@Query("user_id") String userId);

    @GET("checkin/status")
    Call<DailyRewardStatus> checkinStatus(@Query("user_id") String userId);

    /**
     * The claim answers with the same DailyRewardStatus type as the status call, so one parser
     * serves both.
     */
    @FormUrlEncoded
    @POST("checkin/claim")
    Call<DailyRewardStatus> checkinClaim(@Field("user_id") String userId);

    /**
     * The status and claim pair mirrors check-in: the id goes in the query for the check and in
     * the form body for the claim.
     */
    @GET("reward/status")
    Call<RewardEligibility> rewardStatus(@Query("user_id") String userId);

    @FormUrlEncoded
    @POST("reward/claim")
    Call<RewardEligibility> rewardClaim(@Field("user_id") String userId);

    /**
     * Carries no user data; the server judges the request as it arrives.
     */
    @GET("ip/check")
    Call<IpRiskResult> ipCheck();

    @GET("spin/status")
    Call<SpinStatusResponse> spinStatus(@Query("user_id") String userId);

    /**
     * The coin amount goes as an int field, sent as its decimal text, next to the user id.
     */
    @FormUrlEncoded
    @POST("spin/claim")
    Call<SpinStatusResponse> spinClaim(@Field("user_id") String userId, @Field("coins") int coins);

    /**
     * Scratch uses the same status-then-claim shape and response type as the spin calls above.
     */
    @GET("scratch/status")
    Call<SpinStatusResponse> scratchStatus(@Query("user_id") String userId);

    @FormUrlEncoded
    @POST("scratch/claim")
    Call<SpinStatusResponse> scratchClaim(@Field("user_id") String userId, @Field("coins") int coins);

    /**
     * Unlike spin and scratch, the quiz claim sends no coin amount.
     */
    @FormUrlEncoded
    @POST("quiz/claim")
    Call<SpinStatusResponse> quizClaim(@Field("user_id") String userId);

    /** Credits a finished web, play-time or video offer (type "web" or "video"). */
    @FormUrlEncoded
    @POST("offer/reward")
    Call<SpinStatusResponse> offerReward(@Field("user_id") String userId, @Field("offer_id") String offerId, @Field("type") String type);

    /**
     * Starting a shortlink and polling it both return ClaimResponse.
     */
    @FormUrlEncoded
    @POST("shortlink/start")
    Call<ClaimResponse> shortlinkStart(@Field("user_id") String userId);

    /**
     * The attempt id is an int query parameter sent alongside the user id.
     */
    @GET("shortlink/status")
    Call<ClaimResponse> shortlinkStatus(@Query("user_id") String userId, @Query("attempt_id") int attemptId);

    @GET("offerwalls")
    Call<List<OfferDetail>> offerwalls(@Query("user_id") String userId);

    /**
     * A click is reported per offer and answered with a RegionCheckResponse.
     */
    @FormUrlEncoded
    @POST("offerwall/click")
    Call<RegionCheckResponse> wallClick(@Field("user_id") String userId, @Field("offer_id") String offerId);

    @GET("redeem/categories")
    Call<SurveyListResponse> redeemCategories();

    /**
     * The items are selected by the id query parameter, and share SurveyListResponse with the
     * category list.
     */
    @GET("redeem/items")
    Call<SurveyListResponse> getRedeem(@Query("id") String id);

    @FormUrlEncoded
    @POST("redeem")
    Call<SpinStatusResponse> redeem(@Field("user_id") String userId, @Field("item_id") String itemId, @Field("account") String account);

    /**
     * The account field holds either an email or a wallet, and type says which kind is sent.
     */
    @FormUrlEncoded
    @POST("redeem/quick")
    Call<SpinStatusResponse> quickCashout(@Field("user_id") String userId, @Field("account") String emailOrWallet, @Field("type") String type);

    /**
     * AdGate.check is the caller: it keeps the body as its gate state when the code is 201.
     */
    @GET("redeem/gate")
    Call<TaskRequirement> taskRequirement(@Query("user_id") String userId);

    /**
     * Keyed by a token query parameter rather than a user id.
     */
    @GET("leaderboard/monthly")
    Call<LeaderboardResponse> leaderboardMonthly(@Query("token") String token);
}
