/*
 * Holds one district id string, which CL_Parser_District fills from each Dist element.
 */
package com.app.clubfinder.model;

public class CL_District_Model {

    public String str_district_id;

    public String getStr_district_id() {
        return str_district_id;
    }

    public void setStr_district_id(String str_district_id) {
        this.str_district_id = str_district_id;
    }

}
