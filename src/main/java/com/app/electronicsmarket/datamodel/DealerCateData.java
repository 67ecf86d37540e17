package com.app.electronicsmarket.datamodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "DealerCateData")
public class DealerCateData extends Model{
    @Column
    public String ids;
    @Column
    public String cat_name;
    @Column
    public String cat_for;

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
