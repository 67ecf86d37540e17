package com.app.electronicsmarket.datamodel;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * Extends TruncatableModel so that truncate(UserDetail.class) clears all stored users and restarts
 * their ids.
 */
@Table(name = "UserDetail")
public class UserDetail extends TruncatableModel {

    @Column
    public String user_id;
    @Column
    public String email;
    @Column
    public String user_type;
    @Column
    public String view_type;
    @Column
    public String scheme_cat_name;
    @Column
    public String login_code;
    @Column
    public String scheme_cat;
    @Column
    public String selected_display_type;
    @Column
    public String dealer_code;
    @Column
    public String dealer_name;

    /**
     * Returns the first row, or null when no user is stored. This is only meaningful while a
     * single row is kept.
     */
    public static UserDetail getUser() {
        return new Select()
                .from(UserDetail.class)
                .executeSingle();
    }
    public static UserDetail getUserByUserId(String user_id){
        return new Select()
                .from(UserDetail.class)
                .where("user_id=?", user_id)
                .executeSingle();
    }

    public static List<UserDetail> getAllUser() {
        return new Select().from(UserDetail.class).execute();
    }
}
