/*
 * Builds the grouped data for an expandable list of clubs from search results held in static lists
 * of CL_Common_Model, and draws each group header and club row. The constructor sorts each result
 * into CL_SearchResult's static weekday lists by meeting day and derives lists of club names from
 * them. It then rebuilds the caller's header list as one entry per populated day plus an optional
 * trailing "More Clubs..." entry, and maps each header to its day's name list. Group and child
 * lookups read that header list and map. getChildView instead converts the group position back to
 * a weekday and reads name and time straight from the weekday lists. Because those lists and
 * several flags are static, building a new adapter clears data that any earlier adapter still
 * points at.
 */
package com.app.clubfinder;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Search_By_Keyword_Model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context _context;
	private List<String> listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, List<String>> listDataChild;
	/**
	 * Scratch model replaced with a new instance for each ordinary result, so every weekday list
	 * entry is a distinct object rather than one shared and overwritten instance.
	 */
	CL_Search_By_Keyword_Model cL_Search_By_Keyword_Model;
	/**
	 * Replaced in the constructor by the list returned from
	 * CL_Common_Model.getArrayList_SearchResult().
	 */
	ArrayList<CL_Search_By_Keyword_Model> arrlist_searchresult = new ArrayList<CL_Search_By_Keyword_Model>();
	CL_SearchResult mCL_SearchResult;
	/**
	 * Static, so the value set by the most recently built adapter is the one every instance sees;
	 * it is true only when getStr_Club_More() is exactly "1".
	 */
	public static boolean isMoreClubs = false;
	/**
	 * Count of weekdays with at least one club, from 0 to 7; a header list longer than this count
	 * is taken to end with a "More Clubs..." entry, which is the test used to remove it.
	 */
	int headerLength1;
	/**
	 * Weekday index from 0 (Monday) to 6 (Sunday) of the group last drawn by getChildView, not the
	 * raw group position.
	 */
	public static int groupPostion;
	/**
	 * Child position last drawn under the "More Clubs..." header.
	 */
	public static int position;

	private MeetingDay meetingDay;

	/**
	 * Constant names must match getStr_MeetingDay() exactly because valueOf is case-sensitive; a
	 * value such as "Tue" or "Monday" throws IllegalArgumentException, which ends the constructor
	 * in its catch block.
	 */
	public static enum MeetingDay {
		Mon, Tues, Wed, Thurs, Fri, Sat, Sun
	}

	/**
	 * One shared empty list used as the children of every "More Clubs..." header, so that group
	 * reports zero children.
	 */
	public static List<String> emptyList = new ArrayList<String>();

	/**
	 * The caller's header list and child map are changed in place, so the caller sees the rebuilt
	 * headers. Any exception, such as a null arrayList_SearchResult at its size() call or an
	 * unknown meeting day, is printed and skips every remaining step, leaving the lists partly
	 * built.
	 */
	public ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		try {
			this._context = context;
			this.listDataHeader = listDataHeader;
			this.listDataChild = listChildData;
			clCommonModel = new CL_Common_Model();
			cL_Search_By_Keyword_Model = new CL_Search_By_Keyword_Model();
			arrlist_searchresult = clCommonModel.getArrayList_SearchResult();
			mCL_SearchResult = new CL_SearchResult();

			if (CL_Common_Model.arrayList_SearchResult != null) {
				mCL_SearchResult.fun_ShowMap_Keyword_Search();
			}
			if (CL_Common_Model.arrayList_SearchResult_MI != null) {
				mCL_SearchResult.fun_ShowMap_NearMe_MI_Search();
			} else {
				Log.d("Log",
						"mCL_SearchResult.fun_ShowMap_NearMe_MI_Search() ELSE");
			}

			if (CL_Search_By_Keyword_Model.getStr_Club_More().equals("1")) {
				isMoreClubs = true;
			} else {
				isMoreClubs = false;
			}

			// All fourteen static lists are emptied first because they outlive any one adapter;
			// without this, a new search would append to the previous results. The child map
			// stores these name lists by reference, so an earlier adapter loses its children here
			// too.
			CL_SearchResult.mondayClubList.clear();
			CL_SearchResult.mondayClubListLocal.clear();
			CL_SearchResult.tuesdayClubList.clear();
			CL_SearchResult.tuesdayClubListLocal.clear();
			CL_SearchResult.wednesdayClubList.clear();
			CL_SearchResult.wednesdayClubListLocal.clear();
			CL_SearchResult.thrusdayClubList.clear();
			CL_SearchResult.thrusdayClubListLocal.clear();
			CL_SearchResult.fridayClubList.clear();
			CL_SearchResult.fridayClubListLocal.clear();
			CL_SearchResult.saturdayClubList.clear();
			CL_SearchResult.saturdayClubListLocal.clear();
			CL_SearchResult.sundayClubList.clear();
			CL_SearchResult.sundayClubListLocal.clear();

			// Each ordinary result goes into the list for its meeting day. A "More Clubs..." row
			// only adds a header and a child-map entry, and that header is discarded by the
			// clear() below while the map entry stays.
			for (int i = 0; i < CL_Common_Model.arrayList_SearchResult.size(); i++) {
				cL_Search_By_Keyword_Model = new CL_Search_By_Keyword_Model();
				if (CL_Common_Model.arrayList_SearchResult.get(i)
						.getStr_Club_Name().equals("More Clubs...")) {
					// The last header is read only when there is one.
					if (listDataHeader.isEmpty() || !listDataHeader.get(listDataHeader.size() - 1)
							.equalsIgnoreCase("More Clubs...")) {
						listDataHeader.add("More Clubs...");
						listDataChild.put(
								listDataHeader.get(listDataHeader.size() - 1),
								emptyList); // Header, Child data
					}

				} else {
					String clubName = CL_Common_Model.arrayList_SearchResult
							.get(i).getStr_Club_Name();
					String meetingDayName = CL_Common_Model.arrayList_SearchResult
							.get(i).getStr_MeetingDay();
					String clubId = CL_Common_Model.arrayList_SearchResult
							.get(i).getStr_Club_ID();
					String time = CL_Common_Model.arrayList_SearchResult.get(i)
							.getStr_Time();
					String clubKey = CL_Common_Model.arrayList_SearchResult
							.get(i).getStr_Club_Key();
					String dst = CL_Common_Model.arrayList_SearchResult.get(i)
							.getStr_Dst();

					cL_Search_By_Keyword_Model.setStr_Club_Name(clubName);
					cL_Search_By_Keyword_Model.setStr_MeetingDay(meetingDayName);
					cL_Search_By_Keyword_Model.setStr_Club_ID(clubId);
					cL_Search_By_Keyword_Model.setStr_Time(time);
					cL_Search_By_Keyword_Model.setStr_Club_Key(clubKey);
					cL_Search_By_Keyword_Model.setStr_Dst(dst);

					String weekName = CL_Common_Model.arrayList_SearchResult
							.get(i).getStr_MeetingDay();
					meetingDay = MeetingDay.valueOf(weekName);
					switch (meetingDay) {
					case Mon:
						CL_SearchResult.mondayClubList
								.add(cL_Search_By_Keyword_Model);
						break;
					case Tues:
						CL_SearchResult.tuesdayClubList
								.add(cL_Search_By_Keyword_Model);
						break;
					case Wed:
						CL_SearchResult.wednesdayClubList
								.add(cL_Search_By_Keyword_Model);
						break;
					case Thurs:
						CL_SearchResult.thrusdayClubList
								.add(cL_Search_By_Keyword_Model);
						break;
					case Fri:
						CL_SearchResult.fridayClubList
								.add(cL_Search_By_Keyword_Model);
						break;
					case Sat:
						CL_SearchResult.saturdayClubList
								.add(cL_Search_By_Keyword_Model);
						break;
					case Sun:
						CL_SearchResult.sundayClubList
								.add(cL_Search_By_Keyword_Model);
						break;
					default:
						break;
					}
				}
			}

			// Name lists hold only club names, index-aligned with the model lists, and become the
			// child data mapped to each day header.
			if (CL_SearchResult.mondayClubList.size() > 0) {
				for (int i = 0; i < CL_SearchResult.mondayClubList.size(); i++) {
					CL_SearchResult.mondayClubListLocal.add(CL_SearchResult.mondayClubList
							.get(i).getStr_Club_Name().toString());
				}
			}

			if (CL_SearchResult.tuesdayClubList.size() > 0) {
				for (int i = 0; i < CL_SearchResult.tuesdayClubList.size(); i++) {
					CL_SearchResult.tuesdayClubListLocal
							.add(CL_SearchResult.tuesdayClubList.get(i)
									.getStr_Club_Name().toString());
				}
			}

			if (CL_SearchResult.wednesdayClubList.size() > 0) {
				for (int i = 0; i < CL_SearchResult.wednesdayClubList.size(); i++) {
					CL_SearchResult.wednesdayClubListLocal
							.add(CL_SearchResult.wednesdayClubList.get(i)
									.getStr_Club_Name().toString());
				}
			}

			if (CL_SearchResult.thrusdayClubList.size() > 0) {
				for (int i = 0; i < CL_SearchResult.thrusdayClubList.size(); i++) {
					CL_SearchResult.thrusdayClubListLocal
							.add(CL_SearchResult.thrusdayClubList.get(i)
									.getStr_Club_Name().toString());
				}
			}

			if (CL_SearchResult.fridayClubList.size() > 0) {
				for (int i = 0; i < CL_SearchResult.fridayClubList.size(); i++) {
					CL_SearchResult.fridayClubListLocal.add(CL_SearchResult.fridayClubList
							.get(i).getStr_Club_Name().toString());
				}
			}

			if (CL_SearchResult.saturdayClubList.size() > 0) {
				for (int i = 0; i < CL_SearchResult.saturdayClubList.size(); i++) {
					CL_SearchResult.saturdayClubListLocal
							.add(CL_SearchResult.saturdayClubList.get(i)
									.getStr_Club_Name().toString());
				}
			}

			if (CL_SearchResult.sundayClubList.size() > 0) {
				for (int i = 0; i < CL_SearchResult.sundayClubList.size(); i++) {
					CL_SearchResult.sundayClubListLocal
							.add(CL_SearchResult.sundayClubList.get(i)
									.getStr_Club_Name().toString());
				}
			}

			// headerLength1 starts at 0 for a new adapter; with Monday, Wednesday and Sunday
			// populated it ends at 3.
			if (CL_SearchResult.mondayClubList.size() > 0) {
				headerLength1 = headerLength1 + 1;
			}

			if (CL_SearchResult.tuesdayClubList.size() > 0) {
				headerLength1 = headerLength1 + 1;
			}

			if (CL_SearchResult.wednesdayClubList.size() > 0) {
				headerLength1 = headerLength1 + 1;
			}

			if (CL_SearchResult.thrusdayClubList.size() > 0) {
				headerLength1 = headerLength1 + 1;
			}

			if (CL_SearchResult.fridayClubList.size() > 0) {
				headerLength1 = headerLength1 + 1;
			}

			if (CL_SearchResult.saturdayClubList.size() > 0) {
				headerLength1 = headerLength1 + 1;
			}

			if (CL_SearchResult.sundayClubList.size() > 0) {
				headerLength1 = headerLength1 + 1;
			}

			// Clearing here drops the "More Clubs..." header added by the first loop, so it can be
			// appended again below after the day headers and stay last.
			if (listDataHeader != null) {
				listDataHeader.clear();
			}

			// Day headers are added only when dayOfWeek is Calendar.MONDAY, in fixed order from
			// weekDays2[0] to weekDays2[6], skipping days with no clubs.
			if (CL_SearchResult.dayOfWeek == Calendar.MONDAY) {
				if (CL_SearchResult.mondayClubList.size() > 0) {
					listDataHeader.add(CL_SearchResult.weekDays2[0]);
				}

				if (CL_SearchResult.tuesdayClubList.size() > 0) {
					listDataHeader.add(CL_SearchResult.weekDays2[1]);
				}

				if (CL_SearchResult.wednesdayClubList.size() > 0) {
					listDataHeader.add(CL_SearchResult.weekDays2[2]);
				}

				if (CL_SearchResult.thrusdayClubList.size() > 0) {
					listDataHeader.add(CL_SearchResult.weekDays2[3]);
				}

				if (CL_SearchResult.fridayClubList.size() > 0) {
					listDataHeader.add(CL_SearchResult.weekDays2[4]);
				}

				if (CL_SearchResult.saturdayClubList.size() > 0) {
					listDataHeader.add(CL_SearchResult.weekDays2[5]);
				}

				if (CL_SearchResult.sundayClubList.size() > 0) {
					listDataHeader.add(CL_SearchResult.weekDays2[6]);
				}
			}

			// Append the "More Clubs..." header, or drop the trailing one when no more clubs exist
			for (int i = 0; i < CL_Common_Model.arrayList_SearchResult.size(); i++) {

				if (CL_Common_Model.arrayList_SearchResult.get(i)
						.getStr_Club_Name().equals("More Clubs...")) {
					if (listDataHeader.isEmpty() || !listDataHeader.get(listDataHeader.size() - 1)
							.equalsIgnoreCase("More Clubs...")) {
						listDataHeader.add("More Clubs...");
						int size = listDataHeader.size();

						Log.d("Cnt==", "" + size);
						listDataChild.put(listDataHeader.get(size - 1),
								emptyList); // Header, Child data
					}

				} else if (!isMoreClubs) {
					Log.d("Log", "More club not available");
					isMoreClub = true;
					// Example with 3 day headers, so headerLength1 is 3: once "More Clubs..." is
					// appended the size is 4, and every ordinary result seen after it removes the
					// last header. Results seen before it find size 3 and remove nothing, so
					// whether the entry survives depends on where "More Clubs..." sits in the
					// results.
					if (listDataHeader.size() >= headerLength1 + 1) {
						this.listDataHeader.remove(listDataHeader.size() - 1);
					}

					notifyDataSetChanged();
				}
			}

			// headerindex walks the headers in the same day order they were added, so each header
			// string maps to its own day's name list. Example: with only Tuesday and Friday
			// populated, headers 0 and 1 receive tuesdayClubListLocal and fridayClubListLocal.
			if (CL_SearchResult.dayOfWeek == Calendar.MONDAY) {
				int headerindex = 0;
				if (CL_SearchResult.mondayClubList.size() > 0) {
					listDataChild
							.put(listDataHeader.get(headerindex),
									CL_SearchResult.mondayClubListLocal);
					headerindex = headerindex + 1;
				}

				if (CL_SearchResult.tuesdayClubList.size() > 0) {
					listDataChild.put(listDataHeader.get(headerindex),
							CL_SearchResult.tuesdayClubListLocal);
					headerindex = headerindex + 1;
				}

				if (CL_SearchResult.wednesdayClubList.size() > 0) {
					listDataChild.put(listDataHeader.get(headerindex),
							CL_SearchResult.wednesdayClubListLocal);
					headerindex = headerindex + 1;
				}

				if (CL_SearchResult.thrusdayClubList.size() > 0) {
					listDataChild.put(listDataHeader.get(headerindex),
							CL_SearchResult.thrusdayClubListLocal);
					headerindex = headerindex + 1;
				}

				if (CL_SearchResult.fridayClubList.size() > 0) {
					listDataChild.put(listDataHeader.get(headerindex),
							CL_SearchResult.fridayClubListLocal);
					headerindex = headerindex + 1;
				}

				// Testing the name list here gives the same result as testing the model list,
				// since each name list was filled one-for-one from its model list.
				if (CL_SearchResult.saturdayClubListLocal.size() > 0) {
					listDataChild.put(listDataHeader.get(headerindex),
							CL_SearchResult.saturdayClubListLocal);
					headerindex = headerindex + 1;
				}

				if (CL_SearchResult.sundayClubListLocal.size() > 0) {
					listDataChild.put(listDataHeader.get(headerindex),
							CL_SearchResult.sundayClubListLocal);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	CL_Common_Model clCommonModel;
	String headerTitle;
	boolean isMoreClub = false;

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Returns a club name string, not a model. A header with no map entry makes the map lookup
		// return null, and this call then throws.
		return this.listDataChild.get(this.listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups; hasStableIds() returns false, so they are not reported
		// as stable.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		try {

			// Reuses a recycled row when one is given; otherwise list_item is inflated without
			// attaching it to parent.
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.list_item, null);
			}

			final TextView txtListChild = (TextView) convertView
					.findViewById(R.id.lblListItem);
			TextView clubTimetxtView = (TextView) convertView
					.findViewById(R.id.tv_clubTime);

			// Map the group position to a weekday index (0 = Monday ... 6 = Sunday)
			int i = 0;
			// Each populated day after Monday takes the next header index. Example: Monday empty
			// and Tuesday and Thursday populated; headerIndex starts at -1, Tuesday makes it 0 and
			// Thursday makes it 1, so group 1 gives i = 3. If no day matches, i stays 0 and
			// Monday's list is used.
			int headerIndex;
			if (CL_SearchResult.mondayClubList.size() > 0) {
				headerIndex = 0;
			} else {
				headerIndex = -1;
			}
			if (CL_SearchResult.tuesdayClubList.size() > 0) {
				if (++headerIndex == groupPosition) {
					i = 1;
				}
			}
			if (CL_SearchResult.wednesdayClubList.size() > 0) {
				if (++headerIndex == groupPosition) {
					i = 2;
				}
			}
			if (CL_SearchResult.thrusdayClubList.size() > 0) {
				if (++headerIndex == groupPosition) {
					i = 3;
				}
			}
			if (CL_SearchResult.fridayClubList.size() > 0) {
				if (++headerIndex == groupPosition) {
					i = 4;
				}
			}
			if (CL_SearchResult.saturdayClubList.size() > 0) {
				if (++headerIndex == groupPosition) {
					i = 5;
				}
			}
			if (CL_SearchResult.sundayClubList.size() > 0) {
				// Sunday is the last day checked, so the comparison does not store the increment.
				if (headerIndex + 1 == groupPosition) {
					i = 6;
				}
			}
			groupPostion = i;
			// Child rows are filled only when dayOfWeek is Calendar.MONDAY, the same condition under
			// which the day headers were built. Otherwise a recycled row keeps its previous text.
			if (CL_SearchResult.dayOfWeek == Calendar.MONDAY) {
				switch (i) {
				case 0:

					// childPosition indexes the model list directly; it lines up with the name
					// list given as children because both were filled in the same order.
					if (CL_SearchResult.mondayClubList.size() > 0) {
						txtListChild
								.setText(CL_SearchResult.mondayClubList.get(
										childPosition).getStr_Club_Name());
						clubTimetxtView.setText(CL_SearchResult.mondayClubList
								.get(childPosition).getStr_Time());
					}

					break;

				case 1:

					if (CL_SearchResult.tuesdayClubList.size() > 0) {
						txtListChild
								.setText(CL_SearchResult.tuesdayClubList.get(
										childPosition).getStr_Club_Name());
						clubTimetxtView.setText(CL_SearchResult.tuesdayClubList
								.get(childPosition).getStr_Time());
					}
					break;

				case 2:

					if (CL_SearchResult.wednesdayClubList.size() > 0) {
						txtListChild
								.setText(CL_SearchResult.wednesdayClubList.get(
										childPosition).getStr_Club_Name());
						clubTimetxtView
								.setText(CL_SearchResult.wednesdayClubList.get(
										childPosition).getStr_Time());
					}

					break;
				case 3:

					if (CL_SearchResult.thrusdayClubList.size() > 0) {
						txtListChild
								.setText(CL_SearchResult.thrusdayClubList.get(
										childPosition).getStr_Club_Name());
						clubTimetxtView.setText(CL_SearchResult.thrusdayClubList
								.get(childPosition).getStr_Time());

					}
					break;
				case 4:

					if (CL_SearchResult.fridayClubList.size() > 0) {
						txtListChild.setText(CL_SearchResult.fridayClubList
								.get(childPosition).getStr_Club_Name());
						clubTimetxtView.setText(CL_SearchResult.fridayClubList
								.get(childPosition).getStr_Time());
					}
					break;
				case 5:

					if (CL_SearchResult.saturdayClubList.size() > 0) {
						txtListChild
								.setText(CL_SearchResult.saturdayClubList.get(
										childPosition).getStr_Club_Name());
						clubTimetxtView.setText(CL_SearchResult.saturdayClubList
								.get(childPosition).getStr_Time());
					}
					break;
				case 6:

					if (CL_SearchResult.sundayClubList.size() > 0) {
						txtListChild.setText(CL_SearchResult.sundayClubList
								.get(childPosition).getStr_Club_Name());
						clubTimetxtView.setText(CL_SearchResult.sundayClubList
								.get(childPosition).getStr_Time());
					}
					break;
				default:
					break;
				}
			}

			headerTitle = (String) getGroup(groupPosition);

			// position is updated only for rows under the "More Clubs..." header; rows in other
			// groups leave it unchanged.
			if (headerTitle.equalsIgnoreCase("More Clubs...")) {
				position = childPosition;
			}

		} catch (Exception e) {
			// Errors such as an out-of-range childPosition are printed and the row is returned as
			// it stands, possibly still showing a recycled row's old text.
			e.printStackTrace();
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A "More Clubs..." header reports 0 through the shared empty list; a header with no map
		// entry throws.
		return this.listDataChild.get(this.listDataHeader.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// The title is a weekDays2 entry or "More Clubs...", as the constructor rebuilt the header
		// list.
		headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}

		final TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);

		// A null typeface combined with BOLD gives the default typeface in bold.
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

	/**
	 * Removes the last header only when the header count exceeds headerLength1, so a call made
	 * when no extra header is present leaves the day headers intact; with 2 populated days it
	 * removes only at size 3 or more. notifyDataSetChanged runs either way, so the list redraws.
	 */
	public void removeMoreClubText() {
		if (this.listDataHeader.size() >= headerLength1 + 1) {
			this.listDataHeader.remove(listDataHeader.size() - 1);
		}
		notifyDataSetChanged();
	}

}
