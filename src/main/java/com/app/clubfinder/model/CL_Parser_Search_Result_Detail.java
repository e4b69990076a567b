/*
 * Turns an XML response string into a CL_Search_Result_Detail_Model using a SAX parser. The static
 * entry method puts a new model into a static field, creates a new handler instance and runs a
 * namespace-aware reader over the bytes, so the instance callbacks write into the same object the
 * method returns. Text-only elements are buffered: startElement opens a buffer and sets flag to 1,
 * characters appends while flag is 1, and endElement hands the text to the matching setter and
 * clears flag. President, Secretary and DG are read from their Name, Contact and Email attributes
 * when the start tag arrives.
 */
package com.app.clubfinder.model;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class CL_Parser_Search_Result_Detail extends DefaultHandler{
	
	/**
	 * Static so the callbacks of the handler instance and the static entry method reach the same
	 * object; each call points it at a new model, and a model returned earlier keeps its own
	 * values.
	 */
	public static CL_Search_Result_Detail_Model clSearchResultDetailModel = new CL_Search_Result_Detail_Model();
	/**
	 * Text buffer for the current tracked element; null until the first tracked start tag, and
	 * replaced at each one.
	 */
	StringBuilder stringBuilder;
	/**
	 * 1 while inside a tracked text element, 0 after its end tag; characters only appends while it
	 * is 1.
	 */
	public int flag;
	
	
	
		
	/**
	 * Returns the model filled from the string. A null argument throws NullPointerException at
	 * getBytes, which no catch below handles.
	 */
	public static CL_Search_Result_Detail_Model fun_Search_Result_Detail_responseHandler(String Searchresultdetailxmlstring)
	{
		SAXParserFactory saxpf;
		SAXParser saxp;
		XMLReader xmlreader;
		
		CL_Parser_Search_Result_Detail clParserSearchResultDetail= new CL_Parser_Search_Result_Detail();
		
		// A fresh model per call, so values from the previous parse do not carry into this result.
		clSearchResultDetailModel = new CL_Search_Result_Detail_Model();
		
		try
		{
			// UTF-8 is a charset every JVM supports, so the UnsupportedEncodingException branch is
			// not expected to run.
			ByteArrayInputStream inputstream = new ByteArrayInputStream(Searchresultdetailxmlstring.getBytes("UTF-8"));
			
			InputSource inputSrc = new InputSource(inputstream);
			
			saxpf = SAXParserFactory.newInstance();
			// The handlers match on localName, which SAX may leave empty when namespace awareness
			// is off; without this line no element would match.
			saxpf.setNamespaceAware(true);
			
			//use the factory to create the parser
			saxp = saxpf.newSAXParser();
			
			// create the reader (scanner)
			xmlreader = saxp.getXMLReader();
			
			// external entities in the response resolve to nothing
			xmlreader.setEntityResolver(new EntityResolver()
			{
				// Every external entity resolves to empty input, so nothing named by a DTD or
				// system id is fetched or expanded.
				public InputSource resolveEntity(String publicId, String systemId)
				{
					return new InputSource(new StringReader(""));
				}
			});
			
			//set the content handler to a new instance so that this class
		    // methods gets all the callbacks
			xmlreader.setContentHandler(clParserSearchResultDetail);
			
			//now parse the xml denoted by inputSrc
			xmlreader.parse(inputSrc);
		}
		catch (UnsupportedEncodingException UEE) 
		{
			// Each failure is only printed; the method still returns the model, with fields set
			// before the failure kept and the rest null.
			UEE.printStackTrace();
		} 
		catch (ParserConfigurationException PCE) 
		{
			PCE.printStackTrace();
		}
		catch (SAXException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return clSearchResultDetailModel;
	}
	
	/**
	 * SAX may deliver one text node in several chunks, so they are appended: "Main " then "St"
	 * gives "Main St".
	 */
	public void characters(char[] ch, int start, int length)
		throws SAXException 
	{
		super.characters(ch, start, length);
		if(flag == 1)
		{
			String str = new String(ch, start, length);
			stringBuilder.append( str );
		}
	}
	
	/**
	 * Only the tracked end tags read the buffer and clear flag. Other end tags leave flag at 1, so
	 * text of a child inside a tracked element joins it: <adr_city>A<b>B</b></adr_city> gives
	 * "AB". If a tracked tag repeats, the later text overwrites the earlier.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		super.endElement(uri, localName, qName);
	
		// Names are compared case-sensitively, so "area" or "state" would not match "Area" or
		// "State".
		if (localName.equals("adr_meeting_name_ext")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_adr_meeting_name_ext(str);
			flag = 0;
		}
		else if (localName.equals("adr_line1")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_adr_line1(str);
			flag = 0;
		}
		else if (localName.equals("adr_line3")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_adr_line3(str);
			flag = 0;
		}
		else if (localName.equals("adr_line2")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_adr_line2(str);
			flag = 0;
		}
		else if (localName.equals("adr_city")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_adr_city(str);
			flag = 0;
		}
		else if (localName.equals("adr_post_code")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_adr_post_code(str);
			flag = 0;
		}
		else if (localName.equals("Area")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_Area(str);
			flag = 0;
		}
		else if (localName.equals("State")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_State(str);
			flag = 0;
		}
		else if (localName.equals("Time")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_Time(str);
			flag = 0;
		}
		else if (localName.equals("Meeting_Day")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_Meeting_Day(str);
			flag = 0;
		}
		else if (localName.equals("District")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_District(str);
			flag = 0;
		}
		else if (localName.equals("adr_latitude")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_adr_latitude(str);
			flag = 0;
		}
		else if (localName.equals("adr_longitude")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_adr_longitude(str);
			flag = 0;
		}
		else if (localName.equals("website")) 
		{
			String str = stringBuilder.toString();
			clSearchResultDetailModel.setStr_website(str);
			flag = 0;
		}
	}
	
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
	{
		super.startElement(uri, localName, qName, atts);
		
		// Any tracked start tag replaces the buffer, so each value holds only text from its own
		// element onward.
		if (localName.equals("adr_meeting_name_ext") || localName.equals("adr_line1") ||localName.equals("adr_line2") 
				|| localName.equals("adr_line3") || localName.equals("adr_city")|| localName.equals("adr_post_code") 
				|| localName.equals("Area") || localName.equals("State")|| localName.equals("Time") 
				|| localName.equals("Meeting_Day") || localName.equals("District")|| localName.equals("adr_latitude") 
				|| localName.equals("adr_longitude") || localName.equals("website")) 
		{
			stringBuilder = new StringBuilder("");
			flag = 1;
		}	
		
		// Values come from attributes, so no buffering is needed. Only non-null attributes are
		// stored; a missing Email keeps whatever an earlier President element set.
		if (localName.equals("President")) 
		{
			String presidentNm = atts.getValue("Name");
			String presidentContact = atts.getValue("Contact");
			String presidentEmail = atts.getValue("Email");
			
			if(presidentNm != null)
				clSearchResultDetailModel.setStr_President_name(presidentNm);
			
			if(presidentContact != null)
				clSearchResultDetailModel.setStr_President_contact(presidentContact);
			
			if(presidentEmail != null)
				clSearchResultDetailModel.setStr_President_Email(presidentEmail);
		}
		
		// Same attribute rule as President, into the Secretary fields.
		if (localName.equals("Secretary")) 
		{
			String secretryNm = atts.getValue("Name");
			String secretryContact = atts.getValue("Contact");
			String secretryEmail = atts.getValue("Email");
		
			if(secretryNm != null)
				clSearchResultDetailModel.setStr_Secretary_name(secretryNm);
			
			if(secretryContact != null)
				clSearchResultDetailModel.setStr_Secretary_contact(secretryContact);
			
			if(secretryEmail != null)
				clSearchResultDetailModel.setStr_Secretary_Email(secretryEmail);
		}
		
		// DG feeds the DistrictGovernor fields with the same attribute rule.
		if (localName.equals("DG")) 
		{
			String District_GovernorNm = atts.getValue("Name");
			String District_GovernorContact = atts.getValue("Contact");
			String District_GovernorEmail = atts.getValue("Email");

			if(District_GovernorNm != null)
				clSearchResultDetailModel.setStr_DistrictGovernor_name(District_GovernorNm);
			
			if(District_GovernorContact != null)
				clSearchResultDetailModel.setStr_DistrictGovernor_contact(District_GovernorContact);
			
			if(District_GovernorEmail != null)
				clSearchResultDetailModel.setStr_DistrictGovernor_Email(District_GovernorEmail);
		}
	}
}
