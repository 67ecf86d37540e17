/*
 * Shows the dealer categories for the signed-in user's login code as an animated vertical list,
 * under a banner slider. onCreate builds the views, then starts the banner request and the
 * category request, and neither waits for the other. A category reply with a body replaces the
 * DealerCateData cache, and the adapter is built from that cache rather than from the raw reply.
 * The progress dialog shown before the request is dismissed on every outcome.
 */
package com.app.electronicsmarket.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.app.electronicsmarket.R;
import com.app.electronicsmarket.adapter.DealerCategoryAdapter;
import com.app.electronicsmarket.api.ApiUtils;
import com.app.electronicsmarket.datamodel.DealerCateData;
import com.app.electronicsmarket.datamodel.UserDetail;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the dealer categories of the signed-in user's login code, cached in DealerCateData; a tile
 * opens MobileSubCategoryActivity with DEALERCATEID.
 */
public class DealerCategoryActivity extends BaseActivity {
    RecyclerView product_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The product layout is reused, and the heading below is overwritten so it names dealer
        // categories instead.
        setContentView(R.layout.activity_product);
        product_rv = findViewById(R.id.product_rv);
        ((TextView) findViewById(R.id.select_cate_txt)).setText("Please Select Dealer Category");
        setImageSlider(this, findViewById(R.id.slider));
        callDealerCategoryApi();
    }

    private void callDealerCategoryApi() {
        setProgressDialog(this);
        ApiUtils.getApiCalling().getDealerCategory(UserDetail.getUser().login_code).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // A non-200 reply has no body; as on failure, the cached rows stay as they were.
                if (response.body() == null) {
                    progressDialog.dismiss();
                    return;
                }
                // The cache is replaced before the adapter reads it, so the list shows exactly
                // this reply's rows. A reply of four categories gives four rows.
                DealerCateData.replaceAll(response.body());
                // The layout manager, animation and adapter are set only on a reply with a body.
                // Until one arrives, the list has no adapter and shows nothing.
                product_rv.setLayoutManager(new LinearLayoutManager(DealerCategoryActivity.this));
                product_rv.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(DealerCategoryActivity.this, R.anim.layout_animation_fall_down));
                product_rv.setAdapter(new DealerCategoryAdapter(DealerCategoryActivity.this, "", DealerCateData.getAllDealerCateData()));
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // A failed call only closes the dialog. No message is shown, and the list keeps
                // whatever adapter it had.
                progressDialog.dismiss();
            }
        });
    }
}
