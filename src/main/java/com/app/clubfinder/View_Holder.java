/*
 * Holds references to a name, day and time text view and an arrow image.
 */
package com.app.clubfinder;

import android.widget.ImageView;
import android.widget.TextView;

class View_Holder {
	public TextView txtv_name;
	public TextView txtv_day;
	public TextView tv_day_time;
	public ImageView arrow;
}
