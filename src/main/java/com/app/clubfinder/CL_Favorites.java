/*
 * Lists the favorite clubs stored in the local database and opens a detail screen for the one
 * tapped. fun_show_favorite_list reads name/key rows through CL_GetDB and shows either the list or
 * an empty message. A tap loads that club's full record by key and stores its name, id, district
 * and key in fields. With a network connection, an AsyncTask shows a progress dialog and then
 * starts CL_SearchResult_Detail, passing those fields as extras and the record through a static
 * model. The list is reloaded on restart and after a delete.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Adapter_Favorite;
import com.app.clubfinder.model.CL_Club_Name_Key_Model;
import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Search_Result_Detail_Model;
import com.app.clubfinder.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class CL_Favorites extends Activity implements OnItemClickListener,
		OnClickListener {

	public CL_TabbarListener tabbarListener;
	private Button btn_findClub;
	private Button btn_aboutRotary;
	private Button btn_settings;
	private Button btn_favorite;
	public CL_GetDB clGetDB;
	public CL_Common clCommon;
	public ListView lstv_favorite;
	public CL_Search_Result_Detail_Model club_detail;
	public ArrayList<CL_Club_Name_Key_Model> arrlist_club_name_key_fv;
	public TextView txtv_noFavorites;

	public String str_club_name;
	public String str_club_id;
	public String str_club_district_id;
	public String str_club_key;

	CL_Common.Dialog_CustomDialog customDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setWindowAnimations(R.anim.null_animation);
		setContentView(R.layout.favorite);
		tabbarListener = new CL_TabbarListener(this);
		clGetDB = new CL_GetDB(this);
		clCommon = new CL_Common(this);
		// initUI runs last because it attaches tabbarListener and loads the list through clGetDB,
		// so both must already exist.
		initUI();

	}

	private void initUI() {
		btn_findClub = (Button) findViewById(R.id.btn_findClub);
		btn_aboutRotary = (Button) findViewById(R.id.btn_aboutRotary);
		btn_settings = (Button) findViewById(R.id.btn_settings);
		btn_favorite = (Button) findViewById(R.id.btn_favorite);
		btn_findClub.setOnClickListener(tabbarListener);
		btn_aboutRotary.setOnClickListener(tabbarListener);
		btn_settings.setOnClickListener(tabbarListener);
		// The favorite button gets the highlighted drawable and no click listener, marking this
		// screen as the current tab.
		btn_favorite.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.img_favorite_clk_new));
		lstv_favorite = (ListView) findViewById(R.id.lstv_favoritelist);
		txtv_noFavorites = (TextView) findViewById(R.id.txtv_fav_FV);
		// Tapping a row calls this activity's own onItemClick, not Lstv_listener_delete.
		lstv_favorite.setOnItemClickListener(this);
		fun_show_favorite_list();

	}

	private void fun_show_favorite_list() {

		// This list is kept in a field because the click handlers index it by row position. The
		// adapter must be built from this same list so that positions match.
		arrlist_club_name_key_fv = clGetDB.select_ClubName_ClubKey();

		Logger.vLog("dafdf vvvvvvvvvvvvvvvv",
				"=> " + arrlist_club_name_key_fv.size());

		// An empty result hides the ListView and shows the no-favorites text, leaving any earlier
		// adapter in place but not visible.
		if (arrlist_club_name_key_fv.size() > 0) {
			txtv_noFavorites.setVisibility(View.GONE);
			lstv_favorite.setVisibility(View.VISIBLE);
			lstv_favorite.setAdapter(new CL_Adapter_Favorite(this,
					arrlist_club_name_key_fv));

		} else {
			txtv_noFavorites.setVisibility(View.VISIBLE);
			lstv_favorite.setVisibility(View.GONE);
		}

	}

	
	/**
	 * Removes the tapped favorite from the club detail table by its club key and confirms with a
	 * dialog.
	 */
	public class Lstv_listener_delete implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String str_clubkey = arrlist_club_name_key_fv.get(position)
					.getStr_club_key().toString();

			HashMap<String, Object> whereClause = new HashMap<String, Object>();
			whereClause.put(CL_GetDB.COL2_CLUB_DETAIL_CLUB_KEY, str_clubkey);
			long res = clGetDB.deleteRowQuery(CL_GetDB.ID_CLUB_DETAIL, whereClause);

			// The dialog appears only when the delete call returns nonzero. On zero nothing is
			// shown and the list is not reloaded.
			if (res != 0) {
				// Dialog_CustomDialog is an inner class of CL_Common, so it is built through the
				// clCommon instance.
				customDialog = clCommon.new Dialog_CustomDialog(
						CL_Favorites.this, "",
						"Club entry deleted Successfully.", false);
				customDialog.show();
				customDialog.findViewById(R.id.bOk).setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								customDialog.dismiss();
								// The list is reloaded only after OK is pressed, so the deleted
								// row stays visible while the dialog is open.
								fun_show_favorite_list();

							}
						});
			}

		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The key comes from the list row at the tapped position. The full record is then read
		// from the database rather than from the list item.
		club_detail = clGetDB.select_clubDetail(arrlist_club_name_key_fv
				.get(position).getStr_club_key().toString());

		Logger.vLog("1 clubname", "=> " + club_detail.getStr_club_name());
		Logger.vLog("2 clubkey", "=> " + club_detail.getStr_club_key());

		// These fields are read later by onPostExecute to fill the intent extras.
		str_club_name = club_detail.getStr_club_name();
		str_club_id = club_detail.getStr_club_id();
		str_club_district_id = club_detail.getStr_District();
		str_club_key = club_detail.getStr_club_key();

		if (clCommon.fun_isNetworkAvailable(this)) {
			AsyncTask_Favorite_Club_Detail asynTask = new AsyncTask_Favorite_Club_Detail();
			asynTask.execute();
		} else {
			// Without a network connection only the dialog is shown and no detail screen is
			// opened.
			clCommon.fun_noNetworkConnectiondialog(this);
		}

		// execute returns at once, so this logging runs on the UI thread before onPostExecute
		// opens the detail screen.
		fun_show_club_detail();
	}
	
	private void fun_show_club_detail() {

		Logger.vLog("1 clubname", "=> " + club_detail.getStr_club_name());
		Logger.vLog("2 clubkey", "=> " + club_detail.getStr_club_key());
		Logger.vLog("3 cludid", "=> " + club_detail.getStr_club_id());
		Logger.vLog("4 district id", "=> "
				+ club_detail.getStr_club_district_id());
		Logger.vLog("5 meeting name ext", "=> "
				+ club_detail.getStr_adr_meeting_name_ext());
		Logger.vLog("6 adr line 1", "=> " + club_detail.getStr_adr_line1());
		Logger.vLog("7 adr line 2", "=> " + club_detail.getStr_adr_line2());
		Logger.vLog("8 adr line 3", "=> " + club_detail.getStr_adr_line3());
		Logger.vLog("9 city", "=> " + club_detail.getStr_adr_city());
		Logger.vLog("10 post code", "=> " + club_detail.getStr_adr_post_code());
		Logger.vLog("11 Area", "=> " + club_detail.getStr_Area());
		Logger.vLog("12 State", "=> " + club_detail.getStr_State());
		Logger.vLog("13 Time", "=> " + club_detail.getStr_Time());
		Logger.vLog("14 Meeting Day", "=> " + club_detail.getStr_Meeting_Day());
		Logger.vLog("15 District", "=> " + club_detail.getStr_District());
		Logger.vLog("16 Latitude", "=> " + club_detail.getStr_adr_latitude());
		Logger.vLog("17 Longitude", "=> " + club_detail.getStr_adr_longitude());
		Logger.vLog("18 P_Name", "=> " + club_detail.getStr_President_name());
		Logger.vLog("19 P_Contact", "=> "
				+ club_detail.getStr_President_contact());
		Logger.vLog("20 P_Email", "=> " + club_detail.getStr_President_Email());
		Logger.vLog("21 S_Name", "=> " + club_detail.getStr_Secretary_name());
		Logger.vLog("22 S_Contact", "=> "
				+ club_detail.getStr_Secretary_contact());
		Logger.vLog("23 S_Email", "=> " + club_detail.getStr_Secretary_Email());
		Logger.vLog("24 Website", "=> " + club_detail.getStr_website());

	}
	/**
	 * The task's post-execute step opens the detail screen after the progress dialog started in
	 * onPreExecute is dismissed.
	 */
	public class AsyncTask_Favorite_Club_Detail extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			clCommon.fun_cancelProgressDialog();

			if (club_detail != null) {
				// This static flag tells CL_SearchResult_Detail that it was opened from favorites.
				CL_SearchResult_Detail.int_click_fav = 1;
				Intent i = new Intent(CL_Favorites.this,
						CL_SearchResult_Detail.class);
				i.putExtra("club_name", str_club_name);
				i.putExtra("club_id", str_club_id);
				i.putExtra("club_district_id", str_club_district_id);
				i.putExtra("club_key", str_club_key);

				// The detail record reaches the next activity through this static field, not
				// through the intent.
				CL_Common_Model.SearchResult_Detail_Model = club_detail;

				startActivity(i);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		
			clCommon.fun_showProgressDialog();

		}

		@Override
		protected Void doInBackground(Void... params) {

		
			return null;
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen from another activity re-reads the database, so favorites
		// changed elsewhere appear.
		fun_show_favorite_list();
	}

	@Override
	protected void onResume() {
		super.onResume();
	
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	
		// The tab bar listener's two cleanup methods run before finish().
		tabbarListener.clearPanding();
		tabbarListener.fun_ClearArraylist();
		finish();
	}
}
