package com.app.electronicsmarket.datamodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

@Table(name = "DealerCateData")
public class DealerCateData extends Model{
    @Column
    public String ids;
    @Column
    public String cat_name;
    @Column
    public String cat_for;

    /**
     * Replaces the stored rows with the categories of an api/maincategory reply. Old rows are
     * deleted first, so the table holds only the latest response rather than growing on each
     * reload.
     */
    public static void replaceAll(JsonArray mainObject) {
        new Delete().from(DealerCateData.class).execute();
        // Each element must be an object with id, cat_for and cat_name. Gson returns null
        // for a missing key, and getAsString then throws.
        for(int i=0;i<mainObject.size();i++){
            JsonObject json=mainObject.get(i).getAsJsonObject();
            DealerCateData category=new DealerCateData();

            category.ids = json.get("id").getAsString();
            category.cat_for = json.get("cat_for").getAsString();
            category.cat_name = json.get("cat_name").getAsString();

            category.save();
        }
    }

    public static List<DealerCateData> getAllDealerCateData() {
        return new Select().from(DealerCateData.class).execute();
    }

    /**
     * Returns the first row whose cat_name equals cateName exactly, or null if there is none. Any
     * later duplicates are ignored.
     */
    public static DealerCateData getDataByCateName(String cateName){
        return new Select().from(DealerCateData.class).where("cat_name=?",cateName).executeSingle();

    }
}
