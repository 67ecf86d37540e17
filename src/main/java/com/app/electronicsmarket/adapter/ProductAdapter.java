/*
 * Shows the top-level product tiles, each a product picture with a label image, and routes a tap
 * to the next screen. Three parallel arrays indexed by position hold the label, the picture and
 * the category text, so their orders must stay aligned. On a tap, the category text picks the
 * target activity. The category id that is passed on comes from DealerCateData.getDataByCateName
 * for that text. The row count comes from the list given to the constructor, not from the arrays.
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

import com.app.electronicsmarket.ProductCategoryActivity;
import com.app.electronicsmarket.ProductSetailActivity;
import com.app.electronicsmarket.R;
import com.app.electronicsmarket.datamodel.DealerCateData;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    Context context;
    String type;
    /**
     * Drawable ids of the label images, one per tile; each is also sent as the PRODUCTNAME extra.
     */
    int[] product_name = {  R.drawable.panel_btn_img_center,  R.drawable.refri_btn_img_center,  R.drawable.microwavel_btn_img_center, R.drawable.wmi_btn_img_center, R.drawable.ac_btn_img_center,
            R.drawable.soundbar_btn_img_center};
    int[] product_image = { R.drawable.tv, R.drawable.fridge, R.drawable.microwave_temp, R.drawable.indu_series, R.drawable.ac, R.drawable.sound_system_one
    };
    List<DealerCateData> dealerCateDataList;

    /**
     * Category texts in the same order as the two arrays above. They must match the names
     * DealerCateData.getDataByCateName looks up. The exact spellings REFRIGERATOR and washing
     * machine decide which screen opens.
     */
    String[] product_name_temp = {"PANEL", "REFRIGERATOR", "MWO", "washing machine", "AC", "HOME THEATRE"};

    public ProductAdapter(Context context,String type,List<DealerCateData> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.type=type;
        this.dealerCateDataList=data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.product_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.relativeLayout_left.setVisibility(View.VISIBLE);
        // The fixed arrays have six entries, so position must stay below six however long
        // dealerCateDataList is.
        holder.product_img.setImageResource(product_image[position]);
        holder.product_name.setImageResource(product_name[position]);
        ViewGroup.LayoutParams params = holder.product_img.getLayoutParams();
        // This changes the width, in pixels, on the params object the image already holds rather
        // than on a new one.
        params.width = 350;
        holder.relativeLayout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refrigerators and washing machines have a sub-category screen first
                if (product_name_temp[position].equals("REFRIGERATOR") || product_name_temp[position].equals("washing machine")) {
                    Intent intent = new Intent(context, ProductCategoryActivity.class);
                    intent.putExtra("PRODUCTNAME", product_name[position]);
                    intent.putExtra("PRODUCTIMAGE", product_image[position]);
                    intent.putExtra("TYPE", product_name_temp[position]);
                    // The id comes from a lookup by category text at click time, not from
                    // dealerCateDataList.
                    intent.putExtra("CEFPROCATEID",DealerCateData.getDataByCateName(product_name_temp[position]).ids);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ProductSetailActivity.class);
                    intent.putExtra("PRODUCTNAME", product_name[position]);
                    intent.putExtra("PRODUCTIMAGE", product_image[position]);
                    intent.putExtra("CEFPROCATEID",DealerCateData.getDataByCateName(product_name_temp[position]).ids);
                    intent.putExtra("TYPE",product_name_temp[position]);
                    context.startActivity(intent);

                }



            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows the list passed in, while the images and texts come from the six-entry
        // arrays.
        return dealerCateDataList.size();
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
