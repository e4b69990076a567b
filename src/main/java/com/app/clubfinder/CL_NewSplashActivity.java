/*
 * Shows the new_spash_layout screen and does nothing else.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.os.Bundle;

public class CL_NewSplashActivity extends Activity
{
	
	@Override
	protected void onCreate(Bundle bundle) 
	{
		super.onCreate(bundle);
		setContentView(R.layout.new_spash_layout);
	
	}
}
