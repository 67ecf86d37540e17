/*
 * Shows one product family's models and their scheme figures, and picks the flow from the intent's
 * TYPE extra. onCreate fetches products through Retrofit into local ActiveAndroid tables:
 * CEFProductData for appliance families and MobileProductData for phones. QuickAction pop-up menus
 * then narrow the stored rows step by step: a size, for some families a condenser and a star
 * rating, then a model. Choosing a model fills the RecyclerView with scheme rows and, for phones
 * and fridges, inflates colour and model chips. The fields panel_sizes, condenser_str, star_str,
 * panel_model and title carry each choice to the next menu, to the adapters and to the
 * specification and finance dialogs, so each menu lists only rows already stored and filtered by
 * earlier choices.
 */
package com.app.electronicsmarket;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.app.electronicsmarket.activities.BaseActivity;
import com.app.electronicsmarket.adapter.CEFProductAdapter;
import com.app.electronicsmarket.adapter.ProductDetailAdapter;
import com.app.electronicsmarket.api.ApiUtils;
import com.app.electronicsmarket.api.GetApiInterface;
import com.app.electronicsmarket.datamodel.CEFProductData;
import com.app.electronicsmarket.datamodel.MobileProductData;
import com.app.electronicsmarket.datamodel.SchemeHeaderData;
import com.app.electronicsmarket.datamodel.UserDetail;
import com.app.electronicsmarket.interfaces.OnClickOnInches;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import me.piruin.quickaction.ActionItem;
import me.piruin.quickaction.QuickAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles clicks on its own buttons through onClick and receives list positions through
 * OnClickOnInches. All selection state lives in instance fields that the menu handlers write and
 * later steps read.
 */
public class ProductSetailActivity extends BaseActivity implements View.OnClickListener, OnClickOnInches {

    CardView cardview_detail, card_view, card_view_condenser, card_view_star, color_cardview, mobile_color_cardview;
    /**
     * Each setToolTrip method assigns a new QuickAction to its field every time it runs, so a
     * field holds the most recently built menu. A field stays null until its builder has run at
     * least once, and showing it before then throws.
     */
    private QuickAction quickAction, quickActionSpecification, quickActionColor, quickActionStar, quickActionCondenser, quickActionModel;
    ImageView product_img, select_size_btn, specification_txtview, select_model_btn, select_color_btn, select_condense_btn, select_star_btn, consumer_offer_img, finance_imgview;
    RecyclerView rv_productdetail, model_recyclerview;
    ImageView product_name_txt;
    TextView panel_size_txt, model_name_txt, scheme_month_txt, amt_txt, per_txt, color_name_txt, star_txt, condense_txt;
    private static final String TAG = "ProductSetailActivity";
    LinearLayout linear_spec_fiance, linear_mobile_model_name, linear_mobile_color, modelexpand_layout;
    /**
     * inches_position and model_position are written only by onClickonInches; product_image holds
     * the drawable id read from the PRODUCTIMAGE extra.
     */
    int product_image, inches_position, model_position;
    String product_name;
    RelativeLayout relative_layout;
    String[] ton_arr = {"1T", "1.5T", "2.0T", "2.5T", "3.0T"};
    String[] condenser_arr = {"Copper", "Copper", "PFC", "PFC", "Copper"};
    String[] star_arr = {"1*", "2*", "1*", "2*", "3*"};
    /**
     * Shared scratch list that every menu builder overwrites with its own query result, so its
     * contents depend on which builder ran last.
     */
    List<CEFProductData> cefProductDataList;
    List<MobileProductData> mobileProductDataList;
    /**
     * Current choices, starting as "" so any query run before a choice filters on an empty value.
     * title starts null and is set by the model menu, or eagerly by the phone branch of
     * setToolTripForModel.
     */
    String panel_sizes = "", panel_model = "", condenser_str = "", star_str = "", title;
    /**
     * Read from the "seleted_cat" preferences with "OWNER" as the default. Together with the
     * user's login_code it decides whether the finance and specification dialogs read
     * CEFProductData or MobileProductData.
     */
    String selected_cat_type;
    GetApiInterface getApiInterface;
    /**
     * Category id sent with the phone request in callgetAllProductApis; onCreate picks its source
     * from the user type.
     */
    String cate_id;
    /**
     * Starts empty and is overwritten by each entry of the view-type reply, ending as the last
     * entry's value.
     */
    String view_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.content_product_detail_page);
        // Binds every view field; the code below uses these fields at once, so this call has to
        // stay ahead of it.
        viewByID();
        selected_cat_type = getSharedPreferences("seleted_cat", Context.MODE_PRIVATE).getString("type", "OWNER");
        // User types "1" and "3" take the category from the DEALERCATEID extra; every other type
        // uses the scheme_cat of the stored user.
        if (UserDetail.getUser().user_type.equals("1") || UserDetail.getUser().user_type.equals("3")) {
            cate_id = getIntent().getStringExtra("DEALERCATEID");
        } else {
            cate_id = UserDetail.getUser().scheme_cat;
        }

        getApiInterface = ApiUtils.getApiCalling();
        // A failure here is only logged, so the screen still opens without its header images.
        // PRODUCTNAME carries a drawable id that is set on an ImageView, not text.
        try {
            product_name = getIntent().getStringExtra("TYPE");
            Log.d("testing", "product_name==" + product_name);
            product_image = getIntent().getIntExtra("PRODUCTIMAGE", 0);
            product_img.setImageResource(product_image);
            product_name_txt.setImageResource(getIntent().getIntExtra("PRODUCTNAME", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        select_size_btn.setOnClickListener(this);
        select_model_btn.setOnClickListener(this);
        select_color_btn.setOnClickListener(this);
        setUi();
        if (UserDetail.getUser().login_code.equals("CEF") || selected_cat_type.equals("CEF"))
            select_color_btn.setVisibility(View.GONE);
        else select_color_btn.setVisibility(View.GONE);
        // Dispatch on the TYPE extra. A missing extra makes the first equals throw, which the
        // catch logs, so no request is sent from this chain.
        try {
            // Only REFRIGERATOR and washing machine pass the SUBCATEID extra to the product
            // request; PANEL and the families in the next chain send "0".
            if (getIntent().getStringExtra("TYPE").equals("REFRIGERATOR")) {
                mobile_color_cardview.setVisibility(View.VISIBLE);
                card_view_star.setVisibility(View.VISIBLE);
                panel_size_txt.setText("Frige Size(In Lil)");
                setProgressDialog(ProductSetailActivity.this);
                callApiAllCEFProduct(getIntent().getStringExtra("SUBCATEID"));
                // The star button shows from the start, so its menu is built now, as for AC.
                setToolTripForStar();
            } else if (getIntent().getStringExtra("TYPE").equals("washing machine")) {
                panel_size_txt.setText("Cap (kg) :");
                setProgressDialog(ProductSetailActivity.this);
                callApiAllCEFProduct(getIntent().getStringExtra("SUBCATEID"));

            } else if (getIntent().getStringExtra("TYPE").equals("MOBILESUBCAT")) {
                color_name_txt.setText("Model Name :");
                color_cardview.setVisibility(View.VISIBLE);
                card_view.setVisibility(View.GONE);
                mobile_color_cardview.setVisibility(View.VISIBLE);
                consumer_offer_img.setVisibility(View.GONE);
                setProgressDialog(ProductSetailActivity.this);
                callgetAllProductApis();

            } else if (getIntent().getStringExtra("TYPE").equals("PANEL")) {

                // Each branch opens the progress dialog first, because the request callbacks close
                // progressDialog when their replies arrive.
                setProgressDialog(ProductSetailActivity.this);
                callApiAllCEFProduct("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second chain tests product_name, which holds the same TYPE value, for AC, MWO and
        // HOME THEATRE. None of these match the values in the first chain, so each TYPE starts at
        // most one request.
        try {
            // AC shows the condenser and star cards and builds their menus now, from whatever rows
            // are stored at this moment and with panel_sizes still "". Choosing a size later
            // rebuilds the condenser menu, and choosing a condenser rebuilds the star menu.
            if (product_name.equals("AC")) {
                panel_size_txt.setText("Ton :");
                card_view_condenser.setVisibility(View.VISIBLE);
                card_view_star.setVisibility(View.VISIBLE);
                setProgressDialog(ProductSetailActivity.this);
                callApiAllCEFProduct("0");
                setToolTripForStar();
                setToolTripForCondener();
            } else if (product_name.equals("MWO")) {
                panel_size_txt.setText("In Ltr :");
                setProgressDialog(ProductSetailActivity.this);
                callApiAllCEFProduct("0");
            } else if (product_name.equals("HOME THEATRE")) {
                // HOME THEATRE hides the size card; its model menu lists every stored row without
                // a size filter.
                card_view.setVisibility(View.GONE);
                setProgressDialog(ProductSetailActivity.this);
                callApiAllCEFProduct("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up every view by id. It also attaches this activity as click listener to the
     * condenser, star, specification and finance views; the size, model and colour listeners are
     * set in onCreate.
     */
    private void viewByID() {
        scheme_month_txt = findViewById(R.id.scheme_month_txt);
        model_recyclerview = findViewById(R.id.model_recyclerview);
        modelexpand_layout = findViewById(R.id.modelexpand_layout);
        product_img = findViewById(R.id.product_img);
        select_size_btn = findViewById(R.id.select_size_btn);
        select_model_btn = findViewById(R.id.select_model_btn);
        panel_size_txt = findViewById(R.id.panel_size_txt);
        model_name_txt = findViewById(R.id.model_name_txt);
        product_name_txt = findViewById(R.id.product_name);
        color_cardview = findViewById(R.id.color_cardview);
        select_color_btn = findViewById(R.id.select_color_btn);
        color_name_txt = findViewById(R.id.color_name_txt);
        card_view_condenser = findViewById(R.id.card_view_condenser);
        card_view_star = findViewById(R.id.card_view_star);
        select_condense_btn = findViewById(R.id.select_condense_btn);
        select_star_btn = findViewById(R.id.select_star_btn);
        select_condense_btn.setOnClickListener(this);
        select_star_btn.setOnClickListener(this);
        star_txt = findViewById(R.id.star_txt);
        condense_txt = findViewById(R.id.condense_txt);
        specification_txtview = findViewById(R.id.specification_txtview);
        specification_txtview.setOnClickListener(this);
        card_view = findViewById(R.id.card_view);
        finance_imgview = findViewById(R.id.finance_imgview);
        finance_imgview.setOnClickListener(this);
        linear_mobile_model_name = findViewById(R.id.linear_mobile_model_name);
        linear_mobile_color = findViewById(R.id.linear_mobile_color);
        consumer_offer_img = findViewById(R.id.consumer_offer_img);
        mobile_color_cardview = findViewById(R.id.mobile_color_cardview);
        relative_layout = findViewById(R.id.relative_layout);
        rv_productdetail = findViewById(R.id.rv_productdetail);
        linear_spec_fiance = findViewById(R.id.linear_spec_fiance);
        amt_txt = findViewById(R.id.amt_txt);
        per_txt = findViewById(R.id.per_txt);
        cardview_detail = findViewById(R.id.cardview_detail);
    }

    /**
     * Routes each button to its menu or dialog by view id; ids without a case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_size_btn:
                // The size menu is rebuilt on every click, so it reflects the rows stored by the
                // latest reply.
                setToolTrip();
                quickAction.show(v);
                break;
            case R.id.specification_txtview:
                try {
                    showPopupForSpecification(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.select_model_btn:
                // Exceptions from touching the previous model menu are only logged; a new menu is
                // built in the next block in any case.
                try {
                    quickActionModel.remove(v.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Building can throw, for example the phone branch on an empty table reaches
                    // get(0); the catch then logs it and no menu appears.
                    setToolTripForModel();
                    quickActionModel.show(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.select_color_btn:
                quickActionColor.show(v);
                break;
            // The condenser and star menus are shown as last built, in onCreate or by the previous
            // choice, and are not rebuilt here.
            case R.id.select_condense_btn:
                quickActionCondenser.show(v);
                break;
            case R.id.select_star_btn:
                quickActionStar.show(v);
                break;
            case R.id.finance_imgview:
                // The CEF path opens the dialog directly. The phone path first reads the stored
                // finance_scheme of the model in title and shows a snackbar instead when that text
                // is empty.
                if (UserDetail.getUser().login_code.equals("CEF") || selected_cat_type.equals("CEF")) {
                    try {
                        showPopupForFinance(title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String scheme = MobileProductData.getByProductModelSingle(title).finance_scheme;
                    if (scheme.isEmpty()) {
                        setSnackBarForRelativeLayout(relative_layout, "Finance Scheme not avaliable", ProductSetailActivity.this, false);
                    } else {
                        showPopupForFinance(title);
                    }

                }

                break;

        }
    }

    /**
     * Receives a chosen position: type "INCHES" stores it as the size position, any other type as
     * the model position.
     */
    @Override
    public void onClickonInches(Context context, int position, String name, String type) {
        if (type.equals("INCHES")) {
            inches_position = position;
        } else {
            model_position = position;
        }
    }

    /**
     * Builds the size menu with one item per distinct panel_in_inches. For stored values
     * "32","43","32", the items are "32" with id 0 and "43" with id 1; the second "32" is skipped,
     * so ids follow list indexes and can have gaps.
     */
    private void setToolTrip() {
        quickAction = new QuickAction(this, QuickAction.VERTICAL);
        quickAction.setColorRes(R.color.white);
        quickAction.setTextColorRes(R.color.white);
        quickAction.setTextColor(Color.BLUE);
        try {
            cefProductDataList = CEFProductData.getAllCEFProduct();
            ArrayList<String> items = new ArrayList<>();
            for (int i = 0; i < cefProductDataList.size(); i++) {
                if (!items.contains(cefProductDataList.get(i).panel_in_inches)) {
                    items.add(cefProductDataList.get(i).panel_in_inches);
                    ActionItem vdoItem = new ActionItem(i, cefProductDataList.get(i).panel_in_inches);
                    quickAction.addActionItem(vdoItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the scheme card and the spec/finance row so that figures for an earlier model are
        // not shown against a new size.
        linear_spec_fiance.setVisibility(View.GONE);
        cardview_detail.setVisibility(View.GONE);
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(ActionItem action) {
                String title = action.getTitle();
                // Picks the next step by family. A fridge rebuilds the star menu, AC rebuilds the
                // condenser menu, and washing machine, MWO and every other type rebuild the model
                // menu. The user still has to tap that button to see it.
                if (getIntent().getStringExtra("TYPE").equals("REFRIGERATOR")) {
                    panel_size_txt.setText("Frige Size(In Lil) : " + title);
                    panel_sizes = title;
                    setToolTripForStar();
                } else if (getIntent().getStringExtra("TYPE").equals("washing machine")) {
                    panel_size_txt.setText("Cap (Kg) : " + title);
                    panel_sizes = title;
                    setToolTripForModel();
                } else if (product_name.equals("AC")) {
                    panel_size_txt.setText("Ton : " + title);
                    panel_sizes = title;
                    setToolTripForCondener();
                } else if (product_name.equals("MWO")) {
                    panel_size_txt.setText("In Ltr : " + title);
                    panel_sizes = title;
                    setToolTripForModel();
                } else {
                    panel_sizes = title;
                    panel_size_txt.setText("Panel : " + title);
                    setToolTripForModel();
                }

            }
        });

    }

    /**
     * Builds the model menu from the rows that match the current choices. The query depends on
     * TYPE, and the handler records the chosen model and fills the detail views.
     */
    private void setToolTripForModel() {
        Log.d("testing", "MODEL IS===" + getIntent().getStringExtra("TYPE"));
        linear_spec_fiance.setVisibility(View.GONE);
        cardview_detail.setVisibility(View.GONE);
        quickActionModel = new QuickAction(this, QuickAction.VERTICAL);
        quickActionModel.setColorRes(R.color.white);
        quickActionModel.setTextColorRes(R.color.white);
        quickActionModel.setTextColor(Color.BLUE);
        if (getIntent().getStringExtra("TYPE").equals("PANEL") || getIntent().getStringExtra("TYPE").equals("MWO")
                || getIntent().getStringExtra("TYPE").equals("washing machine") || getIntent().getStringExtra("TYPE").equals("REFRIGERATOR")) {
            // Every stored row with the chosen size becomes an item, without removing duplicates,
            // so two rows with the same model show the same title twice.
            cefProductDataList = CEFProductData.getByPanelSize(panel_sizes);
            for (int i = 0; i < cefProductDataList.size(); i++) {
                ActionItem vdoItem = new ActionItem(i, cefProductDataList.get(i).models);
                quickActionModel.addActionItem(vdoItem);
            }
        } else if (getIntent().getStringExtra("TYPE").equals("AC")) {
            // AC narrows by ton, condenser and star together, so all three earlier menus need a
            // choice to get a non-empty list.
            cefProductDataList = CEFProductData.getAcModel(panel_sizes, condenser_str, star_str);

            for (int i = 0; i < cefProductDataList.size(); i++) {
                ActionItem vdoItem = new ActionItem(i, cefProductDataList.get(i).models);
                quickActionModel.addActionItem(vdoItem);
            }
        } else if (getIntent().getStringExtra("TYPE").equals("HOME THEATRE")) {
            cefProductDataList = CEFProductData.getAllCEFProduct();
            for (int i = 0; i < cefProductDataList.size(); i++) {
                ActionItem vdoItem = new ActionItem(i, cefProductDataList.get(i).models);
                quickActionModel.addActionItem(vdoItem);
            }
        } else {
            // The phone branch sets title to the first stored model while building, so the finance
            // and specification buttons have a model before any choice. An empty table throws
            // here.
            List<MobileProductData> mobileProductDataList = MobileProductData.getAllMobileProduct();
            title = mobileProductDataList.get(0).model_name;
            for (int i = 0; i < mobileProductDataList.size(); i++) {
                Log.d("testing", "Models Name===" + (mobileProductDataList.get(i).model_name));
                ActionItem vdoItem = new ActionItem(i, mobileProductDataList.get(i).model_name);
                quickActionModel.addActionItem(vdoItem);
            }
        }

        quickActionModel.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

            @Override
            public void onItemClick(ActionItem action) {
                // title is shared with the finance and specification dialogs, so a choice here
                // changes what those dialogs show.
                title = action.getTitle();
                if (getIntent().getStringExtra("TYPE").equals("PANEL") || getIntent().getStringExtra("TYPE").equals("MWO")
                        || getIntent().getStringExtra("TYPE").equals("AC") || getIntent().getStringExtra("TYPE").equals("washing machine")) {
                    // For these families the chosen model also goes into panel_model, which
                    // setCEFProductadapter and the CEF specification dialog look up.
                    model_name_txt.setText("Model No : " + title);
                    panel_model = title;
                    setCEFProductadapter();
                } else if (getIntent().getStringExtra("TYPE").equals("REFRIGERATOR")) {
                    model_name_txt.setText("Model No : " + title);
                    panel_model = title;
                    // Fridge: the colour chips come from the chosen model's colours before the
                    // scheme list is filled.
                    setToolTripForFridgeColor(title);
                    setCEFProductadapter();
                } else if (getIntent().getStringExtra("TYPE").equals("HOME THEATRE")) {
                    model_name_txt.setText("Model No : " + title);
                    panel_model = title;
                    setCEFProductadapter();
                } else {
                    Log.d("testing", "title---" + title);
                    try {
                        // Phone: the label shows the models field of the matching stored row, not
                        // the menu title. Chips and the scheme list follow, and any exception is
                        // logged.
                        model_name_txt.setText("Model No : " + MobileProductData.getByProductModelSingle(title).models);
                        setToolTripForColor(title);
                        setProductDetailAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    /**
     * Fills the phone colour row and model-name row with one inflated chip per entry. Both rows
     * are cleared first, so choosing again replaces the chips instead of adding to them.
     */
    private void setToolTripForColor(String title) {
        try {
            linear_mobile_model_name.removeAllViews();
            linear_mobile_color.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mobileProductDataList = MobileProductData.getByProductModel(title);

        // Colours come from the first matching row and are split on commas without trimming.
        // "Black,Blue" gives two chips; each is added at index 0, so Blue appears before Black.
        MobileProductData product = MobileProductData.getByProductModelSingle(title);
        String str = product.colours;
        String colors[] = str.split(",");
        for (int l = 0; l < colors.length; l++) {
            LayoutInflater inflater2 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View child = inflater2.inflate(R.layout.mobile_model_name, null);
            TextView mobile_model_name = child.findViewById(R.id.mobile_model_name);
            mobile_model_name.setText(colors[l]);
            linear_mobile_color.addView(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // One chip per stored row that shares this model_name; because each is inserted at index
        // 0, the last row appears first.
        for (int i = 0; i < mobileProductDataList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View child = inflater.inflate(R.layout.mobile_model_name, null);
            TextView mobile_model_name = child.findViewById(R.id.mobile_model_name);

            mobile_model_name.setText(mobileProductDataList.get(i).model_name);
            linear_mobile_model_name.addView(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Fridge version: clears and refills only the colour row, from the CEFProductData row with
     * this exact model.
     */
    private void setToolTripForFridgeColor(String title) {
        try {
            linear_mobile_color.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CEFProductData product = CEFProductData.getByOnlyModel(title);
        String str = product.colors;
        // "Red, Blue" splits into "Red" and " Blue", keeping the leading space in the second
        // chip's text.
        String colors[] = str.split(",");
        for (int l = 0; l < colors.length; l++) {
            LayoutInflater inflater2 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View child = inflater2.inflate(R.layout.mobile_model_name, null);
            TextView mobile_model_name = child.findViewById(R.id.mobile_model_name);
            mobile_model_name.setText(colors[l]);
            linear_mobile_color.addView(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * Builds the colour menu with one item per row matching the current size and model, with no
     * removal of duplicates. Choosing an item stores it in star_str, updates the colour label and
     * refreshes the scheme list.
     */
    private void setToolTripForColor() {
        quickActionColor = new QuickAction(this, QuickAction.VERTICAL);
        quickActionColor.setColorRes(R.color.white);
        quickActionColor.setTextColorRes(R.color.white);
        quickActionColor.setTextColor(Color.BLUE);
        cefProductDataList = CEFProductData.getByProductInchesAndModelList(panel_sizes, panel_model);
        for (int i = 0; i < cefProductDataList.size(); i++) {
            ActionItem vdoItem = new ActionItem(i, cefProductDataList.get(i).colors);
            quickActionColor.addActionItem(vdoItem);
        }
        quickActionColor.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

            @Override
            public void onItemClick(ActionItem action) {
                String title = action.getTitle();
                star_str = title;
                color_name_txt.setText("Colours : " + title);
                setCEFProductadapter();
            }
        });

    }

    /**
     * Builds the star menu from rows of the current size, one item per distinct star value, with
     * ids taken from list indexes as in the size menu.
     */
    private void setToolTripForStar() {
        quickActionStar = new QuickAction(this, QuickAction.VERTICAL);
        quickActionStar.setColorRes(R.color.white);
        quickActionStar.setTextColorRes(R.color.white);
        quickActionStar.setTextColor(Color.BLUE);
        cefProductDataList = CEFProductData.getByPanelSize(panel_sizes);
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < cefProductDataList.size(); i++) {
            if (!items.contains(cefProductDataList.get(i).star)) {
                items.add(cefProductDataList.get(i).star);
                ActionItem vdoItem = new ActionItem(i, cefProductDataList.get(i).star);
                quickActionStar.addActionItem(vdoItem);
            }
        }
        quickActionStar.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

            @Override
            public void onItemClick(ActionItem action) {
                String title = action.getTitle();
                star_str = title;
                star_txt.setText("Star : " + title);
                // After a star choice the model menu is rebuilt; for AC it then filters on ton,
                // condenser and this star.
                setToolTripForModel();
            }
        });

    }

    /**
     * Builds the condenser menu from rows of the current size, one item per distinct condenser
     * value. For AC the choices run size, then condenser, then star, then model.
     */
    private void setToolTripForCondener() {
        quickActionCondenser = new QuickAction(this, QuickAction.VERTICAL);
        quickActionCondenser.setColorRes(R.color.white);
        quickActionCondenser.setTextColorRes(R.color.white);
        quickActionCondenser.setTextColor(Color.BLUE);
        cefProductDataList = CEFProductData.getByPanelSize(panel_sizes);
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < cefProductDataList.size(); i++) {
            if (!items.contains(cefProductDataList.get(i).condenser)) {
                items.add(cefProductDataList.get(i).condenser);
                ActionItem vdoItem = new ActionItem(i, cefProductDataList.get(i).condenser);
                quickActionCondenser.addActionItem(vdoItem);
            }
        }
        quickActionCondenser.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

            @Override
            public void onItemClick(ActionItem action) {
                String title = action.getTitle();
                condenser_str = title;
                condense_txt.setText("Condenser : " + title);
                // The star menu is rebuilt after a condenser choice so that it reflects the
                // current size.
                setToolTripForStar();
            }
        });

    }

    /**
     * Builds a one-item menu whose text is three fixed lines joined by newlines; no click listener
     * is attached.
     */
    private void setToolTripForSpecifcation() {
        quickActionSpecification = new QuickAction(this, QuickAction.VERTICAL);
        quickActionSpecification.setColorRes(R.color.white);
        quickActionSpecification.setTextColorRes(R.color.white);
        quickActionSpecification.setTextColor(Color.BLUE);
        ActionItem vdoItem = new ActionItem(0, "1. Sports Mode\n2. USB Movie\n3. Ultra pix");
        quickActionSpecification.addActionItem(vdoItem);

    }

    /**
     * Shows the finance dialog for model title, filling five text views from the model's stored
     * finance_scheme JSON.
     */
    private void showPopupForFinance(String title) {

        // The theme wrapper gives the dialog the DialogSlideAnim style.
        final Dialog filter_dialog = new Dialog(new ContextThemeWrapper(ProductSetailActivity.this, R.style.DialogSlideAnim));
        filter_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filter_dialog.setCancelable(true);

        // inflate the layout
        filter_dialog.setContentView(R.layout.morepopup_layout);
        try {
            String finance_scheme;
            JSONObject jsonObject;
            // CEF users read the scheme from the CEFProductData row with this exact model, other
            // users from the first MobileProductData row of that model; either way the text must
            // parse as a JSON object.
            if (UserDetail.getUser().login_code.equals("CEF") || selected_cat_type.equals("CEF")) {
                finance_scheme = CEFProductData.getByOnlyModel(title).finance_scheme;
                // Each backslash in the stored text becomes a space before parsing, so stray
                // escape characters never reach the JSON parser.
                finance_scheme = finance_scheme.replaceAll("\\\\", " ");
                jsonObject = new JSONObject(finance_scheme);
            } else {
                finance_scheme = MobileProductData.getByProductModelSingle(title).finance_scheme;
                finance_scheme = finance_scheme.replaceAll("\\\\", " ");
                jsonObject = new JSONObject(finance_scheme);
            }
            // Each of the five keys must be present with a "scheme" string. The first missing one
            // throws JSONException, which is only logged. Texts not reached keep their layout
            // defaults, and the dialog is still shown.
            JSONObject jsonObject_bajaj = jsonObject.getJSONObject("bajaj");

            String bajaj_scheme = jsonObject_bajaj.getString("scheme");
            ((TextView) filter_dialog.findViewById(R.id.bajaj_txt)).setText(bajaj_scheme);
            JSONObject jsonObject_hdb = jsonObject.getJSONObject("hdfc");
            String hdb_scheme = jsonObject_hdb.getString("scheme");
            ((TextView) filter_dialog.findViewById(R.id.hdb_txt)).setText(hdb_scheme);
            JSONObject jsonObject_pine_labs = jsonObject.getJSONObject("pine_labs");
            String pine_scheme = jsonObject_pine_labs.getString("scheme");
            ((TextView) filter_dialog.findViewById(R.id.pine_lab_txt)).setText(pine_scheme);
            JSONObject jsonObject_home_credit = jsonObject.getJSONObject("home_credit");
            String home_credits_scheme = jsonObject_home_credit.getString("scheme");
            ((TextView) filter_dialog.findViewById(R.id.home_credits_txt)).setText(home_credits_scheme);
            JSONObject jsonObject_capital_first = jsonObject.getJSONObject("sdb");
            String capital_first_scheme = jsonObject_capital_first.getString("scheme");
            ((TextView) filter_dialog.findViewById(R.id.capital_first_txt)).setText(capital_first_scheme);
        } catch (JSONException e) {
            Log.d("testing", "JSON EXCEPTION I===" + (e.getMessage()));
            e.printStackTrace();
        }

        // Tapping outside closes the dialog; together with setCancelable(true) the back key closes
        // it too.
        filter_dialog.setCanceledOnTouchOutside(true);
        // The window's background is transparent, so only the layout's own background shows. The
        // width is then stretched to the screen.
        filter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filter_dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        filter_dialog.show();
    }

    //Api for call getAllProductApi
    public void callgetAllProductApis() {
        // Fetches phone products for cate_id and the PRODUCTCATETYPE extra, and replaces
        // MobileProductData with the reply.
        Log.d("testing", "Respone Is===" + getIntent().getStringExtra("PRODUCTCATETYPE"));
        Call<JsonArray> call = getApiInterface.callgetAllProductApi(cate_id, getIntent().getStringExtra("PRODUCTCATETYPE"));
        call.enqueue(new retrofit2.Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // The table is emptied before the status check, so a non-200 reply leaves it empty
                // and later menus find no phones.
                new Delete().from(MobileProductData.class).execute();
                if (response.code() == 200) {
                    try {
                        JsonArray jsonArray = response.body();
                        Log.d("testing", "Respone Is===" + jsonArray.toString());
                        // An empty array hides the specification and finance buttons, because
                        // neither has a model to show.
                        if (jsonArray.size() == 0) {
                            specification_txtview.setVisibility(View.GONE);
                            finance_imgview.setVisibility(View.GONE);
                            setSnackBarForRelativeLayout(relative_layout, "Data not avaliable", ProductSetailActivity.this, false);
                        } else {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject obj1 = jsonArray.get(i).getAsJsonObject();
                                MobileProductData product = new MobileProductData();
                                // The month label is rewritten for each row, so it ends with the
                                // last row's month_name. A missing month_name throws and lands in
                                // the outer catch.
                                scheme_month_txt.setText("Scheme Month : " + obj1.get("month_name").getAsString());
                                // getStr turns a missing or null key into "", so these fields
                                // never stop the loop.
                                product.product_id = getStr(obj1, "id");
                                product.models = getStr(obj1, "models");
                                product.model_name = getStr(obj1, "model_name");
                                product.colours = getStr(obj1, "colours");
                                product.mop = getStr(obj1, "mop");
                                product.dealer_price = getStr(obj1, "dealer_price");
                                product.sellin_suppport = getStr(obj1, "sellin_suppport");
                                product.sellout_support = getStr(obj1, "sellout_support");
                                product.monthly_scheme_payout = getStr(obj1, "monthly_scheme_payout");
                                product.bank_cashback = getStr(obj1, "bank_cashback");
                                // A model without a finance scheme sends "" in place of the
                                // object; that text is kept, and the finance button then reports
                                // the scheme as not available.
                                // A missing finance_scheme jumps to the outer catch, which keeps
                                // the rows saved so far and shows "Data not avaliable".
                                product.finance_scheme = obj1.get("finance_scheme").isJsonObject() ? obj1.get("finance_scheme").getAsJsonObject().toString() : getStr(obj1, "finance_scheme");
                                try {
                                    // One try covers six fields: the first missing or wrongly
                                    // typed one skips the rest. For example, a string display
                                    // leaves memory, network_sim, camera and battery unset for
                                    // that row.
                                    product.platfrom = obj1.get("platfrom").getAsJsonObject().toString();
                                    product.display = obj1.get("display").getAsJsonObject().toString();
                                    product.memory = obj1.get("memory").getAsJsonObject().toString();
                                    product.network_sim = obj1.get("network_sim").getAsString();
                                    product.camera = obj1.get("camera").getAsJsonObject().toString();
                                    product.battery = obj1.get("battery").getAsJsonObject().toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                product.net_landing = getStr(obj1, "net_landing");
                                try {
                                    product.monthly_scheme_payout_percent = getStr(obj1, "monthly_scheme_payout_percent");
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                                try {
                                    product.net_landing_after_upgrade = getStr(obj1, "net_landing_after_upgrade");
                                    product.net_landing_after_bank_cashback = getStr(obj1, "net_landing_after_bank_cashback");
                                } catch (Exception e) {
                                    e.getMessage();
                                }

                                try {
                                    product.samsung_upgrade_offer = getStr(obj1, "samsung_upgrade_offer");
                                    product.additional_scheme_payout = getStr(obj1, "additional_scheme_payout");
                                    product.additional_scheme_payout_percent = getStr(obj1, "additional_scheme_payout_percent");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    product.total_earning_inr = getStr(obj1, "total_earning_inr");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // Stored as JSON array text; setProductDetailAdapter later
                                    // parses it into SchemeHeaderData rows.
                                    product.scheme_header = obj1.get("scheme_header").getAsJsonArray().toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Each row is saved on its own, so rows saved before an exception
                                // stay in the table.
                                product.save();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        specification_txtview.setVisibility(View.GONE);
                        finance_imgview.setVisibility(View.GONE);
                        setSnackBarForRelativeLayout(relative_layout, "Data not avaliable", ProductSetailActivity.this, false);
                    }
                }
                // The dialog closes for every reply code, including the empty and failure paths
                // above.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                progressDialog.dismiss();
            }


        });
    }

    /**
     * Returns the value as a string, or "" when it cannot. A missing key makes get return null, so
     * the call throws; a JSON null throws on getAsString. A number such as 1200 becomes "1200".
     */
    private String getStr(JsonObject obj1, String key) {
        String value = "";
        try {
            value = obj1.get(key).getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds and shows the specification dialog. CEF users get feature blocks from the model's
     * scheme_header; other users get fixed rows for OS, display, memory, camera and battery from
     * the phone's stored JSON.
     */
    private void showPopupForSpecification(String title) {
        final Dialog filter_dialog = new Dialog(new ContextThemeWrapper(ProductSetailActivity.this, R.style.DialogSlideAnim));
        filter_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filter_dialog.setCancelable(true);

        // inflate the layout
        filter_dialog.setContentView(R.layout.specification_data_item);
        LinearLayout linear_list = filter_dialog.findViewById(R.id.linear_list);
        LinearLayout linear_os = filter_dialog.findViewById(R.id.linear_os);
        LinearLayout linear_display = filter_dialog.findViewById(R.id.linear_display);
        LinearLayout linear_ram = filter_dialog.findViewById(R.id.linear_ram);
        LinearLayout linear_camera = filter_dialog.findViewById(R.id.linear_camera);
        LinearLayout linear_battery = filter_dialog.findViewById(R.id.linear_battery);
        TextView os_txt = filter_dialog.findViewById(R.id.os_txt);
        TextView battery_txt = filter_dialog.findViewById(R.id.battery_txt);
        TextView camera_txt = filter_dialog.findViewById(R.id.camera_txt);
        TextView ram_txt = filter_dialog.findViewById(R.id.ram_txt);
        TextView display_txt = filter_dialog.findViewById(R.id.display_txt);
        // On the CEF path the phone-only text views are hidden and every block goes into
        // linear_list.
        if (UserDetail.getUser().login_code.equals("CEF") || selected_cat_type.equals("CEF")) {
            os_txt.setVisibility(View.GONE);
            battery_txt.setVisibility(View.GONE);
            camera_txt.setVisibility(View.GONE);
            ram_txt.setVisibility(View.GONE);
            display_txt.setVisibility(View.GONE);
            try {
                // The CEF path looks up panel_model, not title, so it shows the model chosen in
                // the model menu.
                String scheme_header = CEFProductData.getByOnlyModel(panel_model).scheme_header;
                JSONObject myObject = new JSONObject(scheme_header);
                JSONObject sub = myObject.getJSONObject("specification");
                JSONArray array = sub.getJSONArray("additional_feature");
                // Walking backwards while inserting at index 0 keeps the array's order. For blocks
                // [A,B,C], C goes in first, then B above it, then A, leaving A,B,C.
                for (int i = array.length() - 1; i >= 0; i--) {
                    JSONObject ar = array.getJSONObject(i);
                    JSONArray sub_name = ar.getJSONArray("value");
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.specification_data_item_view2, null);
                    TextView title_txt = child.findViewById(R.id.title_txt);
                    LinearLayout linear_list2 = child.findViewById(R.id.linear_list2);
                    title_txt.setText(ar.getString("name"));
                    // Here the walk is forward with inserts at index 0, so the rows of a block
                    // appear reversed: values [x,y] show y above x.
                    for (int j = 0; j < sub_name.length(); j++) {
                        JSONObject ar1 = sub_name.getJSONObject(j);
                        LayoutInflater inflater1 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View child1 = inflater1.inflate(R.layout.specification_data_item_view3, null);
                        TextView name_txt_spe = child1.findViewById(R.id.name_txt_spe);
                        TextView mobile_spec_txt = child1.findViewById(R.id.mobile_spec_txt);
                        name_txt_spe.setText(ar1.getString("name"));
                        mobile_spec_txt.setText(": " + ar1.getString("value"));
                        linear_list2.addView(child1, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    linear_list.addView(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reads scheme_header again and adds a "Basic Features" block at index 0, so it ends
            // above all the blocks added before it.
            try {
                String scheme_header = CEFProductData.getByOnlyModel(panel_model).scheme_header;
                JSONObject myObject = new JSONObject(scheme_header);
                JSONObject sub = myObject.getJSONObject("specification");
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.specification_data_item_view2, null);
                TextView title_txt = child.findViewById(R.id.title_txt);
                TextView name_txt_spe = child.findViewById(R.id.name_txt_spe);
                TextView mobile_spec_txt = child.findViewById(R.id.mobile_spec_txt);
                LinearLayout container_list = child.findViewById(R.id.container_list);
                container_list.setVisibility(View.VISIBLE);
                title_txt.setText("Basic Features");
                name_txt_spe.setText("Basic Features");
                mobile_spec_txt.setText(": " + sub.getString("basic_features"));
                linear_list.addView(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            try {
                // Each phone section parses its own stored JSON inside its own try, so one bad
                // section does not stop the others.
                String platfrom = MobileProductData.getByProductModelSingle(title).platfrom;
                platfrom = platfrom.replaceAll("\\\\", " ");
                JSONObject jsonObject = new JSONObject(platfrom);
                // Three rows, each inserted at index 0, show as Processor, Chipset, OS. If
                // "chipset" is missing, the OS row is already added when the exception stops the
                // loop, so only OS is shown.
                for (int i = 0; i < 3; i++) {
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.specification_data_item_view, null);
                    TextView mobile_spec_txt = child.findViewById(R.id.mobile_spec_txt);
                    TextView name_txt_spe = child.findViewById(R.id.name_txt_spe);
                    if (i == 0) {
                        name_txt_spe.setText("OS");
                        mobile_spec_txt.setText(": " + jsonObject.getString("os"));
                    } else if (i == 1) {
                        name_txt_spe.setText("Chipset");
                        mobile_spec_txt.setText(": " + jsonObject.getString("chipset"));
                    } else if (i == 2) {
                        name_txt_spe.setText("Processor");
                        mobile_spec_txt.setText(": " + jsonObject.getString("processor"));
                    }
                    linear_os.addView(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

            } catch (JSONException e) {
                Log.d("testing", "JSON EXCEPTION I===" + (e.getMessage()));
                e.printStackTrace();
            }
            try {
                String display = MobileProductData.getByProductModelSingle(title).display;
                display = display.replaceAll("\\\\", " ");
                JSONObject jsonObject = new JSONObject(display);
                // Same pattern: on screen Resolution is first, then Size, then Type.
                for (int i = 0; i < 3; i++) {
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.specification_data_item_view, null);
                    TextView name_txt_spe = child.findViewById(R.id.name_txt_spe);
                    TextView mobile_spec_txt = child.findViewById(R.id.mobile_spec_txt);
                    if (i == 0) {
                        name_txt_spe.setText("Type");
                        mobile_spec_txt.setText(": " + jsonObject.getString("type"));
                    } else if (i == 1) {
                        name_txt_spe.setText("Size");
                        mobile_spec_txt.setText(": " + jsonObject.getString("size"));
                    } else if (i == 2) {
                        name_txt_spe.setText("Resolution");
                        mobile_spec_txt.setText(": " + jsonObject.getString("resolution"));
                    }
                    linear_display.addView(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

            } catch (JSONException e) {
                Log.d("testing", "JSON EXCEPTION I===" + (e.getMessage()));
                e.printStackTrace();
            }
            try {
                String memory = MobileProductData.getByProductModelSingle(title).memory;
                memory = memory.replaceAll("\\\\", " ");
                JSONObject jsonObject = new JSONObject(memory);

                // On screen the order is External Memory Support, Rom, Ram.
                for (int i = 0; i < 3; i++) {
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.specification_data_item_view, null);
                    TextView name_txt_spe = child.findViewById(R.id.name_txt_spe);
                    TextView mobile_spec_txt = child.findViewById(R.id.mobile_spec_txt);
                    if (i == 0) {
                        name_txt_spe.setText("Ram");
                        mobile_spec_txt.setText(": " + jsonObject.getString("ram"));
                    } else if (i == 1) {
                        name_txt_spe.setText("Rom");
                        mobile_spec_txt.setText(": " + jsonObject.getString("rom"));
                    } else if (i == 2) {
                        name_txt_spe.setText("External Memory Support ");
                        mobile_spec_txt.setText(": " + jsonObject.getString("external_memory_support"));
                    }
                    linear_ram.addView(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

            } catch (JSONException e) {
                Log.d("testing", "JSON EXCEPTION I===" + (e.getMessage()));
                e.printStackTrace();
            }
            try {
                String camera = MobileProductData.getByProductModelSingle(title).camera;
                camera = camera.replaceAll("\\\\", " ");
                JSONObject jsonObject = new JSONObject(camera);
                Log.d("testing", "jsonObject===" + jsonObject);
                // Two rows inserted at index 0, so Front appears above Rear.
                for (int i = 0; i < 2; i++) {
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.specification_data_item_view, null);
                    TextView name_txt_spe = child.findViewById(R.id.name_txt_spe);
                    TextView mobile_spec_txt = child.findViewById(R.id.mobile_spec_txt);
                    if (i == 0) {
                        name_txt_spe.setText("Rear");
                        mobile_spec_txt.setText(": " + jsonObject.getString("rear"));
                    } else if (i == 1) {
                        name_txt_spe.setText("Front");
                        mobile_spec_txt.setText(": " + jsonObject.getString("front"));
                    }
                    linear_camera.addView(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String battery = MobileProductData.getByProductModelSingle(title).battery;
                battery = battery.replaceAll("\\\\", " ");
                JSONObject jsonObject = new JSONObject(battery);
                Log.d("testing", "jsonObject===" + jsonObject);
                // Charging type appears above Capacity.
                for (int i = 0; i < 2; i++) {
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = inflater.inflate(R.layout.specification_data_item_view, null);
                    TextView name_txt_spe = child.findViewById(R.id.name_txt_spe);
                    TextView mobile_spec_txt = child.findViewById(R.id.mobile_spec_txt);
                    if (i == 0) {
                        name_txt_spe.setText("Capacity");
                        mobile_spec_txt.setText(": " + jsonObject.getString("capacity"));
                    } else if (i == 1) {
                        name_txt_spe.setText("Charging type");
                        mobile_spec_txt.setText(": " + jsonObject.getString("charging_type"));
                    }
                    linear_battery.addView(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Same window setup as the finance dialog: closes on outside touch, transparent
        // background, full width.
        filter_dialog.setCanceledOnTouchOutside(true);
        filter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filter_dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        filter_dialog.show();
    }

    /**
     * Fills the scheme list for the phone model in title. SchemeHeaderData is cleared, refilled
     * from the model's scheme_header array and read back, so the adapter sees only this model's
     * rows.
     */
    private void setProductDetailAdapter() {
        linear_spec_fiance.setVisibility(View.VISIBLE);
        cardview_detail.setVisibility(View.VISIBLE);
        try {
            new Delete().from(SchemeHeaderData.class).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Makes the buttons visible again after an earlier empty reply hid them.
        specification_txtview.setVisibility(View.VISIBLE);
        finance_imgview.setVisibility(View.VISIBLE);
        amt_txt.setText("Amt(" + getResources().getString(R.string.rupess) + ")");
        rv_productdetail.setHasFixedSize(true);
        rv_productdetail.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProductSetailActivity.this);
        rv_productdetail.setLayoutManager(layoutManager);
        // title must name a stored phone; otherwise the lookup result is used without a check and
        // the call throws, which the model handler catches.
        String scheme_header = MobileProductData.getByProductModelSingle(title).scheme_header;
        scheme_header = scheme_header.replaceAll("\\\\", " ");
        try {
            JSONArray jsonArray = new JSONArray(scheme_header);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                SchemeHeaderData schemeHeaderData = new SchemeHeaderData();
                // scheme_header and amount are required for each entry; the first entry missing
                // either stops the loop, leaving the entries saved before it.
                schemeHeaderData.scheme_header = jsonObject.getString("scheme_header");
                schemeHeaderData.amount = jsonObject.getString("amount");
                try {
                    // percent is optional; when it is absent the row is saved without it.
                    schemeHeaderData.percent = jsonObject.getString("percent");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                schemeHeaderData.save();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<SchemeHeaderData> arrayList = SchemeHeaderData.getAllSchemeHeader();
        ProductDetailAdapter productDetailAdapter = new ProductDetailAdapter(this, arrayList);
        rv_productdetail.setAdapter(productDetailAdapter);
    }

    /**
     * Fills the scheme list for the CEF model in panel_model. It passes the current size, model
     * and the number of scheme_breakup entries to CEFProductAdapter.
     */
    private void setCEFProductadapter() {
        int size = 0;
        try {
            String scheme_header = CEFProductData.getByOnlyModel(panel_model).scheme_header;
            JSONObject jsonObject = new JSONObject(scheme_header);
            JSONArray testarray = jsonObject.getJSONArray("scheme_breakup");
            // For a scheme_header whose scheme_breakup has 3 entries, size is 3. A parse failure
            // leaves it at 0, and the adapter is still set.
            size = testarray.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        linear_spec_fiance.setVisibility(View.VISIBLE);
        cardview_detail.setVisibility(View.VISIBLE);
        amt_txt.setText("Amt(" + getResources().getString(R.string.rupess) + ")");
        rv_productdetail.setHasFixedSize(true);
        rv_productdetail.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProductSetailActivity.this);
        rv_productdetail.setLayoutManager(layoutManager);
        CEFProductAdapter cefProductAdapter = new CEFProductAdapter(ProductSetailActivity.this, panel_sizes, panel_model, size);
        rv_productdetail.setAdapter(cefProductAdapter);
    }

    //Api for call getAllCEFProduct
    public void callApiAllCEFProduct(final String subCateid) {
        // Fetches the dealer's view types first, then sends one CEF product request per view type,
        // all with the same CEFPROCATEID and subCateid.
        Call<JsonArray> call = getApiInterface.getAllCEFProduct(getIntent().getStringExtra("CEFPROCATEID"), subCateid, view_type);
        Log.e("testing", "Respone Is===" + call.request().url().toString());
        Log.e(TAG, "callApiAllCEFProduct: CEFPROCATEID " + getIntent().getStringExtra("CEFPROCATEID"));
        Log.e(TAG, "callApiAllCEFProduct: SUBCATEID " + subCateid);
        Call<JsonArray> call1 = getApiInterface.getViewType(UserDetail.getUser().dealer_code);
        // The dealer's view types are fetched first, and one product request is sent per entry.
        // The CEFProductData table is cleared when the view types arrive, so it holds the rows of
        // every view type's response.
        call1.enqueue(new retrofit2.Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // Retrofit gives a null body for a non-success reply, which the existing check
                // turns into an early return.
                JsonArray jsonArray = response.body();
                Log.e(TAG, "getViewType onResponse: " + jsonArray);
                // A non-200 reply has no body: nothing is requested and the dialog is closed.
                if (jsonArray == null) {
                    progressDialog.dismiss();
                    return;
                }
                // The table is cleared once here, so the replies of several view types add up.
                new Delete().from(CEFProductData.class).execute();
                try {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject obj = jsonArray.get(i).getAsJsonObject();
                        // Stored in the field, so after the loop view_type holds the last entry's
                        // value.
                        view_type = obj.get("view_type").getAsString();
                        Log.e(TAG, "onResponse: view_type " + view_type);
                        Log.e(TAG, "callApiAllCEFProduct: view_type " + view_type);
                        // The product requests run at the same time and their replies can come
                        // back in any order; each reply adds its rows to the shared table.
                        Call<JsonArray> cefCall = getApiInterface.getAllCEFProduct(getIntent().getStringExtra("CEFPROCATEID"), subCateid, view_type);
                        cefCall.enqueue(new retrofit2.Callback<JsonArray>() {
                            @Override
                            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                Log.e(TAG, "callApiAllCEFProduct onResponse: response " + response.body());
                                if (response.code() == 200) {
                                    try {
                                        JsonArray jsonArray = response.body();
                                        // An empty reply means no data only while no other view
                                        // type's reply has stored rows.
                                        if (jsonArray.size() == 0 && CEFProductData.getAllCEFProduct().isEmpty()) {
                                            specification_txtview.setVisibility(View.GONE);
                                            finance_imgview.setVisibility(View.GONE);
                                            setSnackBarForRelativeLayout(relative_layout, "Data not avaliable", ProductSetailActivity.this, false);
                                        } else {
                                            // Shows again what an earlier empty reply hid.
                                            specification_txtview.setVisibility(View.VISIBLE);
                                            finance_imgview.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                                                CEFProductData product = new CEFProductData();
                                                // The month label ends with whichever row was
                                                // processed last, across every reply.
                                                scheme_month_txt.setText("Scheme Month : " + jsonObject.get("month_name").getAsString());
                                                // The size column comes from a different key for
                                                // each family: panel_in_inches for PANEL, in_ltr for
                                                // MWO and REFRIGERATOR, ton for AC and cap_kg for
                                                // washing machine. AC also stores star and
                                                // condenser, and the fridge stores star and colours.
                                                // HOME THEATRE leaves these fields unset.
                                                if (product_name.equals("PANEL"))
                                                    product.panel_in_inches = jsonObject.get("panel_in_inches").getAsString();
                                                else if (product_name.equals("MWO"))
                                                    product.panel_in_inches = jsonObject.get("in_ltr").getAsString();
                                                else if (product_name.equals("AC")) {
                                                    product.panel_in_inches = jsonObject.get("ton").getAsString();
                                                    product.star = jsonObject.get("star").getAsString();
                                                    product.condenser = jsonObject.get("condenser").getAsString();
                                                } else if (product_name.equals("washing machine"))
                                                    product.panel_in_inches = jsonObject.get("cap_kg").getAsString();
                                                else if (product_name.equals("REFRIGERATOR")) {
                                                    product.panel_in_inches = jsonObject.get("in_ltr").getAsString();
                                                    product.star = jsonObject.get("star").getAsString();
                                                    product.colors = jsonObject.get("colours").getAsString();
                                                }
                                                // These keys are read for every family; a missing
                                                // one throws and stops the rest of this reply,
                                                // keeping the rows saved before it.
                                                product.models = jsonObject.get("models").getAsString();
                                                product.mrp = jsonObject.get("mrp").getAsString();
                                                product.bbp = jsonObject.get("bbp").getAsString();
                                                // toString keeps the JSON form, so a string "500" is
                                                // stored as "\"500\"" with its quotes, while the
                                                // fields around it use getAsString.
                                                product.sch = jsonObject.get("sch").toString();
                                                product.dealer_price = jsonObject.get("dealer_price").getAsString();
                                                // finance_scheme and scheme_header must be JSON
                                                // objects here; the finance and specification
                                                // dialogs parse them back from this text.
                                                product.finance_scheme = jsonObject.get("finance_scheme").getAsJsonObject().toString();
                                                product.basic_features = jsonObject.get("basic_features").getAsString();
                                                product.net_landing = jsonObject.get("net_landing").getAsString();
                                                product.scheme_header = jsonObject.get("scheme_header").getAsJsonObject().toString();
                                                product.save();
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e("testing", "Exception Is==" + e.getMessage());
                                        e.printStackTrace();
                                        // For AC a parse failure is logged without hiding the
                                        // buttons or showing the snackbar.
                                        if (!product_name.equals("AC")) {
                                            specification_txtview.setVisibility(View.GONE);
                                            finance_imgview.setVisibility(View.GONE);
                                            setSnackBarForRelativeLayout(relative_layout, "Data not avaliable", ProductSetailActivity.this, false);
                                        }
                                    }
                                }
                                // Every reply closes the dialog, whatever its code.
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<JsonArray> call, Throwable t) {
                                progressDialog.dismiss();
                            }


                        });
                    }
                    // Reached once all requests are queued, so the dialog closes before the
                    // product replies arrive.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // An entry without view_type lands here; the first entry's msg field is then
                    // shown in the snackbar.
                    JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
                    setSnackBarForRelativeLayout(relative_layout, jsonObject.get("msg").getAsString(), ProductSetailActivity.this, false);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // A failed view-type call closes the dialog, sends no product request and leaves
                // the table as it was.
                progressDialog.dismiss();
                t.printStackTrace();
            }


        });

    }

    /**
     * Has an empty body, so the call in onCreate has no effect.
     */
    private void setUi() {

    }
}
