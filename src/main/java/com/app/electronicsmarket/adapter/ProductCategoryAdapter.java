/*
 * Shows sub-category tiles for refrigerators, washing machines or mobile phones, chosen by the
 * type string, and opens the next screen on tap. For REFRIGERATOR and washing machine, the rows
 * follow the SubCateData list and the images come from fixed arrays by position. A tap on those
 * rows passes the row's cat_id and ids to ProductSetailActivity. For MOBILESUBCAT, the row count
 * and images come only from the fixed phone arrays, and a tap passes a category code derived from
 * the position. Any other type shows rows without images, and a tap opens
 * MobileSubCategoryActivity.
 */
package com.app.electronicsmarket.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.electronicsmarket.ProductSetailActivity;
import com.app.electronicsmarket.R;
import com.app.electronicsmarket.activities.MobileSubCategoryActivity;
import com.app.electronicsmarket.datamodel.SubCateData;

import java.util.List;

public class ProductCategoryAdapter extends RecyclerView.Adapter<ProductCategoryAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    Context context;
    /**
     * product_cate_type is set by the mobile click branch immediately before it is put into the
     * intent.
     */
    String type,product_cate_type;
    List<SubCateData> subCateDataList;

    /**
     * Pictures for refrigerator rows; product_images_frige holds the label images in the same
     * order.
     */
    int[] product_images = {R.drawable.single_door_frige, R.drawable.double_door, R.drawable.ff_cpu, R.drawable.ff_sbs, R.drawable.ff_fdr
            , R.drawable.ff_fsr
    };
    int[] product_images_frige = {R.drawable.single_doo, R.drawable.db, R.drawable.cbu, R.drawable.sbs, R.drawable.fdr, R.drawable.fsr
    };
    /**
     * Label images for washing machine rows, in the same order as product_images_wm.
     */
    int[] product_images_washing = {R.drawable.is, R.drawable.krishna_series, R.drawable.oddm, R.drawable.fornt, R.drawable.top
    };
    /**
     * Pictures for washing machine rows; entries 1 and 2 use the same drawable.
     */
    int[] product_images_wm = {R.drawable.indu_series, R.drawable.odm_wm, R.drawable.odm_wm, R.drawable.wm_tl, R.drawable.wm_fl
    };
    /**
     * Read only by the fallback click branch. It holds five entries, one fewer than the rows.
     */
    String[] product_name_phone = {"DCM", "STAR","RCM MPO",  "SDP", "SES"};
    /**
     * Label images for mobile rows. Its length of six is the row count for every type other than
     * the two list types.
     */
    int[] moblie_name_img = {R.drawable.fp_phone, R.drawable.sp,R.drawable.mid, R.drawable.high, R.drawable.premum, R.drawable.tab_btn_img};
    /**
     * Has seven entries, so with six rows only the first six are shown.
     */
    int[] product_images_sub_phone = {R.drawable.features_phone, R.drawable.mass_smart_phone, R.drawable.mid_smart_phone
            , R.drawable.high_smart_phone, R.drawable.priemum, R.drawable.tab,R.drawable.mass_smart_phone
    };

    public ProductCategoryAdapter(Context context,String type,List<SubCateData> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.type=type;
        this.subCateDataList=data;}

    /**
     * Leaves subCateDataList null, so it suits only types whose count and clicks never read the
     * list, that is, any type other than REFRIGERATOR and washing machine.
     */
    public ProductCategoryAdapter(Context context, String type) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.type=type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.product_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.relativeLayout_left.setVisibility(View.VISIBLE);
        // Positions past the fixed arrays, when the sub-category list is longer, show no images.
        if (type.equals("REFRIGERATOR")) {
            try {
                // The picture comes from product_images and the label from product_images_frige at
                // the same position.
                holder.product_img.setImageResource(imageAt(product_images, position));
                holder.product_name.setImageResource(imageAt(product_images_frige, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type.equals("washing machine")) {
            try {
                // For washing machines the picture array is product_images_wm and the label array
                // is product_images_washing.
                holder.product_img.setImageResource(imageAt(product_images_wm, position));
                holder.product_name.setImageResource(imageAt(product_images_washing, position));

            } catch (Exception e) {
                e.printStackTrace();
            } }
        else if (type.equals("MOBILESUBCAT")){
            // Indexed directly: the row count is six here, so positions stay within both arrays.
            holder.product_img.setImageResource(product_images_sub_phone[position]);
                holder.product_name.setImageResource(moblie_name_img[position]);
            }
        else {
            // Unknown types get no image set here, yet the row is still laid out and clickable.
            Log.d("testing","ELSE PART EXCUTED");

        }
        ViewGroup.LayoutParams params = holder.product_img.getLayoutParams();
        // The width is set to 400 pixels on the params object the image already holds.
        params.width = 400;
        holder.relativeLayout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("REFRIGERATOR")) {
                    Intent intent = new Intent(context, ProductSetailActivity.class);
                    intent.putExtra("PRODUCTNAME", imageAt(product_images_frige, position));
                    intent.putExtra("PRODUCTIMAGE", imageAt(product_images, position));
                    intent.putExtra("TYPE", type);
                    // cat_id is passed as the category and ids as the sub-category, both from the
                    // list entry at this position.
                    intent.putExtra("CEFPROCATEID",subCateDataList.get(position).cat_id);
                    intent.putExtra("SUBCATEID",subCateDataList.get(position).ids);
                    context.startActivity(intent);
                } else if (type.equals("washing machine")) {
                    Intent intent = new Intent(context, ProductSetailActivity.class);
                    intent.putExtra("PRODUCTNAME", imageAt(product_images_washing, position));
                    intent.putExtra("PRODUCTIMAGE", imageAt(product_images_wm, position));
                    intent.putExtra("TYPE", type);
                    intent.putExtra("CEFPROCATEID",subCateDataList.get(position).cat_id);
                    intent.putExtra("SUBCATEID",subCateDataList.get(position).ids);
                    context.startActivity(intent);
                } else if (type.equals("MOBILESUBCAT")) {
                    // Map the list position to the mobile category code
                    if (position==0){
                        product_cate_type="FP";
                    }else if (position==1){
                        product_cate_type="MASS";
                    }else if (position==2){
                        product_cate_type="MID";
                    }else if (position==3){
                        product_cate_type="HIGH";
                    }else if (position==4){
                        product_cate_type="PRM";
                    }else if (position==5){
                        product_cate_type="TAB";
                    }else if (position==6) {
                        product_cate_type = "GEAR";
                    }
                        Intent intent = new Intent(context, ProductSetailActivity.class);
                        // Here PRODUCTNAME carries a drawable id, the label image, and
                        // PRODUCTIMAGE carries the picture.
                        intent.putExtra("PRODUCTNAME", moblie_name_img[position]);
                        intent.putExtra("PRODUCTIMAGE", product_images_sub_phone[position]);
                        intent.putExtra("TYPE", type);
                        intent.putExtra("PRODUCTCATETYPE",product_cate_type);
                        context.startActivity(intent);
                    } else {
                     Intent intent = new Intent(context, MobileSubCategoryActivity.class);
                    // Unlike the other branches, the fallback sends a text name in PRODUCTNAME
                    // instead of a drawable id; the sixth row has none.
                    intent.putExtra("PRODUCTNAME", position < product_name_phone.length ? product_name_phone[position] : null);
                    intent.putExtra("TYPE", type);
                     context.startActivity(intent);
                 }
            }
        });
    }


    /**
     * The drawable at position, or 0 (no image) past the end of the array.
     */
    private static int imageAt(int[] images, int position) {
        // Example: imageAt(product_images_wm, 5) gives 0, because that array has five entries,
        // indexes 0 to 4.
        return position < images.length ? images[position] : 0;
    }

    @Override
    public int getItemCount() {
        // The two list types take their count from the sub-category list; every other type uses
        // the fixed six from moblie_name_img.
        if (type.equals("washing machine") || type.equals("REFRIGERATOR")) {
            return subCateDataList.size();

        } else {
            return moblie_name_img.length;
        }
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        RelativeLayout relativeLayout_left;
        ImageView product_name, product_img;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            relativeLayout_left = itemView.findViewById(R.id.relativeLayout_left);
            product_name = itemView.findViewById(R.id.product_name);
            product_img = itemView.findViewById(R.id.product_img);
        }
    }
}
