/*
 * Lists the sub-categories of one product category, reusing the product screen layout with the
 * logout button and partner name hidden. The launching intent supplies two values: the category id
 * sent to the sub-category call, and a TYPE string that picks the prompt text and is passed to the
 * adapter. The reply is written into the SubCateData table, and the list is built from that table
 * only after every row is saved.
 */
package com.app.electronicsmarket;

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

import com.activeandroid.query.Delete;
import com.app.electronicsmarket.activities.BaseActivity;
import com.app.electronicsmarket.adapter.ProductCategoryAdapter;
import com.app.electronicsmarket.api.ApiUtils;
import com.app.electronicsmarket.api.GetApiInterface;
import com.app.electronicsmarket.datamodel.SubCateData;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductCategoryActivity extends BaseActivity {

    RecyclerView product_rv;
    SliderLayout mDemoSlider;
    GetApiInterface getApiInterface;
    TextView select_cate_txt,parter_name_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product);

        product_rv = findViewById(R.id.product_rv);

        select_cate_txt = findViewById(R.id.select_cate_txt);

        Button logout = findViewById(R.id.logOut);
        parter_name_txt=findViewById(R.id.parter_name_txt);
        logout.setVisibility(View.GONE);
        parter_name_txt.setVisibility(View.GONE);
        // getStringExtra gives null when TYPE is absent, and equals would then throw, so callers
        // must set TYPE. Any value other than exactly "washing machine" gets the refrigerator
        // prompt.
        if(getIntent().getStringExtra("TYPE").equals("washing machine")){
            select_cate_txt.setText("Please Select Washing Machine Category");
        }else {
            select_cate_txt.setText("Please Select Refrigerator Category");
        }

        getApiInterface = ApiUtils.getApiCalling();
        // The dialog must exist before the request is enqueued, since both callback paths dismiss
        // it.
        setProgressDialog(this);

        callSubCategoryApi();

        mDemoSlider =findViewById(R.id.slider);
        setImageSlider(ProductCategoryActivity.this,mDemoSlider);
    }

    private void setProductAdapter() {
        product_rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProductCategoryActivity.this);
        product_rv.setLayoutManager(layoutManager);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(ProductCategoryActivity.this, R.anim.layout_animation_fall_down);
        product_rv.setLayoutAnimation(animation);
        ProductCategoryAdapter productCategoryAdapter=new ProductCategoryAdapter(ProductCategoryActivity.this,getIntent().getStringExtra("TYPE"), SubCateData.getAllSubCate());
        product_rv.setAdapter(productCategoryAdapter);
    }

    public void callSubCategoryApi() {
        Log.d("testing","Respone Is==="+getIntent().getStringExtra("PRODUCTCATETYPE"));
        getApiInterface.getAllSubCate(getIntent().getStringExtra("CEFPROCATEID")).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, final Response<JsonArray> response) {
                // The table is emptied before the status is checked. A non-200 reply therefore
                // leaves it empty and the list is not rebuilt, while onFailure keeps the previous
                // rows.
                new Delete().from(SubCateData.class).execute();

                if(response.code()==200){
                    try{
                        JsonArray mainObject =response.body();

                            Log.d("testing","Respone Is==="+mainObject.toString());
                            // Each element must be an object with id, cat_id and subcat_name, and
                            // id is stored in the ids field. If the second of three elements lacks
                            // cat_id, get returns null and getAsString throws. The first row stays
                            // saved, the rest are skipped, and the adapter is never set.
                            for(int i=0;i<mainObject.size();i++){
                                JsonObject json=mainObject.get(i).getAsJsonObject();
                                SubCateData subCategory=new SubCateData();

                                subCategory.ids = json.get("id").getAsString();
                                subCategory.cat_id = json.get("cat_id").getAsString();
                                subCategory.subcat_name = json.get("subcat_name").getAsString();

                                subCategory.save();
                            }
                            // Built after the loop so the adapter is handed the full set of rows
                            // saved above rather than a partial one.
                            setProductAdapter();

                    }catch (Exception e){
                        Log.d("testing","Exception Is=="+e.getMessage());
                        e.printStackTrace();
                    }
                }
                // Dismissed on every response, whatever the status and even after a caught
                // exception.
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
