/*
 * Shows dealer categories as images and opens MobileSubCategoryActivity for the one that is
 * tapped. The row count comes from the DealerCateData list passed in. The picture is chosen only
 * by position from fixed drawables, so the list order decides which image stands for which
 * category. A tap passes the adapter's type and that row's ids.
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

import com.app.electronicsmarket.R;
import com.app.electronicsmarket.activities.MobileSubCategoryActivity;
import com.app.electronicsmarket.datamodel.DealerCateData;

import java.util.List;

public class DealerCategoryAdapter extends RecyclerView.Adapter<DealerCategoryAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    Context context;
    String type;
    List<DealerCateData> dealerCateData;

    public DealerCategoryAdapter(Context context, String type, List<DealerCateData> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.type=type;
        this.dealerCateData=data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dealer_cate_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions 0 to 11 each pick their own drawable. Any later position reuses
        // dealer_cate_twelve, so a list longer than twelve repeats that image.
        if (position == 0) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_one);
        } else if (position == 1) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_two);
        } else if (position == 2) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_three);
        } else if (position == 3) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_four);
        } else if (position == 4) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_five);
        } else if (position == 5) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_six);
        } else if (position == 6) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_seven);
        } else if (position == 7) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_eight);
        } else if (position == 9) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_nine);
        }else if (position == 8) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_ten);
        } else if (position == 10) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_eleven);
        } else if (position == 11) {
            holder.product_img.setImageResource(R.drawable.dealer_cate_twelve);
        } else
            holder.product_img.setImageResource(R.drawable.dealer_cate_twelve);
        // A new listener is set on every bind, so a recycled holder opens the category of the row
        // it now shows. The position is captured when the row is bound.
        holder.relativeLayout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MobileSubCategoryActivity.class);
                // PRODUCTNAME is sent as an empty string; here the category travels only in TYPE
                // and DEALERCATEID.
                intent.putExtra("PRODUCTNAME","");
                intent.putExtra("TYPE",type);
                intent.putExtra("DEALERCATEID",dealerCateData.get(position).ids);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows the data list, while the images above depend only on position.
        return dealerCateData.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        RelativeLayout relativeLayout_left;
        ImageView product_img;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            relativeLayout_left = itemView.findViewById(R.id.relativeLayout_left);
            product_img = itemView.findViewById(R.id.product_img);
        }
    }
}
