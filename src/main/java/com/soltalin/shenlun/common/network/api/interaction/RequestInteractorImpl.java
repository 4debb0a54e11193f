/*
 * Carries out each API operation in three steps. It converts the request object into Retrofit
 * parameters with ParamsBuilder, calls the injected MxdService for an Observable, and subscribes
 * the given ResponseSubscriber through execute. Every POST operation sends toBaseQuery as the
 * query string and toFields as the form body. Four of the five GET operations send toQuery, while
 * getArea sends toBaseQuery. Path-based endpoints read the user id straight from the request's
 * userId field. The only state is the service, and each call goes through OkHttp again, where the
 * cache may answer it.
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
import com.soltalin.shenlun.bean.response.BaseResp;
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
import com.soltalin.shenlun.common.network.api.params.ParamsBuilder;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestInteractorImpl implements MxRequestInteractor {
    /**
     * The service proxy that every operation goes through. It comes from the injector, so this
     * class never builds Retrofit itself.
     */
    private final MxdService mxdService;

    /**
     * Constructor injection; the dependency graph must provide an MxdService binding.
     */
    @Inject
    public RequestInteractorImpl(MxdService mxdService) {
        this.mxdService = mxdService;
    }

    /**
     * subscribeOn(io) runs the HTTP call off the main thread, including every OkHttp interceptor
     * and ApiClient's connectivity check. observeOn(mainThread) delivers onNext, onError and
     * onCompleted on the main thread, where ResponseSubscriber shows and dismisses its dialog and
     * toasts. subscribe first calls the subscriber's onStart on the calling thread, so callers
     * must invoke these operations from the main thread.
     */
    private <T extends BaseResp> Subscription execute(ResponseSubscriber<T> subscriber, Observable<T> respObservable) {
        return respObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public Subscription login(LoginRequest loginRequest, ResponseSubscriber<LoginResp> callback) {
        // Both maps come from the same LoginRequest: toBaseQuery for the URL and toFields for the
        // form body.
        return execute(callback, mxdService.login(ParamsBuilder.toBaseQuery(loginRequest), ParamsBuilder.toFields(loginRequest)));
    }

    @Override
    public Subscription register(RegisterRequest registerRequest, ResponseSubscriber<RegisterResp> callback) {
        return execute(callback, mxdService.register(ParamsBuilder.toBaseQuery(registerRequest), ParamsBuilder.toFields(registerRequest)));
    }

    @Override
    public Subscription checkVerifyCode(FetchPwdRequest fetchPwdRequest, ResponseSubscriber<FetchPwdResp> callback) {
        return execute(callback, mxdService.checkVerifyCode(ParamsBuilder.toBaseQuery(fetchPwdRequest), ParamsBuilder.toFields(fetchPwdRequest)));
    }

    @Override
    public Subscription fetchVerifyCode(FetchVerifyCodeRequest fetchVerifyCodeRequest, ResponseSubscriber<FetchVerifyCodeResp> callback) {
        // Everything from toQuery goes into the URL; this GET has no form body.
        return execute(callback, mxdService.fetchVerifyCode(ParamsBuilder.toQuery(fetchVerifyCodeRequest)));
    }

    @Override
    public Subscription getArea(GetAreaRequest getAreaRequest, ResponseSubscriber<GetAreaResp> callback) {
        // The only GET here built from toBaseQuery; userId is passed separately into the path.
        return execute(callback, mxdService.getArea(getAreaRequest.userId, ParamsBuilder.toBaseQuery(getAreaRequest)));
    }

    @Override
    public Subscription resetNick(ResetNickRequest resetNickRequest, ResponseSubscriber<ResetNickResp> callback) {
        return execute(callback, mxdService.resetNick(ParamsBuilder.toBaseQuery(resetNickRequest), ParamsBuilder.toFields(resetNickRequest)));
    }

    @Override
    public Subscription resetPwd(ResetPwdRequest resetPwdRequest, ResponseSubscriber<ResetPwdResp> callback) {
        return execute(callback, mxdService.resetPwd(ParamsBuilder.toBaseQuery(resetPwdRequest), ParamsBuilder.toFields(resetPwdRequest)));
    }

    @Override
    public Subscription forgotPassword(ForgotPwdRequest forgotPwdRequest, ResponseSubscriber<ForgotPwdResp> callback) {
        // Named forgotPassword here but calls the service's forgetPwd, which is POST
        // /mv/user/forget_passwd.
        return execute(callback, mxdService.forgetPwd(ParamsBuilder.toBaseQuery(forgotPwdRequest), ParamsBuilder.toFields(forgotPwdRequest)));
    }

    @Override
    public Subscription setReceiptAddress(RecpAddressRequest recpAddressRequest, ResponseSubscriber<RecpAddressResp> callback) {
        // userId fills the path, and the same request also feeds both maps.
        return execute(callback, mxdService.setReceiptAddress(recpAddressRequest.userId, ParamsBuilder.toBaseQuery(recpAddressRequest), ParamsBuilder.toFields(recpAddressRequest)));
    }

    @Override
    public Subscription setUserProfile(SetProfileRequest setProfileRequest, ResponseSubscriber<SetProfileResp> callback) {
        return execute(callback, mxdService.setUserProfile(setProfileRequest.userId, ParamsBuilder.toBaseQuery(setProfileRequest), ParamsBuilder.toFields(setProfileRequest)));
    }

    @Override
    public Subscription paperList(PaperListRequest paperListRequest, ResponseSubscriber<PaperListResp> callback) {
        // A GET with userId in the path and the toQuery map as parameters.
        return execute(callback, mxdService.paperlist(paperListRequest.userId, ParamsBuilder.toQuery(paperListRequest)));
    }

    @Override
    public Subscription paperListByArea(PaperListByAreaRequest paperListByAreaRequest, ResponseSubscriber<PaperListByAreaResp> callback) {
        // The path values are passed in the order the service declares them: the int userId, then
        // the String areaId.
        return execute(callback, mxdService.paperlistByArea(paperListByAreaRequest.userId,paperListByAreaRequest.areaId, ParamsBuilder.toQuery(paperListByAreaRequest)));
    }

    @Override
    public Subscription exercises(ExerciseRequest exerciseRequest, ResponseSubscriber<ExerciseResp> callback) {
        // The same shape as paperList: the path userId, plus the toQuery map.
        return execute(callback, mxdService.exercises(exerciseRequest.userId, ParamsBuilder.toQuery(exerciseRequest)));
    }

    @Override
    public Subscription feedback(FeedBackRequest feedBackRequest, ResponseSubscriber<FeedBackResp> callback) {
        // A POST like the others: userId in the path, with toBaseQuery and toFields built from the
        // same request.
        return execute(callback, mxdService.feedback(feedBackRequest.userId, ParamsBuilder.toBaseQuery(feedBackRequest), ParamsBuilder.toFields(feedBackRequest)));
    }
}
