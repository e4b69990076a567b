/*
 * Holds one keyword-search row as public strings with getters and setters. A new instance starts
 * with str_Dst empty and str_Club_Name set to "More Clubs...", the others null. str_Club_More is
 * static, so one value is shared by every instance.
 */
package com.app.clubfinder.model;

public class CL_Search_By_Keyword_Model 
{
	public String str_Club_Key, str_Dst="", str_adr_latitude, str_adr_longitude, str_Club_ID, str_time, str_meetingDay;
	
	/**
	 * Class-wide: setting it through any instance changes what getStr_Club_More returns for all.
	 */
	public static String str_Club_More; 
	
	public String str_Club_Name = "More Clubs...";
	
	public String getStr_Club_Key() 
	{
		return str_Club_Key;
	}
	
	public void setStr_Club_Key(String str_Club_Key) 
	{
		this.str_Club_Key = str_Club_Key;
	}
	
	public String getStr_Dst() 
	{
		return str_Dst;
	}
	
	public void setStr_Dst(String str_Dst) 
	{
		this.str_Dst = str_Dst;
	}
	
	public String getStr_adr_latitude() 
	{
		return str_adr_latitude;
	}
	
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
	
	public static String getStr_Club_More() 
	{
		return str_Club_More;
	}
	
	/**
	 * An instance method that writes the static field, not a per-row value.
	 */
	public void setStr_Club_More(String str_Club_More) 
	{
		CL_Search_By_Keyword_Model.str_Club_More = str_Club_More;
	}
	
	public String getStr_Club_Name() 
	{
		return str_Club_Name;
	}
	
	public void setStr_Club_Name(String str_Club_Name) 
	{
		this.str_Club_Name = str_Club_Name;
	}
	
	public String getStr_Club_ID() 
	{
		return str_Club_ID;
	}
	
	public void setStr_Club_ID(String str_Club_ID) 
	{
		this.str_Club_ID = str_Club_ID;
	}
	
	/**
	 * Reads the lowercase str_time field.
	 */
	public String getStr_Time() 
	{
		return str_time;
	}
	
	public void setStr_Time(String str_Time) 
	{
		this.str_time = str_Time;
	}
	
	public String getStr_MeetingDay() 
	{
		return str_meetingDay;
	}
	
	public void setStr_MeetingDay(String str_MeetingDay) 
	{
		this.str_meetingDay = str_MeetingDay;
	}
	
	/**
	 * The argument is not used; it returns this row's str_time.
	 */
	public String getStr_MeetingTimeFromClubName(String str_ClubName) 
	{
		return str_time;
	}
	
	
}
