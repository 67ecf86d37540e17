/*
 * Signs a dealer in with the typed dealer code and password plus the device's ANDROID_ID, then
 * replaces itself with the screen that suits the user. The sign-in button starts one asynchronous
 * call. Its reply either shows an error snackbar on login_layout or stores the user through
 * UserDetail.signIn and opens the screen that landingScreen picks. The error text is the status
 * message, the server's msg, or the failure message.
 */
package com.app.electronicsmarket.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.app.electronicsmarket.ProductActivity;
import com.app.electronicsmarket.R;
import com.app.electronicsmarket.api.ApiUtils;
import com.app.electronicsmarket.datamodel.UserDetail;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start: signs the dealer in, stores the user and opens the landing screen for that user.
 */
public class LoginActivity extends BaseActivity {

    EditText dealer_code_edt, password_edt;
    RelativeLayout login_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        dealer_code_edt = findViewById(R.id.dealer_code_edt);
        password_edt = findViewById(R.id.password_edt);
        login_layout = findViewById(R.id.login_layout);
        findViewById(R.id.sign_in_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a fresh request with whatever the fields hold, empty strings
                // included.
                callLoginApi();
            }
        });
    }

    private void callLoginApi() {
        setProgressDialog(this);
        // ANDROID_ID is sent as the third sign-in field, alongside the dealer code and password.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiUtils.getLoginAndSignup().callLoginApi(dealer_code_edt.getText().toString(), password_edt.getText().toString(), deviceId)
                .enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // The dialog is dismissed first, so every branch below, error or success,
                        // leaves no dialog behind.
                        progressDialog.dismiss();
                        // A non-200 reply has no body; its status text is shown as a failure's is.
                        if (response.body() == null) {
                            setSnackBarForRelativeLayout(login_layout, response.message(), LoginActivity.this, false);
                            return;
                        }
                        // The reply is an array, and only its first object is read. That object
                        // carries either a msg or the user's fields.
                        JsonObject json = response.body().get(0).getAsJsonObject();
                        // A msg field means the server refused the sign-in. For example, a wrong
                        // password gives "Invalid dealer code or password", as AccountCallsTest
                        // checks. Its text is shown and no user is stored.
                        if (json.has("msg")) {
                            setSnackBarForRelativeLayout(login_layout, json.get("msg").getAsString(), LoginActivity.this, false);
                            return;
                        }
                        // The user returned here picks the landing screen. BaseActivity and
                        // DealerCategoryActivity later read its login code through
                        // UserDetail.getUser().
                        UserDetail user = UserDetail.signIn(json);
                        startActivity(new Intent(LoginActivity.this, landingScreen(user)));
                        // finish() drops the login screen, so pressing back on the landing screen
                        // does not return here.
                        finish();
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        progressDialog.dismiss();
                        setSnackBarForRelativeLayout(login_layout, t.getMessage(), LoginActivity.this, false);
                    }
                });
    }

    /**
     * CEF dealers land on the CEF categories, mobile dealers of type "2" on the mobile categories
     * with their target, and every other dealer on the dealer categories.
     */
    private Class<?> landingScreen(UserDetail user) {
        // Order matters here. The CEF check runs first, so a CEF user whose type is "2" still
        // lands on ProductActivity. For example, login code "MOB" with type "2" gives
        // MobileSubCategoryActivity, and code "X" with type "1" gives DealerCategoryActivity.
        // equals is called on each field, so both must be non-null.
        if (user.login_code.equals("CEF")) {
            return ProductActivity.class;
        } else if (user.user_type.equals("2")) {
            return MobileSubCategoryActivity.class;
        }
        return DealerCategoryActivity.class;
    }
}
