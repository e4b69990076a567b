/*
 * Shows a checklist of meeting days or meeting times, chosen by the ID_VISI_DAY_TIME extra, and
 * hands the chosen values back to the caller as one comma-separated string. On creation it reads
 * the current choice from a text view on either the settings screen or the search screen, splits
 * it on commas, ticks the matching rows and seeds the static arrlist_Selected. Each row tap
 * toggles one tick image and keeps arrlist_Selected in step, with the fun_Deselect helpers keeping
 * "Any" apart from the specific entries; the tap then rebuilds str_edt from the list.
 * onBackPressed returns str_edt under the "str" extra when it is non-empty.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.clubfinder.util.Logger;

import java.util.ArrayList;

/**
 * The visibility of a tick image is the selection state the taps test: VISIBLE counts as chosen,
 * and both INVISIBLE and GONE count as not chosen.
 */
public class CL_Day_List extends Activity implements OnClickListener{

    /**
     * Static and never assigned in this class, and initUI reads it: 0 highlights the find-club tab
     * button, 1 highlights the settings tab button, and any other value leaves both tab buttons as
     * they are.
     */
    public static int int_daylist = 0;
    /**
     * Static list of the chosen entries in tap order, replaced by a new empty list in each
     * onCreate. For the time list it holds values such as "Noon", for the day list values such as
     * "Mondays", and both lists use the same "Any" string.
     */
    public static ArrayList<String> arrlist_Selected;

    public CL_TabbarListener tabbarListener;

    public Button btn_findClub,btn_aboutRotary,btn_settings,btn_favorite;
    public RelativeLayout rl_day,rl_time,rl_monday,rl_tuesday,rl_wednesday,rl_thursday,rl_friday,rl_saturday,rl_sunday,
    rl_any,rl_sunrise,rl_noon,rl_sunset,rl_any_time;

    public TextView txtv_clubs_MeetDay,txtv_clubs_MeetTime;

    public ImageView imgv_rightclick_monday_SA,imgv_rightclick_tuesday_SA,imgv_rightclick_wednesday_SA,imgv_rightclick_thursday_SA,
            imgv_rightclick_friday_SA,imgv_rightclick_saturday_SA,imgv_rightclick_sunday_SA,imgv_rightclick_any_SA,
            imgv_rightclick_sunrise_SA,imgv_rightclick_noon_SA,imgv_rightclick_sunset_SA,imgv_rightclick_anytime_SA;

    /**
     * int_id picks the source screen by comparison with CL_Common.int_setting and
     * CL_Common.int_search; int_id_visi_day_time is 0 for the time list and 1 for the day list;
     * initUI reads both from the launch intent.
     */
    public int int_id,int_id_visi_day_time;

    /**
     * Result string built by onClick, e.g. "Mondays, Fridays". It stays empty until the first row
     * tap, so backing out without a tap returns RESULT_CANCELED even when rows were ticked from
     * the earlier choice.
     */
    String str_edt;
    public String[] str_arr_already_selected,str_arr_days={"","Mondays","Tuesdays","Wednesdays","Thursdays","Fridays",
            "Saturdays","Sundays","Any"},
            str_arr_times={"Sunrise","Noon","Sunset","Any"};

    public CL_Common clCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; requesting it after
        // content is set throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.anim.null_animation);
        setContentView(R.layout.daylist);

        // Created before initUI, which attaches it to the four tab buttons.
        tabbarListener = new CL_TabbarListener(this);

        clCommon = new CL_Common(this);
        str_edt = new String();
        // Must exist before initUI, which fills it from the previous selection; the new list also
        // drops entries left by an earlier instance of this screen.
        arrlist_Selected=new ArrayList<String>();

        initUI();

    }

    /**
     * getCallingPackage returns null unless the activity was started for a result, so in that
     * case, and for any caller outside this package, the result is RESULT_CANCELED. Only a caller
     * from this package with a non-empty str_edt gets RESULT_OK and the launching intent back with
     * the "str" extra added.
     */
    @Override
    public void onBackPressed() {
        // The launching intent is reused as the result intent, so its own extras such as ID go
        // back along with "str".
        Intent intent = getIntent();

        // extract the calling package
        String callActivity = getCallingPackage();

        if (callActivity!=null) {
            if (callActivity.equals("com.app.clubfinder")) {
                if (str_edt != null && !str_edt.isEmpty()) {
                    intent.putExtra("str", str_edt);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED);
                }
            } else {
                setResult(RESULT_CANCELED);
            }
        }else {
            setResult(RESULT_CANCELED);
        }
        // setResult has to come before super.onBackPressed, which finishes the activity and
        // delivers whatever result was set last.
        super.onBackPressed();
    }

    /**
     * Looks up the views, wires the listeners, reads the launch extras, restores the earlier
     * selection into both the tick images and arrlist_Selected, and then applies the "Any" rule.
     * The order matters: the tick images must be found before they are restored, and the restore
     * must come before the "Any" checks near the end.
     */
    private void initUI() {

        // btn click
        btn_findClub=(Button)findViewById(R.id.btn_findClub);
        btn_aboutRotary=(Button)findViewById(R.id.btn_aboutRotary);
        btn_settings=(Button)findViewById(R.id.btn_settings);
        btn_favorite=(Button)findViewById(R.id.btn_favorite);

        // The four tab buttons share the tabbar listener; further down, one of them may be rebound
        // to this activity.
        btn_findClub.setOnClickListener(tabbarListener);
        btn_aboutRotary.setOnClickListener(tabbarListener);
        btn_settings.setOnClickListener(tabbarListener);
        btn_favorite.setOnClickListener(tabbarListener);

        // relative layouts
        rl_day=(RelativeLayout)findViewById(R.id.rl_day);
        rl_monday=(RelativeLayout)findViewById(R.id.rl_monday);
        rl_tuesday=(RelativeLayout)findViewById(R.id.rl_tuesday);
        rl_wednesday=(RelativeLayout)findViewById(R.id.rl_wednesday);
        rl_thursday=(RelativeLayout)findViewById(R.id.rl_thursday);
        rl_friday=(RelativeLayout)findViewById(R.id.rl_friday);
        rl_saturday=(RelativeLayout)findViewById(R.id.rl_saturday);
        rl_sunday=(RelativeLayout)findViewById(R.id.rl_sunday);
        rl_any=(RelativeLayout)findViewById(R.id.rl_any);

        rl_time=(RelativeLayout)findViewById(R.id.rl_time);
        rl_sunrise=(RelativeLayout)findViewById(R.id.rl_sunrise);
        rl_noon=(RelativeLayout)findViewById(R.id.rl_noon);
        rl_sunset=(RelativeLayout)findViewById(R.id.rl_sunset);
        rl_any_time=(RelativeLayout)findViewById(R.id.rl_any_time);

        //  imageviews
        imgv_rightclick_monday_SA=( ImageView)findViewById(R.id.imgv_rightclick_monday_SA);
        imgv_rightclick_tuesday_SA=( ImageView)findViewById(R.id.imgv_rightclick_tuesday_SA);
        imgv_rightclick_wednesday_SA=( ImageView)findViewById(R.id.imgv_rightclick_wednesday_SA);
        imgv_rightclick_thursday_SA=( ImageView)findViewById(R.id.imgv_rightclick_thursday_SA);
        imgv_rightclick_friday_SA=( ImageView)findViewById(R.id.imgv_rightclick_friday_SA);
        imgv_rightclick_saturday_SA=( ImageView)findViewById(R.id.imgv_rightclick_saturday_SA);
        imgv_rightclick_sunday_SA=( ImageView)findViewById(R.id.imgv_rightclick_sunday_SA);
        imgv_rightclick_any_SA=( ImageView)findViewById(R.id.imgv_rightclick_any_SA);

        imgv_rightclick_sunrise_SA=( ImageView)findViewById(R.id.imgv_rightclick_sunrise_SA);
        imgv_rightclick_noon_SA=( ImageView)findViewById(R.id.imgv_rightclick_noon_SA);
        imgv_rightclick_sunset_SA=( ImageView)findViewById(R.id.imgv_rightclick_sunset_SA);
        imgv_rightclick_anytime_SA=( ImageView)findViewById(R.id.imgv_rightclick_anytime_SA);

        // txtviews
        txtv_clubs_MeetDay=(TextView)findViewById(R.id.txtv_clubs_MeetDay);



        //  listeners
        rl_monday.setOnClickListener(this);
        // Every day row and time row goes to onClick; the containers rl_day and rl_time get no
        // listener.
        rl_tuesday.setOnClickListener(this);
        rl_wednesday.setOnClickListener(this);
        rl_thursday.setOnClickListener(this);
        rl_friday.setOnClickListener(this);
        rl_saturday.setOnClickListener(this);
        rl_sunday.setOnClickListener(this);
        rl_any.setOnClickListener(this);
        rl_sunrise.setOnClickListener(this);
        rl_noon.setOnClickListener(this);
        rl_sunset.setOnClickListener(this);
        rl_any_time.setOnClickListener(this);

        // intent from another activity
        int_id=getIntent().getExtras().getInt("ID");
        int_id_visi_day_time=getIntent().getExtras().getInt("ID_VISI_DAY_TIME");
        //0 Time and 1 is Day

        Logger.vLog("cl_day_list int_id and int_id_visi =","=> "+int_id+" =>"+int_id_visi_day_time);

        // Only the time case changes visibility and the header text here; for the day list the
        // layout's own visibility of rl_day and rl_time is kept.
        if(int_id_visi_day_time==0){
            txtv_clubs_MeetDay.setText("Meeting Time");
            rl_day.setVisibility(View.GONE);
            rl_time.setVisibility(View.VISIBLE);
        }

        // Highlights the tab this screen was opened from and binds that button to this activity's
        // onClick in place of the tabbar listener, because the listener set last wins.
        if(CL_Day_List.int_daylist==0) {
            btn_findClub.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_findclub_clk_new));
            btn_findClub.setOnClickListener(this);
        }else if(CL_Day_List.int_daylist==1){
            btn_settings.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_settings_clk_new));
            btn_settings.setOnClickListener(this);
        }

        // data binding
        if(int_id==CL_Common.int_setting){

            // Reads the current choice from the settings screen's static text views: the day view
            // for the day list and the time view for the time list, splitting the hint instead
            // when the text equals "".
            if(int_id_visi_day_time==1){

                // Splitting on "," keeps the space after each comma, e.g. "Mondays, Fridays" gives
                // "Mondays" and " Fridays"; the matching loops below trim each piece before
                // comparing it.
                str_arr_already_selected=CL_Setting_NearMe.txtv_meetingDayNMST.getText().toString().trim().split(",");
                if(CL_Setting_NearMe.txtv_meetingDayNMST.getText().equals("")){
                    str_arr_already_selected=CL_Setting_NearMe.txtv_meetingDayNMST.getHint().toString().trim().split(",");
                }

            }else if(int_id_visi_day_time==0){

                str_arr_already_selected=CL_Setting_NearMe.txtv_meetingTimeNMST.getText().toString().trim().split(",");
                if(CL_Setting_NearMe.txtv_meetingTimeNMST.getText().equals("")){
                    str_arr_already_selected=CL_Setting_NearMe.txtv_meetingTimeNMST.getHint().toString().trim().split(",");
                }

            }

        } else  if(int_id==CL_Common.int_search){

            // Same lookup as for the settings screen, but against the search screen's static text
            // views.
            if(int_id_visi_day_time==1) {

                str_arr_already_selected=CL_SearchActivity.txtv_meetingDaySA.getText().toString().trim().split(",");
                Logger.eLog("in day list", "" + CL_SearchActivity.txtv_meetingDaySA.getText());
                if(CL_SearchActivity.txtv_meetingDaySA.getText().equals("")){
                    str_arr_already_selected=CL_SearchActivity.txtv_meetingDaySA.getHint().toString().trim().split(",");
                    Logger.eLog("in day list hint", "" + CL_SearchActivity.txtv_meetingDaySA.getHint());
                }

            }else if(int_id_visi_day_time==0){

                str_arr_already_selected=CL_SearchActivity.txtv_meetingTimeSA.getText().toString().trim().split(",");
                Logger.eLog("in day list 1",""+str_arr_already_selected.length);
                Logger.eLog("in day list 1",""+ str_arr_already_selected);
                if(CL_SearchActivity.txtv_meetingTimeSA.getText().equals("")){
                    str_arr_already_selected=CL_SearchActivity.txtv_meetingTimeSA.getHint().toString().trim().split(",");
                }

            }

        }

        // update values already there..

        if(str_arr_already_selected!=null) {

            // The time loop and the day loop each map a trimmed piece to its tick image; a piece
            // that matches no label ticks nothing.
            if (int_id_visi_day_time==0) {
                // the list is times

                for (int idx = 0; idx < str_arr_already_selected.length; idx++) {

                    if (str_arr_already_selected[idx].trim().equals("Sunrise")) {
                        imgv_rightclick_sunrise_SA.setVisibility(View.VISIBLE);
                    } else if (str_arr_already_selected[idx].trim().equals("Noon")) {
                        imgv_rightclick_noon_SA.setVisibility(View.VISIBLE);
                    } else if (str_arr_already_selected[idx].trim().equals("Sunset")) {
                        imgv_rightclick_sunset_SA.setVisibility(View.VISIBLE);
                    } else if (str_arr_already_selected[idx].trim().equals("Any")) {
                        imgv_rightclick_anytime_SA.setVisibility(View.VISIBLE);
                    }
                }

            }
            if(int_id_visi_day_time==1){

                // the list is days
                Logger.vLog("cl_day_list day list ", "=>  day list");

                for(int int_idx=0;int_idx<str_arr_already_selected.length;int_idx++)
                {
                    // "Any" is tested last, so a piece reading "Any" ticks the "Any" row of the
                    // day list, just as the time loop above ticks the "Any" row of the time list.
                    if(str_arr_already_selected[int_idx].trim().equals("Mondays")){
                        imgv_rightclick_monday_SA.setVisibility(View.VISIBLE);
                    }
                    else if(str_arr_already_selected[int_idx].trim().equals("Tuesdays")){
                        imgv_rightclick_tuesday_SA.setVisibility(View.VISIBLE);
                    }
                    else if(str_arr_already_selected[int_idx].trim().equals("Wednesdays")){
                        imgv_rightclick_wednesday_SA.setVisibility(View.VISIBLE);
                    }
                    else if(str_arr_already_selected[int_idx].trim().equals("Thursdays")){
                        imgv_rightclick_thursday_SA.setVisibility(View.VISIBLE);
                    }
                    if(str_arr_already_selected[int_idx].trim().equals("Fridays")){
                        imgv_rightclick_friday_SA.setVisibility(View.VISIBLE);
                    }
                    else if(str_arr_already_selected[int_idx].trim().equals("Saturdays")){
                        imgv_rightclick_saturday_SA.setVisibility(View.VISIBLE);
                    }
                    else if(str_arr_already_selected[int_idx].trim().equals("Sundays")){
                        imgv_rightclick_sunday_SA.setVisibility(View.VISIBLE);
                    }
                    else if(str_arr_already_selected[int_idx].trim().equals("Any")){
                        Logger.eLog("in selection","yes");
                        imgv_rightclick_any_SA.setVisibility(View.VISIBLE);
                    }

                }

            }

        }


        // Keeps "Any" apart from the other entries: if it came back ticked, the helper hides the
        // specific ticks, clears the list and adds "Any". initUI runs on the UI thread, so
        // runOnUiThread runs the helper at once, before the binding loop below.
        if(imgv_rightclick_anytime_SA.getVisibility()==View.VISIBLE){
            fun_Deselect_Other_Times();
        }
        if(imgv_rightclick_any_SA.getVisibility()==View.VISIBLE){
            fun_Deselect_Other_Days();
        }

        // arraylist binding
        for(int int_idx=0;int_idx<str_arr_already_selected.length;int_idx++)
        {
            // Empty pieces are skipped; splitting an empty string gives one "" piece, for example.
            // The contains test keeps the list free of duplicates, so an "Any" already added by a
            // helper above is not added twice.
            if(str_arr_already_selected[int_idx].length()>0) {
                if (!arrlist_Selected.contains(str_arr_already_selected[int_idx].trim()))
                    arrlist_Selected.add(str_arr_already_selected[int_idx].trim());
            }
        }

        // Logging only; onCreate assigned the list before initUI ran.
        if(arrlist_Selected!=null)
            Logger.vLog(">>>>>>>>>>>.. length of arrlist_selected ","=> "+arrlist_Selected.size());

        if(arrlist_Selected!=null) {
            for (int int_idx = 0; int_idx < arrlist_Selected.size(); int_idx++) {
                if(arrlist_Selected.get(int_idx).length()>0){
                    Logger.vLog(">>>>>>>>>>>.. elements","=>" + arrlist_Selected.get(int_idx));
                }
            }
        }

    }

    // listeners behaviour

        @Override
        public void onClick(View v) {
            // Every row follows one pattern. If its tick is not VISIBLE, the row shows it, adds
            // its label to arrlist_Selected once and clears the matching "Any"; otherwise it hides
            // the tick and removes the label. After the switch, str_edt is rebuilt from the whole
            // list, so after any tap it matches the list.
            int id = v.getId();

            switch (id) {

                // Ticking "Any" hides every specific day tick and resets the list to just "Any".
                case R.id.rl_any:

                    if (imgv_rightclick_any_SA.getVisibility() != View.VISIBLE) {
                        imgv_rightclick_any_SA.setVisibility(View.VISIBLE);
                        fun_Deselect_Other_Days();
                    }else {
                        // Unticking "Any" only hides its tick and removes the entry; no specific
                        // day is ticked again.
                        imgv_rightclick_any_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Any"))
                            arrlist_Selected.remove("Any");
                    }

                    break;
                // Same as rl_any, but for the time rows, through fun_Deselect_Other_Times.
                case R.id.rl_any_time:

                    if(imgv_rightclick_anytime_SA.getVisibility()!=View.VISIBLE){
                        imgv_rightclick_anytime_SA.setVisibility(View.VISIBLE);
                        fun_Deselect_Other_Times();
                    }else {
                        imgv_rightclick_anytime_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Any"))
                            arrlist_Selected.remove("Any");
                    }

                    break;
                case R.id.rl_day:
                    break;
                // Example: with the list ["Any"] and "Any" ticked, tapping Friday adds "Fridays"
                // to give ["Any", "Fridays"]; fun_Deselect_Any then removes "Any", which leaves
                // ["Fridays"] and str_edt "Fridays".
                case R.id.rl_friday:

                    if(imgv_rightclick_friday_SA.getVisibility()!=View.VISIBLE){
                        imgv_rightclick_friday_SA.setVisibility(View.VISIBLE);
                        if (!arrlist_Selected.contains("Fridays"))
                            arrlist_Selected.add("Fridays");
                        fun_Deselect_Any();
                    }else {
                        imgv_rightclick_friday_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Fridays"))
                            arrlist_Selected.remove("Fridays");
                    }

                    break;
                case R.id.rl_monday:

                    if(imgv_rightclick_monday_SA.getVisibility()!=View.VISIBLE){
                        imgv_rightclick_monday_SA.setVisibility(View.VISIBLE);
                        if (!arrlist_Selected.contains("Mondays"))
                            arrlist_Selected.add("Mondays");
                        fun_Deselect_Any();
                    }else {
                        imgv_rightclick_monday_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Mondays"))
                            arrlist_Selected.remove("Mondays");
                    }

                    break;
                case R.id.rl_noon:

                    if(imgv_rightclick_noon_SA.getVisibility()!=View.VISIBLE){
                        imgv_rightclick_noon_SA.setVisibility(View.VISIBLE);
                        if (!arrlist_Selected.contains("Noon"))
                            arrlist_Selected.add("Noon");
                        // Time rows clear the time list's "Any" tick through fun_Deselect_AnyTime,
                        // not fun_Deselect_Any, because the two lists use different tick images.
                        fun_Deselect_AnyTime();
                    }else {
                        imgv_rightclick_noon_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Noon"))
                            arrlist_Selected.remove("Noon");
                    }

                    break;
                case R.id.rl_saturday:

                    if(imgv_rightclick_saturday_SA.getVisibility()!=View.VISIBLE){
                        imgv_rightclick_saturday_SA.setVisibility(View.VISIBLE);
                        if (!arrlist_Selected.contains("Saturdays"))
                            arrlist_Selected.add("Saturdays");
                        fun_Deselect_Any();
                    }else {
                        imgv_rightclick_saturday_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Saturdays"))
                            arrlist_Selected.remove("Saturdays");
                    }

                    break;
                case R.id.rl_sunday:

                    if(imgv_rightclick_sunday_SA.getVisibility()!=View.VISIBLE){
                        imgv_rightclick_sunday_SA.setVisibility(View.VISIBLE);
                        if (!arrlist_Selected.contains("Sundays"))
                            arrlist_Selected.add("Sundays");
                        fun_Deselect_Any();
                    }else {
                        imgv_rightclick_sunday_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Sundays"))
                            arrlist_Selected.remove("Sundays");
                    }

                    break;
                case R.id.rl_sunrise:

                    if(imgv_rightclick_sunrise_SA.getVisibility()!=View.VISIBLE){
                        imgv_rightclick_sunrise_SA.setVisibility(View.VISIBLE);
                        if (!arrlist_Selected.contains("Sunrise"))
                            arrlist_Selected.add("Sunrise");
                        fun_Deselect_AnyTime();
                    }else {
                        imgv_rightclick_sunrise_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Sunrise"))
                            arrlist_Selected.remove("Sunrise");
                    }

                    break;
                case R.id.rl_sunset:

                    if(imgv_rightclick_sunset_SA.getVisibility()!=View.VISIBLE){
                        imgv_rightclick_sunset_SA.setVisibility(View.VISIBLE);
                        if (!arrlist_Selected.contains("Sunset"))
                            arrlist_Selected.add("Sunset");
                        fun_Deselect_AnyTime();
                    }else {
                        imgv_rightclick_sunset_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Sunset"))
                            arrlist_Selected.remove("Sunset");
                    }

                    break;
                case R.id.rl_thursday:

                    if(imgv_rightclick_thursday_SA.getVisibility()!=View.VISIBLE){
                        imgv_rightclick_thursday_SA.setVisibility(View.VISIBLE);
                        if (!arrlist_Selected.contains("Thursdays"))
                            arrlist_Selected.add("Thursdays");
                        fun_Deselect_Any();
                    }else {
                        imgv_rightclick_thursday_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Thursdays"))
                            arrlist_Selected.remove("Thursdays");
                    }
                    break;
                case R.id.rl_tuesday:

                    if(imgv_rightclick_tuesday_SA.getVisibility()!=View.VISIBLE){
                        imgv_rightclick_tuesday_SA.setVisibility(View.VISIBLE);
                        if (!arrlist_Selected.contains("Tuesdays"))
                            arrlist_Selected.add("Tuesdays");
                        fun_Deselect_Any();
                    }else {
                        imgv_rightclick_tuesday_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Tuesdays"))
                            arrlist_Selected.remove("Tuesdays");
                    }
                    break;
                case R.id.rl_wednesday:

                    if(imgv_rightclick_wednesday_SA.getVisibility()!=View.VISIBLE){
                        imgv_rightclick_wednesday_SA.setVisibility(View.VISIBLE);
                        if (!arrlist_Selected.contains("Wednesdays"))
                            arrlist_Selected.add("Wednesdays");
                        fun_Deselect_Any();
                    }else {
                        imgv_rightclick_wednesday_SA.setVisibility(View.INVISIBLE);
                        if (arrlist_Selected.contains("Wednesdays"))
                            arrlist_Selected.remove("Wednesdays");
                    }
                    break;

            }


            // onClick runs on the UI thread, so runOnUiThread has already run any fun_Deselect
            // helper in the switch and the list is final here. Entries are joined in list order
            // with ", ", e.g. ["Mondays", "Fridays"] gives "Mondays, Fridays"; an empty list
            // leaves str_edt empty.
            str_edt=new String();
            if(arrlist_Selected.size()>0) {
                for (int int_idx = 0; int_idx < arrlist_Selected.size(); int_idx++) {
                    Logger.vLog("arrlist elet ", arrlist_Selected.get(int_idx));
                    // An empty str_edt marks the first entry, which gets no separator in front of
                    // it.
                    if (str_edt.equals(""))
                        str_edt = str_edt + arrlist_Selected.get(int_idx);
                    else
                        str_edt = str_edt + ", " + arrlist_Selected.get(int_idx);
                }
            }
            Logger.vLog("str_edt elet ","=>"+str_edt);
        }

        // selection and deselection

    public void fun_Deselect_Other_Times(){

        // When called from the UI thread, runOnUiThread runs the body at once instead of queuing
        // it. The body hides the three specific time ticks and leaves arrlist_Selected holding
        // only "Any"; the caller sets the anytime tick itself.
        runOnUiThread(new Runnable()
        {
            public void run()
            {

                imgv_rightclick_sunrise_SA.setVisibility(View.GONE);
                imgv_rightclick_noon_SA.setVisibility(View.GONE);
                imgv_rightclick_sunset_SA.setVisibility(View.GONE);

                if(!arrlist_Selected.isEmpty()) {
                    arrlist_Selected.clear();
                }
                // After the clear above the contains test always passes, so "Any" is added exactly
                // once.
                if(!arrlist_Selected.contains("Any"))
                    arrlist_Selected.add("Any");
            }
        });

    }

    /**
     * The day-list version of fun_Deselect_Other_Times: it hides the seven specific day ticks and
     * leaves arrlist_Selected holding only "Any", and the caller sets the "Any" tick.
     */
    public void fun_Deselect_Other_Days(){

        runOnUiThread(new Runnable()
        {
            public void run()
            {
                imgv_rightclick_monday_SA.setVisibility(View.GONE);
                imgv_rightclick_tuesday_SA.setVisibility(View.GONE);
                imgv_rightclick_wednesday_SA.setVisibility(View.GONE);
                imgv_rightclick_thursday_SA.setVisibility(View.GONE);
                imgv_rightclick_friday_SA.setVisibility(View.GONE);
                imgv_rightclick_saturday_SA.setVisibility(View.GONE);
                imgv_rightclick_sunday_SA.setVisibility(View.GONE);

                if(!arrlist_Selected.isEmpty()) {
                    arrlist_Selected.clear();
                }
                if(!arrlist_Selected.contains("Any"))
                    arrlist_Selected.add("Any");
            }
        });

    }

    /**
     * Drops the day list's "Any" when a specific day is ticked, hiding its tick with INVISIBLE.
     * List.remove(Object) removes only the first match, which is enough because every add in this
     * class runs only when the entry is absent.
     */
    public void fun_Deselect_Any(){
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                imgv_rightclick_any_SA.setVisibility(View.INVISIBLE);
                if(arrlist_Selected.contains("Any"))
                    arrlist_Selected.remove("Any");
            }
        });

    }

    /**
     * The time-list version of fun_Deselect_Any, called when sunrise, noon or sunset is ticked.
     */
    public void fun_Deselect_AnyTime(){
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                imgv_rightclick_anytime_SA.setVisibility(View.INVISIBLE);
                if(arrlist_Selected.contains("Any"))
                    arrlist_Selected.remove("Any");
            }
        });

    }


}
