/*
 * Holds the details of one club as public strings, each with a getter and setter that only read or
 * write it. CL_Parser_Search_Result_Detail fills it: element text sets the address, area, state,
 * time, meeting day, district, coordinates and website, and attributes of President, Secretary and
 * DG set the three contact groups. That parser never sets club id, key, district id or name, so
 * after a parse they stay null unless a caller sets them. Fields whose element or attribute is
 * absent stay null; there are no defaults.
 */
package com.app.clubfinder.model;

public class CL_Search_Result_Detail_Model 
{
	/**
	 * Not written by the parser; callers set the four club identity fields.
	 */
	public String str_club_id;
	public String str_club_key;
	public String str_club_district_id;
	public String str_club_name;
	/**
	 * Text of the adr_meeting_name_ext element.
	 */
	public String str_adr_meeting_name_ext;
	/**
	 * Lines one to three come from the adr_line1, adr_line2 and adr_line3 elements.
	 */
	public String str_adr_line1;
	public String str_adr_line2;
	public String str_adr_line3;
	public String str_adr_city;
	public String str_adr_post_code;
	public String str_Area;
	public String str_State;
	/**
	 * Kept as sent, with no parsing into a time value.
	 */
	public String str_Time;
	public String str_Meeting_Day;
	public String str_District;
	/**
	 * Coordinates stay text as in the XML, for example "-33.87"; callers must convert them and
	 * handle null.
	 */
	public String str_adr_latitude;
	public String str_adr_longitude;
	/**
	 * From the Name attribute of President; null if that attribute never appears.
	 */
	public String str_President_name;
	public String str_President_contact;
	public String str_President_Email;
	/**
	 * From the Secretary element's attributes.
	 */
	public String str_Secretary_name;
	public String str_Secretary_contact;
	public String str_Secretary_Email;
	/**
	 * From the DG element's Name, Contact and Email attributes.
	 */
	public String str_DistrictGovernor_name;
	public String str_DistrictGovernor_contact;
	public String str_DistrictGovernor_Email;
	/**
	 * Text of the website element, stored without checking its form.
	 */
	public String str_website;
	
	public String getStr_adr_meeting_name_ext() 
	{
		return str_adr_meeting_name_ext;
	}
	
	public void setStr_adr_meeting_name_ext(String str_adr_meeting_name_ext) 
	{
		this.str_adr_meeting_name_ext = str_adr_meeting_name_ext;
	}
	
	public String getStr_adr_line1() 
	{
		return str_adr_line1;
	}
	
	public void setStr_adr_line1(String str_adr_line1) 
	{
		this.str_adr_line1 = str_adr_line1;
	}
	
	public String getStr_adr_line2() 
	{
		return str_adr_line2;
	}
	
	public void setStr_adr_line2(String str_adr_line2) 
	{
		this.str_adr_line2 = str_adr_line2;
	}
	
	public String getStr_adr_line3() 
	{
		return str_adr_line3;
	}
	
	public void setStr_adr_line3(String str_adr_line3) 
	{
		this.str_adr_line3 = str_adr_line3;
	}
	
	public String getStr_adr_city() 
	{
		return str_adr_city;
	}
	
	public void setStr_adr_city(String str_adr_city) 
	{
		this.str_adr_city = str_adr_city;
	}
	
	public String getStr_adr_post_code() 
	{
		return str_adr_post_code;
	}
	
	public void setStr_adr_post_code(String str_adr_post_code) 
	{
		this.str_adr_post_code = str_adr_post_code;
	}
	
	public String getStr_Area() 
	{
		return str_Area;
	}
	
	public void setStr_Area(String str_Area) 
	{
		this.str_Area = str_Area;
	}
	
	public String getStr_State() 
	{
		return str_State;
	}

	public void setStr_State(String str_State) 
	{
		this.str_State = str_State;
	}
	
	public String getStr_Time() 
	{
		return str_Time;
	}
	
	public void setStr_Time(String str_Time) 
	{
		this.str_Time = str_Time;
	}
	
	public String getStr_Meeting_Day() 
	{
		return str_Meeting_Day;
	}
	
	public void setStr_Meeting_Day(String str_Meeting_Day) 
	{
		this.str_Meeting_Day = str_Meeting_Day;
	}
	
	public String getStr_District() 
	{
		return str_District;
	}
	
	public void setStr_District(String str_District) 
	{
		this.str_District = str_District;
	}
	
	public String getStr_adr_latitude() 
	{
		return str_adr_latitude;
	}
	
	/**
	 * Stores the string as given; no range or number check.
	 */
	public void setStr_adr_latitude(String str_adr_latitude) 
	{
		this.str_adr_latitude = str_adr_latitude;
	}
	
	public String getStr_adr_longitude() 
	{
		return str_adr_longitude;
	}
	
	public void setStr_adr_longitude(String str_adr_longitude) 
	{
		this.str_adr_longitude = str_adr_longitude;
	}
	
	public String getStr_President_name() 
	{
		return str_President_name;
	}
	
	public void setStr_President_name(String str_President_name) 
	{
		this.str_President_name = str_President_name;
	}
	
	public String getStr_President_contact() 
	{
		return str_President_contact;
	}
	
	public void setStr_President_contact(String str_President_contact) 
	{
		this.str_President_contact = str_President_contact;
	}
	
	public String getStr_President_Email() 
	{
		return str_President_Email;
	}
	
	public void setStr_President_Email(String str_President_Email) 
	{
		this.str_President_Email = str_President_Email;
	}
	
	public String getStr_Secretary_name() 
	{
		return str_Secretary_name;
	}
	
	public void setStr_Secretary_name(String str_Secretary_name) 
	{
		this.str_Secretary_name = str_Secretary_name;
	}
	
	public String getStr_Secretary_contact() 
	{
		return str_Secretary_contact;
	}
	
	public void setStr_Secretary_contact(String str_Secretary_contact) 
	{
		this.str_Secretary_contact = str_Secretary_contact;
	}
	
	public String getStr_Secretary_Email() 
	{
		return str_Secretary_Email;
	}
	
	public void setStr_Secretary_Email(String str_Secretary_Email) 
	{
		this.str_Secretary_Email = str_Secretary_Email;
	}
	
	public String getStr_website() 
	{
		return str_website;
	}
	
	public void setStr_website(String str_website) 
	{
		this.str_website = str_website;
	}
	
	public String getStr_club_id() 
	{
		return str_club_id;
	}
	
	public void setStr_club_id(String str_club_id) 
	{
		this.str_club_id = str_club_id;
	}
	
	public String getStr_club_district_id() 
	{
		return str_club_district_id;
	}
	
	public void setStr_club_district_id(String str_club_district_id) 
	{
		this.str_club_district_id = str_club_district_id;
	}
	
	public String getStr_club_key() 
	{
		return str_club_key;
	}
	
	public void setStr_club_key(String str_club_key) 
	{
		this.str_club_key = str_club_key;
	}
	
	public String getStr_club_name() 
	{
		return str_club_name;
	}
	
	public void setStr_club_name(String str_club_name) 
	{
		this.str_club_name = str_club_name;
	}
	
	/**
	 * The parser calls the three DistrictGovernor setters only with non-null attribute values.
	 */
	public void setStr_DistrictGovernor_name(String str_DistrictGovernor_name) 
	{
		this.str_DistrictGovernor_name = str_DistrictGovernor_name;
	}
	
	public void setStr_DistrictGovernor_contact(String str_DistrictGovernor_contact) 
	{
		this.str_DistrictGovernor_contact = str_DistrictGovernor_contact;
	}
	
	public void setStr_DistrictGovernor_Email(String str_DistrictGovernor_Email) 
	{
		this.str_DistrictGovernor_Email = str_DistrictGovernor_Email;
	}
	
	public String getStr_DistrictGovernor_name() 
	{
		return str_DistrictGovernor_name;
	}

	public String getStr_DistrictGovernor_contact()
	{
		return str_DistrictGovernor_contact;
	}
	
	public String getStr_DistrictGovernor_Email()
	{
		return str_DistrictGovernor_Email;
	}
	
}
