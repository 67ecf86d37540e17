/*
 * Maps dealer target rows, each tying a dealer's code, contact details and scheme header and
 * footer text to a month, with static queries to read them.
 */
package com.app.electronicsmarket.datamodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "TargetAcchievmentData")
public class TargetAcchievmentData extends Model {

    @Column
    public String scheme_header;
    @Column
    public String dealer_cat;
    @Column
    public String cat_name;
    @Column
    public String mob_num;
    @Column
    public String email;
    @Column
    public String dealer_code;
    @Column
    public String dealer_name;
    @Column
    public String owner_name;
    @Column
    public String mtd_date;
    @Column
    public String scheme_footer;
    @Column
    public String target_month;
    /**
     * Returns the first row with no filter, or null when the table is empty. When several dealers
     * are stored, the query does not fix which one comes back.
     */
    public static TargetAcchievmentData getUser() {
        return new Select()
                .from(TargetAcchievmentData.class)
                .executeSingle();
    }

    /**
     * Returns the first row of the dealer whose dealer_code is given, or null; the target rows are
     * kept per dealer code.
     */
    public static TargetAcchievmentData getByDealerCode(String dealerCode){
        return new Select()
                .from(TargetAcchievmentData.class)
                .where("dealer_code=?", dealerCode)
                .executeSingle();
    }

    /**
     * Reads all stored rows in one query; an empty table gives an empty list.
     */
    public static List<TargetAcchievmentData> getAllTargetAchiever() {
        return new Select().from(TargetAcchievmentData.class).execute();
    }
}
