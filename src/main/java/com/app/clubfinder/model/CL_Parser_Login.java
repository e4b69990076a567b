/*
 * Reads a login XML response with a SAX handler and copies the texts of the MembershipNumber,
 * MembershipStatus and ErrorNumber elements into one static login model, which the entry point
 * returns. startElement opens a fresh buffer for each of those three elements, characters appends
 * text while a buffer exists, and endElement copies the buffer into the model when one of them
 * closes.
 */
package com.app.clubfinder.model;

import com.app.clubfinder.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class CL_Parser_Login extends DefaultHandler
{
    /**
     * Shared across calls and never replaced, so each call returns the same instance; a field
     * whose element is missing from a response keeps the value left by the previous parse.
     */
    public static CL_Login_Model clLoginModel = new CL_Login_Model();
    StringBuilder stringBuilder = null;


    /*----- Method for Calling all data hadler -----*/
    public static CL_Login_Model fun_Login_Save_responseHandler(String string)
    {
        CL_Parser_Login clParserLogin = new CL_Parser_Login();

        try
        {
            ByteArrayInputStream bis = new ByteArrayInputStream(string.getBytes("UTF-8"));
            InputSource inputSource = new InputSource(bis);

            SAXParserFactory sp = SAXParserFactory.newInstance();
            sp.setNamespaceAware(true);
            SAXParser sax = sp.newSAXParser();
            XMLReader xmlr = sax.getXMLReader();

            // external entities resolve to empty input
            xmlr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            xmlr.setContentHandler(clParserLogin);
            xmlr.parse(inputSource);

        }
        catch (SAXException e)
        {
            // Failures are only printed; the model is returned with the fields set before the
            // error, plus any values left from earlier parses.
            e.printStackTrace();
        }
        catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return clLoginModel;
    }


    public void characters(char[] ch, int start, int length)
            throws SAXException
    {

        super.characters(ch, start, length);

        //------- For Getting data between tags ----------//
        String            str = new String(ch, start, length);
        // The buffer is not dropped after its element closes, so later text outside the three
        // tracked elements is appended to it too. Each tracked start replaces it first, so
        // endElement reads only that element's own text.
        if (stringBuilder != null)
        {
            stringBuilder.append(str);
        }
    }



    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        super.endElement(uri, localName, qName);

        if (localName.equals("MembershipNumber"))
        {
            clLoginModel.setStr_Membership_Number("" + stringBuilder.toString());
        }
        else if (localName.equals("MembershipStatus"))
        {
            clLoginModel.setStr_MemberStatus(""+ stringBuilder.toString());
            Logger.vLog(">>>>>>>>>>>>>> cl_parser_login stringbuilder errornumber ", ""+stringBuilder.toString());
        }
        else if (localName.equals("ErrorNumber"))
        {
            clLoginModel.setStr_ErrorNumber(""+ stringBuilder.toString());
            Logger.vLog(">>>>>>>>>>>>>> cl_parser_login stringbuilder errornumber ", ""+stringBuilder.toString());
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);

        if (localName.equals("MembershipNumber") || localName.equals("ErrorNumber") || localName.equals("MembershipStatus"))
        {
            stringBuilder = new StringBuilder("");
        }
    }

}
