/*
 * Builds the Find Club tab and runs either search on a background task, sharing inputs and results
 * through static fields. A keyword search copies the trimmed fields into the static _SA strings
 * and resets int_screen_SA to 1 before it fetches the first screen, so CL_SearchResult can later
 * ask for further screens with the same inputs. The near-me search uses the coordinates CL_Common
 * stores and the saved near-me settings. Both fetch a token first. Results are handed over through
 * CL_Common_Model together with isNearMe, and CL_SearchResult starts only when at least one club
 * came back.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Authenticate_Model;
import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Parser_District;
import com.app.clubfinder.model.CL_Search_By_Keyword_Model;
import com.app.clubfinder.model.CL_Search_By_MI_Model;
import com.app.clubfinder.networking.CL_RequestHandler;
import com.app.clubfinder.networking.CL_RequestSender;
import com.app.clubfinder.networking.CL_Urls;
import com.app.clubfinder.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Find Club tab: a keyword search (keyword, country, state, district, meeting day) and a near-me
 * search (current location, the near-me settings' range and unit, meeting day and time). Either
 * opens CL_SearchResult with the clubs found.
 */
public class CL_SearchActivity extends Activity implements View.OnClickListener
{
	/**
	 * True when the held results come from the near-me search; CL_SearchResult picks its adapter
	 * by it.
	 */
	public static boolean isNearMe = false;
	/**
	 * Set when the user leaves this screen while a search runs, so its results open nothing.
	 */
	public static boolean flag = false;
	/**
	 * Static, so CL_Day_List can read the current choice.
	 */
	public static TextView txtv_meetingDaySA, txtv_meetingTimeSA;

	/**
	 * The last keyword search, kept so CL_SearchResult can ask for its next screen of clubs.
	 */
	public static String str_keyword_SA, str_country_SA, str_state_SA, str_district_SA, str_day_SA;
	/**
	 * Number of the last keyword-search screen fetched: set to 1 on each new search, and raised by
	 * CL_SearchResult after each further screen that returns clubs.
	 */
	public static int int_screen_SA = 1;

	public EditText edt_keywordSA, edt_countrySA, edt_stateSA;
	public Spinner spn_districtSA;
	public Button btn_findClub, btn_aboutRotary, btn_settings, btn_favorite, btn_searchSA, btn_nearMeSA;

	/**
	 * Handles the other three tab buttons; Find Club gets no listener here.
	 */
	public CL_TabbarListener tabbarListener;
	public CL_Common clCommon;
	/**
	 * Read twice: to preset the day and time fields, and inside the background near-me search.
	 */
	public CL_GetDB clGetDB;

	/**** day / time request codes ****/
	int dayCode = 500, timeCode = 501;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setWindowAnimations(R.anim.null_animation);
		setContentView(R.layout.search);

		tabbarListener = new CL_TabbarListener(this);
		clCommon = new CL_Common(this);
		clGetDB = new CL_GetDB(this);
		// initUI runs after the helpers exist because it uses tabbarListener and clGetDB.
		initUI();
	}

	private void initUI()
	{
		btn_findClub = (Button) findViewById(R.id.btn_findClub);
		btn_aboutRotary = (Button) findViewById(R.id.btn_aboutRotary);
		btn_settings = (Button) findViewById(R.id.btn_settings);
		btn_favorite = (Button) findViewById(R.id.btn_favorite);

		btn_aboutRotary.setOnClickListener(tabbarListener);
		btn_settings.setOnClickListener(tabbarListener);
		btn_favorite.setOnClickListener(tabbarListener);
		btn_findClub.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_findclub_clk_new));

		edt_keywordSA = (EditText) findViewById(R.id.edt_keywordSA);
		edt_countrySA = (EditText) findViewById(R.id.edt_countrySA);
		edt_stateSA = (EditText) findViewById(R.id.edt_stateSA);
		spn_districtSA = (Spinner) findViewById(R.id.spn_districtSA);
		txtv_meetingDaySA = (TextView) findViewById(R.id.txtv_meetingDaySA);
		txtv_meetingTimeSA = (TextView) findViewById(R.id.txtv_meetingTimeSA);
		btn_searchSA = (Button) findViewById(R.id.btn_searchSA);
		btn_nearMeSA = (Button) findViewById(R.id.btn_nearMeSA);

		txtv_meetingDaySA.setOnClickListener(this);
		txtv_meetingTimeSA.setOnClickListener(this);
		btn_searchSA.setOnClickListener(this);
		btn_nearMeSA.setOnClickListener(this);

		// The first, empty entry stands for any district.
		ArrayList<String> arrlst_district = new ArrayList<String>();
		arrlst_district.add("");
		// The district ids from the parsed list follow in the parser's order; the chosen id is
		// what the keyword search sends.
		for (int i = 0; i < CL_Parser_District.arrlst_District.size(); i++)
		{
			arrlst_district.add(CL_Parser_District.arrlst_District.get(i).getStr_district_id());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrlst_district);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn_districtSA.setAdapter(adapter);

		// The saved near-me day and time preset the two fields; a null entry leaves the layout's
		// default text.
		HashMap<String, Object> hashMap_NearMe = clGetDB.fun_selectNearMeSettings();
		if (hashMap_NearMe.get(CL_GetDB.COL1_NEAR_ME_DAY) != null)
		{
			txtv_meetingDaySA.setText((String) hashMap_NearMe.get(CL_GetDB.COL1_NEAR_ME_DAY));
		}
		if (hashMap_NearMe.get(CL_GetDB.COL3_NEAR_ME_TIME) != null)
		{
			txtv_meetingTimeSA.setText((String) hashMap_NearMe.get(CL_GetDB.COL3_NEAR_ME_TIME));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only the request code decides which field gets the returned "str" extra; resultCode is
		// not checked.
		if (data != null)
		{
			String str_daytime = data.getStringExtra("str");

			if (requestCode == dayCode)
			{
				txtv_meetingDaySA.setText(str_daytime);
			}
			else if (requestCode == timeCode)
			{
				txtv_meetingTimeSA.setText(str_daytime);
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.txtv_meetingDaySA:
		case R.id.txtv_meetingTimeSA:
			// ID_VISI_DAY_TIME 1 asks for days and 0 for times.
			CL_Day_List.int_daylist = 0;
			// The day field opens the list in day mode with request code 500, the time field in
			// time mode with 501; onActivityResult routes the answer by that code.
			Intent intent_day_time = new Intent(this, CL_Day_List.class);
			intent_day_time.putExtra("ID", CL_Common.int_search);
			intent_day_time.putExtra("ID_VISI_DAY_TIME", view.getId() == R.id.txtv_meetingDaySA ? 1 : 0);
			startActivityForResult(intent_day_time, view.getId() == R.id.txtv_meetingDaySA ? dayCode : timeCode);
			break;

		case R.id.btn_searchSA:
			String str_keyword = edt_keywordSA.getText().toString().trim();
			String str_country = edt_countrySA.getText().toString().trim();
			String str_state = edt_stateSA.getText().toString().trim();
			// The spinner's first entry is "", so with no district picked this is an empty string,
			// not null.
			String str_district = (String) spn_districtSA.getSelectedItem();
			// At least one of keyword, country, state or district must be filled; a meeting day
			// alone is not enough.
			if (str_keyword.equals("") && str_country.equals("") && str_state.equals("") && str_district.equals(""))
			{
				clCommon.new Dialog_CustomDialog(this, "Search", "Please enter a keyword, country, state or district.", false).show();
			}
			else if (clCommon.fun_isNetworkAvailable(this))
			{
				// The inputs are stored only after both checks pass, so a rejected search leaves
				// the previous inputs in place for paging.
				str_keyword_SA = str_keyword;
				str_country_SA = str_country;
				str_state_SA = str_state;
				str_district_SA = str_district;
				str_day_SA = txtv_meetingDaySA.getText().toString();
				int_screen_SA = 1;
				// false selects the keyword branch in doInBackground.
				new AsyncTask_Search().execute(false);
			}
			else
			{
				clCommon.fun_noNetworkConnectiondialog(this);
			}
			break;

		case R.id.btn_nearMeSA:
			// Near me needs coordinates from CL_Common's location code; both strings stay null
			// until a first fix arrives.
			if (CL_Common.str_latitude == null || CL_Common.str_longitude == null)
			{
				clCommon.new Dialog_CustomDialog(this, "Near Me", "Your current location is not known yet.", false).show();
			}
			else if (clCommon.fun_isNetworkAvailable(this))
			{
				// true selects the near-me branch; the task reads range, unit, day and time
				// itself.
				new AsyncTask_Search().execute(true);
			}
			else
			{
				clCommon.fun_noNetworkConnectiondialog(this);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Runs the keyword search (false) or the near-me search (true) under the progress dialog.
	 */
	public class AsyncTask_Search extends AsyncTask<Boolean, Void, Boolean>
	{
		/**
		 * Both lists start empty and only one gets filled, so onPostExecute can test both whatever
		 * the mode.
		 */
		ArrayList<CL_Search_By_Keyword_Model> arrlist_keyword = new ArrayList<CL_Search_By_Keyword_Model>();
		ArrayList<CL_Search_By_MI_Model> arrlist_nearMe = new ArrayList<CL_Search_By_MI_Model>();
		/**
		 * Defaults used when no near-me range is saved: 40, with unit "1".
		 */
		String str_range = "40", str_uom = "1", str_day, str_time;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Day and time are read here on the main thread, since views must not be touched from
			// doInBackground.
			str_day = txtv_meetingDaySA.getText().toString();
			str_time = txtv_meetingTimeSA.getText().toString();
			clCommon.fun_showProgressDialog();
		}

		@Override
		protected Boolean doInBackground(Boolean... nearMe)
		{
			// Without a token nothing is fetched, both lists stay empty, and the No Clubs dialog
			// follows.
			String str_token = fun_Get_Token();
			if (str_token != null)
			{
				if (nearMe[0])
				{
					HashMap<String, Object> hashMap_NearMe = clGetDB.fun_selectNearMeSettings();
					// Range and unit are taken together, and only when a saved range exists;
					// otherwise both defaults stay.
					if (hashMap_NearMe.get(CL_GetDB.COL0_NEAR_ME_RANGE) != null)
					{
						str_range = (String) hashMap_NearMe.get(CL_GetDB.COL0_NEAR_ME_RANGE);
						str_uom = (String) hashMap_NearMe.get(CL_GetDB.COL2_NEAR_ME_UOM);
					}
					// UOM "1" is miles, "0" kilometres.
					String str_response = str_uom.equals("1")
							? new CL_RequestSender().fun_Search_By_MI_Response(str_token, CL_Common.str_latitude, CL_Common.str_longitude, str_range, str_day, str_time)
							: new CL_RequestSender().fun_Search_By_KM_Response(str_token, CL_Common.str_latitude, CL_Common.str_longitude, str_range, str_day, str_time);
					// A null response keeps the empty list.
					if (str_response != null)
					{
						arrlist_nearMe = (ArrayList<CL_Search_By_MI_Model>) new CL_RequestHandler().fun_parseResponseStr_Handler(str_response, CL_Urls.INT_SEARCH_BY_NEAR_ME_API);
					}
				}
				else
				{
					// Always screen 1; later screens are fetched by CL_SearchResult through
					// fun_Search_Keyword_Screen.
					arrlist_keyword = fun_Search_Keyword_Screen(str_token, 1);
				}
			}
			// The mode is returned so onPostExecute can set isNearMe from it.
			return nearMe[0];
		}

		@Override
		protected void onPostExecute(Boolean nearMe)
		{
			super.onPostExecute(nearMe);
			clCommon.fun_cancelProgressDialog();
			// When the user has left, the progress dialog is still cancelled, but nothing else
			// happens.
			if (flag)
			{
				return;
			}
			Logger.vLog("search result size", "=> " + arrlist_keyword.size() + " " + arrlist_nearMe.size());
			if (arrlist_keyword.isEmpty() && arrlist_nearMe.isEmpty())
			{
				clCommon.new Dialog_CustomDialog(CL_SearchActivity.this, "No Clubs", "No clubs were found for this search.", false).show();
				return;
			}
			// CL_SearchResult reads the results back through CL_Common_Model's static lists, not
			// through this instance.
			CL_Common_Model clCommonModel = new CL_Common_Model();
			clCommonModel.setArrayList_SearchResult(arrlist_keyword);
			clCommonModel.setArrayList_SearchResult_MI(arrlist_nearMe);
			// Set before the result screen starts, because that screen chooses its adapter and map
			// pins by it.
			isNearMe = nearMe;
			startActivity(new Intent(CL_SearchActivity.this, CL_SearchResult.class));
		}
	}

	/**
	 * A token for the club service, or null when it can't be had.
	 */
	public static String fun_Get_Token()
	{
		// Every call requests a new token; nothing is cached.
		String str_token_response = new CL_RequestSender().fun_Get_Authentication_Token_Response();
		if (str_token_response == null)
		{
			return null;
		}
		return ((CL_Authenticate_Model) new CL_RequestHandler().fun_parseResponseStr_Handler(str_token_response, CL_Urls.INT_AUTHENTICATION_API)).getStr_Authenticate_Token();
	}

	/**
	 * One screen of the last keyword search's clubs; empty when the request fails.
	 */
	public static ArrayList<CL_Search_By_Keyword_Model> fun_Search_Keyword_Screen(String str_token, int int_screen)
	{
		// Static so AsyncTask_MoreClubs can reuse it. It sends the saved _SA inputs with only the
		// screen varying; screen 3 is sent as "3".
		String str_response = new CL_RequestSender().fun_Search_By_Keyword_Response(str_token, str_keyword_SA, str_country_SA,
				str_state_SA, str_district_SA, String.valueOf(int_screen), str_day_SA);
		if (str_response == null)
		{
			return new ArrayList<CL_Search_By_Keyword_Model>();
		}
		return (ArrayList<CL_Search_By_Keyword_Model>) new CL_RequestHandler().fun_parseResponseStr_Handler(str_response, CL_Urls.INT_SEARCH_BY_KEYWORD_API);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// A search still running sees flag and skips opening its results.
		flag = true;
		tabbarListener.clearPanding();
		tabbarListener.fun_ClearArraylist();
		finish();
	}
}
