/*
 * Judges sign-in by the login screen either finishing or showing a fourth text. On success it
 * takes the intent the login started from Robolectric's shadow and opens that activity. It prints
 * the landing screen only after the tiles have an adapter and the progress dialog has closed, so
 * the printed texts include the loaded data.
 */
package com.app.electronicsmarket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.app.electronicsmarket.activities.BaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dealerportal.DealerPortalServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not part of the test run: starts the stand-in backend, opens the
 * manifest's launcher activity, signs in with -Ddealer.code and -Ddealer.password (by default the
 * first dealer of the data file) and prints what the landing screen shows.
 */
public class StartApp extends AppTestCase {

    @Test
    public void run() throws Exception {
        // The dealers array of dealer-portal.json, read from the classpath beside
        // DealerPortalServer, supplies the default code and password from its entry at index 0.
        JsonObject first = JsonParser.parseReader(new InputStreamReader(
                DealerPortalServer.class.getResourceAsStream("dealer-portal.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("dealers").get(0).getAsJsonObject();
        String dealerCode = System.getProperty("dealer.code", first.get("dealer_code").getAsString());
        String password = System.getProperty("dealer.password", first.get("password").getAsString());

        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class is resolved by name from the launcher intent's component, so a change
        // to the manifest's launcher activity is followed without editing this code.
        Activity login = start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        ((EditText) login.findViewById(R.id.dealer_code_edt)).setText(dealerCode);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.sign_in_btn).performClick();
        // The sign-in form holds three texts; a refusal adds the backend's message.
        waitFor("sign-in", () -> login.isFinishing() || texts(login.getWindow().getDecorView()).size() > 3);
        if (!login.isFinishing()) {
            System.out.println("Sign-in refused: " + texts(login.getWindow().getDecorView()).get(3));
            return;
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        // Starting the recorded intent keeps the extras the login put on it. The cast to
        // BaseActivity gives access to progressDialog.
        BaseActivity landing = (BaseActivity) start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        RecyclerView tiles = landing.findViewById(R.id.product_rv);
        waitFor("landing screen", () -> tiles.getAdapter() != null && !landing.progressDialog.isShowing());
        System.out.println("Signed in as " + dealerCode + ", landed on " + landing.getClass().getSimpleName());
        for (String text : texts(layout(landing))) {
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
        System.out.println("  " + tiles.getAdapter().getItemCount() + " category tiles");
    }
}
