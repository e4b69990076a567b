/*
 * Handles clicks on the bottom tab buttons shared by several screens. Each screen creates its own
 * listener, and the constructor adds that screen to a static list. Each tab opens its screen from
 * the host activity and then finishes the host. Find Club goes to results when either result list
 * has entries; otherwise it clears search state and opens search. clearPanding finishes every
 * registered activity and empties the list.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.util.Logger;

import java.util.ArrayList;

public class CL_TabbarListener implements View.OnClickListener {
    Activity activity;
    /**
     * Static and shared by all instances. Activities are added on each construction and removed
     * only by clearPanding, so finished activities stay referenced until then.
     */
    static ArrayList<Activity> pannding=new ArrayList<Activity>() ;
    public CL_TabbarListener(Activity mactivity) {
        if(pannding==null){
            pannding=new ArrayList<Activity>() ;
        }
        Logger.eLog("add pending ",""+mactivity.getLocalClassName());
        pannding.add(mactivity);
        activity=mactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_findClub:
                // Either the plain result list or the _MI list being non-empty is enough to reopen
                // the results screen.
                if ((CL_Common_Model.arrayList_SearchResult != null && CL_Common_Model.arrayList_SearchResult.size() > 0)||(CL_Common_Model.arrayList_SearchResult_MI != null && CL_Common_Model.arrayList_SearchResult_MI.size() > 0)) {
                    Intent iFindClub = new Intent(activity, CL_SearchResult.class);
                    activity.startActivity(iFindClub);
                    activity.finish();
                }else{
                    // With no results, the search flags and all result lists are reset before the
                    // search screen opens.
                    CL_SearchActivity.isNearMe=false;
                    CL_SearchActivity.flag = false;
                    fun_ClearArraylist();
                    Intent iFindClub = new Intent(activity, CL_SearchActivity.class);
                    activity.startActivity(iFindClub);
                    activity.finish();
                }
                break;
            case R.id.btn_aboutRotary:
                Intent iAboutRotary = new Intent(activity, CL_AboutRotary.class);
                activity.startActivity(iAboutRotary);
                activity.finish();
                break;
            case R.id.btn_favorite:
                Intent iFavorites = new Intent(activity, CL_Favorites.class);
                activity.startActivity(iFavorites);
                activity.finish();
                break;
            case R.id.btn_settings:
                // Resets the detail screen's static counter before settings opens.
                CL_SearchResult_Detail.int_click_login_detail = 0;
                Intent iSettings = new Intent(activity, CL_Settings.class);
                activity.startActivity(iSettings);
                activity.finish();
                break;
        }
    }

    /**
     * Finishes the activities in the order they were registered. Each one is wrapped in try, so
     * one failure does not stop the rest, and the list is emptied afterwards.
     */
    void clearPanding(){
        Logger.eLog("pending size",""+pannding.size());
        if(pannding!=null&&pannding.size()>0){
            for (int i = 0; i < pannding.size(); i++) {
                try {
                    Activity  ativit = pannding.get(i);
                    Logger.eLog("pending activity",""+ativit.getLocalClassName());
                    if(ativit!=null)
                        ativit.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            pannding.clear();
        }
    }

    /**
     * Each group of day lists is cleared only when its matching result list is non-empty. For
     * example, if arrayList_SearchResult is empty but mondayClubList still has entries, those
     * entries stay.
     */
    public void fun_ClearArraylist() {
        Logger.vLog(">>>. tabbar fun_ClearArraylist ", "=> " + "fun_ClearArraylist");
        if (CL_Common_Model.arrayList_SearchResult != null
                && CL_Common_Model.arrayList_SearchResult.size() > 0){

            CL_Common_Model.arrayList_SearchResult.clear();
            CL_SearchResult.mondayClubList.clear();
            CL_SearchResult.tuesdayClubList.clear();
            CL_SearchResult.wednesdayClubList.clear();
            CL_SearchResult.thrusdayClubList.clear();
            CL_SearchResult.fridayClubList.clear();
            CL_SearchResult.saturdayClubList.clear();
            CL_SearchResult.sundayClubList.clear();
        }


        if (CL_Common_Model.arrayList_SearchResult_MI != null
                && CL_Common_Model.arrayList_SearchResult_MI.size() > 0){
            CL_Common_Model.arrayList_SearchResult_MI.clear();
            CL_SearchResult.mondayClubListNearMe.clear();
            CL_SearchResult.tuesdayClubListNearMe.clear();
            CL_SearchResult.wednesdayClubListNearMe.clear();
            CL_SearchResult.thrusdayClubListNearMe.clear();
            CL_SearchResult.fridayClubListNearMe.clear();
            CL_SearchResult.saturdayClubListNearMe.clear();
            CL_SearchResult.sundayClubListNearMe.clear();
        }
    }
}
