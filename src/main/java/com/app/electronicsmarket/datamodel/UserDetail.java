/*
 * Keeps the logged-in user as the single row of the UserDetail table. signIn empties the table and
 * writes the reply's fields, which lets getUser, a first-row query, return that user afterwards.
 */
package com.app.electronicsmarket.datamodel;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.JsonObject;

import java.util.List;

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
     * Stores the user of a login reply in place of any other; "id" is the user's id.
     */
    public static UserDetail signIn(JsonObject json) {
        // Emptying the table first keeps at most one row, so getUser cannot return a previous
        // login. Because the save comes last, a failure while reading the reply leaves the table
        // empty.
        truncate(UserDetail.class);
        UserDetail user = new UserDetail();
        // A key missing from the reply makes get return null and getAsString then throws; a JSON
        // null value throws too. Every field read here must therefore be present.
        user.user_id = json.get("id").getAsString();
        user.email = json.get("email").getAsString();
        user.user_type = json.get("user_type").getAsString();
        user.view_type = json.get("view_type").getAsString();
        user.scheme_cat_name = json.get("scheme_cat_name").getAsString();
        user.login_code = json.get("login_code").getAsString();
        user.scheme_cat = json.get("scheme_cat").getAsString();
        user.selected_display_type = json.get("selected_display_type").getAsString();
        user.dealer_code = json.get("dealer_code").getAsString();
        user.dealer_name = json.get("dealer_name").getAsString();
        user.save();
        return user;
    }

    public static UserDetail getUser() {
        return new Select()
                .from(UserDetail.class)
                .executeSingle();
    }
    /**
     * Matches user_id exactly and returns the first hit, or null.
     */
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
