/*
 * Maps a table of student profile rows, with every field held as text, and offers static queries
 * that fetch one row or all of them.
 */
package com.app.electronicsmarket.datamodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "StudentData")
public class StudentData extends Model{
    @Column
    public String slug;
    @Column
    public String name;
    @Column
    public String role_id;
    @Column
    public String image;
    @Column
    public String email;
    @Column
    public String date_of_birth;
    @Column
    public String ids;
    @Column
    public String academic_id;
    @Column
    public String student_type;
    @Column
    public String course_id;
    @Column
    public String parent_course_id;
    @Column
    public String branch_id;
    @Column
    public String section_id;
    @Column
    public String roll_no;
    @Column
    public String section_name;
    @Column
    public String course_title;

    /**
     * Returns the first row found, with no filter, or null. It identifies a single user only when
     * the table holds exactly one row.
     */
    public static StudentData getUser() {
        return new Select()
                .from(StudentData.class)
                .executeSingle();
    }
    /**
     * Matches slug exactly and keeps the first hit, so duplicate slugs yield just one row.
     */
    public static StudentData getUserByslugId(String slug){
        return new Select()
                .from(StudentData.class)
                .where("slug=?",slug)
                .executeSingle();
    }

    public static List<StudentData> getAllUser() {
        return new Select().from(StudentData.class).execute();
    }
}
