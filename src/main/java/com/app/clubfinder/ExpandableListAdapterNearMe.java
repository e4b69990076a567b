/*
 * Shows clubs from a near-me search as an expandable list grouped by meeting day. The constructor
 * clears the static per-day lists on CL_SearchResult and copies each entry of
 * CL_Common_Model.arrayList_SearchResult_MI into the list for its day. It then builds a parallel
 * list of club names for each day and, when CL_SearchResult.dayOfWeek equals Calendar.MONDAY,
 * binds each non-empty day's name list to the next header. Group count and titles come from the
 * header list, while child counts and getChild come from the map; getChildView instead works out
 * which day a group shows and reads the model lists directly. Because the day lists are static,
 * constructing another adapter rebuilds the lists that any existing adapter reads.
 */
package com.app.clubfinder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Search_By_MI_Model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapterNearMe extends BaseExpandableListAdapter {

	private Context _context;
	private List<String> listDataHeaderNearMe; // header titles
	// child data in format of header title, child title
	private HashMap<String, List<String>> listDataChildNearMe;

	/**
	 * valueOf matches the meeting-day text exactly against these constant names, and their order
	 * Mon to Sun is the order in which days are bound to headers and counted in getChildView.
	 */
	public static enum MeetingDay {
		Mon, Tues, Wed, Thurs, Fri, Sat, Sun;
	}

	/**
	 * Set to null before each parse in the constructor loop, so it only ever holds the day of the
	 * entry being handled.
	 */
	private MeetingDay meetingDay;

	/**
	 * Created in the constructor to fetch arrayList_SearchResult_MI through its getter.
	 */
	CL_Common_Model clCommonModel;
	/**
	 * Replaced with a new instance for every search entry, so each day list holds its own copy of
	 * the entry's five fields.
	 */
	CL_Search_By_MI_Model cL_Search_By_MI_Model;
	ArrayList<CL_Search_By_MI_Model> arrayList_SearchResult_MI;
	/**
	 * Used for the two map calls at construction; the day lists named through CL_SearchResult are
	 * static and shared by every instance.
	 */
	CL_SearchResult mCL_SearchResult;

	/**
	 * When dayOfWeek is Monday this writes into listChildData with put, so the caller's map must
	 * accept writes. listDataHeader then needs at least one header per non-empty day, or get
	 * throws IndexOutOfBoundsException.
	 */
	public ExpandableListAdapterNearMe(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this._context = context;
		this.listDataHeaderNearMe = listDataHeader;
		this.listDataChildNearMe = listChildData;
		clCommonModel = new CL_Common_Model();
		cL_Search_By_MI_Model = new CL_Search_By_MI_Model();
		arrayList_SearchResult_MI = clCommonModel.getArrayList_SearchResult_MI();
		mCL_SearchResult = new CL_SearchResult();
		Log.v(" CL_Common_Model.arrayList_SearchResult ", "Adapter--------"+CL_Common_Model.arrayList_SearchResult);
		// Each map call runs only when its own result list is non-null; a null list leads only to
		// a log line.
		if(CL_Common_Model.arrayList_SearchResult != null){
			mCL_SearchResult.fun_ShowMap_Keyword_Search();
		}else{
			Log.d("Log", "mCL_SearchResult.fun_ShowMap_Keyword_Search() ELSE");
		}

		if(CL_Common_Model.arrayList_SearchResult_MI!=null) {
			mCL_SearchResult.fun_ShowMap_NearMe_MI_Search();
		}else{
			Log.d("Log", "mCL_SearchResult.fun_ShowMap_NearMe_MI_Search() ELSE");
		}



		// The model list and the name list of every day are both cleared, so a repeated
		// construction does not append the same clubs a second time.
		CL_SearchResult.mondayClubListNearMe.clear();
		CL_SearchResult.mondayClubListLocalNearMe.clear();
		CL_SearchResult.tuesdayClubListNearMe.clear();
		CL_SearchResult.tuesdayClubListLocalNearMe.clear();
		CL_SearchResult.wednesdayClubListNearMe.clear();
		CL_SearchResult.wednesdayClubListLocalNearMe.clear();
		CL_SearchResult.thrusdayClubListNearMe.clear();
		CL_SearchResult.thrusdayClubListLocalNearMe.clear();
		CL_SearchResult.fridayClubListNearMe.clear();
		CL_SearchResult.fridayClubListLocalNearMe.clear();
		CL_SearchResult.saturdayClubListNearMe.clear();
		CL_SearchResult.saturdayClubListLocalNearMe.clear();
		CL_SearchResult.sundayClubListNearMe.clear();
		CL_SearchResult.sundayClubListLocalNearMe.clear();

		Log.d("arrayList_SearchResult_MI", "" + arrayList_SearchResult_MI);

		// Each result is copied into a fresh model so the day lists never hold the same objects as
		// the source list.
		// A null result list, as checked above, leaves every day list empty.
		for (int i = 0; CL_Common_Model.arrayList_SearchResult_MI != null && i < CL_Common_Model.arrayList_SearchResult_MI.size(); i++) {
			cL_Search_By_MI_Model = new CL_Search_By_MI_Model();
			String str_Club_Name = CL_Common_Model.arrayList_SearchResult_MI.get(i).getStr_Club_Name();
			Log.d("arrayList_SearchResult_MI12345", "" + CL_Common_Model.arrayList_SearchResult_MI.get(i).getStr_Club_Name());
			String str_MeetingDay = CL_Common_Model.arrayList_SearchResult_MI.get(i).getStr_MeetingDay();
			String str_Time = CL_Common_Model.arrayList_SearchResult_MI.get(i).getStr_Time();
			String str_Club_Id = CL_Common_Model.arrayList_SearchResult_MI.get(i).getStr_Club_Id();
			String str_Club_Key = CL_Common_Model.arrayList_SearchResult_MI.get(i).getStr_Club_Key();

			cL_Search_By_MI_Model.setStr_Club_Name(str_Club_Name);
			cL_Search_By_MI_Model.setStr_MeetingDay(str_MeetingDay);
			cL_Search_By_MI_Model.setStr_Time(str_Time);
			cL_Search_By_MI_Model.setStr_Club_Id(str_Club_Id);
			cL_Search_By_MI_Model.setStr_Club_Key(str_Club_Key);

			// The day is read again from the source entry rather than from the copy; both give the
			// same text.
			String str_Day_MeetingDay = CL_Common_Model.arrayList_SearchResult_MI.get(i).getStr_MeetingDay();


			// A null day files the entry under no day; valueOf throws IllegalArgumentException for
			// any text not exactly matching a constant, such as "Monday".
			meetingDay = null;
			if(str_Day_MeetingDay != null) {
				meetingDay = MeetingDay.valueOf(str_Day_MeetingDay);
			}

			if(meetingDay != null) {
				switch (meetingDay) {
					case Mon:
						CL_SearchResult.mondayClubListNearMe.add(cL_Search_By_MI_Model);
						break;

					case Tues:
						CL_SearchResult.tuesdayClubListNearMe.add(cL_Search_By_MI_Model);
						break;

					case Wed:
						CL_SearchResult.wednesdayClubListNearMe.add(cL_Search_By_MI_Model);
						break;

					case Thurs:
						CL_SearchResult.thrusdayClubListNearMe.add(cL_Search_By_MI_Model);
						break;

					case Fri:
						CL_SearchResult.fridayClubListNearMe.add(cL_Search_By_MI_Model);
						break;

					case Sat:
						CL_SearchResult.saturdayClubListNearMe.add(cL_Search_By_MI_Model);
						break;

					case Sun:
						CL_SearchResult.sundayClubListNearMe.add(cL_Search_By_MI_Model);
						break;
				}
			}

		}

		// Name lists are built in the same order as the model lists, so name i of a day always
		// belongs to model i, which keeps getChild and getChildView in step. A null club name
		// makes toString throw NullPointerException.
		if (CL_SearchResult.mondayClubListNearMe.size() > 0) {
			for (int i = 0; i < CL_SearchResult.mondayClubListNearMe.size(); i++) {
				CL_SearchResult.mondayClubListLocalNearMe.add( CL_SearchResult.mondayClubListNearMe.get(i).getStr_Club_Name().toString());

			}
		}

		if (CL_SearchResult.tuesdayClubListNearMe.size() > 0) {
			for (int i = 0; i < CL_SearchResult.tuesdayClubListNearMe.size(); i++) {
				CL_SearchResult.tuesdayClubListLocalNearMe.add( CL_SearchResult.tuesdayClubListNearMe.get(i).getStr_Club_Name().toString());

			}
		}

		if (CL_SearchResult.wednesdayClubListNearMe.size() > 0) {
			for (int i = 0; i < CL_SearchResult.wednesdayClubListNearMe.size(); i++) {
				CL_SearchResult.wednesdayClubListLocalNearMe.add( CL_SearchResult.wednesdayClubListNearMe.get(i).getStr_Club_Name().toString());

			}
		}

		if (CL_SearchResult.thrusdayClubListNearMe.size() > 0) {
			for (int i = 0; i < CL_SearchResult.thrusdayClubListNearMe.size(); i++) {
				CL_SearchResult.thrusdayClubListLocalNearMe.add( CL_SearchResult.thrusdayClubListNearMe.get(i).getStr_Club_Name().toString());

			}
		}

		if (CL_SearchResult.fridayClubListNearMe.size() > 0) {
			for (int i = 0; i < CL_SearchResult.fridayClubListNearMe.size(); i++) {
				CL_SearchResult.fridayClubListLocalNearMe.add( CL_SearchResult.fridayClubListNearMe.get(i).getStr_Club_Name().toString());

			}
		}

		if (CL_SearchResult.saturdayClubListNearMe.size() > 0) {
			for (int i = 0; i < CL_SearchResult.saturdayClubListNearMe.size(); i++) {
				CL_SearchResult.saturdayClubListLocalNearMe.add( CL_SearchResult.saturdayClubListNearMe.get(i).getStr_Club_Name().toString());

			}
		}

		if (CL_SearchResult.sundayClubListNearMe.size() > 0) {
			for (int i = 0; i < CL_SearchResult.sundayClubListNearMe.size(); i++) {
				CL_SearchResult.sundayClubListLocalNearMe.add( CL_SearchResult.sundayClubListNearMe.get(i).getStr_Club_Name().toString());

			}
		}

		// Child data is filled only when dayOfWeek is Calendar.MONDAY; otherwise the map keeps
		// whatever the caller passed in.
		if(CL_SearchResult.dayOfWeek == Calendar.MONDAY) {
			// each non-empty day takes the next header in order
			int number = 0;
			if (CL_SearchResult.mondayClubListNearMe.size() > 0) {
				// The map stores the static name list itself, so a later construction that clears
				// that list also empties this entry.
				listDataChildNearMe.put(listDataHeaderNearMe.get(number), CL_SearchResult.mondayClubListLocalNearMe);
				number++;
			}

			if (CL_SearchResult.tuesdayClubListNearMe.size() > 0) {
				listDataChildNearMe.put(listDataHeaderNearMe.get(number), CL_SearchResult.tuesdayClubListLocalNearMe);
				number++;
			}

			if (CL_SearchResult.wednesdayClubListNearMe.size() > 0) {
				listDataChildNearMe.put(listDataHeaderNearMe.get(number), CL_SearchResult.wednesdayClubListLocalNearMe);
				number++;
			}

			if (CL_SearchResult.thrusdayClubListNearMe.size() > 0) {
				listDataChildNearMe.put(listDataHeaderNearMe.get(number), CL_SearchResult.thrusdayClubListLocalNearMe);
				number++;
			}

			if (CL_SearchResult.fridayClubListNearMe.size() > 0) {
				listDataChildNearMe.put(listDataHeaderNearMe.get(number), CL_SearchResult.fridayClubListLocalNearMe);
				number++;
			}

			if (CL_SearchResult.saturdayClubListNearMe.size() > 0) {
				listDataChildNearMe.put(listDataHeaderNearMe.get(number), CL_SearchResult.saturdayClubListLocalNearMe);
				number++;
			}

			if (CL_SearchResult.sundayClubListNearMe.size() > 0) {
				// Sunday is the last day, so number is not advanced again.
				listDataChildNearMe.put(listDataHeaderNearMe.get(number), CL_SearchResult.sundayClubListLocalNearMe);
			}
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Returns the club name string from the bound name list, not the model. A header with no
		// map entry makes the first get return null, and the chained get then throws
		// NullPointerException.
		return this.listDataChildNearMe.get(this.listDataHeaderNearMe.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are unique only within a group, which fits hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {


		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means no layout params from the list are applied to the
			// row.
			convertView = infalInflater.inflate(R.layout.list_item, null);
		}

		TextView lblListItem = (TextView) convertView
				.findViewById(R.id.lblListItem);

		TextView tv_clubTime = (TextView) convertView
				.findViewById(R.id.tv_clubTime);

		// Day index from 0 to 6 for Mon to Sun; it stays 0 when no later day matches
		// groupPosition.
		int index=0;

		// map the group position to the weekday it shows, skipping empty days
		int number = -1;

		// A non-empty Monday is group 0, so it sets no index. Example: Monday empty, Tuesday and
		// Thursday non-empty, groupPosition 1. Tuesday takes number 0, Thursday takes number 1, so
		// index becomes 3 and Thursday's clubs are shown.
		if(CL_SearchResult.mondayClubListNearMe.size() > 0){
			number++;
		}

		if(CL_SearchResult.tuesdayClubListNearMe.size() > 0){
			number++;
			if(number == groupPosition) {
				index =1;
			}
		}

		if(CL_SearchResult.wednesdayClubListNearMe.size() > 0){
			number++;
			if(number == groupPosition) {
				index =2;
			}
		}

		if(CL_SearchResult.thrusdayClubListNearMe.size() > 0){
			number++;
			if(number == groupPosition) {
				index =3;
			}
		}

		if(CL_SearchResult.fridayClubListNearMe.size() > 0){
			number++;
			if(number == groupPosition) {
				index =4;
			}
		}

		if(CL_SearchResult.saturdayClubListNearMe.size() > 0){
			number++;
			if(number == groupPosition) {
				index =5;
			}
		}

		if(CL_SearchResult.sundayClubListNearMe.size() > 0){
			number++;
			if(number == groupPosition) {
				index =6;
			}
		}

		// Views are filled only for dayOfWeek Calendar.MONDAY, matching the constructor; for other
		// values a recycled view keeps the texts of its previous row.
		if(CL_SearchResult.dayOfWeek == Calendar.MONDAY) {
			// Each case checks that its list is non-empty, but childPosition must also be below
			// that list's size, or get throws IndexOutOfBoundsException.
			switch (index){
				case 0:
					if (CL_SearchResult.mondayClubListNearMe.size() > 0) {
						lblListItem.setText(CL_SearchResult.mondayClubListNearMe.get(childPosition).getStr_Club_Name());
						tv_clubTime.setText(CL_SearchResult.mondayClubListNearMe.get(childPosition).getStr_Time());
					}
					break;

				case 1:
					if (CL_SearchResult.tuesdayClubListNearMe.size() > 0) {
						lblListItem.setText(CL_SearchResult.tuesdayClubListNearMe.get(childPosition).getStr_Club_Name());
						tv_clubTime.setText(CL_SearchResult.tuesdayClubListNearMe.get(childPosition).getStr_Time());
					}
					break;

				case 2:
					if (CL_SearchResult.wednesdayClubListNearMe.size() > 0) {
						lblListItem.setText(CL_SearchResult.wednesdayClubListNearMe.get(childPosition).getStr_Club_Name());
						tv_clubTime.setText(CL_SearchResult.wednesdayClubListNearMe.get(childPosition).getStr_Time());
					}
					break;

				case 3:
					if (CL_SearchResult.thrusdayClubListNearMe.size() > 0) {
						lblListItem.setText(CL_SearchResult.thrusdayClubListNearMe.get(childPosition).getStr_Club_Name());
						tv_clubTime.setText(CL_SearchResult.thrusdayClubListNearMe.get(childPosition).getStr_Time());
					}
					break;

				case 4:
					if (CL_SearchResult.fridayClubListNearMe.size() > 0) {
						lblListItem.setText(CL_SearchResult.fridayClubListNearMe.get(childPosition).getStr_Club_Name());
						tv_clubTime.setText(CL_SearchResult.fridayClubListNearMe.get(childPosition).getStr_Time());
					}
					break;

				case 5:
					if (CL_SearchResult.saturdayClubListNearMe.size() > 0) {
						lblListItem.setText(CL_SearchResult.saturdayClubListNearMe.get(childPosition).getStr_Club_Name());
						tv_clubTime.setText(CL_SearchResult.saturdayClubListNearMe.get(childPosition).getStr_Time());
					}

					break;

				case 6:
					if (CL_SearchResult.sundayClubListNearMe.size() > 0) {
						lblListItem.setText(CL_SearchResult.sundayClubListNearMe.get(childPosition).getStr_Club_Name());
						tv_clubTime.setText(CL_SearchResult.sundayClubListNearMe.get(childPosition).getStr_Time());
					}
					break;
			}

		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Size of the name list bound to this header; a header with no binding throws
		// NullPointerException here.
		return this.listDataChildNearMe.get(this.listDataHeaderNearMe.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.listDataHeaderNearMe.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Group count comes from the headers alone, so a header with no bound day still appears as
		// a group.
		return this.listDataHeaderNearMe.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		// The null typeface keeps the default font family and only applies bold.
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
