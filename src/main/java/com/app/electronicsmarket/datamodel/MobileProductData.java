/*
 * Maps a table of phone product rows whose fields are all text, with static ActiveAndroid queries
 * to read them. Lookups by model use the model_name column, not models, and match it exactly.
 * Methods that return one row give the first match or null. List methods give an empty list when
 * nothing matches.
 */
package com.app.electronicsmarket.datamodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "MobileProductData")
public class MobileProductData extends Model{
    @Column
    public String product_id;
    @Column
    public String models;
    @Column
    public String scheme_header;
    @Column
    public String sellin_suppport;
    @Column
    public String mop;
    @Column
    public String dealer_price;
    @Column
    public String monthly_scheme_payout;
    @Column
    public String additional_scheme_payout;
    @Column
    public String monthly_scheme_payout_percent;
    @Column
    public String additional_scheme_payout_percent;
    @Column
    public String bank_cashback;
    @Column
    public String finance_scheme;
    @Column
    public String total_earning_inr;
    @Column
    public String sellout_support;
    @Column
    public String net_landing;
    @Column
    public String net_landing_after_bank_cashback;
    @Column
    public String net_landing_after_upgrade;
    @Column
    public String model_name;
    @Column
    public String colours;
    @Column
    public String memory;
    @Column
    public String battery;
    @Column
    public String camera;
    @Column
    public String display;
    @Column
    public String platfrom;
    @Column
    public String network_sim;
    @Column
    public String samsung_upgrade_offer;
    /**
     * Takes the first row the database returns, unfiltered and unordered, or null for an empty
     * table.
     */
    public static MobileProductData getMobileProduct() {
        return new Select()
                .from(MobileProductData.class)
                .executeSingle();
    }
    /**
     * Returns all rows with that model_name; getByProductModelSingle uses the same filter but
     * keeps only the first.
     */
    public static List<MobileProductData> getByProductModel(String productModel){
        return new Select()
                .from(MobileProductData.class)
                .where("model_name=?",productModel)
                .execute();
    }
    public static MobileProductData getByProductModelSingle(String productModel){
        return new Select()
                .from(MobileProductData.class)
                .where("model_name=?",productModel)
                .executeSingle();
    }

    /**
     * Reads the whole table into a list in one query.
     */
    public static List<MobileProductData> getAllMobileProduct() {
        return new Select().from(MobileProductData.class).execute();
    }
}
