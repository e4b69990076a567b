/*
 * Shows a web page inside a tab-bar screen. When a network connection is available, it loads the
 * Rotary contact page if CL_AboutRotary.callfrom equals "feedback" (ignoring case), and the join
 * page otherwise. With no connection, a dialog is shown instead. The About Rotary tab is drawn
 * highlighted, and all four tab buttons share one CL_TabbarListener.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

public class CL_Find_Out_More extends Activity {

	public Button btn_findClub;
	public Button btn_aboutRotary;
	public Button btn_settings;
	public Button btn_favorite;
	public Activity activity = this;
	public CL_TabbarListener tabbarListener;
	public WebView webView;
	public CL_Common clCommon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		getWindow().setWindowAnimations(R.anim.null_animation);
		clCommon = new CL_Common(this);
		// tabbarListener must exist before initUI attaches it to the buttons.
		tabbarListener = new CL_TabbarListener(this);
		setContentView(R.layout.find_out_more);
		// initUI has to assign webView before either URL is loaded into it.
		initUI();
		if (clCommon.fun_isNetworkAvailable(this)) {
			// callfrom is a static field of another activity, so this choice depends on whatever
			// value that screen left there.
			if (CL_AboutRotary.callfrom.equalsIgnoreCase("feedback")) {
				clCommon.fun_webviewLoad(webView, "https://my.rotary.org/en/contact");	
			}else{
				clCommon.fun_webviewLoad(webView, "https://www.rotary.org/en/get-involved/join");	
			}
			
		} else {
			clCommon.fun_noNetworkConnectiondialog(this);
		}

	}

	private void initUI() {
		btn_findClub = (Button) findViewById(R.id.btn_findClub);
		btn_aboutRotary = (Button) findViewById(R.id.btn_aboutRotary);
		btn_settings = (Button) findViewById(R.id.btn_settings);
		btn_favorite = (Button) findViewById(R.id.btn_favorite);
		btn_findClub.setOnClickListener(tabbarListener);
		btn_aboutRotary.setOnClickListener(tabbarListener);
		btn_settings.setOnClickListener(tabbarListener);
		btn_favorite.setOnClickListener(tabbarListener);
		webView = (WebView) findViewById(R.id.webview_FOM);
		// The highlighted About Rotary drawable shows this page as part of that tab.
		btn_aboutRotary.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.img_aboutrotary_clk_new));

	}

}
