/*
 * Builds SOAP envelopes as strings and posts them over HttpURLConnection to a remote service,
 * returning the raw response text. Each public method appends its envelope to the shared
 * stringBuffer field, opens a POST to a URL from CL_Urls with a SOAPAction header naming the
 * operation, writes the whole buffer as UTF-8, and on HTTP 200 stores the body text in
 * str_response, which it returns. The authentication and login calls carry their data in the body
 * alone. The search and district calls put a caller-supplied token in the SOAP header and wrap a
 * service method name plus Name/Value parameters in ExecuteMethod. Every call blocks until a
 * response or timeout, and Android throws NetworkOnMainThreadException if such network I/O runs on
 * the main thread.
 */
package com.app.clubfinder.networking;

import android.util.Log;

import com.app.clubfinder.util.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class CL_RequestSender {

    /**
     * Holds the last body read after a 200 status. Any call that gets another status or an
     * exception returns this field as it stands: null on a new instance, or an earlier call's body
     * if the same instance made one.
     */
    public String str_response;
    public String appid;
    public int int_responseCode;
    public static String NETWORK_PROBLEM = "No NetWork";
    /**
     * Request body under construction, shared by every request method. Each method appends its
     * envelope here and then writes the buffer's entire content, so on a new instance the posted
     * body is exactly the envelope that method built.
     */
    public StringBuffer stringBuffer = new StringBuffer();

    // Escapes XML special characters in values placed inside the SOAP body
    private static String escapeXml(String value) {
        // A null value stays null, and StringBuffer.append then writes the four characters null
        // into the XML.
        if (value == null) {
            return null;
        }
        // The ampersand must be replaced first, otherwise the & inside entities added by later
        // replacements would be escaped again. For example a<b&c becomes a&lt;b&amp;c, whereas
        // replacing < first would turn it into a&amp;lt;b&amp;c.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    //====================================Get Authentication Token Response=========================================================

    public String fun_Get_Authentication_Token_Response() {

        // The Authenticate envelope has an empty SOAP header and carries the user name and
        // password elements in the ns namespace body.
        stringBuffer.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://www.avectra.com/2005/\">");
        stringBuffer.append("<soapenv:Header/><soapenv:Body><ns:Authenticate>");
        stringBuffer.append("<ns:userName>YOUR_XWEB_USERNAME</ns:userName>");
        stringBuffer.append("<ns:password>YOUR_XWEB_PASSWORD</ns:password>");
        stringBuffer.append("</ns:Authenticate></soapenv:Body></soapenv:Envelope>");
        Log.e("test##", "Authentication_Token_Request");

        try {
            URL url = new URL(CL_Urls.URL_BASE);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestProperty(CL_Urls.CONTENT_TYPE, CL_Urls.CONTENT_TYPE_VALUE);
            // Posts to URL_BASE with the SOAPAction header set to URL_AUTHENTICATE, so the service
            // dispatches to the Authenticate operation rather than ExecuteMethod.
            httpConn.setRequestProperty(CL_Urls.SOAP_ACTION, CL_Urls.URL_AUTHENTICATE);
            // Both timeouts are in milliseconds: 40000 ms gives 40 seconds to connect and 40
            // seconds of silence between reads, after which a SocketTimeoutException lands in the
            // catch below.
            httpConn.setReadTimeout(40000);
            httpConn.setConnectTimeout(40000);
            httpConn.setRequestMethod("POST");
            httpConn.setDoInput(true);
            httpConn.setDoOutput(true);
            // getOutputStream opens the connection, so the request properties and the POST method
            // have to be set before this line or they cannot take effect.
            OutputStream os = httpConn.getOutputStream();
            // Writes the envelope as UTF-8 bytes; closing the writer flushes it and ends the
            // request body, which must happen before the response code is read.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(stringBuffer.toString());
            writer.flush();
            writer.close();
            os.close();
            // getResponseCode waits for the server's reply; only status 200 updates str_response,
            // and any other status leaves it as it was.
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String line;
                // InputStreamReader uses the platform default charset here, which is UTF-8 on
                // Android.
                BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                StringBuffer stringBuffer1 = new StringBuffer("");
                if ((line = br.readLine()) != null) {
                    stringBuffer1.append(line);
                }
                br.close();
                // The result is the raw SOAP response text; any parsing of the XML is left to the
                // caller.
                str_response = stringBuffer1.toString();

            }
        } catch (final Exception e) {
            // A malformed URL, a connection failure, a timeout and other I/O errors all end here
            // and return str_response without logging or rethrowing, so callers get the same value
            // as on a non-200 status.
            return str_response;
        }
        return str_response;
    }

    //====================================Get Login Save Response=========================================================

    public String fun_Get_Login_Save_Response(String str_User, String str_Pass) {

        // Login uses a different namespace prefix, rot, and a ValidateUser operation instead of
        // the ExecuteMethod wrapper used by the search calls.
        stringBuffer.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:rot=\"http://www.rotary.org/\">");
        stringBuffer.append("<soapenv:Header/><soapenv:Body><rot:ValidateUser>");
        stringBuffer.append("<rot:username>");
        // User name and password go through escapeXml, so characters such as < or & typed by the
        // user stay text inside the element; a password p&ss is sent as p&amp;ss.
        stringBuffer.append(escapeXml(str_User));
        stringBuffer.append("</rot:username>");
        stringBuffer.append("<rot:password>");
        stringBuffer.append(escapeXml(str_Pass));
        stringBuffer.append("</rot:password>");
        stringBuffer.append("</rot:ValidateUser></soapenv:Body></soapenv:Envelope>");

        try {
            // Unlike the other calls this posts to URL_VUSER1 rather than URL_BASE, with
            // SOAPAction URL_VALIDATE_USER selecting the operation.
            URL url = new URL(CL_Urls.URL_VUSER1);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestProperty(CL_Urls.CONTENT_TYPE, CL_Urls.CONTENT_TYPE_VALUE);
            httpConn.setRequestProperty(CL_Urls.SOAP_ACTION, CL_Urls.URL_VALIDATE_USER);
            httpConn.setReadTimeout(40000);
            httpConn.setConnectTimeout(40000);
            httpConn.setRequestMethod("POST");
            httpConn.setDoInput(true);
            httpConn.setDoOutput(true);
            OutputStream os = httpConn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(stringBuffer.toString());
            writer.flush();
            writer.close();
            os.close();
            // As in authentication, there is no else branch: a non-200 status falls through to the
            // final return with str_response unchanged.
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                StringBuffer stringBuffer1 = new StringBuffer("");
                if ((line = br.readLine()) != null) {
                    stringBuffer1.append(line);
                }
                br.close();
                str_response = stringBuffer1.toString();

            }
        } catch (final Exception e) {
            return str_response;
        }
        return str_response;
    }

    //====================================Search By Keyword Response=========================================================

    public String fun_Search_By_Keyword_Response(String str_Token, String str_Keyword, String str_Country, String str_State, String str_District, String str_Screen, String str_Day) {
        // Logs the search arguments, but not the token, before the request is built.
        Logger.vLog("fun_Search_By_Keyword_Response request", "=> " + str_Screen + " " + str_Keyword + " " + str_Country + " " + str_State + " " + str_District + " " + str_Day);
        stringBuffer.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://www.avectra.com/2005/\">");
        // Search calls authorize through a Token element inside AuthorizationToken in the SOAP
        // header, not in the body.
        stringBuffer.append("<soapenv:Header><ns:AuthorizationToken>");
        stringBuffer.append("<ns:Token>");
        stringBuffer.append(str_Token);
        stringBuffer.append("</ns:Token>");
        stringBuffer.append("</ns:AuthorizationToken></soapenv:Header><soapenv:Body><ns:ExecuteMethod>");
        // ExecuteMethod works as a generic dispatcher: serviceName and methodName pick the remote
        // method, and each ns:Parameter supplies one Name/Value argument, here Keyword, Country,
        // State, Dist, ScrNo and DayOfWeek in that order.
        stringBuffer.append("<ns:serviceName>NFAddressInfoWebService</ns:serviceName>");
        stringBuffer.append("<ns:methodName>GetClubsBykeyword</ns:methodName>");
        stringBuffer.append("<ns:parameters><ns:Parameter><ns:Name>Keyword</ns:Name>");
        stringBuffer.append("<ns:Value>");
        // The free-text keyword goes through escapeXml, so a search for A&B is sent as A&amp;B.
        stringBuffer.append(escapeXml(str_Keyword));
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter><ns:Parameter><ns:Name>Country</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Country);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter><ns:Parameter><ns:Name>State</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_State);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter><ns:Parameter><ns:Name>Dist</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_District);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter><ns:Parameter><ns:Name>ScrNo</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Screen);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter><ns:Parameter><ns:Name>DayOfWeek</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Day);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter></ns:parameters></ns:ExecuteMethod></soapenv:Body></soapenv:Envelope>");
        try {
            URL url = new URL(CL_Urls.URL_BASE);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestProperty(CL_Urls.CONTENT_TYPE, CL_Urls.CONTENT_TYPE_VALUE);
            // Every ExecuteMethod request shares the SOAPAction URL_EXECUTE_METHOD; which remote
            // method runs is decided by methodName in the body.
            httpConn.setRequestProperty(CL_Urls.SOAP_ACTION, CL_Urls.URL_EXECUTE_METHOD);
            httpConn.setReadTimeout(40000);
            httpConn.setConnectTimeout(40000);
            httpConn.setRequestMethod("POST");
            httpConn.setDoInput(true);
            httpConn.setDoOutput(true);
            OutputStream os = httpConn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(stringBuffer.toString());
            writer.flush();
            writer.close();
            os.close();
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                StringBuffer stringBuffer1 = new StringBuffer("");
                if ((line = br.readLine()) != null) {
                    stringBuffer1.append(line);
                }
                br.close();
                str_response = stringBuffer1.toString();

            } else {
                // On a non-200 status this returns at once, so the response log below only runs
                // after a 200.
                return str_response;
            }
        } catch (final Exception e) {
            return str_response;
        }
        // Reached only on the 200 path, since both failure branches return earlier.
        Logger.vLog("fun_Search_By_Keyword_Response ", "=> " + str_response);
        return str_response;
    }

    //======================Search Result Detail Response ===========================================================

    public String fun_Search_Result_Detail_Response(String str_Token, String str_ClubKey) {
        // Sends a single clubkey parameter to the GetClubAddressByClubId method, using the same
        // header token layout as the other searches.
        Logger.vLog(" search detail request", "=> " + str_ClubKey);
        stringBuffer.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://www.avectra.com/2005/\">");
        stringBuffer.append("<soapenv:Header>");
        stringBuffer.append("<ns:AuthorizationToken>");
        stringBuffer.append("<ns:Token>");
        stringBuffer.append(str_Token);
        stringBuffer.append("</ns:Token>");
        stringBuffer.append("</ns:AuthorizationToken>");
        stringBuffer.append("</soapenv:Header>");
        stringBuffer.append("<soapenv:Body>");
        stringBuffer.append("<ns:ExecuteMethod>");
        stringBuffer.append("<ns:serviceName>NFAddressInfoWebService</ns:serviceName>");
        stringBuffer.append("<ns:methodName>GetClubAddressByClubId</ns:methodName>");
        stringBuffer.append("<ns:parameters>");
        stringBuffer.append("<ns:Parameter>");
        stringBuffer.append("<ns:Name>clubkey</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_ClubKey);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter>");
        stringBuffer.append("</ns:parameters>");
        stringBuffer.append("</ns:ExecuteMethod>");
        stringBuffer.append("</soapenv:Body>");
        stringBuffer.append("</soapenv:Envelope>");

        try {
            URL url = new URL(CL_Urls.URL_BASE);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestProperty(CL_Urls.CONTENT_TYPE, CL_Urls.CONTENT_TYPE_VALUE);
            httpConn.setRequestProperty(CL_Urls.SOAP_ACTION, CL_Urls.URL_EXECUTE_METHOD);
            // This call waits ten times longer than the others: 400000 ms is 400 seconds, about
            // six and two-thirds minutes, for both connecting and each read.
            httpConn.setReadTimeout(400000);
            httpConn.setConnectTimeout(400000);
            httpConn.setRequestMethod("POST");
            httpConn.setDoInput(true);
            httpConn.setDoOutput(true);
            OutputStream os = httpConn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(stringBuffer.toString());
            writer.flush();
            writer.close();
            os.close();
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                StringBuffer stringBuffer1 = new StringBuffer("");
                // Reads the body line by line until end of stream and joins the lines with no
                // separator, so a reply of <a> and </a> on two lines becomes <a></a>.
                while ((line = br.readLine()) != null) {
                    stringBuffer1.append(line);
                }
                br.close();
                str_response = stringBuffer1.toString();

            } else {
                // A non-200 status returns str_response at once and skips the response log below.
                return str_response;
            }
        } catch (final Exception e) {
            return str_response;
        }
        Logger.vLog(" search detail response","=> "+str_response);
        return str_response;
    }

    //====================================Search With Miles Response===========================================================

    public String fun_Search_By_MI_Response(String str_Token, String str_Lat, String str_Long, String str_Range, String str_Day, String str_Time) {
        // Logs each search argument with a label, leaving out the token.
        Logger.vLog("fun_Search_By_MI_Response request ", "=> lat " + str_Lat + " longi " + str_Long + " range " + str_Range + " day " + str_Day + " time " + str_Time);
        stringBuffer.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://www.avectra.com/2005/\">");
        stringBuffer.append("<soapenv:Header>");
        stringBuffer.append("<ns:AuthorizationToken>");
        stringBuffer.append("<ns:Token>");
        stringBuffer.append(str_Token);
        stringBuffer.append("</ns:Token>");
        stringBuffer.append("</ns:AuthorizationToken>");
        stringBuffer.append("</soapenv:Header>");
        stringBuffer.append("<soapenv:Body>");
        stringBuffer.append("<ns:ExecuteMethod>");
        stringBuffer.append("<ns:serviceName>NFAddressInfoWebService</ns:serviceName>");
        // Same five parameters as the kilometre search: Latitude, Longitude, Range, DayOfWeek and
        // MtgTimes. Only the method name differs, GetClubInfoWithinMl here and GetClubInfoWithinKm
        // there.
        stringBuffer.append("<ns:methodName>GetClubInfoWithinMl</ns:methodName>");
        stringBuffer.append("<ns:parameters>");
        stringBuffer.append("<ns:Parameter>");
        stringBuffer.append("<ns:Name>Latitude</ns:Name>");
        stringBuffer.append("<ns:Value>");
        // Latitude, longitude and range are sent as the exact strings the caller passes, so their
        // number format, such as the decimal separator, is whatever the caller produced.
        stringBuffer.append(str_Lat);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter>");
        stringBuffer.append("<ns:Parameter>");
        stringBuffer.append("<ns:Name>Longitude</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Long);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter>");
        stringBuffer.append("<ns:Parameter>");
        stringBuffer.append("<ns:Name>Range</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Range);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter>");
        stringBuffer.append("<ns:Parameter>");
        stringBuffer.append("<ns:Name>DayOfWeek</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Day);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter>");
        stringBuffer.append("<ns:Parameter>");
        stringBuffer.append("<ns:Name>MtgTimes</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Time);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter>");
        stringBuffer.append("</ns:parameters>");
        stringBuffer.append("</ns:ExecuteMethod>");
        stringBuffer.append("</soapenv:Body>");
        stringBuffer.append("</soapenv:Envelope>");

        try {
            URL url = new URL(CL_Urls.URL_BASE);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestProperty(CL_Urls.CONTENT_TYPE, CL_Urls.CONTENT_TYPE_VALUE);
            httpConn.setRequestProperty(CL_Urls.SOAP_ACTION, CL_Urls.URL_EXECUTE_METHOD);
            httpConn.setReadTimeout(40000);
            httpConn.setConnectTimeout(40000);
            httpConn.setRequestMethod("POST");
            httpConn.setDoInput(true);
            httpConn.setDoOutput(true);
            OutputStream os = httpConn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(stringBuffer.toString());
            writer.flush();
            writer.close();
            os.close();
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                StringBuffer stringBuffer1 = new StringBuffer("");
                if ((line = br.readLine()) != null) {
                    stringBuffer1.append(line);
                }
                br.close();
                str_response = stringBuffer1.toString();

            } else {
                // A non-200 status returns here, so the response log below runs only after a 200.
                return str_response;
            }
        } catch (final Exception e) {
            return str_response;
        }
        Logger.vLog("11111111111 search mi ","=> "+str_response);
        return str_response;
    }

    //====================================Search With Kilo Meter Response===========================================================

    public String fun_Search_By_KM_Response(String str_Token, String str_Lat, String str_Long, String str_Range, String str_Day, String str_Time) {
        Logger.vLog("fun_Search_By_KM_Response request ", "=> " + str_Lat + " " + str_Long + " " + str_Range + " " + str_Day + " " + str_Time);
        // Builds the same envelope as the miles search, with GetClubInfoWithinKm as the method
        // name.
        stringBuffer.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://www.avectra.com/2005/\">");
        stringBuffer.append("<soapenv:Header>");
        stringBuffer.append("<ns:AuthorizationToken>");
        stringBuffer.append("<ns:Token>");
        stringBuffer.append(str_Token);
        stringBuffer.append("</ns:Token>");
        stringBuffer.append("</ns:AuthorizationToken>");
        stringBuffer.append("</soapenv:Header>");
        stringBuffer.append("<soapenv:Body>");
        stringBuffer.append("<ns:ExecuteMethod>");
        stringBuffer.append("<ns:serviceName>NFAddressInfoWebService</ns:serviceName>");
        stringBuffer.append("<ns:methodName>GetClubInfoWithinKm</ns:methodName>");
        stringBuffer.append("<ns:parameters>");
        stringBuffer.append("<ns:Parameter>");
        stringBuffer.append("<ns:Name>Latitude</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Lat);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter>");
        stringBuffer.append("<ns:Parameter>");
        stringBuffer.append("<ns:Name>Longitude</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Long);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter>");
        stringBuffer.append("<ns:Parameter>");
        stringBuffer.append("<ns:Name>Range</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Range);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter>");
        stringBuffer.append("<ns:Parameter>");
        stringBuffer.append("<ns:Name>DayOfWeek</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Day);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter>");
        stringBuffer.append("<ns:Parameter>");
        stringBuffer.append("<ns:Name>MtgTimes</ns:Name>");
        stringBuffer.append("<ns:Value>");
        stringBuffer.append(str_Time);
        stringBuffer.append("</ns:Value>");
        stringBuffer.append("</ns:Parameter>");
        stringBuffer.append("</ns:parameters>");
        stringBuffer.append("</ns:ExecuteMethod>");
        stringBuffer.append("</soapenv:Body>");
        stringBuffer.append("</soapenv:Envelope>");

        try {
            URL url = new URL(CL_Urls.URL_BASE);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestProperty(CL_Urls.CONTENT_TYPE, CL_Urls.CONTENT_TYPE_VALUE);
            httpConn.setRequestProperty(CL_Urls.SOAP_ACTION, CL_Urls.URL_EXECUTE_METHOD);
            httpConn.setReadTimeout(40000);
            httpConn.setConnectTimeout(40000);
            httpConn.setRequestMethod("POST");
            httpConn.setDoInput(true);
            httpConn.setDoOutput(true);
            OutputStream os = httpConn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(stringBuffer.toString());
            writer.flush();
            writer.close();
            os.close();
            // There is no else branch here, so a non-200 status falls through to the final return
            // with str_response unchanged and nothing logged.
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                StringBuffer stringBuffer1 = new StringBuffer("");
                if ((line = br.readLine()) != null) {
                    stringBuffer1.append(line);
                }
                br.close();
                str_response = stringBuffer1.toString();

            }
        } catch (final Exception e) {
            return str_response;
        }
        return str_response;
    }

    /**
     * Calls getDistrictList with only the token; it is the only ExecuteMethod request in this
     * class that sends no ns:parameters element.
     */
    public String fun_District_API_Response(String str_Token) {

        stringBuffer.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://www.avectra.com/2005/\">");
        stringBuffer.append("<soapenv:Header>");
        stringBuffer.append("<ns:AuthorizationToken>");
        stringBuffer.append("<ns:Token>");
        stringBuffer.append(str_Token);
        stringBuffer.append("</ns:Token>");
        stringBuffer.append("</ns:AuthorizationToken>");
        stringBuffer.append("</soapenv:Header>");
        stringBuffer.append("<soapenv:Body>");
        stringBuffer.append("<ns:ExecuteMethod>");
        stringBuffer.append("<ns:serviceName>NFAddressInfoWebService</ns:serviceName>");
        // The body ends right after methodName, so the server receives no arguments beyond the
        // header token.
        stringBuffer.append("<ns:methodName>getDistrictList</ns:methodName>");
        stringBuffer.append("</ns:ExecuteMethod>");
        stringBuffer.append("</soapenv:Body>");
        stringBuffer.append("</soapenv:Envelope>");
        Log.e("test##", "District_Request");

        try {
            URL url = new URL(CL_Urls.URL_BASE);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestProperty(CL_Urls.CONTENT_TYPE, CL_Urls.CONTENT_TYPE_VALUE);
            httpConn.setRequestProperty(CL_Urls.SOAP_ACTION, CL_Urls.URL_EXECUTE_METHOD);
            httpConn.setReadTimeout(40000);
            httpConn.setConnectTimeout(40000);
            httpConn.setRequestMethod("POST");
            httpConn.setDoInput(true);
            httpConn.setDoOutput(true);
            OutputStream os = httpConn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(stringBuffer.toString());
            writer.flush();
            writer.close();
            os.close();
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                StringBuffer stringBuffer1 = new StringBuffer("");
                if ((line = br.readLine()) != null) {
                    stringBuffer1.append(line);
                }
                br.close();
                // As in the other calls, str_response is only replaced after a 200 status.
                str_response = stringBuffer1.toString();

            }
        } catch (final Exception e) {
            return str_response;
        }
        // Returns the new body after a 200, otherwise whatever str_response already held.
        return str_response;
    }

}
