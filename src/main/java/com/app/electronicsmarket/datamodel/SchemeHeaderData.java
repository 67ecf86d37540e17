/*
 * Stores scheme header rows, each a name with text amount and percent values, and reads them back
 * by name or all at once.
 */
package com.app.electronicsmarket.datamodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "SchemeHeaderData")

public class SchemeHeaderData extends Model{

    @Column
    public String scheme_header;
    @Column
    public String amount;
    @Column
    public String percent;

    /**
     * Returns every stored header in the order the database yields them, or an empty list.
     */
    public static List<SchemeHeaderData> getAllSchemeHeader() {
        return new Select().from(SchemeHeaderData.class).execute();
    }
    /**
     * Returns the first row whose scheme_header equals the given name, or null.
     */
    public static SchemeHeaderData getBySchemeHeader(String schemeHeader){
        return new Select().from(SchemeHeaderData.class).where("scheme_header=?",schemeHeader).executeSingle();
    }
}
