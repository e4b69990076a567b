/*
 * Shows the results of the last search, read from CL_Common_Model's static lists, both as an
 * expandable list grouped by meeting day and as pins on a map. fun_ShowList works out which days
 * have clubs and builds the adapter that matches CL_SearchActivity.isNearMe. The adapters fill the
 * static per-day lists that fun_OpenClub later indexes by day and child position. Pins are drawn
 * once onMapReady supplies the map, and each one is mirrored as an OverlayItem in
 * CL_MapItemizedOverlay, which also serves marker taps and centring. Keyword results can grow: the
 * "More Clubs..." header fetches the next screen, and then the list and map are rebuilt.
 */
package com.app.clubfinder;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Search_By_Keyword_Model;
import com.app.clubfinder.model.CL_Search_By_MI_Model;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Results of the last search, grouped by meeting day (ExpandableListAdapter for the keyword search,
 * ExpandableListAdapterNearMe for near me), with a pin per club on the map. A club row or a pin
 * opens the club's detail.
 */
public class CL_SearchResult extends FragmentActivity implements OnMapReadyCallback, OnMarkerClickListener
{
	/**
	 * The adapters file each club under its meeting day here; the Local lists hold the names shown.
	 */
	public static ArrayList<CL_Search_By_Keyword_Model> mondayClubList = new ArrayList<CL_Search_By_Keyword_Model>(),
			tuesdayClubList = new ArrayList<CL_Search_By_Keyword_Model>(), wednesdayClubList = new ArrayList<CL_Search_By_Keyword_Model>(),
			thrusdayClubList = new ArrayList<CL_Search_By_Keyword_Model>(), fridayClubList = new ArrayList<CL_Search_By_Keyword_Model>(),
			saturdayClubList = new ArrayList<CL_Search_By_Keyword_Model>(), sundayClubList = new ArrayList<CL_Search_By_Keyword_Model>();
	public static List<String> mondayClubListLocal = new ArrayList<String>(), tuesdayClubListLocal = new ArrayList<String>(),
			wednesdayClubListLocal = new ArrayList<String>(), thrusdayClubListLocal = new ArrayList<String>(),
			fridayClubListLocal = new ArrayList<String>(), saturdayClubListLocal = new ArrayList<String>(),
			sundayClubListLocal = new ArrayList<String>();
	public static ArrayList<CL_Search_By_MI_Model> mondayClubListNearMe = new ArrayList<CL_Search_By_MI_Model>(),
			tuesdayClubListNearMe = new ArrayList<CL_Search_By_MI_Model>(), wednesdayClubListNearMe = new ArrayList<CL_Search_By_MI_Model>(),
			thrusdayClubListNearMe = new ArrayList<CL_Search_By_MI_Model>(), fridayClubListNearMe = new ArrayList<CL_Search_By_MI_Model>(),
			saturdayClubListNearMe = new ArrayList<CL_Search_By_MI_Model>(), sundayClubListNearMe = new ArrayList<CL_Search_By_MI_Model>();
	public static List<String> mondayClubListLocalNearMe = new ArrayList<String>(), tuesdayClubListLocalNearMe = new ArrayList<String>(),
			wednesdayClubListLocalNearMe = new ArrayList<String>(), thrusdayClubListLocalNearMe = new ArrayList<String>(),
			fridayClubListLocalNearMe = new ArrayList<String>(), saturdayClubListLocalNearMe = new ArrayList<String>(),
			sundayClubListLocalNearMe = new ArrayList<String>();

	/**
	 * The week starts on Monday: the adapters build their day groups only in weekDays2's order.
	 */
	public static int dayOfWeek = Calendar.MONDAY;
	/**
	 * fun_ShowList turns a MeetingDay ordinal straight into an index here, and the child click
	 * turns a group title back into the same index.
	 */
	public static String[] weekDays2 = { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };

	/**
	 * The club name of the placeholder entry in keyword results, and the group title that asks for
	 * the next screen.
	 */
	public static final String STR_MORE_CLUBS = "More Clubs...";

	public Button btn_findClub, btn_aboutRotary, btn_settings, btn_favorite;
	public ExpandableListView exlv_searchresultSR;
	public CL_TabbarListener tabbarListener;
	public CL_Common clCommon;
	/**
	 * Set only for keyword results; AsyncTask_MoreClubs uses it to remove the header.
	 */
	public ExpandableListAdapter expandableListAdapter;
	/**
	 * Current group titles in display order; the click handlers map a group position to its title
	 * through it.
	 */
	public List<String> listDataHeader;
	public GoogleMap googleMap;
	/**
	 * Rebuilt by fun_ClearMap on every map refresh.
	 */
	public CL_MapItemizedOverlay mapItemizedOverlay;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setWindowAnimations(R.anim.null_animation);
		setContentView(R.layout.searchresult);

		tabbarListener = new CL_TabbarListener(this);
		clCommon = new CL_Common(this);
		// Gives CL_MapItemizedOverlay this screen through a static field before any overlay is
		// built.
		CL_MapItemizedOverlay.clSearchResult = this;
		initUI();
	}

	private void initUI()
	{
		btn_findClub = (Button) findViewById(R.id.btn_findClub);
		btn_aboutRotary = (Button) findViewById(R.id.btn_aboutRotary);
		btn_settings = (Button) findViewById(R.id.btn_settings);
		btn_favorite = (Button) findViewById(R.id.btn_favorite);

		btn_aboutRotary.setOnClickListener(tabbarListener);
		btn_settings.setOnClickListener(tabbarListener);
		btn_favorite.setOnClickListener(tabbarListener);
		btn_findClub.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_findclub_clk_new));

		exlv_searchresultSR = (ExpandableListView) findViewById(R.id.exlv_searchresultSR);
		exlv_searchresultSR.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
			{
				// The title is turned back into a day index because groups exist only for days
				// with clubs. Example: with clubs only on Tuesday and Friday, group 1 is "Friday",
				// which is index 4.
				fun_OpenClub(Arrays.asList(weekDays2).indexOf(listDataHeader.get(groupPosition)), childPosition);
				return true;
			}
		});
		exlv_searchresultSR.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
			{
				// The More Clubs group loads the next screen instead of expanding; other groups
				// return false, so the list expands or collapses them as usual.
				if (listDataHeader.get(groupPosition).equals(STR_MORE_CLUBS))
				{
					new AsyncTask_MoreClubs().execute();
					return true;
				}
				return false;
			}
		});
		// The list is filled now, while pins wait for onMapReady.
		fun_ShowList();

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_SR);
		mapFragment.getMapAsync(this);
	}

	/**
	 * Gives the adapter one weekDays2 title per day that has clubs, Monday first, and opens every
	 * group.
	 */
	public void fun_ShowList()
	{
		// One flag per day, indexed by MeetingDay ordinal.
		boolean[] bool_days = new boolean[7];
		if (CL_SearchActivity.isNearMe)
		{
			for (CL_Search_By_MI_Model model : CL_Common_Model.arrayList_SearchResult_MI)
			{
				// Near-me clubs without a meeting day are left out of the grouping.
				if (model.getStr_MeetingDay() != null)
				{
					bool_days[ExpandableListAdapterNearMe.MeetingDay.valueOf(model.getStr_MeetingDay()).ordinal()] = true;
				}
			}
		}
		else
		{
			for (CL_Search_By_Keyword_Model model : CL_Common_Model.arrayList_SearchResult)
			{
				// The placeholder is skipped. Every other keyword club must have a meeting day
				// that matches a MeetingDay name exactly, or valueOf throws
				// IllegalArgumentException.
				if (!model.getStr_Club_Name().equals(STR_MORE_CLUBS))
				{
					bool_days[ExpandableListAdapter.MeetingDay.valueOf(model.getStr_MeetingDay()).ordinal()] = true;
				}
			}
		}
		// Titles follow weekDays2 order, so groups run Monday first whatever order the results
		// came in.
		listDataHeader = new ArrayList<String>();
		for (int i = 0; i < 7; i++)
		{
			if (bool_days[i])
			{
				listDataHeader.add(weekDays2[i]);
			}
		}
		// The child map is empty when it is handed to the adapter.
		HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();
		BaseExpandableListAdapter adapter;
		if (CL_SearchActivity.isNearMe)
		{
			adapter = new ExpandableListAdapterNearMe(this, listDataHeader, listDataChild);
		}
		else
		{
			// Only the keyword adapter is kept in the field, for removeMoreClubText.
			adapter = expandableListAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
		}
		exlv_searchresultSR.setAdapter(adapter);
		// Groups are expanded after setAdapter, since expandGroup works on the adapter's current
		// groups.
		for (int i = 0; i < adapter.getGroupCount(); i++)
		{
			exlv_searchresultSR.expandGroup(i);
		}
	}

	/**
	 * Opens the club filed under weekDays2[int_day] at that child position.
	 */
	private void fun_OpenClub(int int_day, int childPosition)
	{
		if (CL_SearchActivity.isNearMe)
		{
			// The array follows weekDays2 order, so int_day picks that day's list.
			List<CL_Search_By_MI_Model>[] lists = new List[] { mondayClubListNearMe, tuesdayClubListNearMe, wednesdayClubListNearMe,
					thrusdayClubListNearMe, fridayClubListNearMe, saturdayClubListNearMe, sundayClubListNearMe };
			CL_Search_By_MI_Model model = lists[int_day].get(childPosition);
			// Near-me models carry no district, so an empty district id is passed.
			fun_SetValues_SearchResult(model.getStr_Club_Name(), model.getStr_Club_Id(), "", model.getStr_Club_Key());
		}
		else
		{
			List<CL_Search_By_Keyword_Model>[] lists = new List[] { mondayClubList, tuesdayClubList, wednesdayClubList,
					thrusdayClubList, fridayClubList, saturdayClubList, sundayClubList };
			CL_Search_By_Keyword_Model model = lists[int_day].get(childPosition);
			fun_SetValues_SearchResult(model.getStr_Club_Name(), model.getStr_Club_ID(), model.getStr_Dst(), model.getStr_Club_Key());
		}
	}

	/**
	 * Fetches the club's detail into CL_Common_Model.SearchResult_Detail_Model and opens its
	 * detail screen.
	 */
	public void fun_SetValues_SearchResult(String str_name, String str_club_id, String str_district_id, String str_club_key)
	{
		new AsyncTask_ClubDetail().execute(str_name, str_club_id, str_district_id, str_club_key);
	}

	public class AsyncTask_ClubDetail extends AsyncTask<String, Void, String[]>
	{
		// Built on the main thread: an Activity needs a Looper when it is constructed.
		CL_SearchResult_Detail clSearchResultDetail = new CL_SearchResult_Detail();

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			clCommon.fun_showProgressDialog();
		}

		@Override
		protected String[] doInBackground(String... values)
		{
			// Only the club key is used for the fetch; the other values pass through unchanged to
			// the intent.
			clSearchResultDetail.fun_Club_Detail_Api(values[3]);
			return values;
		}

		@Override
		protected void onPostExecute(String[] values)
		{
			super.onPostExecute(values);
			clCommon.fun_cancelProgressDialog();
			// The four values travel as extras in the order fun_SetValues_SearchResult gave them:
			// name, id, district id, key.
			Intent intent = new Intent(CL_SearchResult.this, CL_SearchResult_Detail.class);
			intent.putExtra("club_name", values[0]);
			intent.putExtra("club_id", values[1]);
			intent.putExtra("club_district_id", values[2]);
			intent.putExtra("club_key", values[3]);
			startActivity(intent);
		}
	}

	/**
	 * Asks for the next screen of the last keyword search and adds its clubs; when none come back
	 * the "More Clubs..." header goes.
	 */
	public class AsyncTask_MoreClubs extends AsyncTask<Void, Void, ArrayList<CL_Search_By_Keyword_Model>>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			clCommon.fun_showProgressDialog();
		}

		@Override
		protected ArrayList<CL_Search_By_Keyword_Model> doInBackground(Void... params)
		{
			String str_token = CL_SearchActivity.fun_Get_Token();
			if (str_token == null)
			{
				return new ArrayList<CL_Search_By_Keyword_Model>();
			}
			// Asks for the screen after the last one fetched. int_screen_SA itself is raised only
			// in onPostExecute once clubs come back, so a failed fetch doesn't skip a screen.
			return CL_SearchActivity.fun_Search_Keyword_Screen(str_token, CL_SearchActivity.int_screen_SA + 1);
		}

		@Override
		protected void onPostExecute(ArrayList<CL_Search_By_Keyword_Model> arrlist)
		{
			super.onPostExecute(arrlist);
			clCommon.fun_cancelProgressDialog();
			if (arrlist.isEmpty())
			{
				// An empty answer, whether from a failed request, a missing token or no more
				// clubs, ends paging by removing the header.
				expandableListAdapter.removeMoreClubText();
				return;
			}
			CL_SearchActivity.int_screen_SA++;
			// Walks backwards so removing an entry doesn't shift the ones not yet checked; every
			// placeholder is removed before the new screen is appended.
			for (int i = CL_Common_Model.arrayList_SearchResult.size() - 1; i >= 0; i--)
			{
				if (CL_Common_Model.arrayList_SearchResult.get(i).getStr_Club_Name().equals(STR_MORE_CLUBS))
				{
					CL_Common_Model.arrayList_SearchResult.remove(i);
				}
			}
			CL_Common_Model.arrayList_SearchResult.addAll(arrlist);
			// The list and map are rebuilt from the full result list; the map step does nothing if
			// onMapReady hasn't run yet.
			fun_ShowList();
			fun_ShowMap_Keyword_Search();
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		// Stored first, so the fun_ShowMap methods, which return early on null, draw from now on.
		this.googleMap = googleMap;
		googleMap.setOnMarkerClickListener(this);
		if (CL_SearchActivity.isNearMe)
		{
			fun_ShowMap_NearMe_MI_Search();
		}
		else
		{
			fun_ShowMap_Keyword_Search();
		}
	}

	/**
	 * Pins the keyword results; does nothing before the map is ready.
	 */
	public void fun_ShowMap_Keyword_Search()
	{
		if (googleMap == null)
		{
			return;
		}
		fun_ClearMap();
		for (CL_Search_By_Keyword_Model model : CL_Common_Model.arrayList_SearchResult)
		{
			fun_AddPin(model.getStr_Club_Name(), model.getStr_Club_Key(), model.getStr_adr_latitude(), model.getStr_adr_longitude());
		}
		fun_CentreMap();
	}

	/**
	 * Pins the near-me results; does nothing before the map is ready.
	 */
	public void fun_ShowMap_NearMe_MI_Search()
	{
		if (googleMap == null)
		{
			return;
		}
		fun_ClearMap();
		for (CL_Search_By_MI_Model model : CL_Common_Model.arrayList_SearchResult_MI)
		{
			fun_AddPin(model.getStr_Club_Name(), model.getStr_Club_Key(), model.getStr_adr_latitude(), model.getStr_adr_longitude());
		}
		fun_CentreMap();
	}

	/**
	 * The overlay's items mirror the map's pins, so a pin tap reaches CL_MapItemizedOverlay.onTap.
	 */
	private void fun_ClearMap()
	{
		// Markers and overlay are reset together, so each later marker has a matching overlay
		// item.
		googleMap.clear();
		mapItemizedOverlay = new CL_MapItemizedOverlay(getResources().getDrawable(R.drawable.img_pin), this);
	}

	private void fun_AddPin(String str_name, String str_key, String str_latitude, String str_longitude)
	{
		// Clubs without coordinates get neither a marker nor an overlay item; a non-numeric value
		// makes parseDouble throw.
		if (str_latitude == null || str_longitude == null || str_latitude.length() == 0 || str_longitude.length() == 0)
		{
			return;
		}
		double lat = Double.parseDouble(str_latitude), longi = Double.parseDouble(str_longitude);
		googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, longi)).title(str_name).snippet(str_key)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_pin)));
		// GeoPoint holds microdegrees as ints: 51.501364 becomes 51501364, and the cast drops any
		// further digits.
		mapItemizedOverlay.fun_addOverlays(new OverlayItem(new GeoPoint((int) (lat * 1E6), (int) (longi * 1E6)), str_name, str_key));
	}

	/**
	 * Centres the map on the middle of the pins.
	 */
	private void fun_CentreMap()
	{
		// Averages the stored GeoPoints; with no pins the camera stays where it is.
		int size = mapItemizedOverlay.size();
		if (size == 0)
		{
			return;
		}
		double lat = 0, longi = 0;
		for (OverlayItem item : mapItemizedOverlay.arrlist_overlayitem)
		{
			lat += item.getPoint().getLatitudeE6() / 1E6;
			longi += item.getPoint().getLongitudeE6() / 1E6;
		}
		// Example: pins at latitudes 10 and 20 give a centre latitude of 15, shown at zoom level
		// 10.
		googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat / size, longi / size), 10));
	}

	@Override
	public boolean onMarkerClick(Marker marker)
	{
		// The marker is matched to an overlay item by its snippet, the club key. The first match
		// is tapped, and no match does nothing.
		for (int i = 0; i < mapItemizedOverlay.size(); i++)
		{
			if (mapItemizedOverlay.arrlist_overlayitem.get(i).getSnippet().equals(marker.getSnippet()))
			{
				mapItemizedOverlay.onTap(i);
				break;
			}
		}
		// Returning true consumes the click, so the map skips its default marker handling, such as
		// opening the info window.
		return true;
	}

	@Override
	public void onBackPressed()
	{
		// fun_ClearArraylist runs before super.onBackPressed finishes this screen.
		tabbarListener.fun_ClearArraylist();
		super.onBackPressed();
	}
}
