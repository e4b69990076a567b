/*
 * Routes each launch by the DO_NOT_SHOW_AGAIN preference: true opens CL_NewSplashActivity and
 * false opens CL_SplashScreen. In both cases it finishes itself, so it does not stay on the back
 * stack.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.clubfinder.util.AppPreferences;

public class CL_StartUpActivity extends Activity {
    private AppPreferences appPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPreferences = AppPreferences.getAppPreferences(this);
        // A missing preference reads as false, so a first launch goes to CL_SplashScreen.
        if(appPreferences.getBoolean("DO_NOT_SHOW_AGAIN", false)){
            startActivity(new Intent(this, CL_NewSplashActivity.class));
            finish();
        }else{
            startActivity(new Intent(this, CL_SplashScreen.class));
            finish();
        }
    }
}
