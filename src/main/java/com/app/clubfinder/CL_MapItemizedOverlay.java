/*
 * Holds the club pins for a Google map and turns a tap on a pin into a dialog. A pin titled
 * "Current Location" only shows an information dialog. Any other pin asks whether to open the
 * club's details. On Ok, the tap goes to one of two screens held in static fields. The detail
 * screen is refreshed using the pin's snippet as the club key. The search-result screen instead
 * receives the club id, name and district, looked up by that key in the shared CL_Common_Model
 * lists.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.util.Logger;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

public class CL_MapItemizedOverlay extends ItemizedOverlay
{
	/**
	 * Backing list for the overlay: size() and createItem(i) read from it, and the index passed to
	 * onTap is a position in it.
	 */
	public ArrayList<OverlayItem> arrlist_overlayitem;

	
	public Context context;
	public Paint borderPaint;
	public Paint innerPaint;

	public GeoPoint geoPoint;
	public CL_Common clCommon;
	public int ind;

	boolean bool_flag = true;
	boolean flag = true;
	
	public String str_club_key, str_club_id, str_district_id, str_name;
	public CL_Common.Dialog_CustomDialog1 customDialog;
	
	/**
	 * Only one of these two screens is acted on. The Ok handler checks the detail screen first, so
	 * if both are set the search-result screen is not updated.
	 */
	public static CL_SearchResult clSearchResult;
	public static CL_SearchResult_Detail clSearchResultDetail;
	
	public CL_MapItemizedOverlay(Drawable marker, Context context) 
	{
		super(boundCenterBottom(marker));
		this.clCommon = new CL_Common(this.context);
		this.arrlist_overlayitem = new ArrayList<OverlayItem>();

		this.context = context;
	}

	@Override
	protected OverlayItem createItem(int i)
	{
		return arrlist_overlayitem.get(i);
	}

	@Override
	public int size() 
	{
		return arrlist_overlayitem.size();
	}

	public void fun_addOverlays(OverlayItem overlay)
	{
		arrlist_overlayitem.add(overlay);
		// ItemizedOverlay rebuilds its items from size() and createItem() only when populate()
		// runs. It is therefore called after every add, or the new pin would not be drawn or
		// tappable.
		populate();
	}

	@Override
	protected boolean onTap(int ind)
	{
		

		Logger.vLog(
				">>>>>>>>>. snippet ",
				"click " + arrlist_overlayitem.get(ind).getSnippet());

		// The snippet carries the club key that matches rows in the model lists.
		str_club_key = arrlist_overlayitem.get(ind).getSnippet();
		// Stored in a field because the Ok listener runs later and reads the tapped index through
		// CL_MapItemizedOverlay.this.ind.
		this.ind = ind;
		
		String str_title = arrlist_overlayitem.get(ind).getTitle().toString();
		String split[] = {};
		if(str_title != null)
		{
			// The title is comma-separated and only its first part is used as the dialog title,
			// e.g. "Club A,Springfield" gives "Club A".
			split = str_title.split(",");
			
			
			
		}
		// Only an exact match on "Current Location" takes this branch, and it offers no follow-up
		// action.
		if(str_title.equals("Current Location")){
			clCommon.new Dialog_CustomDialog(
					(Activity) context,
					"",
					"Current Location",
					false).show();
		}else{
		customDialog = clCommon.new Dialog_CustomDialog1(
				context,
				""+split[0],
				"Would you like to see more details about this club?",
				"Ok",
				"Cancel"
				);
		customDialog.show();

		
		customDialog.findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				customDialog.dismiss();
				
				if(clSearchResultDetail != null)
				{
					Logger.vLog(
							">>>>>>>>>>>>> Map detail click ",
							"click ");
					
					
					// Reloads the detail screen for the tapped pin's club key, then leaves the map
					// view.
					clSearchResultDetail.new AsyncTask_ClubDetail_Refresh().execute(arrlist_overlayitem.get(CL_MapItemizedOverlay.this.ind).getSnippet());

					clSearchResultDetail.fun_BackFromMap();
					

				}
				else if(clSearchResult != null)
				{
					Logger.vLog(
							">>>>>>>>>>>>>> Map result click ",
							"click ");
					
					// Reset before the lookup so values from an earlier tap are not passed on.
					str_club_id = str_name = str_district_id = null;
					// The main result list takes priority. The MI list is searched only when the
					// main list is empty.
					if(CL_Common_Model.arrayList_SearchResult.size() > 0){
						fun_setValues_SearchResult();
					}else{
						if(CL_Common_Model.arrayList_SearchResult_MI.size() > 0){
							fun_setValues_SearchResult_MI();
						}
						
					}
					// If no row matched str_club_key, the club id, name and district stay null.
					clSearchResult.fun_SetValues_SearchResult(str_name, str_club_id, str_district_id, str_club_key);
					
				}

			}
		});
		}
		// Returning true marks the tap as handled by this overlay.
		return true;
	}

	public void fun_ShowGreenPin() {
		
		
	}
	
	public void fun_setValues_SearchResult()
	{
		// Linear scan in which the first row whose key equals str_club_key wins, because of the
		// break.
		for(int i = 0; i < CL_Common_Model.arrayList_SearchResult.size(); i++)
		{

			if(CL_Common_Model.arrayList_SearchResult.get(i).getStr_Club_Key().equals(str_club_key))
			{
				str_club_id = CL_Common_Model.arrayList_SearchResult.get(i).getStr_Club_ID();
				str_name = CL_Common_Model.arrayList_SearchResult.get(i).getStr_Club_Name();
				str_district_id = CL_Common_Model.arrayList_SearchResult.get(i).getStr_Dst();
				Logger.vLog(
						">>>>>>>>>>>>>> Map result values ",
						"click " + str_name+" "+str_district_id);
				break;
			}
		}
	}
	
	public void fun_setValues_SearchResult_MI()
	{
		for(int i = 0; i < CL_Common_Model.arrayList_SearchResult_MI.size(); i++)
		{

			if(CL_Common_Model.arrayList_SearchResult_MI.get(i).getStr_Club_Key().equals(str_club_key))
			{
				str_club_id = CL_Common_Model.arrayList_SearchResult_MI.get(i).getStr_Club_Id();
				str_name = CL_Common_Model.arrayList_SearchResult_MI.get(i).getStr_Club_Name();
				// MI rows carry no district, so a match sets an empty string rather than leaving
				// it null.
				str_district_id = "";
				Logger.vLog(
						">>>>>>>>>>>>>> Map result MI values ",
						"click " + str_name+" "+str_district_id);
				break;
			}
		}
	}
	
}
