/*
 * Holds one search-result row as public strings with getters and setters that only read or write
 * their field. Time sits in two separate fields, str_adr_time and str_time, each with its own
 * accessors; neither writes the other.
 */
package com.app.clubfinder.model;

public class CL_Search_By_MI_Model 
{
	
	public String str_Club_Key, str_Club_Id, str_Club_Name; 
	/**
	 * str_adr_time and str_time are independent; setting one leaves the other null.
	 */
	public String str_adr_latitude, str_adr_longitude, str_adr_time, str_time, str_meetingDay;
														
	public String getStr_Club_Key() 
	{
		return str_Club_Key;
	}
	
	public void setStr_Club_Key(String str_Club_Key) 
	{
		this.str_Club_Key = str_Club_Key;
	}
	
	public String getStr_Club_Id() 
	{
		return str_Club_Id;
	}
	
	public void setStr_Club_Id(String str_Club_Id) 
	{
		this.str_Club_Id = str_Club_Id;
	}
	
	public String getStr_Club_Name() 
	{
		return str_Club_Name;
	}
	
	public void setStr_Club_Name(String str_Club_Name) 
	{
		this.str_Club_Name = str_Club_Name;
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
	
	public void setStr_adr_time(String str_adr_time) 
	{
		this.str_adr_time = str_adr_time;
	}
	
	public String getStr_adr_time() 
	{
		return str_adr_time;
	}
	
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
	 * The argument is not used; it returns str_time, not str_adr_time.
	 */
	public String getStr_MeetingTimeFromClubName(String str_ClubName) 
	{
		return str_time;
	}
}
