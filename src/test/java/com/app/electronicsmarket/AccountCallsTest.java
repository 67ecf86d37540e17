/*
 * Calls three account endpoints of LoginAndSignup directly against the backend that AppTestCase
 * starts for each test, using blocking execute() instead of a screen. The password test depends on
 * call order: it changes the password, then signs in with the old one and the new one. The profile
 * test signs in first to get the bearer token it sends.
 */
package com.app.electronicsmarket;

import static org.junit.Assert.assertEquals;

import com.app.electronicsmarket.api.ApiUtils;
import com.app.electronicsmarket.api.LoginAndSignup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;

/**
 * Job 13: the account calls that no screen makes yet.
 */
public class AccountCallsTest extends AppTestCase {

    private LoginAndSignup api;

    @Before
    public void client() {
        api = ApiUtils.getLoginAndSignup();
    }

    private JsonObject login(String dealerCode, String password) throws Exception {
        // execute() blocks this thread. The helper returns the first object of the array reply,
        // whether it holds the user's fields or a msg refusal.
        return api.callLoginApi(dealerCode, password, "device-1").execute().body().get(0).getAsJsonObject();
    }

    private JsonObject forgot(String json) throws Exception {
        // The raw JSON string becomes the request body, and both header arguments are also set to
        // application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        return api.callForgotpasswordApi("application/json", "application/json", body).execute().body();
    }

    @Test
    public void setPasswordChangesWhatSignInAccepts() throws Exception {
        // User id "3" belongs to MOB001, as the two sign-ins below show: after the change, the old
        // password is refused and the new one is accepted.
        JsonArray reply = api.setPasswordApiCall("3", "new@123", "device-1").execute().body();
        assertEquals("Password changed", reply.get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("Invalid dealer code or password", login("MOB001", "mob@123").get("msg").getAsString());
        assertEquals("MOB001", login("MOB001", "new@123").get("dealer_code").getAsString());
        // An id with no account gets a msg, not a status, in its first object.
        assertEquals("Password not changed", api.setPasswordApiCall("99", "x", "device-1").execute().body().get(0).getAsJsonObject().get("msg").getAsString());
    }

    @Test
    public void forgotPasswordAnswersKnownAndUnknownDealers() throws Exception {
        assertEquals("Password reset sent to gupta@dealers.example", forgot("{\"dealerCode\":\"MOB001\"}").get("msg").getAsString());
        // An unknown code is answered with an error field instead of msg.
        assertEquals("Unknown dealer code", forgot("{\"dealerCode\":\"NOPE\"}").get("error").getAsString());
    }

    @Test
    public void profileNeedsTheTokenOfASignIn() throws Exception {
        String token = login("CEF001", "cef@123").get("token").getAsString();
        // The token from the sign-in reply is sent as a Bearer value. A made-up token gets the
        // error Unauthorized instead of the profile.
        JsonObject profile = api.callGetProfile("application/json", "application/json", "Bearer " + token).execute().body();
        assertEquals("Sharma Electronics", profile.get("dealer_name").getAsString());
        assertEquals("Unauthorized", api.callGetProfile("application/json", "application/json", "Bearer forged").execute().body().get("error").getAsString());
    }
}
