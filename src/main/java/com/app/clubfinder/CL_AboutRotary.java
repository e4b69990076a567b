/*
 * Shows an about screen with a bottom tab bar, an HTML string resource rendered in a WebView, and
 * tappable rows and labels that either open web pages through CL_Common or start a prefilled text
 * message. Tab buttons are handed to CL_TabbarListener, while this activity handles its own rows
 * and labels in onClick. The static callfrom is set to "how_to_join" just before the join page
 * opens and is cleared on back, together with the tab listener's pending state and list.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The activity is its own click listener for the content rows, but the tab bar clicks go to
 * CL_TabbarListener instead.
 */
public class CL_AboutRotary extends Activity implements View.OnClickListener {
	
	public Button btn_findClub,btn_aboutRotary,btn_settings,btn_favorite;
	public RelativeLayout tblr_how_to_join_AR,tblr_feedback_AR;
	public TextView txtv_text_to_donate_AR,txtv_launch_rotary_org_AR;
	
	WebView txtv_about_rotary_international_AR;
	
	WebView txtv_we_are_rotary_international_AR;
	
	public CL_TabbarListener tabbarListener;
	/**
	 * Built during field initialization with this activity as its argument, before onCreate runs;
	 * it is used only to open URLs.
	 */
	public CL_Common clCommon = new CL_Common(this);
	/**
	 * Static, so its value is shared by every instance of this screen and lasts after the activity
	 * finishes until onBackPressed resets it.
	 */
	public static String callfrom ="";
	
    /** Called when the activity is first created. */
    @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // requestFeature must come before setContentView, or Android throws an
          // AndroidRuntimeException.
          getWindow().requestFeature(Window.FEATURE_NO_TITLE);
          getWindow().setWindowAnimations(R.anim.null_animation);
          setContentView(R.layout.about_rotary_backup);
          
          // Created before initUI because initUI attaches this listener to the tab buttons; in the
          // reverse order they would get null.
          tabbarListener = new CL_TabbarListener(this);
          initUI();
      }

    private void initUI() {
        btn_findClub=(Button)findViewById(R.id.btn_findClub);
        btn_aboutRotary=(Button)findViewById(R.id.btn_aboutRotary);
        btn_settings=(Button)findViewById(R.id.btn_settings);
        btn_favorite=(Button)findViewById(R.id.btn_favorite);
        
        // The about button gets no listener because this screen is already the about tab; instead
        // its background is set to the selected image at the end of initUI.
        btn_findClub.setOnClickListener(tabbarListener);
        btn_settings.setOnClickListener(tabbarListener);
        btn_favorite.setOnClickListener(tabbarListener);
        
        tblr_how_to_join_AR = (RelativeLayout) findViewById(R.id.tblr_how_to_join_AR);
        tblr_feedback_AR = (RelativeLayout) findViewById(R.id.tblr_feedback_AR);
       
        txtv_we_are_rotary_international_AR = 	(WebView)findViewById(R.id.txtv_we_are_rotary_international_AR);
        
        String html = getString(R.string.we_are_rotary);
        txtv_we_are_rotary_international_AR.loadData(html, "text/html", "utf-8");
        // Called after loadData so the layout's background shows through behind the rendered HTML.
        setTransparentBackground();
        tblr_how_to_join_AR.setOnClickListener(this);
        tblr_feedback_AR.setOnClickListener(this);
        txtv_launch_rotary_org_AR = (TextView) findViewById(R.id.txtv_launch_rotary_org_AR);
        txtv_text_to_donate_AR = (TextView) findViewById(R.id.txtv_text_to_donate_AR);
        txtv_launch_rotary_org_AR.setOnClickListener(this);
        txtv_text_to_donate_AR.setOnClickListener(this);
        btn_aboutRotary.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_aboutrotary_clk_new));
    }
    
    public void setTransparentBackground(){
    	txtv_we_are_rotary_international_AR.setBackgroundColor(Color.TRANSPARENT);
    	// Clearing the color, the drawable and the resource id in turn leaves the WebView with no
    	// background of any kind.
    	txtv_we_are_rotary_international_AR.setBackgroundDrawable(null);
    	txtv_we_are_rotary_international_AR.setBackgroundResource(0);
    }

    @Override
    public void onClick(View v) {   
        switch (v.getId()) {
        case R.id.tblr_how_to_join_AR:
        	// Set before opening the page so the value is already in place when the browser takes
        	// over.
        	callfrom = "how_to_join";
        	clCommon.fun_loadUrl("https://www.rotary.org/en/get-involved/join");
        	
        	break;
        case R.id.tblr_feedback_AR:
        	 clCommon.fun_loadUrl("https://my.rotary.org/en/contact");
        	break;
        case R.id.txtv_launch_rotary_org_AR:
        	clCommon.fun_loadUrl("http://www.rotary.org");
        	break;
        case R.id.txtv_text_to_donate_AR:
 	       // open the SMS composer, falling back to an smsto: intent
 	       try	{
 	            Intent sendIntent = new Intent(Intent.ACTION_VIEW);  
 	            sendIntent.putExtra("sms_body", "POLIO"); 
 	            sendIntent.putExtra("address", "90999");
 	            // Asks for the messaging app by type with the address and body as extras; if no
 	            // app handles it, startActivity throws and the smsto fallback below runs.
 	            sendIntent.setType("vnd.android-dir/mms-sms");
 	            startActivity(sendIntent);
 	        }
		    catch(Exception e)	{
		    	e.printStackTrace();
		    	try{
		    	// ACTION_SENDTO with an smsto: URI carries the number in the URI itself; if this
		    	// also fails the error is only printed and the tap does nothing.
		    	final Intent smsVIntent = new Intent(
		                android.content.Intent.ACTION_SENDTO, Uri.parse("smsto:90999"));
		        smsVIntent.putExtra("sms_body", "POLIO");
		        smsVIntent.putExtra("compose_mode", true);
		        startActivity(smsVIntent);
		    	}
		    	catch(Exception e1)	{
		    		e1.printStackTrace();
		    	}
		    }break;

     
        default:
            break;
        }
    }

    
    @Override
    public void onBackPressed() {
    	// After the default back handling, resets the static callfrom and the tab listener's
    	// pending state and list so the next screen starts clean.
    	super.onBackPressed();
    	callfrom = "";
    	tabbarListener.clearPanding();
    	tabbarListener.fun_ClearArraylist();
    	finish();
    }
}
