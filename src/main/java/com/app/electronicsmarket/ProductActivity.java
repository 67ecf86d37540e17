/*
 * Shows the dealer's category list under an image slider, filling it from the "CEF"
 * dealer-category call. onCreate sets up a full-screen window with no title bar and shows the
 * partner name and logout button for user types "1" and "2". It then enqueues the request. The
 * callback stores the reply through DealerCateData and only then builds the list, so the
 * RecyclerView stays empty until a body arrives. Logout clears the stored UserDetail rows before
 * opening the login screen.
 */
package com.app.electronicsmarket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.TextView;

import com.app.electronicsmarket.activities.BaseActivity;
import com.app.electronicsmarket.activities.LoginActivity;
import com.app.electronicsmarket.adapter.ProductAdapter;
import com.app.electronicsmarket.api.ApiUtils;
import com.app.electronicsmarket.api.GetApiInterface;
import com.app.electronicsmarket.datamodel.DealerCateData;
import com.app.electronicsmarket.datamodel.UserDetail;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivity extends BaseActivity {
   private RecyclerView product_rv;
    private ProductAdapter productAdapter;
    private SliderLayout mDemoSlider;
    GetApiInterface getApiInterface;

    TextView scheme_month_txt,parter_name_txt;
    Button logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which comes next, because
        // requesting it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product);

        getApiInterface = ApiUtils.getApiCalling();

        product_rv = findViewById(R.id.product_rv);
        scheme_month_txt=findViewById(R.id.scheme_month_txt);
        parter_name_txt=findViewById(R.id.parter_name_txt);
        logout = findViewById(R.id.logOut);


        // Only these two user types have the name and logout views switched to visible here; every
        // other type keeps whatever visibility the layout gives them.
        if(UserDetail.getUser().user_type.equals("1")||UserDetail.getUser().user_type.equals("2")){
            parter_name_txt.setVisibility(View.VISIBLE);
            logout.setVisibility(View.VISIBLE);
        }
        mDemoSlider =findViewById(R.id.slider);
        setImageSlider(ProductActivity.this,mDemoSlider);

        // Any exception while building the greeting is caught and ignored, so onCreate still goes
        // on to start the request and wire up the logout button.
        try {
            parter_name_txt.setText("Welcome Partner : "+ UserDetail.getUser().dealer_name);
        }catch (Exception e){
            e.getMessage();
        }

        callgetAllProductApis();

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored user rows are cleared before the login screen opens, and finish removes
                // this screen so Back does not return to it.
                UserDetail.truncate(UserDetail.class);
                startActivity(new Intent(ProductActivity.this,LoginActivity.class));
               finish();
            }
        });
    }

    /**
     * Rebuilds the list from whatever DealerCateData currently holds. The layout animation is
     * attached before the adapter so that rows animate in on their first layout, and the empty
     * string is the adapter's second argument.
     */
    private void setProductAdapter() {
        product_rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProductActivity.this);
        product_rv.setLayoutManager(layoutManager);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(ProductActivity.this, R.anim.layout_animation_fall_down);
        product_rv.setLayoutAnimation(animation);
        Log.d("testing","CEF CATE DATA==="+ DealerCateData.getAllDealerCateData());
        productAdapter = new ProductAdapter(ProductActivity.this, "", DealerCateData.getAllDealerCateData());
        product_rv.setAdapter(productAdapter);
    }


    public void callgetAllProductApis() {
        Log.d("testing","Respone Is==="+getIntent().getStringExtra("PRODUCTCATETYPE"));
        getApiInterface.getDealerCategory("CEF").enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, final Response<JsonArray> response) {
                JsonArray mainObject =response.body();
                // A non-200 reply has no body; as on failure, the cached rows stay as they were.
                if (mainObject == null) {
                    progressDialog.dismiss();
                    return;
                }

                Log.d("testing","Respone Is==="+mainObject.toString());
                // Rows are replaced only once a body exists, so the adapter built next reads the
                // fresh reply rather than older cached rows.
                DealerCateData.replaceAll(mainObject);
                setProductAdapter();

            }
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
               progressDialog.dismiss();
            }
        });
    }

}
