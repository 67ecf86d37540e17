package com.app.electronicsmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.app.electronicsmarket.activities.LoginActivity;
import com.app.electronicsmarket.datamodel.UserDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SignInTest extends AppTestCase {

    private LoginActivity signIn(String dealerCode, String password) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LoginActivity login = start(LoginActivity.class, launcher);
        ((EditText) login.findViewById(R.id.dealer_code_edt)).setText(dealerCode);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.sign_in_btn).performClick();
        return login;
    }

    @Test
    public void cefDealerSignsInAndLandsOnCefCategories() throws Exception {
        final LoginActivity login = signIn("CEF001", "cef@123");
        try { waitFor("sign-in", () -> login.isFinishing()); } finally { System.out.println("TEXTS " + texts(login.getWindow().getDecorView())); }
        UserDetail user = UserDetail.getUser();
        assertEquals("CEF001", user.dealer_code);
        assertEquals("CEF", user.login_code);
        ProductActivity landing = follow(login, ProductActivity.class);
        waitFor("categories", () -> texts(layout(landing)).contains("Welcome Partner : Sharma Electronics"));
        assertTrue(texts(layout(landing)).toString(), texts(layout(landing)).contains("Welcome Partner : Sharma Electronics"));
    }
}
