/*
 * Holds one reference to a name text view.
 */
package com.app.clubfinder;

import android.widget.TextView;

class View_Holder1 {
	public TextView txtv_Name;
	}
