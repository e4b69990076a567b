/*
 * Shows one club's full record and lets the user call or mail its officers, save or refresh it as
 * a favorite, add the officers to contacts, add the weekly meeting to the calendar, or view the
 * club on a map. onCreate reads four intent extras and requests the map. onMapReady then runs
 * fun_SetValues, which copies the shared detail model into string fields, fills the views and
 * records the shown values in the str_con_ fields that the contact and calendar actions read.
 * onResume loads the logged-in user record into hash_login and sets officer-row visibility by
 * member status. Refresh fetches the record again on a background task and renders it again.
 */
package com.app.clubfinder;

import android.Manifest;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CalendarContract.Events;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.clubfinder.model.CL_Authenticate_Model;
import com.app.clubfinder.model.CL_Club_Name_Key_Model;
import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Login_Model;
import com.app.clubfinder.model.CL_Parser_Login;
import com.app.clubfinder.model.CL_Search_Result_Detail_Model;
import com.app.clubfinder.networking.CL_RequestHandler;
import com.app.clubfinder.networking.CL_RequestSender;
import com.app.clubfinder.networking.CL_Urls;
import com.app.clubfinder.util.Logger;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CL_SearchResult_Detail extends FragmentActivity implements OnClickListener, OnMarkerClickListener, OnMapReadyCallback
{
	public static final String ACCOUNT_NAME = "com.example.android.contactmanager.ContactsAdder.ACCOUNT_NAME";
	public static final String ACCOUNT_TYPE = "com.example.android.contactmanager.ContactsAdder.ACCOUNT_TYPE";
	private CL_TabbarListener tabbarListener;
	private Button btn_findClub ,btn_aboutRotary, btn_settings, btn_favorite;
	/**
	 * Set to 1 when this screen opens the settings screen for login.
	 */
	public static int int_click_login_detail = 0;
	/**
	 * When this is 1 at creation, the screen opens in favorites mode (see initUI). onStop puts it
	 * back to 0, so a caller must set it again before each favorites launch.
	 */
	public static int int_click_fav = 0;
	public CL_Common clCommon;
	public RelativeLayout rl_address ,rl_btn_contact_favorite, rl_map_View_SRD;
	public LinearLayout ll_sitelink, ll_meets, ll_president, ll_secretary, ll_governer, ll_for_officer_details, ll_relativelayout01;
	public TextView txtv_club_name_SRD ,txtv_clubid_SRD ,txtv_districtid_SRD, txtv_address_SRD,txtv_sitelink_SRD ;
	public TextView txtv_meets_day_SRD,txtv_meets_time_SRD  ;
	

	public TextView txtv_secretary_details_phone_SRD ,txtv_secretary_details_SRD ,txtv_secretary_details_email_SRD ;
	public ImageView imgv_map_SRD ;
	public Button btn_login_register_SRD ,btn_add_to_contact_SRD ,btn_add_to_favorite_SRD ,btn_add_to_calender ;
	public TextView txtv_president_details_phone_SRD, txtv_governer_details_phone_SRD, txtv_president_details_SRD, txtv_governer_details_SRD ;
	public TextView txtv_president_details_email_SRD, txtv_governer_details_email_SRD ;
	/**
	 * Instance whose map panel was last opened, set by the map button. The marker confirm handler
	 * runs the refresh and the map exit on it, and does nothing if it is still null.
	 */
	public static CL_SearchResult_Detail clSearchResultDetail;
	private Button btn_map_SRD, btn_delete_SRD;
	public CL_Common.Dialog_CustomDialog customDialog;   

	/**
	 * Parsed club coordinates. Both stay 0.0 when the record has no usable latitude and longitude,
	 * and the map button and marker code read 0.0 as no location.
	 */
	Double lat = 0.0 ,longi = 0.0  ;
	public String str_club_name , str_club_id,str_club_key ,str_club_district_id, str_adr_meeting_name_ext ;
	public String str_adr_line1  ,str_adr_line2 ,str_adr_line3 ,str_adr_city  ,str_adr_post_code ;

	public String str_adr_latitude ,str_adr_longitude  , str_state,str_area, str_clubKey_Map,str_DistrictGovernor_Contact ,str_DistrictGovernor_Email, str_DistrictGovernor_Name ;

	public CL_GetDB clGetDB; 

	public String str_add_club_President_Phone="", str_add_club_President_Email="";

	public String str_meeting_time, str_meeting_day,  str_Website ,str_District ,str_President_Name ,str_President_Contact ,str_President_Email ,str_Secretary_Name ,str_Secretary_Contact ,str_Secretary_Email,str_name;
	public String address="";
	/**
	 * Parallel arrays: a short day name from the record is looked up in str_arr_days1, and the
	 * long label at the same index in str_arr_days is shown. Index 0 is the blank used when no
	 * name matches.
	 */
	public String[] str_arr_days = { "", "Mondays", "Tuesdays", "Wednesdays", "Thursdays","Fridays", "Saturdays", "Sundays","Any" };     
	public String[] str_arr_days1 = { "", "Mon", "Tues", "Wed", "Thurs",  "Fri", "Sat", "Sun","Any"};

	/**
	 * Holds the pending call intent so onRequestPermissionsResult can start it once the call
	 * permission is granted.
	 */
	Intent intent;
	/**
	 * Value the record uses for an absent field. Any field equal to it is treated like null and
	 * left off the screen.
	 */
	public static String NOT_KNOWN = "Not Known";	

	CL_Login_Model cL_Login_Model;
	GoogleMap googleMap;
	MarkerOptions markerOptions;  
	OverlayItem overlayItem;
	GeoPoint geoPoint;

	/**
	 * Club name and key taken from the tapped marker, kept in fields so the confirm button's
	 * handler can read them after onMarkerClick has returned.
	 */
	String tempstr_ClubName, tempstr_clubKey, tempstr_club_id, tempstr_district_id;

	/**
	 * Local user record, reloaded in each onResume. An empty map means no user is logged in, and
	 * the add-to-contact button checks exactly that.
	 */
	HashMap<String, Object> hash_login;
	public CL_Common.Dialog_CustomDialog1 customDialog1;     
	public CL_Common.Dialog_CustomDialog2 customDialog2;     




	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setWindowAnimations(R.anim.null_animation);
		setContentView(R.layout.searchresultdetail);

		// The tab listener, the helpers and the model are created before initUI, because initUI
		// attaches the listener and onMapReady later calls fun_SetValues, which reads clCommon and
		// clCommonModel.
		tabbarListener= new CL_TabbarListener(this);

		clCommon = new CL_Common(this); 
		clGetDB = new CL_GetDB(this);
		clCommonModel = new CL_Common_Model();
		initUI();
	}	

	private void initUI() 
	{

		btn_findClub=(Button)findViewById(R.id.btn_findClub);
		btn_aboutRotary=(Button) findViewById(R.id.btn_aboutRotary);
		btn_settings=(Button) findViewById(R.id.btn_settings);
		btn_favorite=(Button) findViewById(R.id.btn_favorite);

		btn_aboutRotary.setOnClickListener(tabbarListener);
		btn_settings.setOnClickListener(tabbarListener);
		btn_favorite.setOnClickListener(tabbarListener);
		// Search mode is the default. The find-club tab is drawn selected and gets no listener, so
		// tapping it does nothing; the favorites branch below changes both.
		btn_findClub.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_findclub_clk_new));

		rl_address= (RelativeLayout) findViewById(R.id.rl_address);

		ll_sitelink= (LinearLayout)findViewById(R.id.ll_sitelink);
		ll_meets= (LinearLayout)findViewById(R.id.ll_meets);
		ll_president= (LinearLayout)findViewById(R.id.ll_president);
		ll_secretary= (LinearLayout)findViewById(R.id.ll_secretary);
		ll_governer= (LinearLayout)findViewById(R.id.ll_governer);
		ll_for_officer_details= (LinearLayout) findViewById(R.id.ll_for_officer_details);
		ll_relativelayout01= (LinearLayout) findViewById(R.id.ll_relativelayout01); 
		rl_btn_contact_favorite= (RelativeLayout) findViewById(R.id.rl_btn_contact_favorite);
		rl_map_View_SRD= (RelativeLayout) findViewById(R.id.rl_map_View_SRD);

		txtv_club_name_SRD= (TextView)findViewById(R.id.txtv_club_name_SRD);
		txtv_clubid_SRD= (TextView)findViewById(R.id.txtv_clubid_SRD);
		txtv_districtid_SRD= (TextView)findViewById(R.id.txtv_districtid_SRD);          
		txtv_address_SRD= (TextView)findViewById(R.id.txtv_address_SRD);                
		txtv_sitelink_SRD= (TextView)findViewById(R.id.txtv_sitelink_SRD);        

		txtv_meets_day_SRD= ((TextView)findViewById(R.id.txtv_meets_day_SRD));
		txtv_meets_time_SRD= ((TextView)findViewById(R.id.txtv_meets_time_SRD)); 

		btn_map_SRD = (Button)findViewById(R.id.btn_map_SRD);
		btn_delete_SRD = (Button) findViewById(R.id.btn_delete_SRD);


		txtv_president_details_phone_SRD= (TextView)findViewById(R.id.txtv_president_details_phone_SRD); 
		txtv_secretary_details_phone_SRD=(TextView)findViewById(R.id.txtv_secretary_details_phone_SRD);
		imgv_map_SRD= (ImageView) findViewById(R.id.imgv_map_SRD);    

		txtv_president_details_SRD= (TextView)findViewById(R.id.txtv_president_details_SRD); 
		txtv_secretary_details_SRD=(TextView)findViewById(R.id.txtv_secretary_details_SRD);

		txtv_president_details_email_SRD= (TextView)findViewById(R.id.txtv_president_details_email_SRD);
		txtv_secretary_details_email_SRD=(TextView)findViewById(R.id.txtv_secretary_details_email_SRD);

		btn_login_register_SRD= (Button) findViewById(R.id.btn_login_register_SRD);
		btn_add_to_contact_SRD= (Button) findViewById(R.id.btn_add_to_contact_SRD);
		btn_add_to_favorite_SRD= (Button) findViewById(R.id.btn_add_to_favorite_SRD);
		btn_add_to_calender= (Button) findViewById(R.id.btn_add_to_calender);
		txtv_governer_details_phone_SRD= (TextView) findViewById(R.id.txtv_governer_details_phone_SRD);

		txtv_governer_details_SRD= (TextView) findViewById(R.id.txtv_governer_details_SRD);
		txtv_governer_details_email_SRD= (TextView) findViewById(R.id.txtv_governer_details_email_SRD);

		txtv_governer_details_phone_SRD.setOnClickListener(CL_SearchResult_Detail.this);
		txtv_governer_details_email_SRD.setOnClickListener(CL_SearchResult_Detail.this);

		imgv_map_SRD.setOnClickListener(CL_SearchResult_Detail.this);
		btn_add_to_contact_SRD.setOnClickListener(CL_SearchResult_Detail.this);
		btn_add_to_favorite_SRD.setOnClickListener(CL_SearchResult_Detail.this);
		btn_add_to_calender.setOnClickListener(CL_SearchResult_Detail.this); 
		btn_login_register_SRD.setOnClickListener(CL_SearchResult_Detail.this);


		txtv_president_details_phone_SRD.setOnClickListener(CL_SearchResult_Detail.this);
		txtv_president_details_email_SRD.setOnClickListener(CL_SearchResult_Detail.this);

		txtv_secretary_details_phone_SRD.setOnClickListener(CL_SearchResult_Detail.this);
		txtv_secretary_details_email_SRD.setOnClickListener(CL_SearchResult_Detail.this);

		txtv_sitelink_SRD.setOnClickListener(CL_SearchResult_Detail.this);
		btn_map_SRD.setOnClickListener(CL_SearchResult_Detail.this);

		btn_delete_SRD.setOnClickListener(CL_SearchResult_Detail.this);


		// Favorites mode: the favorite button becomes Refresh, which onClick maps to a re-fetch
		// instead of an insert. The delete button appears, and the favorites tab is drawn
		// selected.
		if(int_click_fav == 1)
		{
			btn_add_to_favorite_SRD.setText("Refresh");	
			btn_delete_SRD.setVisibility(View.VISIBLE);
			btn_findClub.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_findclub_unclk_new));
			btn_favorite.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_favorite_clk_new));	
			btn_findClub.setOnClickListener(tabbarListener);
		}

		str_club_district_id = "";
		// All four extras must be present. getString gives null for a missing key, and toString on
		// that null throws, ending onCreate.
		str_club_name = getIntent().getExtras().getString("club_name").toString();
		str_club_id = getIntent().getExtras().getString("club_id").toString();
		str_club_district_id = getIntent().getExtras().getString("club_district_id").toString();
		str_club_key = getIntent().getExtras().getString("club_key").toString();
		
		Logger.vLog("district id getint>>>>>>> 1","=> "+getIntent().getExtras().getString("club_district_id").toString());
		Logger.vLog("district id getint>>>>>>> 2","=> "+str_club_district_id);
		
		// The map fragment must be in the layout. No club values are shown until onMapReady runs,
		// because that callback is what calls fun_SetValues.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);

		// onMapReady also registers this listener, so this branch matters only if the map is
		// already set at this point.
		if(googleMap != null)
		{
			googleMap.setOnMarkerClickListener(this); 
		}
	}		

	/**
	 * Holder through which fun_SetValues reads the current detail record.
	 */
	public CL_Common_Model clCommonModel;

	/**
	 * Copies every field of the detail model into this activity's strings, places the map marker,
	 * then fills or hides each view. The whole body sits in one try. An exception at any step,
	 * such as an unparsable coordinate or a formatted hour with no space, stops every later view
	 * from being filled and is only logged. It runs once the map is ready and again after each
	 * refresh.
	 */
	public void fun_SetValues()
	{
		Logger.vLog("////////// setvalues start", "adf ");
		try
		{

			// The district from the record replaces the one passed in the intent. This value is
			// what fun_BackFromMap and the favorites row later use.
			str_club_district_id= clCommonModel.getSearchResult_Detail_Model().getStr_District();

			Logger.vLog("district id getint>>>>>>> 3","=> "+clCommonModel.getSearchResult_Detail_Model().getStr_District());
			Logger.vLog("district id getint>>>>>>> 4","=> "+str_club_district_id);
			
			
			str_adr_meeting_name_ext= clCommonModel.getSearchResult_Detail_Model().getStr_adr_meeting_name_ext();
			str_adr_line1=clCommonModel.getSearchResult_Detail_Model().getStr_adr_line1();
			str_adr_line2= clCommonModel.getSearchResult_Detail_Model().getStr_adr_line2();
			str_adr_line3=clCommonModel.getSearchResult_Detail_Model().getStr_adr_line3();
			str_adr_city=clCommonModel.getSearchResult_Detail_Model().getStr_adr_city();
			str_adr_post_code=clCommonModel.getSearchResult_Detail_Model().getStr_adr_post_code();
			str_area=clCommonModel.getSearchResult_Detail_Model().getStr_Area();
			str_state=clCommonModel.getSearchResult_Detail_Model().getStr_State();	
			str_meeting_time=clCommonModel.getSearchResult_Detail_Model().getStr_Time();
			str_meeting_day=clCommonModel.getSearchResult_Detail_Model().getStr_Meeting_Day();
			str_District=clCommonModel.getSearchResult_Detail_Model().getStr_District();
			str_adr_latitude=clCommonModel.getSearchResult_Detail_Model().getStr_adr_latitude();
			str_adr_longitude = clCommonModel.getSearchResult_Detail_Model().getStr_adr_longitude(); 

			str_President_Name=clCommonModel.getSearchResult_Detail_Model().getStr_President_name(); 
			str_President_Contact=clCommonModel.getSearchResult_Detail_Model().getStr_President_contact();
			str_President_Email=clCommonModel.getSearchResult_Detail_Model().getStr_President_Email();
			str_Secretary_Name=clCommonModel.getSearchResult_Detail_Model().getStr_Secretary_name();
			str_Secretary_Contact=clCommonModel.getSearchResult_Detail_Model().getStr_Secretary_contact();
			str_Secretary_Email=clCommonModel.getSearchResult_Detail_Model().getStr_Secretary_Email();

			str_Website=clCommonModel.getSearchResult_Detail_Model().getStr_website();

			str_DistrictGovernor_Email=clCommonModel.getSearchResult_Detail_Model().getStr_DistrictGovernor_Email();
			str_DistrictGovernor_Name=clCommonModel.getSearchResult_Detail_Model().getStr_DistrictGovernor_name();
			str_DistrictGovernor_Contact=clCommonModel.getSearchResult_Detail_Model().getStr_DistrictGovernor_contact();

			// Coordinates are parsed only when both strings are non-null and non-empty.
			// Double.parseDouble throws on other text, which lands in the outer catch; otherwise
			// lat and longi keep their previous values.
			if(str_adr_latitude!=null && str_adr_longitude !=null)
			{
				if ( (str_adr_latitude.length() !=0) && (str_adr_longitude.length() !=0)) 
				{
					lat = Double.parseDouble(str_adr_latitude);
					longi = Double.parseDouble(str_adr_longitude);

					str_name = str_club_name;
					str_clubKey_Map = str_club_key;

					// A marker needs at least one nonzero coordinate, so an exact 0,0 counts as
					// unknown. The camera zooms to level 10, and the marker's title and snippet
					// carry the club name and key that onMarkerClick reads back.
					if ((lat != 0.0) || (longi != 0.0))
					{
						if (googleMap != null)
						{
							// Zoom to the club location
							CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, longi), 10);
							googleMap.animateCamera(cameraUpdate);

							markerOptions = new MarkerOptions();
							// Setting the title for the marker.
							markerOptions.position(new LatLng(lat, longi));
							markerOptions.title(str_name);
							markerOptions.snippet(str_clubKey_Map);

							markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_pin));

							googleMap.addMarker(markerOptions);
						}
					}
				}
			}
			// Only the text before the first comma is shown, so "Alpha, Beta" shows "Alpha".
			// str_con_ClubName keeps the full name for the contact and calendar entries.
			if(  str_club_name!=null && !str_club_name.equals(""))
			{
				String[] str_club_name_arr= str_club_name.split(",");	

				txtv_club_name_SRD.setText(str_club_name_arr[0]);
				str_con_ClubName=str_club_name;

			}
			if(str_club_id!=null && !str_club_id.equals(""))
			{
				txtv_clubid_SRD.setText(str_club_id);	
			}


			Logger.vLog("str_club_district_id value ", "adf" + str_club_district_id + "xyz");

			if(str_club_district_id!=null && !str_club_district_id.equals(""))
			{
				txtv_districtid_SRD.setText(str_club_district_id);
				Logger.vLog("str_club_district_id value ", "adf" + str_club_district_id + "xyz");
			}

			// The meets row is hidden only when both day and time are null. With just one missing,
			// the row stays and the missing part shows blank.
			if(str_meeting_day==null && str_meeting_time==null)  
			{
				ll_meets.setVisibility(View.GONE);
			}
			else
			{
				//date

				int day_idx = 0;
				// Finds the index of the short day name, so "Wed" at index 3 gives "Wednesdays". A
				// null or unlisted day never matches and leaves index 0, the blank label.
				for (int i = 0; i < str_arr_days1.length; i++) {
					if (str_arr_days1[i].equals(str_meeting_day)) 
					{
						day_idx = i;
						break;
					}
				}	
				txtv_meets_day_SRD.setText(str_arr_days[day_idx]);

				str_con_MeetDay=str_meeting_day;

				//time
				String time_format="";
				String booking_time_string="";

				// A missing time is read as empty, which the short-time branch below shows blank.
				str_meeting_time=str_meeting_time==null ? "" : str_meeting_time.trim();

				Logger.vLog("//////////////////////// str_meeting_time", "adf " + str_meeting_time + " length chararray" + str_meeting_time.toCharArray().length + " " + clCommonModel.getSearchResult_Detail_Model().getStr_Time());
				// Four or more characters are read as HHMM. "1930" passes hour 19 to
				// fun_change_timeFormat and keeps minutes "30". The result is the formatted text
				// before its first space, a colon, the minutes, then the rest of the formatted
				// text from that space on.
				if(str_meeting_time.toCharArray().length>3)
				{
					time_format=clCommon.fun_change_timeFormat(Integer.parseInt(str_meeting_time.substring(0,2)));

					int am_idx=time_format.indexOf(" ");			
					Logger.vLog("//////////////////////// time_format", "adf " + time_format.substring(0,am_idx)+":"+str_meeting_time.substring(2)+" "+time_format.substring(am_idx));
					booking_time_string=time_format.substring(0,am_idx)+":"+str_meeting_time.substring(2)+" "+time_format.substring(am_idx);
				}
				else
				{
					// A short time that cannot be formatted is shown blank
					try
					{
						// A three-character time such as "930" takes one hour digit, 9, and the
						// minutes "30". An empty time throws on substring and is caught here,
						// leaving the time blank.
						time_format=clCommon.fun_change_timeFormat(Integer.parseInt(str_meeting_time.substring(0, 1)));

						int am_idx=time_format.indexOf(" ");			
						Logger.vLog("//////////////////////// time_format", "adf " + time_format.substring(0,am_idx)+":"+str_meeting_time.substring(2)+" "+time_format.substring(am_idx));
						booking_time_string=time_format.substring(0,am_idx)+":"+str_meeting_time.substring(1)+" "+time_format.substring(am_idx);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				// str_con_MeetTime, used in the contact notes, is updated only when a time was
				// formatted. A blank result leaves its earlier value.
				if(!booking_time_string.equals(""))
				{
					txtv_meets_time_SRD.setText(booking_time_string);

					str_con_MeetTime=booking_time_string;
				}
				else
				{
					txtv_meets_time_SRD.setText(booking_time_string);
				}
			}

			// Builds the address from the parts present: the meeting place, each address line and
			// the city on new lines, the state after a comma, the postcode after a space, then the
			// area on a new line. A city "Town", state "ST" and postcode "12345" give "Town, ST
			// 12345".
			address= "";

			if(str_adr_meeting_name_ext !=null && !str_adr_meeting_name_ext.equals(NOT_KNOWN))
			{
				address +=str_adr_meeting_name_ext;
			}
			if(str_adr_line1 !=null && !str_adr_line1.equals(NOT_KNOWN))
			{
				address +=  "\n" + str_adr_line1;
			}
			if(str_adr_line2 !=null && !str_adr_line2.equals(NOT_KNOWN))
			{
				address +=  "\n" + str_adr_line2;
			}
			if(str_adr_line3 !=null &&! str_adr_line3.equals(NOT_KNOWN))
			{
				address +=  "\n" + str_adr_line3;
			}
			if(str_adr_city !=null && !str_adr_city.equals(NOT_KNOWN))
			{
				address += "\n" + str_adr_city;
			}
			if(str_state !=null && !str_state.equals(NOT_KNOWN))
			{
				address += ", " + str_state;
			}
			if(str_adr_post_code !=null && !str_adr_post_code.equals(NOT_KNOWN))
			{
				address +=  " " + str_adr_post_code;
			}
			if(str_area !=null && !str_area.equals(NOT_KNOWN))
			{
				address  += "\n" + str_area;
			}
			Logger.vLog("area of detail page /////////////////// ", "=> " + str_area);

			if(address!=null)
			{ 
				txtv_address_SRD.setText(address);
				str_con_ClubAddress=address;  
			}
			else
			{
				rl_address.setVisibility(View.GONE);
			}

			if(str_Website!=null && !str_Website.equals(NOT_KNOWN) )
			{

				txtv_sitelink_SRD.setText(clCommon.fun_make_underline_text(str_Website));
				str_con_ClubSite=str_Website;
			}
			else
			{
				ll_sitelink.setVisibility(View.GONE);
			}

			// Each officer field follows the same rule. A null or NOT_KNOWN value hides the view:
			// the whole row for a name, only the text for a phone or email. Otherwise the view
			// shows the value and the matching str_con_ field records it for fun_Add_To_Contact.
			if(str_President_Name!=null && !str_President_Name.equals(NOT_KNOWN))
			{
				txtv_president_details_SRD.setText(str_President_Name);
				str_con_PresidentName=str_President_Name;
			}
			else
			{
				ll_president.setVisibility(View.GONE);
			}
			if(str_President_Contact!=null && !str_President_Contact.equals(NOT_KNOWN))
			{
				txtv_president_details_phone_SRD.setText(str_President_Contact);	
				str_con_PresidentPhone=str_President_Contact;
			}

			else
			{
				txtv_president_details_phone_SRD.setVisibility(View.GONE);
			}
			if(str_President_Email!=null && !str_President_Email.equals(NOT_KNOWN))
			{
				txtv_president_details_email_SRD.setText(clCommon.fun_make_underline_text(str_President_Email));
				str_con_PresidentEmail=str_President_Email;
				//UNDERLINE
			}
			else
			{
				txtv_president_details_email_SRD.setVisibility(View.GONE);
			}
			if(str_Secretary_Name!=null && !str_Secretary_Name.equals(NOT_KNOWN))
			{
				txtv_secretary_details_SRD.setText(str_Secretary_Name);	
				str_con_SecretaryName=str_Secretary_Name;
			}

			else
			{
				ll_secretary.setVisibility(View.GONE);
			}
			if(str_Secretary_Contact!=null && !str_Secretary_Contact.equals(NOT_KNOWN))
			{
				txtv_secretary_details_phone_SRD.setText(str_Secretary_Contact);	
				str_con_SecretaryPhone=str_Secretary_Contact;
			}
			else
			{
				txtv_secretary_details_phone_SRD.setVisibility(View.GONE);
			}
			if(str_Secretary_Email!=null && !str_Secretary_Email.equals(NOT_KNOWN))
			{
				txtv_secretary_details_email_SRD.setText(clCommon.fun_make_underline_text(str_Secretary_Email));
				str_con_SecretaryEmail=str_Secretary_Email;
				//UNDERLINE
			}
			else
			{
				txtv_secretary_details_email_SRD.setVisibility(View.GONE);
			}

			if(str_DistrictGovernor_Name!=null && !str_DistrictGovernor_Name.equals(NOT_KNOWN)  )
			{
				txtv_governer_details_SRD.setText(str_DistrictGovernor_Name);	
				str_con_GovernerName=str_DistrictGovernor_Name;
			}

			else
			{
				ll_governer.setVisibility(View.GONE);
			}
			if(str_DistrictGovernor_Contact!=null && !str_DistrictGovernor_Contact.equals(NOT_KNOWN))
			{
				txtv_governer_details_phone_SRD.setText(str_DistrictGovernor_Contact);	
				str_con_GovernerPhone=str_DistrictGovernor_Contact;

			}
			else
			{
				txtv_governer_details_phone_SRD.setVisibility(View.GONE);
			}

			if(str_DistrictGovernor_Email!=null && !str_DistrictGovernor_Email.equals(NOT_KNOWN))
			{
				txtv_governer_details_email_SRD.setText(clCommon.fun_make_underline_text(str_DistrictGovernor_Email));	
				str_con_GovernerEmail=str_DistrictGovernor_Email;
				//UNDERLINE
			}
			else
			{
				txtv_governer_details_email_SRD.setVisibility(View.GONE);
			}
			Logger.vLog("////////// setvalues end", "adf ");


			fun_GetLogin_Values();				
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Logger.eLog("exception in search result detail", "yes");
		}

	}

	/**
	 * Handles taps on map markers. The title is split at commas and its first part is taken as the
	 * club name; the snippet is taken as the club key. A marker titled "Current Location" only
	 * shows an information dialog. Any other marker asks for confirmation, and OK refreshes the
	 * detail for that key and leaves the map view. Returning true consumes the tap, so the map's
	 * default marker behaviour does not run.
	 */
	@Override
	public boolean onMarkerClick(Marker marker)
	{

		Logger.vLog(" CL_SearchResult_Detail >>>>>>>>>. Marker Data ","Club Name : " + marker.getTitle() +" Club Key "+ marker.getSnippet());
		String str_marker = marker.getTitle().toString();

		String[] str_operations = new String[0];

		if(str_marker != null ) 
		{
			str_operations = str_marker.split(",");
		}
		for(int i=0; i< str_operations.length; i++)
		{
			Log.v("CL_SearchResult", "Marker Values : " + "Name : "+str_operations[i]);	
		}
		tempstr_ClubName = str_operations[0];
		tempstr_clubKey = marker.getSnippet();

		if(str_marker.equals("Current Location"))
		{
			clCommon.new Dialog_CustomDialog(CL_SearchResult_Detail.this, "","Current Location",false).show();
		}
		else
		{
			customDialog1=clCommon.new Dialog_CustomDialog1(CL_SearchResult_Detail.this, ""+tempstr_ClubName,"Would you like to see more details about this club?","Ok","Cancel");
			customDialog1.show();
			customDialog1.findViewById(R.id.btn_1).setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					customDialog1.dismiss();	
					if(clSearchResultDetail != null)
					{
						Logger.vLog(">>>>>>>>>>>>> Map detail click ","click " );
						// fun_BackFromMap restarts the screen with the current club's extras,
						// while the refresh runs on the key read from the marker.
						clSearchResultDetail.new AsyncTask_ClubDetail_Refresh().execute(tempstr_clubKey);
						clSearchResultDetail.fun_BackFromMap();
					}
				}
			});
		} 	
		return true;        
	}


	/**
	 * Values as shown on screen. fun_SetValues sets each one only for a field it displays, so a
	 * missing field stays null on first load. fun_Add_To_Contact and the calendar title and
	 * location read these instead of the raw record strings; str_con_MeetTime holds the formatted
	 * time.
	 */
	public String str_con_ClubName, str_con_ClubAddress, str_con_ClubSite, str_con_MeetDay, str_con_MeetTime,
			str_con_PresidentName, str_con_PresidentPhone, str_con_PresidentEmail,  
			str_con_SecretaryName, str_con_SecretaryPhone, str_con_SecretaryEmail,
			str_con_GovernerName, str_con_GovernerPhone, str_con_GovernerEmail ;

	/**
	 * Routes clicks from the detail views. Each phone or email tap opens a confirm dialog whose
	 * first button does the action. Actions that need a runtime permission request it with a code
	 * that onRequestPermissionsResult uses to resume them: 101 for contacts, 102 for a call, 103
	 * for the calendar.
	 */
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.btn_add_to_contact_SRD:
			// Adding contacts needs a logged-in user record, loaded in onResume. Read and write
			// contact permissions must both be granted; if either is missing, both are requested
			// under code 101.
			if(!hash_login.isEmpty())
			{
				if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED 
						|| ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)
				{
					String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS};
					ActivityCompat.requestPermissions(this,PERMISSIONS,101);
				}
				else
				{
					fun_Add_To_Contact();	
				}
			}
			else
			{
				clCommon.new Dialog_CustomDialog(CL_SearchResult_Detail.this, "","Please login to add contacts.",false).show();	
			}

			break;


		case R.id.btn_add_to_calender:

			if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_CALENDAR ) != PackageManager.PERMISSION_GRANTED 
				|| ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) 
			{
				String[] PERMISSIONS = {Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR};
				ActivityCompat.requestPermissions(this, PERMISSIONS, 103);
			}
			else
			{
			    fun_Add_To_Calendar();
			}
			break;



		case R.id.btn_login_register_SRD:
			// Flag set before opening the settings screen for login.
			int_click_login_detail  = 1;		
			Intent intent_settings = new Intent(this,CL_Settings.class);
			startActivity( intent_settings ); 
			break;

		case R.id.btn_add_to_favorite_SRD:
			// The button text picks the action. "Add to Favorites" inserts the club, while
			// "Refresh", set in favorites mode, fetches it again by key. Any other text does
			// nothing.
			if(btn_add_to_favorite_SRD.getText().equals("Add to Favorites"))	
			{	
				fun_add_to_favorite();
			}
			else
			{
				if(btn_add_to_favorite_SRD.getText().equals("Refresh"))
				{
					new AsyncTask_ClubDetail_Refresh().execute(str_club_key);	
				}
			}
			break;

		case R.id.imgv_map_SRD: 
		{
			Logger.vLog("imgv_map_SRD ====> ",str_adr_latitude+" => "+str_adr_longitude+" => "+address);
			// The unknown-location dialog appears only when both coordinates are null. Otherwise a
			// geo URI is handed to whatever app views it, so "51.5" and "-0.12" give
			// geo:0,0?q=51.5,-0.12.
			if(str_adr_latitude==null && str_adr_longitude==null)
			{
				clCommon.new Dialog_CustomDialog(CL_SearchResult_Detail.this, CL_Urls.unknown_location,CL_Urls.we_are_not_able,false).show();
			}	
			else
			{
				Intent intent=new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setData(Uri.parse( "geo:"+"0,0?q="+str_adr_latitude+","+str_adr_longitude));
				startActivity(intent);	
			}
			break;
		}

		case R.id.btn_map_SRD:  
			Logger.vLog("*** club detail ::::", "=> " + lat+" "+longi);
			// The in-app map needs both coordinates nonzero, which is stricter than the marker
			// rule in fun_SetValues. It registers this instance for the marker handler, hides the
			// details, the buttons and delete, and shows the map panel. fun_BackFromMap undoes
			// this by restarting the screen.
			if((lat != 0.0) && (longi != 0.0))
			{
				CL_SearchResult_Detail.clSearchResultDetail = this;
				ll_relativelayout01.setVisibility(View.GONE);
				rl_btn_contact_favorite.setVisibility(View.GONE);
				btn_map_SRD.setVisibility(View.GONE);
				rl_map_View_SRD.setVisibility(View.VISIBLE);
				btn_delete_SRD.setVisibility(View.GONE);
			}
			else
			{
				clCommon.new Dialog_CustomDialog(CL_SearchResult_Detail.this, CL_Urls.unknown_location,CL_Urls.we_are_not_able,false).show();
			}

			break;

		case R.id.btn_delete_SRD:
			fun_delete_club();	
			break;


		case R.id.txtv_president_details_phone_SRD:  
			customDialog1=clCommon.new Dialog_CustomDialog1(CL_SearchResult_Detail.this, "Dial President","Do you really want to call \n"+txtv_president_details_SRD.getText()+"?","Dial","Cancel");
			customDialog1.show();
			customDialog1.findViewById(R.id.btn_1).setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					customDialog1.dismiss();
					// The intent is kept in the field so case 102 of onRequestPermissionsResult
					// can start it once the call permission is granted. The number is read from
					// the view text at the moment Dial is pressed.
					intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ txtv_president_details_phone_SRD.getText().toString()));

					if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) 
					{
						String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};
						ActivityCompat.requestPermissions(CL_SearchResult_Detail.this, PERMISSIONS, 102);  
					}
					else
					{
						startActivity(intent);
					}
				}
			});
			break;

		case R.id.txtv_secretary_details_phone_SRD:  
			customDialog1=clCommon.new Dialog_CustomDialog1(CL_SearchResult_Detail.this, "Dial Secretary","Do you really want to call \n"+txtv_secretary_details_SRD.getText()+"?","Dial","Cancel");
			customDialog1.show();
			customDialog1.findViewById(R.id.btn_1).setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					customDialog1.dismiss();
					// Same flow as the president call: the pending intent waits in the field for
					// the permission result.
					intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ txtv_secretary_details_phone_SRD.getText().toString()));

					if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) 
					{
						String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};
						ActivityCompat.requestPermissions(CL_SearchResult_Detail.this, PERMISSIONS, 102);
					}
					else
					{
						startActivity(intent);
					}	
				}
			});
			break;

		case R.id.txtv_governer_details_phone_SRD:  
			customDialog1=clCommon.new Dialog_CustomDialog1(CL_SearchResult_Detail.this, "Dial District Governor","Do you really want to call \n"+txtv_governer_details_SRD.getText()+"?","Dial","Cancel");
			customDialog1.show();
			customDialog1.findViewById(R.id.btn_1).setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					customDialog1.dismiss();
					intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ txtv_governer_details_phone_SRD.getText().toString()));

					if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) 
					{
						String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};
						ActivityCompat.requestPermissions(CL_SearchResult_Detail.this, PERMISSIONS, 102);
					}
					else
					{
						startActivity(intent);
					}	
				}
			});
			break;

		case R.id.txtv_sitelink_SRD:

			// Opens the raw website value through clCommon. The displayed text is only an
			// underlined copy of it.
			clCommon.fun_loadUrl(str_Website);
			break;

		case R.id.txtv_president_details_email_SRD:          
			customDialog1=clCommon.new Dialog_CustomDialog1(CL_SearchResult_Detail.this, "E-mail President","Send mail to \n"+txtv_president_details_SRD.getText()+"?","Send","Cancel");
			customDialog1.show();
			customDialog1.findViewById(R.id.btn_1).setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					customDialog1.dismiss();
					// The recipient is read back from the view's text and sent with an empty CC
					// list, a fixed subject, an empty body and no attachments.
					String[] str_email_arr = {txtv_president_details_email_SRD.getText().toString()} ;
					String[] str_cc = {} ;
					ArrayList<String> AttachList = new ArrayList<String>();  
					clCommon.fun_mail(str_email_arr, str_cc,"Rotary Club Finder" , "",AttachList);
				}
			});
			break;		

		case R.id.txtv_secretary_details_email_SRD:          
			customDialog1=clCommon.new Dialog_CustomDialog1(CL_SearchResult_Detail.this, "E-mail Secretary","Send mail to \n"+txtv_secretary_details_SRD.getText()+"?","Send","Cancel");
			customDialog1.show();
			customDialog1.findViewById(R.id.btn_1).setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					customDialog1.dismiss();
					// Same mail flow, addressed to the secretary's displayed email.
					String[] str_email_arr1 = {txtv_secretary_details_email_SRD.getText().toString()} ;
					String[] str_cc1 = {} ;
					ArrayList<String> AttachList1 = new ArrayList<String>();
					clCommon.fun_mail(str_email_arr1, str_cc1,"Rotary Club Finder" , "",AttachList1); 
				}
			});
			break;

		case R.id.txtv_governer_details_email_SRD:   
			customDialog1=clCommon.new Dialog_CustomDialog1(CL_SearchResult_Detail.this, "E-mail District Governor","Send mail to \n"+txtv_governer_details_SRD.getText()+"?","Send","Cancel");
			customDialog1.show();
			customDialog1.findViewById(R.id.btn_1).setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					customDialog1.dismiss();
					String[] str_email_arr2 = {txtv_governer_details_email_SRD.getText().toString()} ;
					String[] str_cc2 = {} ;
					ArrayList<String> AttachList2 = new ArrayList<String>();
					clCommon.fun_mail(str_email_arr2, str_cc2,"Rotary Club Finder" , "",AttachList2);
				}
			});	
			break;
		}
	}	

	/**
	 * Makes blocking network calls, so the refresh task runs it on a background thread. It first
	 * asks for an authentication token, then requests the club detail by key with that token and
	 * parses the reply. The parsed model goes into the shared static
	 * CL_Common_Model.SearchResult_Detail_Model. A null response at either step returns early and
	 * keeps the previous model, so the next fun_SetValues renders the old data.
	 */
	public void fun_Club_Detail_Api(String clubKey)
	{
		CL_Search_Result_Detail_Model clSearchResultDetailModel;
		String str_Authenticate_Token = null;
		String str_ApiResponseString_Authenticate= new CL_RequestSender().fun_Get_Authentication_Token_Response();

		if(str_ApiResponseString_Authenticate != null)
		{
			CL_Authenticate_Model clAuthenticateModel = (CL_Authenticate_Model) new CL_RequestHandler().fun_parseResponseStr_Handler(str_ApiResponseString_Authenticate, CL_Urls.INT_AUTHENTICATION_API);
			str_Authenticate_Token = clAuthenticateModel.getStr_Authenticate_Token();

			if(str_Authenticate_Token != null)
			{
				String  str_ApiResponseString = new CL_RequestSender().fun_Search_Result_Detail_Response(str_Authenticate_Token, clubKey);

				if(str_ApiResponseString != null)
				{
					clSearchResultDetailModel = (CL_Search_Result_Detail_Model) new CL_RequestHandler().fun_parseResponseStr_Handler(str_ApiResponseString, CL_Urls.INT_SEARCH_RESULT_DETAIL_API);

					CL_Common_Model.SearchResult_Detail_Model =clSearchResultDetailModel;
				}
			}
		}
	}

	/**
	 * Saves the whole current record as one favorites row keyed by club key, then confirms it. The
	 * values are the strings fun_SetValues loaded, so this must run after it; str_area goes to the
	 * country column.
	 */
	private void fun_add_to_favorite() 
	{
		//insert query
		// A club is inserted only when its key is not already among the favorites.
		if(fun_isClubkeyNotInFavorite(str_club_key))
		{
			HashMap<String, Object> hash_club_detail_insert = new HashMap<String, Object>();

			hash_club_detail_insert.put(CL_GetDB.COL0_CLUB_DETAIL_CLUB_ID, str_club_id);
			hash_club_detail_insert.put(CL_GetDB.COL1_CLUB_DETAIL_DIST, str_club_district_id);
			hash_club_detail_insert.put(CL_GetDB.COL2_CLUB_DETAIL_CLUB_KEY, str_club_key);
			hash_club_detail_insert.put(CL_GetDB.COL3_CLUB_DETAIL_CLUB_NAME, str_club_name);
			hash_club_detail_insert.put(CL_GetDB.COL4_CLUB_DETAIL_ADR_MEETING_NAME_EXT, str_adr_meeting_name_ext);
			hash_club_detail_insert.put(CL_GetDB.COL5_CLUB_DETAIL_ADR_LINE1, str_adr_line1);
			hash_club_detail_insert.put(CL_GetDB.COL6_CLUB_DETAIL_ADR_LINE2, str_adr_line2);
			hash_club_detail_insert.put(CL_GetDB.COL7_CLUB_DETAIL_ADR_LINE3, str_adr_line3);
			hash_club_detail_insert.put(CL_GetDB.COL8_CLUB_DETAIL_ADR_POST_CODE, str_adr_post_code);

			hash_club_detail_insert.put(CL_GetDB.COL9_CLUB_DETAIL_CLUB_STATE, str_state);
			hash_club_detail_insert.put(CL_GetDB.COL10_CLUB_DETAIL_CLUB_COUNTRY, str_area);
			hash_club_detail_insert.put(CL_GetDB.COL11_CLUB_DETAIL_WEBSITE, str_Website);
			hash_club_detail_insert.put(CL_GetDB.COL12_CLUB_DETAIL_MEETS_DAY, str_meeting_day);
			// This is the trimmed time left by fun_SetValues, with a missing time stored as empty.
			hash_club_detail_insert.put(CL_GetDB.COL13_CLUB_DETAIL_MEETS_TIME, str_meeting_time);
			hash_club_detail_insert.put(CL_GetDB.COL14_CLUB_DETAIL_P_NAME, str_President_Name);
			hash_club_detail_insert.put(CL_GetDB.COL15_CLUB_DETAIL_P_CONTACT, str_President_Contact);
			hash_club_detail_insert.put(CL_GetDB.COL16_CLUB_DETAIL_P_MAIL, str_President_Email);
			hash_club_detail_insert.put(CL_GetDB.COL17_CLUB_DETAIL_S_NAME, str_Secretary_Name);
			hash_club_detail_insert.put(CL_GetDB.COL18_CLUB_DETAIL_S_CONTACT, str_Secretary_Contact);

			hash_club_detail_insert.put(CL_GetDB.COL19_CLUB_DETAIL_S_MAIL,str_Secretary_Email);
			hash_club_detail_insert.put(CL_GetDB.COL20_CLUB_DETAIL_LATITUDE, str_adr_latitude);
			hash_club_detail_insert.put(CL_GetDB.COL21_CLUB_DETAIL_LONGITUDE, str_adr_longitude);
			hash_club_detail_insert.put(CL_GetDB.COL22_CLUB_DETAIL_CITY, str_adr_city);

			hash_club_detail_insert.put(CL_GetDB.COL23_CLUB_DETAIL_G_NAME, str_DistrictGovernor_Name);
			hash_club_detail_insert.put(CL_GetDB.COL24_CLUB_DETAIL_G_CONTACT, str_DistrictGovernor_Contact);
			hash_club_detail_insert.put(CL_GetDB.COL25_CLUB_DETAIL_G_MAIL, str_DistrictGovernor_Email);

			clGetDB.insertQuery(CL_GetDB.ID_CLUB_DETAIL, hash_club_detail_insert);
			clCommon.new Dialog_CustomDialog(CL_SearchResult_Detail.this, CL_Common.str_new_favorite_added, CL_Common.str_club_added_to_favorites,false).show();	
		}
		else
		{
			clCommon.new Dialog_CustomDialog(CL_SearchResult_Detail.this, "", CL_Common.str_club_already_added_to_favorites,false).show();	
		}			
	}


	/**
	 * Scans every saved club and returns false at the first key that matches, ignoring case. An
	 * empty table returns true, and a null key never matches because equalsIgnoreCase(null) is
	 * false.
	 */
	public boolean fun_isClubkeyNotInFavorite(String  str_club_key)
	{
		ArrayList<CL_Club_Name_Key_Model> arrCl_Club_Name_Key_Models = clGetDB.select_ClubName_ClubKey();

		if(arrCl_Club_Name_Key_Models.size() > 0)
		{
			for(int i= 0 ; i< arrCl_Club_Name_Key_Models.size() ; i++)
			{
				if(arrCl_Club_Name_Key_Models.get(i).getStr_club_key().equalsIgnoreCase(str_club_key))
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Asks for confirmation, then builds an insert-event intent for a weekly event starting at the
	 * next meeting. It reads the raw str_meeting_day and str_meeting_time that fun_SetValues set.
	 * The No button only dismisses the dialog.
	 */
	public void fun_Add_To_Calendar()
	{
		customDialog2=clCommon.new Dialog_CustomDialog2(CL_SearchResult_Detail.this, "Add To Calendar","Do you want to add event to calendar?","Yes","No");
		customDialog2.show();

		customDialog2.findViewById(R.id.btn_1).setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				customDialog2.dismiss();

				Logger.vLog(">>>>>>>>>>>>>>>> ", "********* add to contact info start ***********");

				Logger.vLog("str_con_MeetDay ", "=> " + str_meeting_day);
				Logger.vLog("str_con_MeetTime ", "=> " + str_meeting_time);



				Logger.vLog(">>>>>>>>>>>>>>>> ", "********* add to contact info start ***********");


				int weekDay,meeting_time;
				String meeting_day = "";
				// A club with no meeting day or time gives no event. Otherwise str_meeting_time must
				// be all digits in HHMM or HMM form; any other value throws inside this click handler.
				if (str_meeting_day == null || str_meeting_time == null || str_meeting_time.equals(""))
				{
					return;
				}
				meeting_time = Integer.parseInt(str_meeting_time);

				// Get the calendar
				Calendar calendar = Calendar.getInstance();

				// weekDay follows Calendar.DAY_OF_WEEK numbering, from Sunday 1 to Saturday 7. An
				// unlisted day such as "Any" keeps 1 and produces an empty BYDAY part.
				weekDay = 1;

				if(str_meeting_day.equalsIgnoreCase("Sun"))
				{
					weekDay=1;
					meeting_day= "BYDAY=SU";
				}
				else if(str_meeting_day.equalsIgnoreCase("Mon"))
				{
					weekDay=2;
					meeting_day= "BYDAY=MO";
				}
				else if(str_meeting_day.equalsIgnoreCase("Tues"))
				{
					weekDay=3;
					meeting_day= "BYDAY=TU";
				}
				else if(str_meeting_day.equalsIgnoreCase("Wed"))
				{
					weekDay=4;
					meeting_day= "BYDAY=WE";
				}
				else if(str_meeting_day.equalsIgnoreCase("Thurs"))
				{
					weekDay=5;
					meeting_day= "BYDAY=TH";
				}
				else if(str_meeting_day.equalsIgnoreCase("Fri"))
				{
					weekDay=6;
					meeting_day= "BYDAY=FR";
				}
				else if(str_meeting_day.equalsIgnoreCase("Sat"))
				{
					weekDay=7;
					meeting_day= "BYDAY=SA";
				}
				else
				{
					meeting_day= "BYDAY=";
				}


				// The last two digits are the minutes: "1930" gives hours 19 and minutes 30, "930"
				// gives 9 and 30. A value shorter than two characters throws on substring.
				int hours = Integer.parseInt(str_meeting_time.substring(0,str_meeting_time.length()-2));
				int minutes = Integer.parseInt(str_meeting_time.substring(str_meeting_time.length()-2));

				Intent intent = new Intent(Intent.ACTION_INSERT);
				intent.setType("vnd.android.cursor.item/event");

				int today = calendar.get(Calendar.DAY_OF_WEEK);

				// Same weekday with the meeting already past today: start next week
				int offset =7;
				// Counts the days until the meeting day. On a Wednesday (4), a Friday meeting (6)
				// is 2 days ahead and a Monday meeting (2) is 7 - 4 + 2 = 5. On the same day,
				// times compare as HHMM integers: a 1930 meeting checked at 18:05 (1805) is still
				// today with offset 0.
				if (weekDay > today) 
				{
					offset = weekDay - today;
				}
				else if (weekDay < today )
				{
					offset = 7 - today + weekDay;
				}
				else 
				{
					int timeInt = (calendar.get(Calendar.HOUR_OF_DAY) * 100) + calendar.get(Calendar.MINUTE);

					if (Integer.parseInt(str_meeting_time) > timeInt)
					{
						offset =0;
					}
				}

				// Only the hour and minute are replaced, so the seconds and milliseconds of the
				// current moment stay in the start time. The offset is then added in whole days of
				// milliseconds.
				calendar.set(Calendar.HOUR_OF_DAY, hours);
				calendar.set(Calendar.MINUTE, minutes);

				long startTime = calendar.getTimeInMillis() + offset * DateUtils.DAY_IN_MILLIS;


				intent.putExtra("beginTime", startTime);
				intent.putExtra(Events.ALL_DAY, false);
				// Repeats weekly for 52 occurrences on the chosen weekday.
				intent.putExtra(Events.RRULE, "FREQ=WEEKLY;COUNT=52;"+meeting_day);
				// Each occurrence lasts one hour after the start.
				intent.putExtra("endTime", startTime + DateUtils.HOUR_IN_MILLIS);
				// Title and location come from the str_con_ values, so a name or address that was
				// never shown leaves them null.
				intent.putExtra("title", str_con_ClubName);

				intent.putExtra(Events.EVENT_LOCATION, str_con_ClubAddress);

				startActivity(intent);
			}
		});

		customDialog2.findViewById(R.id.btn_2).setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				customDialog2.dismiss(); 
			}
		});
	}

	/**
	 * Working values for fun_Add_To_Contact, one set per officer role, passed by position to
	 * clCommon.fun_Add_To_Contact_NewInsert.
	 */
	public String DisplayName_President="", DisplayName_Secretary="";
	public String PhNumber_companymain="", PhNumber_call="", PhNumber_call_work="",emailID_work="", PhNumber_call_work_dg="",
			emailID_other_dg="",emailID_other="",company="",jobTitle="",notes="",
			address_home="",address_work="",site="",organisation_name="",organisation_position="";
	public int int_id;
	public String DisplayName_Governor="";

	/**
	 * Adds the president, secretary and district governor as separate contacts under the club's
	 * organisation name, using the str_con_ values that fun_SetValues recorded. If none of the
	 * three names is known, it reports that and stops. If no contact has any of the names, it
	 * inserts each officer who has a phone or email. Otherwise it asks first, and Yes deletes the
	 * same-named contacts before inserting again.
	 */
	public void fun_Add_To_Contact()
	{
		Logger.vLog(">>>>>>>>>>>>>>>> ", "********* add to contact info start ***********");

		Logger.vLog("str_con_ClubName ", "=> " + str_con_ClubName);
		Logger.vLog("str_con_ClubAddress ", "=> " + str_con_ClubAddress);
		Logger.vLog("str_con_ClubSite ", "=> " + str_con_ClubSite);
		Logger.vLog("str_con_MeetDay ", "=> " + str_con_MeetDay);
		Logger.vLog("str_con_MeetTime ", "=> " + str_con_MeetTime);

		Logger.vLog("str_con_PresidentName ", "=> " + str_con_PresidentName);
		Logger.vLog("str_con_PresidentPhone ", "=> " + str_con_PresidentPhone);
		Logger.vLog("str_con_PresidentEmail ", "=> " + str_con_PresidentEmail);

		Logger.vLog("str_con_SecretaryName ", "=> " + str_con_SecretaryName);
		Logger.vLog("str_con_SecretaryPhone ", "=> " + str_con_SecretaryPhone);
		Logger.vLog("str_con_SecretaryEmail ", "=> " + str_con_SecretaryEmail);
		//Contact details 

		Logger.vLog(">>>>>>>>>>>>>>>> ", "********* add to contact info start ***********");


		// Names are cleared on each call so the empty checks below see only this club's officers.
		// The phone, email, address and site fields are overwritten only when their source is
		// non-null.
		DisplayName_President = "";
		DisplayName_Secretary  = "";
		DisplayName_Governor = "";

		if(str_con_PresidentName!=null)
		{
			DisplayName_President = str_con_PresidentName;
		}
		if(str_con_PresidentPhone!=null)
		{
			PhNumber_call =str_con_PresidentPhone; 
		}
		if(str_con_PresidentEmail!=null)
		{
			emailID_work =str_con_PresidentEmail; 
		}

		if(str_con_SecretaryName!=null)
		{
			DisplayName_Secretary = str_con_SecretaryName;
		}
		if(str_con_SecretaryPhone!=null)
		{
			PhNumber_call_work=str_con_SecretaryPhone; 
		}
		if(str_con_SecretaryEmail!=null)
		{
			emailID_other=str_con_SecretaryEmail; 
		}

		if(str_con_GovernerName!=null)
		{
			DisplayName_Governor= str_con_GovernerName;
		}
		if(str_con_GovernerPhone!=null)
		{
			PhNumber_call_work_dg=str_con_GovernerPhone; 
		}
		if(str_con_GovernerEmail!=null)
		{
			emailID_other_dg =str_con_GovernerEmail;
		}

		if(str_con_ClubAddress!=null)
		{
			address_home =str_con_ClubAddress; 
		} 
		if(str_con_ClubSite!=null)
		{
			site =str_con_ClubSite; 
		}
		if(str_con_ClubName!=null)
		{
			organisation_name = "Rotary Club - " + str_con_ClubName;
		}
		// Notes need both a day and a formatted time, giving "Meets " followed by the short day
		// name and the shown time.
		if(str_con_MeetDay!=null&&str_con_MeetTime!=null)
		{
			notes =  "Meets " + str_con_MeetDay + " " + str_con_MeetTime;
		}
		// str_club_id must be numeric; otherwise parseInt throws here before any contact is
		// written.
		int_id =Integer.parseInt(str_club_id);


		if(DisplayName_President.equals("") && DisplayName_Secretary.equals("") && DisplayName_Governor.equals(""))
		{
			clCommon.new Dialog_CustomDialog(CL_SearchResult_Detail.this, "","No contact details available to add.",false).show();
			return;
		}
		else
		{
			// Existence is checked by display name through clCommon, once before inserting and
			// again afterwards, and the toast appears only if one of the names is then found.
			if(!clCommon.fun_IsContactExist(DisplayName_President) && !clCommon.fun_IsContactExist(DisplayName_Secretary) && !clCommon.fun_IsContactExist(DisplayName_Governor) )
			{
				if(str_con_PresidentEmail!=null || str_con_PresidentPhone !=null )
				{
					clCommon.fun_Add_To_Contact_NewInsert(int_id, DisplayName_President, organisation_name, "President", 
							PhNumber_companymain, PhNumber_call, "", emailID_work, "", company, jobTitle, notes, address_home, address_work, site);       
				}
				if(str_con_SecretaryEmail!=null || str_con_SecretaryPhone!=null)
				{
					clCommon.fun_Add_To_Contact_NewInsert(int_id, DisplayName_Secretary, organisation_name, "Secretary", 
							PhNumber_companymain, PhNumber_call_work, "", emailID_other, "", company, jobTitle, notes, address_home, address_work, site);       
				} 
				if(str_con_GovernerEmail!=null || str_con_GovernerPhone!=null)
				{
					clCommon.fun_Add_To_Contact_NewInsert(int_id, DisplayName_Governor, organisation_name, "District Governor", 
							PhNumber_companymain, PhNumber_call_work_dg, "", emailID_other_dg, "", company, jobTitle, notes, address_home, address_work, site);       
				}


				if(clCommon.fun_IsContactExist(DisplayName_President) || clCommon.fun_IsContactExist(DisplayName_Secretary) || clCommon.fun_IsContactExist(DisplayName_Governor) )
				{
					Toast.makeText(CL_SearchResult_Detail.this, "Club successfully added to contacts. ",Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				// The Yes handler removes each existing contact with a matching name before
				// inserting again, so a repeated add replaces the contacts instead of duplicating
				// them.
				final CL_Common.Dialog_CustomDialog1 customDialog_contact= clCommon.new Dialog_CustomDialog1(CL_SearchResult_Detail.this, "","This contact is already added.\nDo you want to add it again?","Yes","No");
				customDialog_contact.findViewById(R.id.btn_1).setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						if(clCommon.fun_IsContactExist(DisplayName_President))
						{
							clCommon.fun_Delete_Existing_Contact_WithName(DisplayName_President); 
						} 
						if(clCommon.fun_IsContactExist(DisplayName_Secretary))
						{
							clCommon.fun_Delete_Existing_Contact_WithName(DisplayName_Secretary); 
						} 
						if(clCommon.fun_IsContactExist(DisplayName_Governor))
						{
							clCommon.fun_Delete_Existing_Contact_WithName(DisplayName_Governor); 
						} 


						if(str_con_PresidentEmail!=null || str_con_PresidentPhone !=null )
						{
							clCommon.fun_Add_To_Contact_NewInsert(int_id, DisplayName_President, organisation_name, "President", 
									PhNumber_companymain, PhNumber_call, "", emailID_work, "", company, jobTitle, notes, address_home, address_work, site);       
						}
						if(str_con_SecretaryEmail!=null || str_con_SecretaryPhone!=null)
						{
							clCommon.fun_Add_To_Contact_NewInsert(int_id, DisplayName_Secretary, organisation_name, "Secretary", 
									PhNumber_companymain, PhNumber_call_work, "", emailID_other, "", company, jobTitle, notes, address_home, address_work, site);       
						} 
						if(str_con_GovernerEmail!=null || str_con_GovernerPhone!=null)
						{
							clCommon.fun_Add_To_Contact_NewInsert(int_id, DisplayName_Governor, organisation_name, "District Governor", 
									PhNumber_companymain, PhNumber_call_work_dg, "", emailID_other_dg, "", company, jobTitle, notes, address_home, address_work, site);       
						}
						customDialog_contact.dismiss();

						if(clCommon.fun_IsContactExist(DisplayName_President) || clCommon.fun_IsContactExist(DisplayName_Secretary) || clCommon.fun_IsContactExist(DisplayName_Governor) )
						{
							Toast.makeText(CL_SearchResult_Detail.this, "Club successfully added to contacts. ",Toast.LENGTH_SHORT).show();
						}
					}
				});  
				customDialog_contact.show();
			} 
		}

		Logger.vLog("Inserted data ", " ************************* Inserted data *******************");
		Logger.vLog("str_con_ClubName ", "=>" + str_con_ClubName);
		Logger.vLog("str_con_PresidentPhone ", "=>" + str_con_PresidentPhone);
		Logger.vLog("str_con_PresidentEmail ", "=>" + str_con_PresidentEmail);
		Logger.vLog("str_con_SecretaryEmail ", "=>" + str_con_SecretaryEmail);
		Logger.vLog("str_con_ClubSite ", "=>" + str_con_ClubSite );
		Logger.vLog("str_con_ClubAddress ", "=>" + str_con_ClubAddress);
		Logger.vLog("str_con_MeetDay ", "=>" + str_con_MeetDay + " " + str_con_MeetTime);
	} 

	/**
	 * Resumes the action that asked for permission: 102 starts the stored call intent, 101 adds
	 * contacts, 103 adds the calendar event. Requests for two permissions need both results
	 * granted. Any denial opens this app's system settings page and closes this screen.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
		case 102:
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
            {
              startActivity(intent); 
            }
            else 
            {
            	goToSettings();
            	finish();
            }
            break;
            
            
            
		case 101:
			if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
			{
				fun_Add_To_Contact();
			}
			else
			{
				goToSettings();
				finish();
			}
			break;

		case 103:
			if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&  grantResults[1] == PackageManager.PERMISSION_GRANTED)
			{
				fun_Add_To_Calendar();
			}
			else
			{
				goToSettings();	
				finish();
			}
			break;
		}
	}

	/**
	 * Opens the system details page for this app's package, where the user can grant the denied
	 * permission.
	 */
	private void goToSettings()
	{
		Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
		myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
		myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivityForResult(myAppSettings,101);
	}	

	/**
	 * The map is stored before fun_SetValues runs so the camera move and marker can be applied
	 * there. The marker listener is registered afterwards.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap)
	{   
		this.googleMap=googleMap;
		fun_SetValues();
		if(googleMap != null)
		{
			googleMap.setOnMarkerClickListener(this);
		}
	}
	/**
	 * Fetches one club again by the key given to execute. A progress dialog shows first,
	 * fun_Club_Detail_Api runs off the main thread, then the dialog closes and fun_SetValues
	 * redraws the screen from the updated shared model.
	 */
	public class AsyncTask_ClubDetail_Refresh extends AsyncTask<String, Void, Void> 
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			clCommon.fun_showProgressDialog();
		}
		
		@Override
		protected Void doInBackground(String... key) 
		{
			Log.d("Log","In AsyncTask_ClubDetail_Refresh");
			fun_Club_Detail_Api(key[0].toString());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			try 
			{
				// A failure to close the progress dialog is ignored so that the redraw still runs.
				clCommon.fun_cancelProgressDialog();	
			} 
			catch (Exception e) 
			{
			}
			fun_SetValues();
		}
	}

	@Override
	public void onBackPressed()
	{
		fun_BackFromMap();
	}

	/**
	 * When the map panel is showing, a new copy of the screen is started with the same four extras
	 * and this one finishes, which brings back the detail layout; otherwise back simply finishes.
	 * The district passed on is the one fun_SetValues took from the record.
	 */
	public void fun_BackFromMap() 
	{
		if(rl_map_View_SRD.getVisibility()==View.VISIBLE)
		{
			Log.d("CL_SearchResult_Detail : ", "In the method ");
			Intent intent = new Intent(getApplicationContext(),CL_SearchResult_Detail.class);
			intent.putExtra("club_name", str_club_name);
			intent.putExtra("club_id", str_club_id);
			intent.putExtra("club_district_id", str_club_district_id);
			intent.putExtra("club_key", str_club_key);
			startActivity(intent);
			finish();	
		}
		else
		{
			finish();
		}
	}

	/**
	 * Deletes the favorites rows with this club's key. The success dialog is created only when a
	 * row was deleted; closing it or pressing its OK button finishes the screen.
	 */
	public void fun_delete_club() 
	{
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put(CL_GetDB.COL2_CLUB_DETAIL_CLUB_KEY, str_club_key);

		int int_row_delete = clGetDB.deleteRowQuery(CL_GetDB.ID_CLUB_DETAIL, param);
		if(int_row_delete != 0)
		{
			customDialog = clCommon.new Dialog_CustomDialog(CL_SearchResult_Detail.this, "","Club entry deleted Successfully.",false);
		}
		customDialog.show();
		customDialog.findViewById(R.id.bOk).setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				customDialog.dismiss();
				finish();
			}
		});
		customDialog.setOnDismissListener(new OnDismissListener() 
		{
			@Override
			public void onDismiss(DialogInterface dialog) 
			{
				finish();   
			}
		});
	}


	/**
	 * Clearing the favorites flag here means the next launch opens in search mode unless the
	 * caller sets the flag again.
	 */
	@Override
	protected void onStop() 
	{
		super.onStop();
		Logger.vLog("Third activity ", "****** onStop *****");
		int_click_fav = 0;
	}

	public void fun_GetLogin_Values()
	{

	}

	/**
	 * Reads the login model and the local user record each time the screen comes forward, for
	 * example on return from settings after a login. With a user record and a member status,
	 * status "1" shows the three officer rows and the add-to-contact button, and any other status
	 * hides them; the officer-details section is hidden either way. Without a user record, the
	 * officer rows are hidden. fun_SetValues can run after this and hide a row again when its name
	 * is missing.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
		cL_Login_Model = CL_Parser_Login.clLoginModel;  
		String str_memberstatus = cL_Login_Model.getStr_MemberStatus();

		Logger.vLog("Third activity ", "****** onResume *****");
		hash_login = new HashMap<String, Object>();

		Logger.vLog("******** before hash_login * ", "=> " + hash_login);

		hash_login = clGetDB.select_User_Detail();	        	

		String str_UserName =(String) hash_login.get(CL_GetDB.COL0_USER_DETAIL_NAME);

		Logger.vLog("******* after * ", "=> " + hash_login);
		Logger.vLog("fun_GetLogin_Values : ", "User Name : "+ str_UserName);

		if(!hash_login.isEmpty())
		{
			Logger.vLog("onResume()", " CL_Settings.memberStatus :=> " + CL_Settings.memberStatus);
			Logger.vLog("onResume()", " cL_Login_Model.getStr_MemberStatus() :=> " + str_memberstatus);
			if(str_memberstatus != null)
			{
				if(str_memberstatus.contentEquals("1"))
				{
					ll_president.setVisibility(View.VISIBLE);
					ll_secretary.setVisibility(View.VISIBLE);
					ll_governer.setVisibility(View.VISIBLE);
					btn_add_to_contact_SRD.setVisibility(View.VISIBLE);              
				}
				else
				{
					ll_president.setVisibility(View.GONE);
					ll_secretary.setVisibility(View.GONE);
					ll_governer.setVisibility(View.GONE); 
					btn_add_to_contact_SRD.setVisibility(View.GONE);
				}
				ll_for_officer_details.setVisibility(View.GONE);	
			}
		}
		else
		{
			Logger.vLog("fun_GetLogin_Values : ", "Login details not available and cL_Login_Model : "+cL_Login_Model);
			ll_president.setVisibility(View.GONE);
			ll_secretary.setVisibility(View.GONE);
			ll_governer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		Logger.vLog("Third activity ", "****** ondestroy *****");
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		Logger.vLog("Third activity ", "****** onPause *****");
	}

	@Override
	protected void onRestart() 
	{
		super.onRestart();
		Logger.vLog("Third activity ", "****** onRestart *****");
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		Logger.vLog("Third activity ", "****** onStart *****");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) 
	{
		super.onPostCreate(savedInstanceState);
		Logger.vLog("Third activity ", "****** onPostCreate *****");
	}

	@Override
	protected void onPostResume() 
	{
		super.onPostResume();
		Logger.vLog("Third activity ", "****** onPostResume *****");
	}


}
