/*
 * Fills a RecyclerView with category tiles whose images, count and click target all depend on the
 * type string given to the constructor. Each tile shows two drawables, picked by position from a
 * pair of parallel arrays chosen by type: Refrigerator, Washing Machine or MOBILESUBCAT. A click
 * opens ProductSetailActivity with the two drawable ids and the type, and for MOBILESUBCAT also a
 * category code and the dealer category value. Any other type opens MobileSubCategoryActivity with
 * a name string instead. getItemCount must agree with the array lengths, because the three named
 * types index these arrays by position without a bounds check.
 */
package com.app.electronicsmarket.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.electronicsmarket.ProductSetailActivity;
import com.app.electronicsmarket.R;
import com.app.electronicsmarket.activities.MobileSubCategoryActivity;

public class ProductCategoryAdapterNew extends RecyclerView.Adapter<ProductCategoryAdapterNew.ViewHolder> {

    private LayoutInflater mInflater;
    Context context;

    String type, product_cate_type, dealer_cate_type;

    /**
     * Main images for Refrigerator tiles, paired by index with product_images_frige: tile i shows
     * entry i of each array and sends both on click. Both arrays hold six entries, the count
     * returned for this type.
     */
    int[] product_images = {R.drawable.single_door_frige, R.drawable.double_door, R.drawable.ff_cpu,
            R.drawable.ff_sbs,
            R.drawable.ff_fdr, R.drawable.ff_fsr, };

    int[] product_images_frige = {R.drawable.single_doo, R.drawable.db, R.drawable.cbu,
            R.drawable.sbs,
            R.drawable.fdr, R.drawable.fsr, };
    /**
     * Name images for Washing Machine tiles, paired by index with product_images_wm; both hold
     * five entries, matching the count of 5 returned for that type.
     */
    int[] product_images_washing = {
            R.drawable.is,
            R.drawable.krishna_series,
            R.drawable.oddm,
            R.drawable.fornt,
            R.drawable.top,
    };

    int[] product_images_wm = {
            R.drawable.indu_series,
            R.drawable.odm_wm,
            R.drawable.odm_wm,
            R.drawable.wm_tl,
            R.drawable.wm_fl,

    };


    /**
     * Read only when type matches none of the three known values, and passed on as PRODUCTNAME.
     * It holds five names for six tiles, so the sixth tile sends none.
     */
    String[] product_name_phone = {"DCM", "STAR", "RCM MPO","SDP","SES"};

    /**
     * Its length, six, is the item count for MOBILESUBCAT and for every type other than
     * Refrigerator and Washing Machine.
     */
    int[] moblie_name_img = {R.drawable.fp_phone,
            R.drawable.sp,
            R.drawable.mid,
            R.drawable.high,
            R.drawable.premum,
            R.drawable.tab_btn_img,
    };

    /**
     * Main images for MOBILESUBCAT tiles, read by the same position as moblie_name_img, so only
     * indexes 0 to 5 are used.
     */
    int[] product_images_sub_phone = {R.drawable.features_phone,
            R.drawable.mass_smart_phone,
            R.drawable.mid_smart_phone,
            R.drawable.high_smart_phone,
            R.drawable.priemum,
            R.drawable.tab,
            R.drawable.mass_smart_phone,
    };

    /**
     * type must not be null, since every bind, click and count calls type.equals on it.
     * product_cate_type starts null and is set only by a MOBILESUBCAT click.
     */
    public ProductCategoryAdapterNew
            (Context context, String type, String dealer_cate_type) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.type = type;
        this.dealer_cate_type = dealer_cate_type;
    }

    @Override
    public ProductCategoryAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.product_list_item, parent, false);
        return new ProductCategoryAdapterNew.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ProductCategoryAdapterNew.ViewHolder holder, final int position) {

        holder.relativeLayout_left.setVisibility(View.VISIBLE);
        // For a type other than the three named here, no image is set, so the tile keeps the
        // images from the layout or from the row the holder last showed.
        if (type.equals("Refrigerator")) {
            holder.product_img.setImageResource(product_images[position]);
            holder.product_name.setImageResource(product_images_frige[position]);
        } else if (type.equals("Washing Machine")) {
            holder.product_img.setImageResource(product_images_wm[position]);
            holder.product_name.setImageResource(product_images_washing[position]);

        } else if(type.equals("MOBILESUBCAT")) {

            holder.product_img.setImageResource(product_images_sub_phone[position]);
            holder.product_name.setImageResource(moblie_name_img[position]);
        }

        // The width is in raw pixels, not dp, and is written straight into the view's existing
        // layout params on every bind.
        holder.product_img.getLayoutParams().width = 400;

        // A new listener is attached on each bind, so it captures the current position; a recycled
        // holder never acts on an old position.
        holder.relativeLayout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equals("Refrigerator")) {
                    Intent intent = new Intent(context, ProductSetailActivity.class);
                    // PRODUCTNAME and PRODUCTIMAGE are drawable resource ids sent as int extras,
                    // not text.
                    intent.putExtra("PRODUCTNAME", product_images_frige[position]);
                    intent.putExtra("PRODUCTIMAGE", product_images[position]);
                    intent.putExtra("TYPE", type);
                    context.startActivity(intent);

                }
                else if (type.equals("Washing Machine")) {

                    Intent intent = new Intent(context, ProductSetailActivity.class);
                    intent.putExtra("PRODUCTNAME", product_images_washing[position]);
                    intent.putExtra("PRODUCTIMAGE", product_images_wm[position]);
                    intent.putExtra("TYPE", type);
                    context.startActivity(intent);

                }
                else if(type.equals("MOBILESUBCAT")){

                    // Maps the tile index to a short code, e.g. position 2 gives "MID". The code
                    // is stored in the shared field, so it keeps the last clicked value.
                    if(position==0){
                        product_cate_type="FP";
                    }else if(position==1){
                        product_cate_type="MASS";
                    }else if(position==2){
                        product_cate_type="MID";
                    }else if(position==3){
                        product_cate_type="HIGH";
                    }else if(position==4){
                        product_cate_type="PRM";
                    }else if(position==5){
                        product_cate_type="TAB";
                    }else if(position==6){
                        product_cate_type="GEAR";
                    }


                    Intent intent = new Intent(context, ProductSetailActivity.class);
                    intent.putExtra("PRODUCTNAME", moblie_name_img[position]);
                    intent.putExtra("PRODUCTIMAGE", product_images_sub_phone[position]);
                    intent.putExtra("TYPE", type);
                    intent.putExtra("PRODUCTCATETYPE", product_cate_type);
                    // The dealer_cate_type passed to the constructor is forwarded only from this
                    // branch.
                    intent.putExtra("DEALERCATEID",dealer_cate_type);
                    context.startActivity(intent);

                }else {
                    // No image ids are sent here, only the name string and the type.
                    Intent intent = new Intent(context, MobileSubCategoryActivity.class);
                    intent.putExtra("PRODUCTNAME", position < product_name_phone.length ? product_name_phone[position] : null);
                    intent.putExtra("TYPE", type);
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts are 6 for Refrigerator, 5 for Washing Machine and 6 otherwise. Raising any of
        // them past its arrays' length makes binding throw ArrayIndexOutOfBoundsException.
        if (type.equals("Refrigerator"))
        {
            return 6;
        } else if (type.equals("Washing Machine"))
        {
            return 5;
        }else
        {
            return moblie_name_img.length;
        }
    }

    /**
     * Looks up the three views once per inflated row, so each bind reuses them instead of
     * searching the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        RelativeLayout relativeLayout_left;
        ImageView product_name;
        ImageView product_img;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            relativeLayout_left = itemView.findViewById(R.id.relativeLayout_left);
            product_name = itemView.findViewById(R.id.product_name);
            product_img = itemView.findViewById(R.id.product_img);
        }
    }




}
