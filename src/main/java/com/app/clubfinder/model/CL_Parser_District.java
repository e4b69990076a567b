/*
 * Parses an XML response into a list of district models with a SAX handler. The static entry point
 * resets the shared list, runs the parser with a new instance of this class as content handler,
 * and returns the list. startElement opens a new model at each District and a text buffer at each
 * Dist. characters fills the buffer only while flag is 1. endElement stores the buffer at the
 * close of Dist and appends the model at the close of District.
 */
package com.app.clubfinder.model;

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

public class CL_Parser_District extends DefaultHandler{

    /**
     * Static so the entry point can return what the handler instance filled; each call assigns a
     * new list, so a list returned earlier is not changed by later parses.
     */
    public static ArrayList<CL_District_Model>  arrlst_District = new ArrayList<CL_District_Model>();

    public CL_District_Model                    clDistrictModel = new CL_District_Model();
    public StringBuilder                        stringBuilder = null;
    public int                                  flag = 0;

    public static ArrayList<CL_District_Model> fun_District_responseHandler(String response) {
        CL_Parser_District      parser = new CL_Parser_District();
        arrlst_District =       new ArrayList<CL_District_Model>();

        try {

            ByteArrayInputStream stream = new ByteArrayInputStream(response.getBytes("UTF-8"));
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
            // On a setup or parse failure the stack trace is printed, and the districts gathered
            // before the error are still returned.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return arrlst_District;
    }

    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);

        if (flag == 1)
        {
            String str = new String(ch, start, length);
            stringBuilder.append(str);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);

        if(localName.equals("Dist"))
        {
            clDistrictModel.setStr_district_id("" + stringBuilder.toString());
        }

        if (localName.equals("District"))
        {
            arrlst_District.add(clDistrictModel);
        }

        // Reset at every closing tag, so whitespace after a Dist closes is not appended. Example:
        // <District><Dist>7</Dist></District> gives one model whose id is "7".
        flag = 0;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        if (localName.equals("District"))
        {
            clDistrictModel = new CL_District_Model();
        }

        if(localName.equals("Dist"))
        {
            stringBuilder = new StringBuilder("");
            flag = 1;
        }
    }

}
