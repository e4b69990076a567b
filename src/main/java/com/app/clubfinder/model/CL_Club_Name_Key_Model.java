/*
 * Holds a club's name, key and meeting day as strings; CL_Adapter_Favorite reads the name for each
 * row.
 */
package com.app.clubfinder.model;

public class CL_Club_Name_Key_Model {

    String str_club_name,str_club_key,str_club_day;

    public String getStr_club_name() {
        return str_club_name;
    }

    public void setStr_club_name(String str_club_name) {
        this.str_club_name = str_club_name;
    }

    public String getStr_club_key() {
        return str_club_key;
    }

    public void setStr_club_key(String str_club_key) {
        this.str_club_key = str_club_key;
    }

    /**
     * The day accessors are spelled with a capital D, unlike the field and the other accessors.
     */
    public String getStr_club_Day() {
        return str_club_day;
    }

    public void setStr_club_Day(String str_club_day) {
        this.str_club_day = str_club_day;
    }
}
