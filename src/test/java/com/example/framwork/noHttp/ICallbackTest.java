/*
 * Feeds raw response bodies straight into an ICallback's onResolveSuccess and checks the single
 * success or failure call it records, idling the main looper first. One test registers with
 * EventBus and checks that the not-logged-in codes post user_no_login and make no callback call.
 * Another sends a real request to a port that was free and is now closed, so the connection fails,
 * then waits for the failure callback.
 */
package com.example.framwork.noHttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.ixvera.MengKeHealthy.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;

/**
 * The envelope rules every request rests on: code "1" succeeds, "-201"/"-202" only post
 * "user_no_login", another code fails with its msg, a body that isn't the envelope fails with 1,
 * and a transport failure fails with ERROR_CODE_DEFAULT.
 */
@RunWith(RobolectricTestRunner.class)
public class ICallbackTest {

    /**
     * Each callback call appends its outcome here; resolve() empties it first, so a result holds
     * only that body's outcome.
     */
    private final StringBuilder calls = new StringBuilder();
    private String event;

    private final ICallback<String> callback = new ICallback<String>() {
        @Override
        public void onSuccess(String data, String msg) {
            calls.append("success:").append(data).append(':').append(msg);
        }

        @Override
        public void onFail(int code, String msg) {
            calls.append("fail:").append(code).append(':').append(msg);
        }
    };

    @Subscribe
    public void onEvent(String message) {
        event = message;
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private String resolve(String body) {
        calls.setLength(0);
        callback.onResolveSuccess(body);
        // Runs whatever the callback posted to the main looper before the result is read.
        ShadowLooper.idleMainLooper();
        return calls.toString();
    }

    @Test
    public void envelopeCodesDecideTheOutcome() {
        assertEquals("success:{\"a\":1}:ok", resolve("{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"a\":1}}"));
        assertEquals("fail:0:参数错误", resolve("{\"code\":0,\"msg\":\"参数错误\",\"data\":\"\"}"));
        assertEquals("fail:-1000:维护中", resolve("{\"code\":\"busy\",\"msg\":\"维护中\",\"data\":\"\"}"));
        // A success code without msg still fails, with code 1 and the JSON parser's message.
        assertEquals("fail:1:No value for msg", resolve("{\"code\":\"1\",\"data\":\"\"}"));
        assertTrue(resolve("<html>502</html>").startsWith("fail:1:"));
    }

    @Test
    public void notLoggedInCodesOnlyPostTheEvent() {
        EventBus.getDefault().register(this);
        for (String code : new String[]{"-201", "-202"}) {
            event = null;
            assertEquals("", resolve("{\"code\":\"" + code + "\",\"msg\":\"请先登录\",\"data\":\"\"}"));
            assertEquals("user_no_login", event);
        }
    }

    @Test
    public void transportFailureGivesTheDefaultCode() throws Exception {
        TestServer.get();
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket at the end of the block leaves
        // nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ProRequest.get(RuntimeEnvironment.getApplication())
                .setUrl("http://127.0.0.1:" + closedPort + "/api/v1/x")
                .build()
                .postAsync(callback);
        TestServer.waitFor(() -> calls.length() > 0);
        assertTrue(calls.toString().startsWith("fail:" + ICallback.ERROR_CODE_DEFAULT + ":"));
    }
}
