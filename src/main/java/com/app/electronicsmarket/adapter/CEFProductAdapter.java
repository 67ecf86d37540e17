/*
 * Fills a RecyclerView with the scheme breakup rows of one model, each showing a name, an amount
 * and an optional percent. The constructor fixes the model and the row count. onBindViewHolder
 * looks the model up through CEFProductData.getByOnlyModel, parses its scheme_header JSON, reads
 * the entry at the row's position, and colors the row by words in its name. getItemCount returns
 * the count as given, so the caller must pass the length of the scheme_breakup array. The
 * ViewHolder finds the three text views and the row layout once per inflated row.
 */
package com.app.electronicsmarket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.electronicsmarket.R;
import com.app.electronicsmarket.datamodel.CEFProductData;
import com.app.electronicsmarket.datamodel.SchemeHeaderData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CEFProductAdapter extends RecyclerView.Adapter<CEFProductAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    Context context;
    String panel_size,model,model_name;
    /**
     * Row count reported to the RecyclerView, taken as the caller passes it and never compared
     * with the JSON.
     */
    int rowsLength;
    List<SchemeHeaderData> schemeHeaderDataList;

    public CEFProductAdapter(Context context, String panel_size, String model, int rowsLength) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.panel_size=panel_size;
        this.model=model;
        this.rowsLength=rowsLength;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the parent only supplies layout params here; RecyclerView
        // attaches the view itself.
        View view = mInflater.inflate(R.layout.productdetail_listitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.d("testing","Panel Size And Model"+panel_size+model);
        // Cleared before parsing because holders are recycled: a row with an empty percent would
        // otherwise still show the percent of the row the holder last displayed.
        holder.txt_three.setText("");
        try {
            // The header JSON is parsed again on each bind. A parse error, a missing key or a
            // position past the array end lands in the catch below. There it is only logged, and
            // the row keeps whatever its views already held, but for the emptied percent.
            JSONObject new_data = new JSONObject(CEFProductData.getByOnlyModel(model).scheme_header);
            // The expected shape is an object whose scheme_breakup array holds entries with a name
            // and a value object carrying amount and percent strings.
            JSONArray details = new_data.getJSONArray("scheme_breakup");
            holder.txt_one.setText(details.getJSONObject(position).getString("name"));
            holder.txt_two.setText(details.getJSONObject(position).getJSONObject("value").getString("amount"));
            // An empty percent string leaves txt_three empty.
            if (!details.getJSONObject(position).getJSONObject("value").getString("percent").isEmpty()) {
                holder.txt_three.setText(details.getJSONObject(position).getJSONObject("value").getString("percent"));

            }
               // Highlight special rows of the scheme breakup
               if (details.getJSONObject(position).getString("name").contains("Net Landing")){
                   holder.linear_layout.setBackgroundColor(context.getResources().getColor(R.color.txt_color));
                   holder.txt_one.setTextColor(context.getResources().getColor(R.color.white));
                   holder.txt_two.setTextColor(context.getResources().getColor(R.color.white));
               }else  if (details.getJSONObject(position).getString("name").contains("Upgrade")){
                   holder.linear_layout.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                   holder.txt_one.setTextColor(context.getResources().getColor(R.color.white));
                   holder.txt_two.setTextColor(context.getResources().getColor(R.color.white));
               }
               else  if (details.getJSONObject(position).getString("name").contains("Cashback")) {
                   holder.linear_layout.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                   holder.txt_one.setTextColor(context.getResources().getColor(R.color.white));
                   holder.txt_two.setTextColor(context.getResources().getColor(R.color.white));
               } else {
                   // Ordinary rows get no background and the text color of txt_three, which is
                   // never recolored.
                   holder.linear_layout.setBackground(null);
                   // This resets a recycled holder that an earlier highlighted row had turned
                   // white on a colored background.
                   holder.txt_one.setTextColor(holder.txt_three.getTextColors());
                   holder.txt_two.setTextColor(holder.txt_three.getTextColors());
               }

        } catch (Exception e) {
            Log.d("testing","EXception On ADapter Is=="+e.getMessage());
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return rowsLength;
    }



    /**
     * Finds each view once per inflated row, so the frequent bind calls only set text and colors.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView txt_one,txt_two,txt_three;
        LinearLayout linear_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            txt_one = itemView.findViewById(R.id.txt_one);
            txt_two = itemView.findViewById(R.id.txt_two);
            txt_three = itemView.findViewById(R.id.txt_three);
            linear_layout = itemView.findViewById(R.id.linear_layout);
        }
    }


}
