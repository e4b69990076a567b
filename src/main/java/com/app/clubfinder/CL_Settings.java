/*
 * Shows the settings screen, checks an e-mail and password through the splash screen's log-in
 * routine on a background task, and on success replaces the saved user and records the member
 * status. onCreate builds the tab-bar listener, the common helper and the database helper before
 * initUI, which wires the tab buttons and fills the e-mail field from any saved user. A log-in
 * click checks in order: empty fields, then network, then starts the task. The result dialog takes
 * its title and text from the splash object's validation fields.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.app.clubfinder.util.Logger;

import java.util.HashMap;

/**
 * Settings tab: logs a member in and saves the account, and leads to the near-me settings.
 */
public class CL_Settings extends Activity implements View.OnClickListener
{
	/**
	 * The membership status of the last successful log-in; "1" is an active member.
	 */
	public static String memberStatus;

	public EditText edt_emailST, edt_passwordST;
	public Button btn_findClub, btn_aboutRotary, btn_settings, btn_favorite, btn_loginST;
	public RelativeLayout rl_nearmeST;
	public CL_TabbarListener tabbarListener;
	public CL_Common clCommon;
	public CL_GetDB clGetDB;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, or Android throws when the title bar is
		// removed after the content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setWindowAnimations(R.anim.null_animation);
		setContentView(R.layout.settings);

		// These helpers must exist before initUI, which hands tabbarListener to the tab buttons
		// and reads the saved user through clGetDB.
		tabbarListener = new CL_TabbarListener(this);
		clCommon = new CL_Common(this);
		clGetDB = new CL_GetDB(this);
		initUI();
	}

	private void initUI()
	{
		btn_findClub = (Button) findViewById(R.id.btn_findClub);
		btn_aboutRotary = (Button) findViewById(R.id.btn_aboutRotary);
		btn_settings = (Button) findViewById(R.id.btn_settings);
		btn_favorite = (Button) findViewById(R.id.btn_favorite);

		btn_findClub.setOnClickListener(tabbarListener);
		btn_aboutRotary.setOnClickListener(tabbarListener);
		btn_favorite.setOnClickListener(tabbarListener);
		// The settings button gets no listener; it is only drawn in its pressed look to mark the
		// current tab.
		btn_settings.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_settings_clk_new));

		edt_emailST = (EditText) findViewById(R.id.edt_emailST);
		edt_passwordST = (EditText) findViewById(R.id.edt_passwordST);
		btn_loginST = (Button) findViewById(R.id.btn_loginST);
		rl_nearmeST = (RelativeLayout) findViewById(R.id.rl_nearmeST);

		btn_loginST.setOnClickListener(this);
		rl_nearmeST.setOnClickListener(this);

		// A returning member sees the saved e-mail, but the password field stays empty and must be
		// typed again; an empty map leaves both blank.
		HashMap<String, Object> hash_login = clGetDB.select_User_Detail();
		if (!hash_login.isEmpty())
		{
			edt_emailST.setText((String) hash_login.get(CL_GetDB.COL0_USER_DETAIL_NAME));
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btn_loginST:
			String str_email = edt_emailST.getText().toString().trim();
			String str_password = edt_passwordST.getText().toString();
			if (str_email.equals("") || str_password.equals(""))
			{
				clCommon.new Dialog_CustomDialog(this, "Log in", "Please enter your e-mail and password.", false).show();
			}
			else if (clCommon.fun_isNetworkAvailable(this))
			{
				// The values reach doInBackground as params[0] (e-mail) and params[1] (password),
				// in this order.
				new AsyncTask_Login().execute(str_email, str_password);
			}
			else
			{
				clCommon.fun_noNetworkConnectiondialog(this);
			}
			break;

		case R.id.rl_nearmeST:
			startActivity(new Intent(this, CL_Setting_NearMe.class));
			break;

		default:
			break;
		}
	}

	/**
	 * Validates the account with the splash screen's own log-in check, then saves it.
	 */
	public class AsyncTask_Login extends AsyncTask<String, Void, Void>
	{
		// Built on the main thread: an Activity needs a Looper when it is constructed.
		CL_SplashScreen clSplashScreen = new CL_SplashScreen();

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The splash object is handed this screen's database helper before the background step
			// runs.
			clSplashScreen.clGetDB = clGetDB;
			clCommon.fun_showProgressDialog();
		}

		@Override
		protected Void doInBackground(String... params)
		{
			// fun_Download_Login_Save_Response is called without arguments, so the credentials are
			// passed to it through these fields.
			clSplashScreen.str_username = params[0];
			clSplashScreen.str_password = params[1];
			clSplashScreen.fun_Download_Login_Save_Response();
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			clCommon.fun_cancelProgressDialog();
			Logger.vLog("settings login", "=> " + clSplashScreen.isLoginEnable);
			if (clSplashScreen.isLoginEnable)
			{
				// Emptying the table first makes the new account replace any saved one rather than
				// sit beside it; a failed log-in leaves the saved account as it was.
				clGetDB.deleteTableQuery(CL_GetDB.TABLE_USER_DETAIL);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put(CL_GetDB.COL0_USER_DETAIL_NAME, clSplashScreen.str_username);
				map.put(CL_GetDB.COL1_USER_DETAIL_PASSWORD, clSplashScreen.str_password);
				clGetDB.insertQuery(CL_GetDB.ID_USER_DETAIL, map);
				// Set only on success, so after a failed attempt it keeps the status of the last
				// successful log-in, or null if there was none.
				memberStatus = clSplashScreen.clLoginModel.getStr_MemberStatus();
			}
			// Opened from a club's detail, OK on a successful log-in goes back to that club.
			clCommon.new Dialog_CustomDialog(CL_Settings.this, clSplashScreen.str_validation_header,
					clSplashScreen.str_validation_message,
					clSplashScreen.isLoginEnable && CL_SearchResult_Detail.int_click_login_detail == 1).show();
		}
	}
}
