/*
 * Sends requests through CL_RequestSender and passes each answer to
 * CL_RequestHandler.fun_parseResponseStr_Handler with a kind number, then checks the model it
 * returns: 1 token, 6 districts, 2 log-in, 3 keyword clubs, 4 club detail, 5 near-me clubs. The
 * token from kind 1 is sent with every later request, so it must be fetched first. Static state
 * such as CL_Parser_Login.clLoginModel and the keyword "more" flag lasts across parses and is
 * reset before the answers that fill it.
 */
package com.app.clubfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.clubfinder.model.CL_Authenticate_Model;
import com.app.clubfinder.model.CL_District_Model;
import com.app.clubfinder.model.CL_Login_Model;
import com.app.clubfinder.model.CL_Parser_Login;
import com.app.clubfinder.model.CL_Search_By_Keyword_Model;
import com.app.clubfinder.model.CL_Search_By_MI_Model;
import com.app.clubfinder.model.CL_Search_Result_Detail_Model;
import com.app.clubfinder.networking.CL_RequestHandler;
import com.app.clubfinder.networking.CL_RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The six parsers, fed the club service's own answers through CL_RequestSender. */
@RunWith(RobolectricTestRunner.class)
public class CL_RequestHandlerTest {

    /**
     * One handler serves every parse; it returns an Object that the caller casts to the model for
     * that kind number.
     */
    private final CL_RequestHandler handler = new CL_RequestHandler();

    @SuppressWarnings("unchecked")
    @Test
    public void parsesEachKindOfAnswer() {
        TestHost.start();

        // 1: the token, which the service then accepts
        String token = ((CL_Authenticate_Model) handler.fun_parseResponseStr_Handler(
                new CL_RequestSender().fun_Get_Authentication_Token_Response(), 1)).getStr_Authenticate_Token();
        // Only the length is checked, so the token's value is not fixed here; the same string then
        // goes with every later request.
        assertEquals(36, token.length());

        // 6: districts
        ArrayList<CL_District_Model> districts = (ArrayList<CL_District_Model>) handler.fun_parseResponseStr_Handler(
                new CL_RequestSender().fun_District_API_Response(token), 6);
        // Districts come back in answer order: three of them, with the first and last checked by
        // id.
        assertEquals(3, districts.size());
        assertEquals("5010", districts.get(0).getStr_district_id());
        assertEquals("5030", districts.get(2).getStr_district_id());

        // 2: a member, then an error number
        CL_Parser_Login.clLoginModel = new CL_Login_Model();
        // The log-in parser fills the static CL_Parser_Login.clLoginModel, which is replaced
        // before each answer so each check sees only that answer's fields.
        CL_Login_Model login = (CL_Login_Model) handler.fun_parseResponseStr_Handler(
                new CL_RequestSender().fun_Get_Login_Save_Response("active.member@example.org", "Club&Pass1"), 2);
        assertEquals("1002001", login.getStr_Membership_Number());
        assertEquals("1", login.getStr_MemberStatus());
        assertNull(login.getStr_ErrorNumber());
        CL_Parser_Login.clLoginModel = new CL_Login_Model();
        login = (CL_Login_Model) handler.fun_parseResponseStr_Handler(
                new CL_RequestSender().fun_Get_Login_Save_Response("locked.member@example.com", "locked6pass"), 2);
        // The locked account yields an error number and no membership number, while the member
        // answer above had the reverse.
        assertEquals("6", login.getStr_ErrorNumber());
        assertNull(login.getStr_Membership_Number());

        // 3: keyword clubs, screen 1 with the "More Clubs..." row, screen 2 without
        CL_Search_By_Keyword_Model.str_Club_More = null;
        // The "more" flag is static and set by the parse, so it is cleared first to show that
        // screen 1 sets it.
        ArrayList<CL_Search_By_Keyword_Model> clubs = (ArrayList<CL_Search_By_Keyword_Model>) handler.fun_parseResponseStr_Handler(
                new CL_RequestSender().fun_Search_By_Keyword_Response(token, "Salem", "", "", "", "1", "Any"), 3);
        // Screen 1 holds eleven rows, ten clubs plus the "More Clubs..." row at index 10 with flag
        // "1"; screen 2, asked with page "2", returns the last three clubs with the flag at "0".
        assertEquals(11, clubs.size());
        assertEquals("1", CL_Search_By_Keyword_Model.getStr_Club_More());
        CL_Search_By_Keyword_Model first = clubs.get(0);
        assertEquals("Club of East Salem", first.getStr_Club_Name());
        assertEquals("30109", first.getStr_Club_ID());
        assertEquals("K-1009", first.getStr_Club_Key());
        assertEquals("Fri", first.getStr_MeetingDay());
        assertEquals("6:30 AM", first.getStr_Time());
        assertEquals("5010", first.getStr_Dst());
        assertEquals("44.9470", first.getStr_adr_latitude());
        // An ampersand in a club name reaches the model as a plain "&".
        assertEquals("Club of Salem Arts & Letters", clubs.get(3).getStr_Club_Name());
        // A club without coordinates gives an empty latitude, not null.
        assertEquals("", clubs.get(7).getStr_adr_latitude());
        assertEquals("More Clubs...", clubs.get(10).getStr_Club_Name());
        // The "More Clubs..." row is not a club, so it has no key.
        assertNull(clubs.get(10).getStr_Club_Key());
        clubs = (ArrayList<CL_Search_By_Keyword_Model>) handler.fun_parseResponseStr_Handler(
                new CL_RequestSender().fun_Search_By_Keyword_Response(token, "Salem", "", "", "", "2", "Any"), 3);
        assertEquals(3, clubs.size());
        assertEquals("0", CL_Search_By_Keyword_Model.getStr_Club_More());
        assertEquals("K-1010", clubs.get(2).getStr_Club_Key());

        // 4: a club's detail, officers from attributes
        CL_Search_Result_Detail_Model detail = (CL_Search_Result_Detail_Model) handler.fun_parseResponseStr_Handler(
                new CL_RequestSender().fun_Search_Result_Detail_Response(token, "K-1001"), 4);
        assertEquals("Capitol Plaza Hotel", detail.getStr_adr_meeting_name_ext());
        assertEquals("Ballroom B", detail.getStr_adr_line2());
        assertEquals("Salem", detail.getStr_adr_city());
        // The detail keeps the time as the service sends it, "1200", while the list parsers give
        // "12:00 PM" style text.
        assertEquals("1200", detail.getStr_Time());
        assertEquals("Mon", detail.getStr_Meeting_Day());
        assertEquals("-123.0312", detail.getStr_adr_longitude());
        assertEquals("https://salem-club.example.org", detail.getStr_website());
        assertEquals("Avery Lindqvist", detail.getStr_President_name());
        assertEquals("503-555-0112", detail.getStr_Secretary_contact());
        assertEquals("governor.5010@example.org", detail.getStr_DistrictGovernor_Email());

        // 5: near-me clubs, nearest first
        ArrayList<CL_Search_By_MI_Model> near = (ArrayList<CL_Search_By_MI_Model>) handler.fun_parseResponseStr_Handler(
                new CL_RequestSender().fun_Search_By_MI_Response(token, "44.9429", "-123.0351", "50", "Any", "Any"), 5);
        // Fifty around Salem's coordinates gives 17 clubs, starting with Club of Salem (K-1001).
        assertEquals(17, near.size());
        CL_Search_By_MI_Model nearest = near.get(0);
        assertEquals("Club of Salem", nearest.getStr_Club_Name());
        assertEquals("K-1001", nearest.getStr_Club_Key());
        assertEquals("30101", nearest.getStr_Club_Id());
        assertEquals("44.9401", nearest.getStr_adr_latitude());
        assertEquals("Mon", nearest.getStr_MeetingDay());
        assertEquals("12:00 PM", nearest.getStr_Time());
        // Only the prefix of the last key is checked, so the exact farthest club is not fixed.
        assertTrue(near.get(16).getStr_Club_Key().startsWith("K-2"));
    }
}
