/*
 * Holds one TextView reference; the class is package-private.
 */
package com.app.clubfinder.model;

import android.widget.TextView;

class ViewHolder 
{
	public TextView txtv_clunName;
}
