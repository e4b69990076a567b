/*
 * Parses an MI club search XML response into a list of club models with a SAX handler. The static
 * entry point resets the shared list and returns it after parsing. Every Club start creates a
 * fresh model, and each tracked child element gets a new text buffer whose text is copied into the
 * model when that element closes. The model joins the list when its Club closes.
 */
package com.app.clubfinder.model;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class CL_Parser_Search_By_MI extends  DefaultHandler {

    public CL_Search_By_MI_Model            clSearchByMIModel = new CL_Search_By_MI_Model();
    /**
     * Static so the entry point returns what the handler filled; it is replaced at each call, so
     * lists returned earlier stay as they were.
     */
    public static ArrayList<CL_Search_By_MI_Model> arrlist_Search_By_MI = new ArrayList<CL_Search_By_MI_Model>();
    public StringBuilder                    stringBuilder = null;
    public int                              flag=0;


    public static ArrayList<CL_Search_By_MI_Model> fun_Search_By_MI_responseHandler(String responze)
    {
        CL_Parser_Search_By_MI  parser = new CL_Parser_Search_By_MI();
        arrlist_Search_By_MI = new ArrayList<CL_Search_By_MI_Model>();

        try {

            ByteArrayInputStream stream = new ByteArrayInputStream(responze.getBytes("UTF-8"));
            InputSource			 inputSource = new InputSource(stream);
            SAXParserFactory 	 factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser			 saxParser =factory.newSAXParser();
            XMLReader			 xmlReader = saxParser.getXMLReader();
            // external entities resolve to empty input
            xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            xmlReader.setContentHandler(parser);
            xmlReader.parse(inputSource);

        } catch (ParserConfigurationException e) {
            // Failures are printed, and the clubs read before the error are returned.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            // This catch sits before the IOException one because UnsupportedEncodingException is
            // its subclass, and Java rejects a subclass catch placed after its superclass's.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return arrlist_Search_By_MI;
    }



    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);

        if(flag == 1)
        {
            String str = new String(ch, start, length);
            stringBuilder.append(str);
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);

        // Each branch reads the buffer opened when the same element started. Example:
        // <Club><Club_Name>North</Club_Name></Club> sets the name to "North" and adds one model.
        if (localName.equals("Club_Key"))
        {
            clSearchByMIModel.setStr_Club_Key(""+ stringBuilder.toString());
            Log.v("Club_Key ","=> "+stringBuilder.toString());
        }
        else if (localName.equals("Club_Id"))
        {
            clSearchByMIModel.setStr_Club_Id(""+ stringBuilder.toString());
            Log.v("Club_Id ","=> "+stringBuilder.toString());

        }
        else if (localName.equals("Club_Name"))
        {
            clSearchByMIModel.setStr_Club_Name(""+ stringBuilder.toString());

            Log.v("Club_Name ","=> "+stringBuilder.toString());

        }
        else if (localName.equals("adr_latitude"))
        {
            clSearchByMIModel.setStr_adr_latitude(""+ stringBuilder.toString());


        }
        else if(localName.equals("adr_longitude"))
        {
            clSearchByMIModel.setStr_adr_longitude(""+ stringBuilder.toString());


        }
        else if (localName.equals("mtg_day"))
        {
            clSearchByMIModel.setStr_MeetingDay(""+ stringBuilder.toString());
            flag = 0;
        }
        else if(localName.equals("mtg_time_12hr"))
        {
            Log.d("Log", "Meeting Time : "+stringBuilder.toString());
            clSearchByMIModel.setStr_Time(""+ stringBuilder.toString());
            flag = 0;
        }

        if(localName.equals("Club"))
        {

            if (!arrlist_Search_By_MI.contains(clSearchByMIModel))
            {
                arrlist_Search_By_MI.add(clSearchByMIModel);
            }
        }
        // Reset at every closing tag, so whitespace after a tracked element is not appended to its
        // buffer.
        flag = 0;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        // A new model for each Club keeps one club's values from carrying into the next; a value
        // missing from a Club stays null.
        if(localName.equals("Club"))
        {
            clSearchByMIModel = new CL_Search_By_MI_Model();
        }

        // mtg_time opens a buffer too, but endElement has no branch for it, so its text is
        // dropped.
        if(localName.equals("Club_Key")||localName.equals("Club_Id")||localName.equals("Club_Name") || localName.equals("adr_longitude") || localName.equals("adr_latitude") || localName.equals("mtg_day") || localName.equals("mtg_time") || localName.equals("mtg_time_12hr"))
        {
            stringBuilder = new StringBuilder("");
            flag=1;
        }
    }

}
