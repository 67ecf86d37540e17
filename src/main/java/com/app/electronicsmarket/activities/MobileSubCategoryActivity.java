/*
 * Shows a mobile subcategory list, an image slider and a dealer target/achievement panel. onCreate
 * binds the views, picks the list adapter by user type and shows the partner header only for user
 * type "2". It then opens a progress dialog and calls the target API. The Retrofit callback
 * replaces every stored TargetAcchievmentData row with the response, then targetAchiverdataset
 * reads the stored record back into dealer rows and the scheme header and footer tables. The
 * logout button clears the stored UserDetail rows and returns to LoginActivity.
 */
package com.app.electronicsmarket.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.app.electronicsmarket.R;
import com.app.electronicsmarket.adapter.ProductCategoryAdapter;
import com.app.electronicsmarket.adapter.ProductCategoryAdapterNew;
import com.app.electronicsmarket.api.ApiUtils;
import com.app.electronicsmarket.api.GetApiInterface;
import com.app.electronicsmarket.datamodel.TargetAcchievmentData;
import com.app.electronicsmarket.datamodel.UserDetail;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileSubCategoryActivity extends BaseActivity {
    RecyclerView product_rv;
    LinearLayout relative_layout_center;
    GetApiInterface getApiInterface;
    SliderLayout mDemoSlider;
    Button logout;
    TextView dms_code_txt, type_txt, select_cate_txt, parter_name_txt;
    TextView target_month_txt, target_mtd_date;
    /**
     * Containers that targetAchiverdataset fills at run time by inserting each inflated row at
     * index 0.
     */
    LinearLayout linear_footer,linear_dealer_info,linear_header;
    CardView cardview_target;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls have to stay
        // above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product);
        viewByID();
        // Must be assigned before callTargetApi below, which builds its call from this interface.
        getApiInterface = ApiUtils.getApiCalling();
        select_cate_txt.setText("Please Select Mobile Category");
        // Reads UserDetail.getUser().user_type and the launching intent's "DEALERCATEID" extra, so
        // both must be available when the screen is created.
        setProductAdapter();
        mDemoSlider = findViewById(R.id.slider);
        setImageSlider(MobileSubCategoryActivity.this, mDemoSlider);
        // Only a failure while building the welcome text is swallowed here. The user_type lookup
        // on the next statement has no such guard.
        try {
            parter_name_txt.setText("Welcome Partner : "+UserDetail.getUser().dealer_name);
        }catch (Exception e){e.getMessage();}
        // User type "2" shows the partner name, logout button, target card and centre layout.
        // Every other type only hides the centre layout and leaves the other views as the layout
        // declares them.
        if (UserDetail.getUser().user_type.equals("2")) {
            parter_name_txt.setVisibility(View.VISIBLE);
            logout.setVisibility(View.VISIBLE);
            cardview_target.setVisibility(View.VISIBLE);
            relative_layout_center.setVisibility(View.VISIBLE);
            dms_code_txt.setText("DMS Code :  " + UserDetail.getUser().dealer_code);
            type_txt.setText("Type :  " + UserDetail.getUser().scheme_cat_name);
        }else {
            relative_layout_center.setVisibility(View.GONE);
        }
            try {
                // The dialog is created first because both API callbacks dismiss the inherited
                // progressDialog. Any exception thrown while starting the request is caught and
                // only printed, and the screen stays as it is.
                setProgressDialog(this);
                callTargetApi();
            }catch (Exception e){
                e.printStackTrace();
            }
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored user table before opening the login screen. finish() then
                // drops this screen from the back stack, so Back does not return to it.
                UserDetail.truncate(UserDetail.class);
                startActivity(new Intent(MobileSubCategoryActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
    private void viewByID() {
        logout = findViewById(R.id.logOut);
        product_rv = findViewById(R.id.product_rv);
        select_cate_txt = findViewById(R.id.select_cate_txt);
        dms_code_txt = findViewById(R.id.dms_code_txt);
        type_txt = findViewById(R.id.type_txt);
        relative_layout_center = findViewById(R.id.relative_layout_center);
        parter_name_txt = findViewById(R.id.parter_name_txt);
        linear_footer=findViewById(R.id.linear_footer);
        linear_dealer_info=findViewById(R.id.linear_dealer_info);
        cardview_target=findViewById(R.id.cardview_target);
        linear_header=findViewById(R.id.linear_header);
        target_month_txt=findViewById(R.id.target_month_txt);
        target_mtd_date=findViewById(R.id.target_mtd_date);
    }
    private void setProductAdapter() {
        product_rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        product_rv.setLayoutManager(layoutManager);
        // The fall-down layout animation plays when the list first lays out its items.
        LayoutAnimationController animationController= AnimationUtils.loadLayoutAnimation(
                this, R.anim.layout_animation_fall_down);
        product_rv.setLayoutAnimation(animationController);
        // Types "1" and "3" get the newer adapter, which also receives the dealer category id from
        // the intent. getStringExtra returns null if the extra is absent. All other types use the
        // older adapter. Both adapters are tagged "MOBILESUBCAT".
        if(UserDetail.getUser().user_type.equals("1") || UserDetail.getUser().user_type.equals("3")) {
            ProductCategoryAdapterNew productCategoryAdapter = new ProductCategoryAdapterNew(MobileSubCategoryActivity.this, "MOBILESUBCAT",getIntent().getStringExtra("DEALERCATEID"));
            product_rv.setAdapter(productCategoryAdapter);
        }else {
            ProductCategoryAdapter productCategoryAdapter = new ProductCategoryAdapter(MobileSubCategoryActivity.this, "MOBILESUBCAT");
            product_rv.setAdapter(productCategoryAdapter);
        }
    }
    /**
     * Builds the target card from the record returned by TargetAcchievmentData.getUser(). Views
     * are only added, never removed, so every call appends another full set of rows to the three
     * containers.
     */
    private void targetAchiverdataset(){
        try {
            // Dealer info rows are inserted at the top, so they appear in reverse order
            for (int row = 0; row < 5; row++) {
                final LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The item is inflated without a parent, so its layout params are supplied
                // explicitly in addView.
                View formlayoutview = inflater.inflate(R.layout.specification_data_item_view, null);
                TextView name=formlayoutview.findViewById(R.id.name_txt_spe);
                TextView value=formlayoutview.findViewById(R.id.mobile_spec_txt);
                if(row==0){
                    name.setText("Dealer Code");
                    value.setText(TargetAcchievmentData.getUser().dealer_code);
                }else if(row==1){
                    name.setText("Mobile No");
                    value.setText(TargetAcchievmentData.getUser().mob_num);
                }else if(row==2){
                    name.setText("Dealer Name");
                    value.setText(TargetAcchievmentData.getUser().dealer_name);
                }else if(row==3){
                    name.setText("Dealer Category");
                    value.setText(TargetAcchievmentData.getUser().dealer_cat);
                }else {
                    name.setText("Owner Name");
                    value.setText(TargetAcchievmentData.getUser().owner_name);
                }
                // Index 0 puts each new row on top. Row 0 (Dealer Code) ends up last, giving Owner
                // Name, Dealer Category, Dealer Name, Mobile No, Dealer Code from top to bottom.
                linear_dealer_info.addView(formlayoutview,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // This sits outside any try block, so an exception here reaches the catch in onResponse
        // and both tables are skipped.
        target_month_txt.setText("Target Month: "+TargetAcchievmentData.getUser().target_month);
        target_mtd_date.setText("MTD Date"+TargetAcchievmentData.getUser().mtd_date);
        int i;
        try {
            String scheme_footer = TargetAcchievmentData.getUser().scheme_footer;
            // scheme_footer holds JSON array text saved by callTargetApi. Text that is not a JSON
            // array raises JSONException, which is caught below and leaves the footer empty.
            JSONArray jsonArray = new JSONArray(scheme_footer);
            if(jsonArray.length()!=0){
                // The loop walks backwards while inserting at index 0, so on-screen order matches
                // array order. For [A, B, C], C goes in first, then B above it, then A on top,
                // giving A, B, C.
                for ( i= jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject jsonObject1=jsonArray.getJSONObject(i);
                    final LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View formlayoutview = inflater.inflate(R.layout.tr_data_item_view, null);
                    TextView firstTxt=formlayoutview.findViewById(R.id.first_txt);
                    TextView secondTxt=formlayoutview.findViewById(R.id.second_txt);
                    TextView thirdTxt=formlayoutview.findViewById(R.id.third_txt);
                    TextView fourthTxt=formlayoutview.findViewById(R.id.fourth_txt);
                    // All four branches fill the same fields. Each element needs a "name" string
                    // and a "value" object holding "remaining", "ads" and "required_ads". A
                    // missing key throws JSONException and ends the loop, leaving only the
                    // higher-index rows already added.
                    if(i==0){
                        firstTxt.setText(jsonObject1.getString("name"));
                        JSONObject  js=jsonObject1.getJSONObject("value");
                        secondTxt.setText(js.getString("remaining"));
                        thirdTxt.setText(js.getString("ads"));
                        fourthTxt.setText(js.getString("required_ads"));
                    }else if(i==1){
                        firstTxt.setText(jsonObject1.getString("name"));

                        JSONObject  js=jsonObject1.getJSONObject("value");
                        secondTxt.setText(js.getString("remaining"));
                        thirdTxt.setText(js.getString("ads"));
                        fourthTxt.setText(js.getString("required_ads"));
                    }else if(i==2){
                        firstTxt.setText(jsonObject1.getString("name"));
                        JSONObject  js=jsonObject1.getJSONObject("value");
                        secondTxt.setText(js.getString("remaining"));
                        thirdTxt.setText(js.getString("ads"));
                        fourthTxt.setText(js.getString("required_ads"));
                    }else if(i>=3){
                        firstTxt.setText(jsonObject1.getString("name"));
                        JSONObject  js=jsonObject1.getJSONObject("value");
                        secondTxt.setText(js.getString("remaining"));
                        thirdTxt.setText(js.getString("ads"));
                        fourthTxt.setText(js.getString("required_ads"));
                    }
                    linear_footer.addView(formlayoutview,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }else {
                // An empty array shows the empty_data placeholder instead of any rows.
                final LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View formlayoutview = inflater.inflate(R.layout.empty_data, null);
                linear_footer.addView(formlayoutview,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses its own try block, so a footer parse failure does not stop the header from being
        // built.
        try {
            String scheme_header = TargetAcchievmentData.getUser().scheme_header;
            JSONArray jsonArray = new JSONArray(scheme_header);
        // Same reverse-order insertion as the footer. Each element's "value" object must hold
        // "target", "ach" and "ach_per" instead.
        if(jsonArray.length()!=0){
            for ( i=jsonArray.length()-1;i>=0;i--) {
                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                final LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View formlayoutview = inflater.inflate(R.layout.tr_data_item_view, null);
                TextView firstTxt=formlayoutview.findViewById(R.id.first_txt);
                TextView secondTxt=formlayoutview.findViewById(R.id.second_txt);
                TextView thirdTxt=formlayoutview.findViewById(R.id.third_txt);
                TextView fourthTxt=formlayoutview.findViewById(R.id.fourth_txt);
                if(i==0){
                    firstTxt.setText(jsonObject1.getString("name"));
                    JSONObject  js=jsonObject1.getJSONObject("value");
                    secondTxt.setText(js.getString("target"));
                    thirdTxt.setText(js.getString("ach"));
                    fourthTxt.setText(js.getString("ach_per"));
                }else if(i==1){
                    firstTxt.setText(jsonObject1.getString("name"));
                    JSONObject  js=jsonObject1.getJSONObject("value");
                    secondTxt.setText(js.getString("target"));
                    thirdTxt.setText(js.getString("ach"));
                    fourthTxt.setText(js.getString("ach_per"));
                }else if(i==2){
                    firstTxt.setText(jsonObject1.getString("name"));
                    JSONObject  js=jsonObject1.getJSONObject("value");
                    secondTxt.setText(js.getString("target"));
                    thirdTxt.setText(js.getString("ach"));
                    fourthTxt.setText(js.getString("ach_per"));
                }else if(i>=3){
                    firstTxt.setText(jsonObject1.getString("name"));
                    JSONObject  js=jsonObject1.getJSONObject("value");
                    secondTxt.setText(js.getString("target"));
                    thirdTxt.setText(js.getString("ach"));
                    fourthTxt.setText(js.getString("ach_per"));
                }
                linear_header.addView(formlayoutview,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

            }
        }else {
            final LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View formlayoutview = inflater.inflate(R.layout.empty_data, null);
            linear_header.addView(formlayoutview,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs getApiInterface and progressDialog set first, as onCreate does. The request is keyed
     * by the logged-in dealer's code.
     */
    public void callTargetApi() {
        Call<JsonArray> call = getApiInterface.calltargetapi(UserDetail.getUser().dealer_code);
        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, which is why they can update views directly.
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // All stored target rows are deleted before the body is read. A response that
                // later fails to parse therefore still leaves the table empty.
                new Delete().from(TargetAcchievmentData.class).execute();
                try {
                    // response.body() is null for an unsuccessful HTTP status. The toString call
                    // then throws into the outer catch, and nothing is saved or displayed.
                    JsonArray mJsonArray = response.body();
                    Log.d("testing", "Respone Is===" + mJsonArray.toString());
                    // Each array element becomes one saved row. JsonObject.get returns null for an
                    // absent key, so a missing scalar field throws, aborts the loop and skips
                    // targetAchiverdataset.
                    for (int i = 0; i < mJsonArray.size(); i++) {
                        JsonObject jobject = mJsonArray.get(i).getAsJsonObject();
                        TargetAcchievmentData targetAcchievmentData = new TargetAcchievmentData();
                        targetAcchievmentData.dealer_code = jobject.get("dealer_code").getAsString();
                        targetAcchievmentData.dealer_name = jobject.get("dealer_name").getAsString();
                        targetAcchievmentData.mtd_date = jobject.get("mtd_date").getAsString();
                        targetAcchievmentData.dealer_cat = jobject.get("dealer_cat").getAsString();
                        targetAcchievmentData.mob_num= jobject.get("mob_num").getAsString();
                        targetAcchievmentData.email = jobject.get("email").getAsString();
                        targetAcchievmentData.owner_name = jobject.get("owner_name").getAsString();
                        targetAcchievmentData.target_month = jobject.get("target_month").getAsString();
                        // The scheme arrays are guarded one by one. A missing or non-array value
                        // leaves that field unset, but the row is still saved.
                        try {
                            // Stored as JSON text and parsed again with org.json in
                            // targetAchiverdataset.
                            targetAcchievmentData.scheme_header = jobject.get("scheme_header").getAsJsonArray().toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            targetAcchievmentData.scheme_footer = jobject.get("scheme_footer").getAsJsonArray().toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        targetAcchievmentData.save();
                    }
                    // The screen is filled only after every element has been saved. It runs once
                    // even for an empty array.
                    targetAchiverdataset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the dialog closes whether parsing succeeds or
                // fails.
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // On a network failure the delete above never runs. The previously stored target
                // rows stay in place and the views stay unfilled.
                progressDialog.dismiss();

            }
        });
    }
}
