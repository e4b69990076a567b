/*
 * Holds the app's shared constants: HTTP header names and a content-type value, server endpoints
 * and web page addresses, user-facing message texts for account states and map failures, and
 * integer codes 1 to 6 for kinds of API request. It also has a few uninitialized static fields
 * (STR_USERNAME, STR_PASSWORD, int_search_ID) that act as global state for whatever code assigns
 * them. Most fields are public static but not final, so any class can overwrite them at runtime
 * and every reader sees the change.
 */
package com.app.clubfinder.networking;

/**
 * This class use for the Main server for all request. and Base / main url for server.
 */
public class CL_Urls {
    /**
     * Header name meant to be paired with CONTENT_TYPE_VALUE, which declares an XML body encoded
     * as UTF-8.
     */
    public static String CONTENT_TYPE = "Content-Type";
    public static String SOAP_ACTION = "SOAPAction";
    public static String CONTENT_TYPE_VALUE = "text/xml;charset=UTF-8";



    /**
     * Server endpoints use https, unlike several of the plain http identifiers further down.
     */
    public static String URL_BASE = "https://partners.clubs.example/xwebmobile/secure/netForumXML.asmx";
    public static String URL_VUSER = "https://www.clubs.example/en/get-involved/join";
    public static String URL_VUSER1 = "https://partners.clubs.example/auth/MemberAuthenticate.asmx";

    public static String URL_STR_SELFSERVICE = "https://www.clubs.example/en/selfservice/Pages/help.aspx";



    public static String URL_GET_QUERY = "http://www.avectra.com/2005/GetQuery";
    public static String URL_AUTHENTICATE = "http://www.avectra.com/2005/Authenticate";
    public static String URL_VALIDATE_USER = "http://www.clubs.example/ValidateUser";

    public static String URL_EXECUTE_METHOD = "http://www.avectra.com/2005/ExecuteMethod";

    /**
     * Neither field has an initializer, so both stay null until some code assigns them, and
     * readers must handle that null.
     */
    public static String STR_USERNAME;
    public static String STR_PASSWORD;
    public static String NO_INTERNET_CONNECTION = "Internet connection is not available.\nPlease check network settings!";

    /**
     * Each statement declares a header and its message together, and both are reassignable.
     */
    public static String STR_ACC_UNLOCK_HDR = "Unlock Account",
            STR_ACC_UNLOCK_MSG = "The Contact Center can assist in unlocking your account.Please click 'Email' to reach Contact Center.";

    public static String STR_ACC_TERMINATED_HDR = "Terminated Membership",
            STR_ACC_TERMINATED_MSG = "Contact your Club Secretary to confirm your active membership.";

    public static String STR_ACC_DISABLED_HDR = "Account Disabled",
            STR_ACC_DISABLED_MSG = "The Contact Center can assist in re-enabling your account.Please click 'Help' to reach Contact Center.";

    public static String STR_ACC_PENDING_HDR = "Account Pending",
            STR_ACC_PENDING_MSG = "Your Clubs.example account is in a pending status. Please check your email for instructions to complete activation.";

    public static String unknown_location = "Unknown Location";
    public static String we_are_not_able = "We are not able to show this club's location on the map.The street address or mapping coordinates are not in our system.";


    /**
     * Codes 1 through 6 are distinct, so they can safely serve as switch cases or map keys for
     * request kinds.
     */
    public static final int INT_AUTHENTICATION_API = 1;
    public static final int INT_LOGIN_SAVE_API = 2;
    public static final int INT_SEARCH_BY_KEYWORD_API = 3;
    public static final int INT_SEARCH_RESULT_DETAIL_API = 4;
    public static final int INT_SEARCH_BY_NEAR_ME_API = 5;
    public static final int INT_DISTRICT_API = 6;
    /**
     * It is not final and has no initializer, so it starts at 0, which matches none of the codes
     * above, and then holds whichever code was last assigned.
     */
    public static int int_search_ID;
    public static final String URL_LAUNCH_ROTARY = "http://www.clubs.example";
    /**
     * Unlike most fields in this class, the values from here down are final and cannot be
     * reassigned.
     */
    public static final String SMS_NUMBER = "12345";
    public static final String SMS_MESSAGE = "POLIO";
    public static final String URL_FIND_OUT_MORE = "https://www.clubs.example/en/get-involved/join";
    public static final String URL_TEXT_TO_DONATE = "http://www.clubs.example/en/serviceandfellowship/polio/announcements/pages/text_to_donate_annc22jan09.aspx";
    public static final String URL_CONTACT_US = "https://my.clubs.example/en/contact";
    public static final String STR_INVALID_LOGIN = "Login E-mail or password is invalid.";

}
