/*
 * Declares the app's API operations at two levels. The outer methods take a request object and a
 * ResponseSubscriber and return a Subscription. The nested MxdService describes the HTTP
 * endpoints, which Retrofit turns into Observables. RequestInteractorImpl links the two: it turns
 * each request object into query and form maps and subscribes the callback. Each outer method is
 * backed by one service method, mostly with the same name; forgotPassword maps to forgetPwd and
 * paperList to paperlist.
 */
package com.soltalin.shenlun.common.network.api.interaction;

import com.soltalin.shenlun.bean.request.ExerciseRequest;
import com.soltalin.shenlun.bean.request.FeedBackRequest;
import com.soltalin.shenlun.bean.request.FetchPwdRequest;
import com.soltalin.shenlun.bean.request.FetchVerifyCodeRequest;
import com.soltalin.shenlun.bean.request.ForgotPwdRequest;
import com.soltalin.shenlun.bean.request.GetAreaRequest;
import com.soltalin.shenlun.bean.request.LoginRequest;
import com.soltalin.shenlun.bean.request.PaperListByAreaRequest;
import com.soltalin.shenlun.bean.request.PaperListRequest;
import com.soltalin.shenlun.bean.request.RecpAddressRequest;
import com.soltalin.shenlun.bean.request.RegisterRequest;
import com.soltalin.shenlun.bean.request.ResetNickRequest;
import com.soltalin.shenlun.bean.request.ResetPwdRequest;
import com.soltalin.shenlun.bean.request.SetProfileRequest;
import com.soltalin.shenlun.bean.response.ExerciseResp;
import com.soltalin.shenlun.bean.response.FeedBackResp;
import com.soltalin.shenlun.bean.response.FetchPwdResp;
import com.soltalin.shenlun.bean.response.FetchVerifyCodeResp;
import com.soltalin.shenlun.bean.response.ForgotPwdResp;
import com.soltalin.shenlun.bean.response.GetAreaResp;
import com.soltalin.shenlun.bean.response.LoginResp;
import com.soltalin.shenlun.bean.response.PaperListByAreaResp;
import com.soltalin.shenlun.bean.response.PaperListResp;
import com.soltalin.shenlun.bean.response.RecpAddressResp;
import com.soltalin.shenlun.bean.response.RegisterResp;
import com.soltalin.shenlun.bean.response.ResetNickResp;
import com.soltalin.shenlun.bean.response.ResetPwdResp;
import com.soltalin.shenlun.bean.response.SetProfileResp;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscription;

public interface MxRequestInteractor {

    /**
     * Each operation returns the Subscription of its callback. In RequestInteractorImpl,
     * unsubscribing it cancels the HTTP call if it is still running.
     */
    Subscription login(LoginRequest loginRequest, ResponseSubscriber<LoginResp> callback);

    Subscription register(RegisterRequest registerRequest, ResponseSubscriber<RegisterResp> callback);

    Subscription checkVerifyCode(FetchPwdRequest fetchPwdRequest, ResponseSubscriber<FetchPwdResp> callback);

    Subscription fetchVerifyCode(FetchVerifyCodeRequest fetchVerifyCodeRequest, ResponseSubscriber<FetchVerifyCodeResp> callback);

    Subscription getArea(GetAreaRequest getAreaRequest, ResponseSubscriber<GetAreaResp> callback);

    Subscription resetNick(ResetNickRequest resetNickRequest, ResponseSubscriber<ResetNickResp> callback);

    Subscription resetPwd(ResetPwdRequest resetPwdRequest, ResponseSubscriber<ResetPwdResp> callback);

    Subscription forgotPassword(ForgotPwdRequest forgotPwdRequest, ResponseSubscriber<ForgotPwdResp> callback);

    Subscription setReceiptAddress(RecpAddressRequest recpAddressRequest, ResponseSubscriber<RecpAddressResp> callback);

    Subscription setUserProfile(SetProfileRequest setProfileRequest, ResponseSubscriber<SetProfileResp> callback);

    Subscription paperList(PaperListRequest paperListRequest, ResponseSubscriber<PaperListResp> callback);

    Subscription paperListByArea(PaperListByAreaRequest paperListByAreaRequest, ResponseSubscriber<PaperListByAreaResp> callback);

    Subscription exercises(ExerciseRequest exerciseRequest, ResponseSubscriber<ExerciseResp> callback);

    Subscription feedback(FeedBackRequest feedBackRequest, ResponseSubscriber<FeedBackResp> callback);

    /**
     * Retrofit implements this interface at run time. Each method returns a cold Observable, so
     * the request is sent only when something subscribes, and again for each new subscription. A
     * non-2xx status reaches onError as an HttpException.
     */
    interface MxdService {
        @FormUrlEncoded
        @POST("/mv/user/login")
        Observable<LoginResp> login(@QueryMap Map<String, String> query, @FieldMap Map<String, String> map);

        /**
         * A leading slash makes each path absolute, so it replaces any path on the base URL and
         * keeps only the scheme, host and port.
         */
        @FormUrlEncoded
        @POST("/mv/user/register")
        Observable<RegisterResp> register(@QueryMap Map<String, String> query, @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/mv/user/check_verifycode")
        Observable<FetchPwdResp> checkVerifyCode(@QueryMap Map<String, String> query, @FieldMap Map<String, String> map);

        @Headers("Cache-Control: no-cache") // each call sends a new code: never answered from the cache
        @GET("/mv/user/get_verifycode")
        Observable<FetchVerifyCodeResp> fetchVerifyCode(@QueryMap Map<String, String> query);

        /**
         * GET endpoints send no body; userId is written into the path as a decimal int and the map
         * becomes query parameters. Unlike the POST endpoints, their responses can be stored in
         * the OkHttp cache and served from it offline.
         */
        @GET("/mv/userprofile/{userId}/areadict")
        Observable<GetAreaResp> getArea(@Path("userId") int userId, @QueryMap Map<String, String> query);

        @FormUrlEncoded
        @POST("/mv/user/reset_nick")
        Observable<ResetNickResp> resetNick(@QueryMap Map<String, String> query, @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/mv/user/reset_passwd")
        Observable<ResetPwdResp> resetPwd(@QueryMap Map<String, String> query, @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/mv/user/forget_passwd")
        Observable<ForgotPwdResp> forgetPwd(@QueryMap Map<String, String> query, @FieldMap Map<String, String> map);

        /**
         * userId goes into the URL path, while the two maps fill the query string and the form
         * body.
         */
        @FormUrlEncoded
        @POST("/mv/user/{userId}/receipt_addr")
        Observable<RecpAddressResp> setReceiptAddress(@Path("userId") int userId, @QueryMap Map<String, String> query, @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/mv/userprofile/{userId}/setprofile")
        Observable<SetProfileResp> setUserProfile(@Path("userId") int userId, @QueryMap Map<String, String> query, @FieldMap Map<String, String> map);

        @GET("/mv/paperlist/{userId}/list")
        Observable<PaperListResp> paperlist(@Path("userId") int userId, @QueryMap Map<String, String> query);

        /**
         * Two path values, userId then areaId. Retrofit percent-encodes the String areaId, so "a
         * b" is sent as "a%20b".
         */
        @GET("/mv/paperlist/{userId}/{areaId}/listbyareaid")
        Observable<PaperListByAreaResp> paperlistByArea(@Path("userId") int userId, @Path("areaId") String areaId, @QueryMap Map<String, String> query);

        @GET("/mv/essay/{userId}/exercises")
        Observable<ExerciseResp> exercises(@Path("userId") int userId, @QueryMap Map<String, String> query);

        /**
         * The same pattern as the other user-scoped POSTs: userId in the path, plus query and form
         * maps.
         */
        @FormUrlEncoded
        @POST("/mv/feedback/{userId}/submit")
        Observable<FeedBackResp> feedback(@Path("userId") int userId, @QueryMap Map<String, String> query, @FieldMap Map<String, String> map);
    }
}
