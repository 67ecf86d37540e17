/*
 * Gives every screen three shared helpers: a progress dialog that can't be cancelled, a long
 * snackbar coloured by outcome, and a banner slider filled from the backend. The dialog is made in
 * onCreate, so a subclass must call super.onCreate before it calls setProgressDialog or dismisses
 * the dialog. The slider request sends the login code of the user that UserDetail holds, so it
 * needs a user stored first.
 */
package com.app.electronicsmarket.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.app.electronicsmarket.R;
import com.app.electronicsmarket.api.ApiUtils;
import com.app.electronicsmarket.datamodel.UserDetail;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parent of every screen: the progress dialog, the snackbar and the banner slider.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Made with the activity, so a screen may dismiss it without having shown it.
     */
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It can't be cancelled, so the back key won't close it. Each caller has to dismiss it on
        // every outcome: a reply, a reply with no body, or a failure.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    public void setProgressDialog(Context context) {
        // Each call sets the message again and shows the one dialog made in onCreate, so a later
        // progressDialog.dismiss() closes what this shows.
        progressDialog.setMessage(context.getString(R.string.please_wait));
        progressDialog.show();
    }

    public void setSnackBarForRelativeLayout(RelativeLayout relativeLayout, String message, Context context, boolean isSuccess) {
        Snackbar snackbar = Snackbar.make(relativeLayout, message, Snackbar.LENGTH_LONG);
        // isSuccess picks the background: light_blue for true and colorAccent for false. Every
        // error in LoginActivity passes false.
        snackbar.getView().setBackgroundColor(context.getResources().getColor(isSuccess ? R.color.light_blue : R.color.colorAccent));
        snackbar.show();
    }

    /**
     * Adds one slide per banner that api/slider names for the signed-in user's category.
     */
    public void setImageSlider(final Context context, final SliderLayout sliderLayout) {
        ApiUtils.getApiCalling().getSlider(UserDetail.getUser().login_code).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit leaves body null for a non-2xx status, so such a reply adds no slides
                // and leaves the slider as it was.
                if (response.body() == null) {
                    return;
                }
                // Each element of banners is read as an object with a string image field. Slides
                // are added in reply order, one DefaultSliderView per banner, so three banners
                // give three slides.
                for (JsonElement banner : response.body().getAsJsonArray("banners")) {
                    DefaultSliderView sliderView = new DefaultSliderView(context);
                    sliderView.image(banner.getAsJsonObject().get("image").getAsString());
                    sliderLayout.addSlider(sliderView);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network or parse failure only logs the stack trace. The slider stays empty and
                // no message is shown.
                t.printStackTrace();
            }
        });
    }
}
