/*
 * Parses a keyword club search XML response into a list of club models with a SAX handler. The
 * static entry point resets the shared list, parses with a new handler and returns the list.
 * startElement records the More attribute of Clubs and the Name and ID attributes of each Club,
 * and opens a text buffer for the tracked child elements. characters fills that buffer while flag
 * is 1. endElement copies the buffer into the current model and adds the model to the list when a
 * Club closes.
 */
package com.app.clubfinder.model;

import android.util.Log;

import com.app.clubfinder.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

    public class CL_Parser_Search_By_Keyword extends DefaultHandler {

        public CL_Search_By_Keyword_Model clSearchByKeywordModel = new CL_Search_By_Keyword_Model();
        /**
         * Static so the entry point can return what the handler filled; each call replaces it with
         * a new list.
         */
        public static ArrayList<CL_Search_By_Keyword_Model> arrlist_clSearchByKeywordModel = new ArrayList<CL_Search_By_Keyword_Model>();
        StringBuilder stringBuilder = null;
        public int flag;
        public int count=1;


        /*----- Method for Calling all data hadler -----*/
        public static ArrayList<CL_Search_By_Keyword_Model> fun_Search_By_Keyword_responseHandler(String string)
        {
            CL_Parser_Search_By_Keyword parserSearchByKeyword = new CL_Parser_Search_By_Keyword();
            arrlist_clSearchByKeywordModel = new ArrayList<CL_Search_By_Keyword_Model>();
            try
            {
                ByteArrayInputStream bis = new ByteArrayInputStream(string.getBytes("UTF-8"));
                InputSource inputSource = new InputSource(bis);
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                SAXParser saxParser = factory.newSAXParser();
                XMLReader xmlReader = saxParser.getXMLReader();
                // external entities resolve to empty input
                xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                xmlReader.setContentHandler(parserSearchByKeyword);//Send DefaultHandler as Argument
                xmlReader.parse(inputSource);
            }
            catch (ParserConfigurationException e) {
                // Setup or parse failures are only printed; the clubs gathered before the failure
                // are still returned.
                e.printStackTrace();
            }
            catch (SAXException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            Logger.vLog("CL_Parser_Search_By_Keyword size ", " => "+arrlist_clSearchByKeywordModel.size()+" And size is "+arrlist_clSearchByKeywordModel.size());

            Log.e("vvv", "list is : "+arrlist_clSearchByKeywordModel);
            return arrlist_clSearchByKeywordModel;
        }


        /* ------  characters for getting start and end tag data ----- */
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);

            // flag is 1 from the start of a tracked element until that element's branch in
            // endElement resets it; a new handler starts with 0.
            if(flag==1)
            {
                String str = new String(ch, start, length);

                Log.v("characters() -> ", "String : "+str);

                stringBuilder.append(str);
            }

        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException
        {
            super.endElement(uri, localName, qName);

            if(localName.equals("Club_Key"))

            {

                clSearchByKeywordModel.setStr_Club_Key("" + stringBuilder.toString());
                flag = 0;

            }
            else if(localName.equals("adr_latitude"))

            {
                clSearchByKeywordModel.setStr_adr_latitude("" + stringBuilder.toString());
                Log.d("Log", "Latitude:" + stringBuilder.toString());
                flag = 0;
            }
            else if(localName.equals("adr_longitude"))
            {
                clSearchByKeywordModel.setStr_adr_longitude("" + stringBuilder.toString());
                Log.d("Log", "Longitude:" + stringBuilder.toString());
                flag = 0;
            }
            else if (localName.equals("mtg_time"))
            {
                // mtg_time text is buffered and logged but stored in no model field; the model's
                // time is set from mtg_time_12hr.
                Log.d("Log", "Meeting Time : "+stringBuilder.toString());
                flag = 0;
            }
            else if (localName.equals("mtg_day"))
            {
                Log.d("Log", "Meeting Day : "+stringBuilder.toString());
                clSearchByKeywordModel.setStr_MeetingDay(""+ stringBuilder.toString());
                flag = 0;
            }
            else if(localName.equals("mtg_time_12hr"))
            {

                clSearchByKeywordModel.setStr_Time(""+ stringBuilder.toString());
                Log.d("Log", "Meeting Time 12 hr : "+stringBuilder.toString());
                flag = 0;
            }
            else if(localName.equals("Dst."))
            {
                // The element name includes the trailing dot, so only a tag spelled exactly Dst.
                // matches.
                clSearchByKeywordModel.setStr_Dst(""+ stringBuilder.toString());
                flag = 0;
            }

            if (localName.equals("Club")) {
                // An instance already in the list is not added again. This matters when several
                // Club elements reuse one model, as startElement allows.
                if (!arrlist_clSearchByKeywordModel.contains(clSearchByKeywordModel)) {
                    arrlist_clSearchByKeywordModel.add(clSearchByKeywordModel);
                }
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
        {
            super.startElement(uri, localName, qName, attributes);

            try {

                Log.e("fff", "1111 ");

                if(localName.equals("Clubs")) {
                    Log.e("fff", "2222 ");
                    // More is stored on whatever model is current when Clubs starts. In a fresh
                    // parse that is the instance created with the handler, and it reaches the list
                    // only if the first Club carries attributes and so keeps it.
                    String more = attributes.getValue("More");
                    if (more != null) {
                        Log.d("ggg", "More " + more);
                        Log.e("fff", "More " + more);
                        clSearchByKeywordModel.setStr_Club_More(more);

                        Log.e("fff", "3333 ");
                    }
                }

                if (localName.equals("Club")) {

                    Log.e("fff", "4444 ");
                    int len = attributes.getLength();

                    Log.e("fff", "5555 length "+len);

                    // Only a Club with no attributes at all gets a fresh model. A Club with
                    // attributes keeps the current model, so its Name, ID and child values
                    // overwrite the previous club's. Example: two Clubs that each have a Name
                    // attribute fill one object, and the list ends with one entry holding the
                    // second club's values.
                    if (len == 0) {
                        clSearchByKeywordModel = new CL_Search_By_Keyword_Model();

                    }
                    Log.e("fff", "6666");
                }

                Log.e("fff", "7777");
                //------ Taking stringBuilder instance if following tags are found -----//
                if (localName.equals("Club_Key")|| localName.equals("adr_latitude") ||localName.equals("adr_longitude") || localName.equals("Dst.") || localName.equals("mtg_day") || localName.equals("mtg_time") || localName.equals("mtg_time_12hr"))
                {
                    stringBuilder = new StringBuilder("");
                    flag = 1;
                }
                Log.e("fff", "8888");
                if (localName.equals("Club"))
                {

                    // Name and ID are copied only when present, so a missing attribute leaves the
                    // model's earlier value in place.
                    String name = attributes.getValue("Name");
                    String cid = attributes.getValue("ID");

                    if (name != null) {
                        clSearchByKeywordModel.setStr_Club_Name(name);
                    }
                    if (cid != null) {
                        clSearchByKeywordModel.setStr_Club_ID(cid);
                    }
                }

                Log.e("fff", "9999");
            }catch (Exception e){
                Log.e("ggg", "Exception pp "+e);
            }

        }

    }
