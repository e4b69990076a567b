/*
 * Plain holder for an authentication token string, reachable through its accessors or the public
 * field.
 */
package com.app.clubfinder.model;

public class CL_Authenticate_Model {

    public String str_Authenticate_Token;

    public String getStr_Authenticate_Token() {
        return str_Authenticate_Token;
    }

    public void setStr_Authenticate_Token(String str_Authenticate_Token) {
        this.str_Authenticate_Token = str_Authenticate_Token;
    }
}
