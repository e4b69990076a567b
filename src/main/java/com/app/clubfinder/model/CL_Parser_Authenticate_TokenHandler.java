/*
 * Parses an Authenticate XML answer with a namespace-aware SAX reader and returns the trimmed text
 * of its AuthenticateResult element inside a new model. The static entry feeds the handler the
 * string's UTF-8 bytes and returns the handler's model even when parsing fails, in which case the
 * error is only printed. startElement opens a buffer for AuthenticateResult, characters appends
 * text only while that buffer exists, and endElement stores the text and drops the buffer, so text
 * outside that element is ignored.
 */
package com.app.clubfinder.model;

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

/**
 * SAX handler that reads the token from the AuthenticateResult element of an Authenticate answer.
 */
public class CL_Parser_Authenticate_TokenHandler extends DefaultHandler
{
    public CL_Authenticate_Model clAuthenticateModel = new CL_Authenticate_Model();
    StringBuilder stringBuilder = null;

    /**
     * A fresh model per call; its token stays null when the answer holds no AuthenticateResult.
     */
    public static CL_Authenticate_Model fun_Authenticate_responseHandler(String string)
    {
        CL_Parser_Authenticate_TokenHandler parser = new CL_Parser_Authenticate_TokenHandler();

        try
        {
            ByteArrayInputStream bis = new ByteArrayInputStream(string.getBytes("UTF-8"));
            InputSource inputSource = new InputSource(bis);

            SAXParserFactory sp = SAXParserFactory.newInstance();
            // Namespace awareness is what fills localName; with it off, SAX may pass an empty
            // localName and the "AuthenticateResult" checks would never match.
            sp.setNamespaceAware(true);
            SAXParser sax = sp.newSAXParser();
            XMLReader xmlr = sax.getXMLReader();

            // external entities resolve to empty input
            xmlr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            xmlr.setContentHandler(parser);
            xmlr.parse(inputSource);
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }
        catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        // If parsing fails after the element has closed, the token already read is kept; otherwise
        // it stays null.
        return parser.clAuthenticateModel;
    }

    public void characters(char[] ch, int start, int length)
            throws SAXException
    {
        super.characters(ch, start, length);

        // Text is gathered only inside AuthenticateResult.
        if (stringBuilder != null)
        {
            // SAX may split one text node over several characters calls, so the pieces are
            // appended rather than assigned.
            stringBuilder.append(new String(ch, start, length));
        }
    }

    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        super.endElement(uri, localName, qName);

        if (localName.equals("AuthenticateResult"))
        {
            // Whitespace around the token is dropped, so "\n  abc \n" is stored as "abc".
            clAuthenticateModel.setStr_Authenticate_Token(stringBuilder.toString().trim());
            stringBuilder = null;
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);

        if (localName.equals("AuthenticateResult"))
        {
            stringBuilder = new StringBuilder("");
        }
    }

}
