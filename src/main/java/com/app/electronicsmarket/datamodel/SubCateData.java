/*
 * Maps subcategory rows, holding text ids, a parent cat_id, a name and a slug, and reads them by
 * slug, as the first row, or all at once.
 */
package com.app.electronicsmarket.datamodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "SubCateData")
public class SubCateData extends Model {

    @Column
    public String ids;
    @Column
    public String cat_id;
    @Column
    public String subcat_name;
    @Column
    public String slug;

    public static SubCateData getSubCate() {
        return new Select()
                .from(SubCateData.class)
                .executeSingle();
    }

    /**
     * Exact slug match; returns the first matching row, or null when no row carries that slug.
     */
    public static SubCateData getBySlug(String slug) {
        return new Select()
                .from(SubCateData.class)
                .where("slug=?", slug)
                .executeSingle();
    }

    public static List<SubCateData> getAllSubCate() {
        return new Select().from(SubCateData.class).execute();
    }
}
