/*
 * Shows a text page with a title and an HTML body in a WebView, chosen by the clickedId extra. A
 * value of 1 shows the how-to-join text and the find-out-more button; any other value shows the
 * what-we-do text. The tab buttons use a shared CL_TabbarListener, and find-out-more opens
 * CL_Find_Out_More while keeping this screen.
 */
package com.app.clubfinder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class CL_What_We_Do extends Activity implements View.OnClickListener {

    /**
     * Built during field setup with this activity, before onCreate runs.
     */
    public CL_Common clCommon = new CL_Common(CL_What_We_Do.this);
    public Button btn_findClub, btn_aboutRotary, btn_settings, btn_favorite,
            btn_find_out_more;
    public TextView txtv_what_we_do;
    public int clickedId;
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.anim.null_animation);
        setContentView(R.layout.what_we_do);
        // Must be created before initUI, which attaches it to the tab buttons; creating it also
        // adds this activity to the listener's static list.
        tabbarListener=new CL_TabbarListener(CL_What_We_Do.this);
        Bundle bundle = getIntent().getExtras();
        // Callers must supply an extras bundle, since getExtras can return null. A missing
        // clickedId reads as 0 and picks the what-we-do branch.
        clickedId = bundle.getInt("clickedId");
        initUI();
    }

    public CL_TabbarListener tabbarListener;
    private void initUI() {
        btn_findClub = (Button) findViewById(R.id.btn_findClub);
        btn_aboutRotary = (Button) findViewById(R.id.btn_aboutRotary);
        btn_settings = (Button) findViewById(R.id.btn_settings);
        btn_favorite = (Button) findViewById(R.id.btn_favorite);
        btn_findClub.setOnClickListener(tabbarListener);
        btn_aboutRotary.setOnClickListener(tabbarListener);
        btn_settings.setOnClickListener(tabbarListener);
        btn_favorite.setOnClickListener(tabbarListener);
        // Shows the about tab as selected.
        btn_aboutRotary.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_aboutrotary_clk_new));
        txtv_what_we_do = (TextView) findViewById(R.id.txtv_what_we_do_WWD);
        txtv_what_we_do_text = (WebView) findViewById(R.id.txtv_what_we_do_text_WWD);

        btn_find_out_more = (Button) findViewById(R.id.btn_find_out_more_WWD);
        btn_find_out_more.setOnClickListener(this);

        if (clickedId == 1) {
            txtv_what_we_do.setText(getResources().getString(R.string.how_to_join));
            txtv_what_we_do_text.loadData(getString(R.string.about_how_to_join),"text/html","utf-8");
            btn_find_out_more.setVisibility(View.VISIBLE);
            setTransparentBackground();
        }
        else {
            // This branch leaves the title and the find-out-more button as the layout defines
            // them.
            txtv_what_we_do_text.loadData(getString(R.string.about_what_we_do),"text/html","utf-8");
           setTransparentBackground();
        }
    }

    WebView txtv_what_we_do_text;
    /**
     * Clears the background colour, drawable and resource in turn, so the layout behind the
     * WebView shows through.
     */
    public void setTransparentBackground() {
        txtv_what_we_do_text.setBackgroundColor(Color.TRANSPARENT);
        txtv_what_we_do_text.setBackgroundDrawable(null);
        txtv_what_we_do_text.setBackgroundResource(0);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_find_out_more_WWD:
                // This screen is not finished, so back returns here.
                Intent mIntent = new Intent(CL_What_We_Do.this,CL_Find_Out_More.class);
                startActivity(mIntent);
                break;
        }
    }
}
