/*
 * Adapter for the keyword search results list, reading the list that CL_Common_Model returns when
 * the adapter is built. Each row shows a club's name, meeting day and time. A row whose name is
 * "More Clubs..." is drawn in dark blue with its arrow hidden, and its index is stored in the
 * static position field.
 */
package com.app.clubfinder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Search_By_Keyword_Model;

import java.util.ArrayList;

public class CL_Adapter_SearchResult extends BaseAdapter {
	
	public String TAG = getClass().getName();
	
	CL_Search_By_Keyword_Model cL_Search_By_Keyword_Model;
	CL_Common_Model clCommonModel = new CL_Common_Model();
    LayoutInflater layoutInflater;
    
    ArrayList<CL_Search_By_Keyword_Model> arrlist_searchresult;
    
    public  enum MeetingDay  {Mon,Tues,Wed,Thurs,Fri, Sat, Sun};
    
    public CL_Adapter_SearchResult (Context context){
        layoutInflater = LayoutInflater.from(context);
        // Read once here; getCount and getView use this same reference, so the adapter reflects
        // only changes made to that list object.
        arrlist_searchresult = clCommonModel.getArrayList_SearchResult();
    }

    public int getCount() {
        return arrlist_searchresult.size();
    }
    /**
     * Returns the index itself rather than the model, so callers must look up the entry in the
     * list by position.
     */
    public Object getItem(int position) {
        return position;
    }
    public long getItemId(int position) {
        return position;

    }
    
    /**
     * Static and shared across all adapters; holds the index of the last "More Clubs..." row
     * bound. The getView parameter shadows it, hence the class-qualified assignment below.
     */
    public static int position;

    public View getView(int position, View convertView, ViewGroup parent) {
				
       // A new row is inflated on every call and convertView is ignored, so the holder tag is set
       // but never read back here.
       View_Holder holder = new View_Holder();
	   
	   convertView = layoutInflater.inflate(R.layout.listview_searchresult, null);
	   
	   holder.txtv_name = (TextView) convertView.findViewById(R.id.txtv_clubname_listview_searchresult);
	   holder.arrow = (ImageView) convertView.findViewById(R.id.ImageView01);
	   holder.txtv_day = (TextView) convertView.findViewById(R.id.txtv_day_listview_searchresult);
	   holder.tv_day_time = (TextView) convertView.findViewById(R.id.txtv_time_listview_searchresult);
	   
	   
       convertView.setTag(holder);
        
       holder.txtv_name.setText(arrlist_searchresult.get(position).getStr_Club_Name());	
       holder.txtv_day.setText(arrlist_searchresult.get(position).getStr_MeetingDay());
       holder.tv_day_time.setText(arrlist_searchresult.get(position).getStr_Time());
       
       // The match is case-insensitive, so "more clubs..." is treated the same way.
       if(holder.txtv_name.getText().toString().equalsIgnoreCase("More Clubs...")){
    	   holder.txtv_name.setTextColor(Color.rgb(39, 64, 139));
    	   // INVISIBLE keeps the arrow's space in the layout so the text lines up with the other
    	   // rows.
    	   holder.arrow.setVisibility(View.INVISIBLE);
    	   CL_Adapter_SearchResult.position = position;
       } else {
    	   // Black is set explicitly so ordinary rows never keep the blue styling.
    	   holder.txtv_name.setTextColor(Color.BLACK);
       }  
       
       return convertView;
    }
}
