/*
 * Carries the fields of a login response as strings: membership number, club and district ids,
 * three member roles, an error number and a membership status. CL_Parser_Login fills only the
 * membership number, status and error number; it sets none of the club, district or role fields,
 * which stay null unless a caller sets them.
 */
package com.app.clubfinder.model;

public class CL_Login_Model
{

    /**
     * The fields are public, so code can read or write them without the accessors; each starts as
     * null.
     */
    public String   str_Membership_Number
            ,       str_Club_ID
            ,       str_District_ID
            ,       str_MemberRole1
            ,       str_MemberRole2
            ,       str_MemberRole3
            ,       str_ErrorNumber
            ,       str_MemberStatus;

    public String getStr_Membership_Number() {
        return str_Membership_Number;
    }

    public void setStr_Membership_Number(String str_Membership_Number) {
        this.str_Membership_Number = str_Membership_Number;
    }

    public String getStr_Club_ID() {
        return str_Club_ID;
    }

    public void setStr_Club_ID(String str_Club_ID) {
        this.str_Club_ID = str_Club_ID;
    }

    public String getStr_District_ID() {
        return str_District_ID;
    }

    public void setStr_District_ID(String str_District_ID) {
        this.str_District_ID = str_District_ID;
    }

    public String getStr_MemberRole1() {
        return str_MemberRole1;
    }

    public void setStr_MemberRole1(String str_MemberRole1) {
        this.str_MemberRole1 = str_MemberRole1;
    }

    public String getStr_MemberRole2() {
        return str_MemberRole2;
    }

    public void setStr_MemberRole2(String str_MemberRole2) {
        this.str_MemberRole2 = str_MemberRole2;
    }

    public String getStr_MemberRole3() {
        return str_MemberRole3;
    }

    public void setStr_MemberRole3(String str_MemberRole3) {
        this.str_MemberRole3 = str_MemberRole3;
    }

    public String getStr_ErrorNumber() {
        return str_ErrorNumber;
    }

    public void setStr_ErrorNumber(String str_ErrorNumber) {
        this.str_ErrorNumber = str_ErrorNumber;
    }

    public String getStr_MemberStatus() {
        return    str_MemberStatus;
    }

    public void setStr_MemberStatus(String str_MemberStatus) {
        this.str_MemberStatus = str_MemberStatus;
    }

}
