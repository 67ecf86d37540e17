/*
 * Shows a list of SchemeHeaderData rows, each as a header, an amount and an optional percent, and
 * colors a row by words found in its header. The list is kept by reference, so getItemCount and
 * every bind read it as it is now; the caller must call a notify method before changes appear.
 * Every bind resets whatever it may have changed earlier, because RecyclerView reuses holders
 * across rows.
 */
package com.app.electronicsmarket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.electronicsmarket.R;
import com.app.electronicsmarket.datamodel.SchemeHeaderData;

import java.util.List;

public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    Context context;
    String model_name;
    List<SchemeHeaderData> schemeHeaderDataList;

    public ProductDetailAdapter(Context context, List<SchemeHeaderData> schemeHeaderDataList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.schemeHeaderDataList = schemeHeaderDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.productdetail_listitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The same list element is fetched again for each field; position is assumed to be below
        // the list size, which RecyclerView guarantees from getItemCount.
        holder.txt_one.setText(schemeHeaderDataList.get(position).scheme_header);
        holder.txt_two.setText(schemeHeaderDataList.get(position).amount);


        // A null percent throws here and is only logged. Null and empty both leave txt_three
        // empty, so a recycled row shows no percent of another row.
        holder.txt_three.setText("");
        try {

            if (!schemeHeaderDataList.get(position).percent.isEmpty()) {
                holder.txt_three.setText(schemeHeaderDataList.get(position).percent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // A null scheme_header makes contains throw NullPointerException. The catch only logs it,
        // and the row then keeps the colors of the row the holder showed before.
        try {

            // Matching is by substring and in this order, so a header containing both "Net Basic
            // DP" and "Upgrade" gets the first style. Rows that match none get no background and
            // the text color of txt_three, which is never recolored.
            if (schemeHeaderDataList.get(position).scheme_header.contains("Net Basic DP")) {
                // The highlighted branches color only the background and the first two texts; the
                // percent text keeps its own color.
                holder.linear_layout.setBackgroundColor(context.getResources().getColor
                        (R.color.txt_color));
                holder.txt_one.setTextColor(context.getResources().getColor
                        (R.color.white));
                holder.txt_two.setTextColor(context.getResources().getColor
                        (R.color.white));
            } else if (schemeHeaderDataList.get(position).scheme_header.contains("Upgrade")) {
                holder.linear_layout.setBackgroundColor(context.getResources().getColor
                        (R.color.colorAccent));
                holder.txt_one.setTextColor(context.getResources().getColor
                        (R.color.white));
                holder.txt_two.setTextColor(context.getResources().getColor
                        (R.color.white));
            }

            else if (schemeHeaderDataList.get(position).scheme_header.contains("Cashback")) {
                holder.linear_layout.setBackgroundColor(context.getResources().getColor
                        (R.color.light_blue));
                holder.txt_one.setTextColor(context.getResources().getColor
                        (R.color.white));
                holder.txt_two.setTextColor(context.getResources().getColor
                        (R.color.white));
            } else {
                // Clearing the background and copying txt_three's color list undo the white text
                // and fill left by an earlier highlighted row on a recycled holder.
                holder.linear_layout.setBackground(null);
                holder.txt_one.setTextColor(holder.txt_three.getTextColors());
                holder.txt_two.setTextColor(holder.txt_three.getTextColors());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list passed to the constructor throws
        // NullPointerException here.
        return schemeHeaderDataList.size();
    }

    /**
     * Caches the three text views and the row container once per inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView txt_one, txt_two, txt_three;
        LinearLayout linear_layout;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            txt_one = itemView.findViewById(R.id.txt_one);
            txt_two = itemView.findViewById(R.id.txt_two);
            txt_three = itemView.findViewById(R.id.txt_three);
            linear_layout= itemView.findViewById(R.id.linear_layout);


        }
    }



}
