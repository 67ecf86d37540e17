/*
 * Maps one table of product rows, with every column stored as text, and offers static lookups over
 * it through ActiveAndroid's Select builder. Every filter compares columns by exact string
 * equality, so a panel size of "43" will not match a row holding "43.0". The single-row methods
 * return the first matching row, or null if none matches. The list methods return an empty list
 * when nothing matches.
 */
package com.app.electronicsmarket.datamodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "CEFProductData")
public class CEFProductData extends Model{
    @Column
    public String models;
    @Column
    public String panel_in_inches;
    @Column
    public String platfrom;
    @Column
    public String display;
    @Column
    public String sell_thru;
    @Column
    public String sch;
    @Column
    public String scheme_header;
    @Column
    public String invoice_support;
    @Column
    public String bbp;
    @Column
    public String sell_thru_sell_out;
    @Column
    public String mrp;
    @Column
    public String dealer_price;
    @Column
    public String net_landing;
    @Column
    public String finance_scheme;
    @Column
    public String net_landing_after_bank_cashback;
    @Column
    public String samsung_upgrade_offer;
    @Column
    public String additional_scheme_payout;
    @Column
    public String additional_scheme_payout_percent;
    @Column
    public String total_earning_inr;
    @Column
    public String sellout;
    @Column
    public String colors;
    @Column
    public String star;
    @Column
    public String basic_features;
    @Column
    public String condenser;
    @Column
    public String battery;
    /**
     * Returns whichever row the database yields first, with no filter or order, or null if the
     * table is empty.
     */
    public static CEFProductData getCEFProduct() {
        return new Select()
                .from(CEFProductData.class)
                .executeSingle();
    }
    public static List<CEFProductData> getByPanelSize(String panelSize){
        return new Select()
                .from(CEFProductData.class)
                .where("panel_in_inches=?",panelSize)
                .execute();

    }
    /**
     * Uses the same filter as getByProductInchesAndModelList below but keeps only the first match.
     * Any further rows that share the size and model are dropped.
     */
    public static CEFProductData getByProductInchesAndModel(String panelSize,String model){
        return new Select()
                .from(CEFProductData.class)
                .where("panel_in_inches=? and models=?",panelSize,model)
                .executeSingle();
    }
    /**
     * Ignores panel size, so when one model is stored under several sizes, the row returned is
     * just the first one found.
     */
    public static CEFProductData getByOnlyModel(String model){
        return new Select()
                .from(CEFProductData.class)
                .where("models=?",model)
                .executeSingle();
    }
    public static List<CEFProductData> getByProductInchesAndModelList(String panelSize,String model){
        return new Select()
                .from(CEFProductData.class)
                .where("panel_in_inches=? and models=?",panelSize,model)
                .execute();
    }

    /**
     * Loads every row into memory in a single query.
     */
    public static List<CEFProductData> getAllCEFProduct() {
        return new Select().from(CEFProductData.class).execute();
    }

    /**
     * Filters on size and condenser only; getAcModel narrows the same rows further by the star
     * column.
     */
    public static List<CEFProductData> getAcStar(String panelSize, String condenser) {
        return new Select().from(CEFProductData.class)
                .where("panel_in_inches=? and condenser=?",panelSize,condenser)
                .execute();
    }
    public static List<CEFProductData> getAcModel(String panelSize, String condenser,String star) {
        return new Select().from(CEFProductData.class)
                .where("panel_in_inches=? and condenser=? and star=?",panelSize,condenser,star)
                .execute();
    }
}
