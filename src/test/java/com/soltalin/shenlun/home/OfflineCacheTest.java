/*
 * Sends the same paper-list request through LoginActivity's interactor twice, once online and once
 * with no active network, and expects the same answer both times. A request for an area never
 * asked for before must then fail. Each subscriber from collect appends one result to the shared
 * answers list, so waitFor counts entries to know a call has finished.
 */
package com.soltalin.shenlun.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.soltalin.shenlun.AppTestSupport;
import com.soltalin.shenlun.activites.LoginActivity;
import com.soltalin.shenlun.application.BaseApplication;
import com.soltalin.shenlun.bean.request.PaperListByAreaRequest;
import com.soltalin.shenlun.bean.response.PaperListByAreaResp;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** With no network, a GET answered before comes from the cache; one never answered fails. */
public class OfflineCacheTest extends AppTestSupport {

    @Test
    public void offlineGetIsServedFromTheCache() throws Exception {
        signIn();
        LoginActivity host = start(LoginActivity.class);
        host.interactor.paperListByArea(areaRequest("1263"), collect());
        waitFor(() -> answers.size() == 1);

        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device report no connection. Only the client side
        // changes, and the server stays reachable.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.interactor.paperListByArea(areaRequest("1263"), collect());
        waitFor(() -> answers.size() == 2);
        // Answers are reduced to the first paper's name, so equality means the offline answer
        // carried the same first entry.
        assertEquals(answers.get(0), answers.get(1));
        // The server is still up: this one fails only because the request may not leave the cache.
        host.interactor.paperListByArea(areaRequest("9"), collect());
        waitFor(() -> answers.size() == 3);
        assertTrue(answers.get(2) instanceof Throwable);
    }

    /**
     * Results are kept in call order. JUnit makes a new instance for each test method, so the list
     * starts empty every time.
     */
    private final List<Object> answers = new ArrayList<>();

    /** A subscriber takes one answer: the first paper's name, or the error. */
    private ResponseSubscriber<PaperListByAreaResp> collect() {
        return new ResponseSubscriber<PaperListByAreaResp>(null) {
            @Override
            public void onSuccess(PaperListByAreaResp resp) {
                answers.add(resp.data.get(0).pastPaperName);
            }

            @Override
            public void onError(Throwable e) {
                answers.add(e);
            }
        };
    }

    private static PaperListByAreaRequest areaRequest(String areaId) {
        PaperListByAreaRequest request = new PaperListByAreaRequest();
        request.areaId = areaId;
        return request;
    }
}
