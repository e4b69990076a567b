/*
 * Settings screen for near-me searches: range, unit, meeting day and meeting time. The saved
 * values are read through CL_GetDB when the screen is built and shown in the fields. Day and time
 * are chosen in CL_Day_List, started for a result with separate request codes. The chosen text
 * returns through onActivityResult into the matching label. Save checks that the range is between
 * 1 and 100. It then replaces the stored settings with one new row and confirms with a dialog.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.clubfinder.util.Logger;

import java.util.HashMap;

public class CL_Setting_NearMe extends Activity implements View.OnClickListener
{

	public EditText edt_rangeNMST;
	public static TextView txtv_meetingDayNMST, txtv_meetingTimeNMST;
	public Button btn_km_NMST, btn_mi_NMST, btn_settings, btn_aboutRotary,
	btn_findClub, btn_favorite, btn_save_NM;

	public ImageButton  imgb_save_NM;

	public ImageView imgv_rightarrow_nearme_SA;

	public InputMethodManager inputMethodManager;

	public CL_TabbarListener tabbarListener;


	/**
	 * Set together by the unit buttons, but only str_flag_miles_km is saved.
	 */
	public int int_flag_miles=1, int_flag_kms=0;
	/**
	 * "1" means miles and "0" means kilometres. It is written to the UOM column and defaults to
	 * miles.
	 */
	public String str_flag_miles_km="1";

	public String  str_range1="40";
	/**
	 * Keeps its last parsed value. If the range text is empty or not a number, the earlier value
	 * is validated and saved, e.g. 40 on first use.
	 */
	int int_range1=40;
	
	public static int int_day_of_week;
	
	/**
	 * Fallbacks used when a label is empty at save time.
	 */
	public String str_meetingDay="Any", str_meetingTime="Any";

	public CL_Common clCommon;

	public HashMap<String, Object> hashMap_NearMe;
	
	public CL_GetDB clGetDB;
	
	
	/**** day / time request codes ****/
	int dayCode = 500, timeCode = 501;
	/*
	 * Activity callback on create.
	 * */
	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);

		// Must come before setContentView, because Android rejects requestFeature once content has
		// been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setWindowAnimations(R.anim.null_animation);
		setContentView(R.layout.setting_nearme);
		
		tabbarListener = new CL_TabbarListener(this);
		clCommon = new CL_Common(this);
		clGetDB = new CL_GetDB(this);
		hashMap_NearMe = new HashMap<String, Object>();
		
		Logger.vLog(">>>>>>>>>>. ", "CREATE TABLE NearMeSettings (range INTEGER, day VARCHAR, UOM VARCHAR, time VARCHAR);");
		// Runs after clGetDB is created, since initUI reads the stored settings through it.
		initUI();

	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	private void initUI()
	{

		btn_findClub = (Button) findViewById(R.id.btn_findClub);
		btn_aboutRotary = (Button) findViewById(R.id.btn_aboutRotary);
		btn_settings = (Button) findViewById(R.id.btn_settings);
		btn_favorite = (Button) findViewById(R.id.btn_favorite);

		// The settings button gets no tab listener; it is only shown as the selected tab further
		// down.
		btn_findClub.setOnClickListener(tabbarListener);
		btn_aboutRotary.setOnClickListener(tabbarListener);
		btn_favorite.setOnClickListener(tabbarListener);

		edt_rangeNMST = (EditText) findViewById(R.id.edt_rangeNMST);
		txtv_meetingDayNMST = (TextView) findViewById(R.id.txtv_meetingDayNMST);
		txtv_meetingTimeNMST = (TextView) findViewById(R.id.txtv_meetingTimeNMST);

		btn_km_NMST = (Button) findViewById(R.id.btn_km_NMST);
		btn_mi_NMST = (Button) findViewById(R.id.btn_mi_NMST);

		imgv_rightarrow_nearme_SA = (ImageView) findViewById(R.id.imgv_rightarrow_nearme_SA);

		btn_save_NM = (Button) findViewById(R.id.btn_save_NM);

		txtv_meetingDayNMST.setOnClickListener(this);
		txtv_meetingTimeNMST.setOnClickListener(this);
		btn_km_NMST.setOnClickListener(this);
		btn_mi_NMST.setOnClickListener(this);
		imgv_rightarrow_nearme_SA.setOnClickListener(this);
		btn_save_NM.setOnClickListener(this);

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		btn_settings.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_settings_clk_new));
		
		// Stored values are read as Strings. A missing key leaves that view's layout text
		// unchanged.
		hashMap_NearMe = clGetDB.fun_selectNearMeSettings();
		
		
		String str_range = (String) hashMap_NearMe.get(CL_GetDB.COL0_NEAR_ME_RANGE);
		String str_day = (String) hashMap_NearMe.get(CL_GetDB.COL1_NEAR_ME_DAY);
		String str_uom = (String) hashMap_NearMe.get(CL_GetDB.COL2_NEAR_ME_UOM);
		String str_time = (String) hashMap_NearMe.get(CL_GetDB.COL3_NEAR_ME_TIME);
		
		if(str_range != null)
		{
			edt_rangeNMST.setText(str_range);
		}
		if(str_day != null)
		{
			txtv_meetingDayNMST.setText(str_day);
		}
		if(str_time != null)
		{
			txtv_meetingTimeNMST.setText(str_time);
		}

		if(str_uom != null)
		{
			// "1" selects miles and "0" selects kilometres. Any other value leaves the button
			// images as laid out and the unit at its default of "1".
			if(str_uom.equals("1"))
			{
				str_flag_miles_km = "1";

				btn_mi_NMST.setBackgroundDrawable(getResources().
						getDrawable(R.drawable.img_mi_clk));
				btn_km_NMST.setBackgroundDrawable(getResources().
						getDrawable(R.drawable.img_km_unclk));

			}
			else if(str_uom.equals("0"))
			{

				str_flag_miles_km = "0";


				btn_mi_NMST.setBackgroundDrawable(getResources().
						getDrawable(R.drawable.img_mi_unclk));
				btn_km_NMST.setBackgroundDrawable(getResources().
						getDrawable(R.drawable.img_km_clk));

			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A result without an Intent leaves both labels unchanged.
		if(data != null)
		{
			// The picked day or time comes back in the "str" extra, and the request code decides
			// which label receives it.
			String str_daytime = data.getStringExtra("str");

			if(requestCode == dayCode)
			{
				txtv_meetingDayNMST.setText(str_daytime);
			}
			else if(requestCode == timeCode)
			{

				txtv_meetingTimeNMST.setText(str_daytime);
			}
		}
	}

	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) 
		{

		case R.id.btn_mi_NMST:
			
			// Keeps the saved unit in step with the highlighted button.
			str_flag_miles_km = "1";
			
			int_flag_miles = 1;
			int_flag_kms = 0; 

			btn_mi_NMST.setBackgroundDrawable(getResources().
					getDrawable(R.drawable.img_mi_clk));
			btn_km_NMST.setBackgroundDrawable(getResources().
					getDrawable(R.drawable.img_km_unclk));

			break;

		case R.id.btn_km_NMST:

			int_flag_miles = 0;
			int_flag_kms = 1;
			
			str_flag_miles_km = "0";
			
			btn_mi_NMST.setBackgroundDrawable(getResources().
					getDrawable(R.drawable.img_mi_unclk));
			btn_km_NMST.setBackgroundDrawable(getResources().
					getDrawable(R.drawable.img_km_clk));

			break;

		case R.id.txtv_meetingDayNMST:
		case R.id.imgv_rightarrow_nearme_SA:
			
			// The static flag is set before launching. ID_VISI_DAY_TIME is 1 for the day list and
			// 0 for the time list, and the two request codes route the answer back.
			CL_Day_List.int_daylist = 1;

			Intent intent_day = new Intent(this 
					, CL_Day_List.class);
			intent_day.putExtra("ID", CL_Common.int_setting);
			intent_day.putExtra("ID_VISI_DAY_TIME", 1);
			startActivityForResult(intent_day, dayCode);
			break;

		case R.id.txtv_meetingTimeNMST:
			
			CL_Day_List.int_daylist = 1;
			
			Intent intent_time = new Intent(this 
					, CL_Day_List.class);
			intent_time.putExtra("ID", CL_Common.int_setting);
			intent_time.putExtra("ID_VISI_DAY_TIME", 0);
			startActivityForResult(intent_time, timeCode);
			break;

		case R.id.btn_save_NM:

			// Closes the keyboard opened by the range field before showing any dialog.
			inputMethodManager.hideSoftInputFromWindow(btn_save_NM.getWindowToken(), 0);

			str_range1 = edt_rangeNMST.getText().toString();
			
			str_meetingDay = txtv_meetingDayNMST.getText().toString();
			str_meetingTime = txtv_meetingTimeNMST.getText().toString();
			
			if(str_meetingDay.equals(""))
			{
				str_meetingDay = "Any";
			}
			if(str_meetingTime.equals(""))
			{
				str_meetingTime = "Any";
			}
			
			Logger.vLog("CCC ***** ", "=> "  +str_range1.length());
			try
			{
			// Parses only non-empty text. A parse failure is caught and logged, so int_range1
			// keeps its previous value.
			if(str_range1 != null && !str_range1.equals("") &&
					str_range1.length() > 0)
			{
				int_range1 = Integer.parseInt(edt_rangeNMST.getText().
						toString());
			}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			// The accepted range is 1 to 100 inclusive. For example, 0 shows the expand-range
			// dialog and 150 shows the limit dialog; both clear the field and save nothing, while
			// 100 is saved.
			if(int_range1 <= 0)
			{
				clCommon.new Dialog_CustomDialog(
						CL_Setting_NearMe.this, 
						CL_Common.str_expand_range,
						CL_Common.str_enter_greator_value, false).show();
				
				fun_clear_editText_NearMe();

			}

			else if(int_range1 > 100)
			{
				
				clCommon.new Dialog_CustomDialog(
						CL_Setting_NearMe.this, 
						CL_Common.str_limit_range,
						CL_Common.str_please_enter_range, false).show();
				fun_clear_editText_NearMe();
			}
			else{
														
				fun_save_settings();
			}

			break;

		default:
			break;
		}

	}

	private void fun_save_settings()
	{
		// All rows are deleted before the insert, so the table holds a single settings row.
		clGetDB.deleteTableQuery(CL_GetDB.TABLE_NEAR_ME_SETTINGS);
		
		HashMap<String, Object> map = new HashMap<String, Object>();
	
		// The range is stored as the parsed int, not the raw text.
		map.put(CL_GetDB.COL0_NEAR_ME_RANGE, int_range1);
		map.put(CL_GetDB.COL1_NEAR_ME_DAY, str_meetingDay);
		map.put(CL_GetDB.COL2_NEAR_ME_UOM, str_flag_miles_km);
		map.put(CL_GetDB.COL3_NEAR_ME_TIME, str_meetingTime);

		Logger.vLog("create table near me settings ", "=> CREATE TABLE NearMeSettings (range INTEGER, day VARCHAR, UOM VARCHAR, time VARCHAR);");
		clGetDB.insertQuery(CL_GetDB.ID_NEAR_ME, map);
		
		clCommon.new Dialog_CustomDialog(
				CL_Setting_NearMe.this, 
				"",
				CL_Common.str_default_nearme_settings, false).show();
	
	}
	
	public void fun_clear_editText_NearMe()
	{
		// Clears the range field on the UI thread so the user can type a new value.
		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				edt_rangeNMST.setText("");
			}
		});
	}
	
}
