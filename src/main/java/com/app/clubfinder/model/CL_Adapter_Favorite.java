/*
 * Binds a list of club name/key models to list rows, showing each club's name in a row built from
 * the search result layout and recycled through a cached view holder. The constructor keeps the
 * caller's list reference, so later changes to that list show once the adapter is refreshed.
 */
package com.app.clubfinder.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.clubfinder.R;

import java.util.ArrayList;

public class CL_Adapter_Favorite extends BaseAdapter
{

    LayoutInflater layoutInflater;
    ArrayList<CL_Club_Name_Key_Model> arrlist = new ArrayList<>();

    public CL_Adapter_Favorite(Context context, ArrayList<CL_Club_Name_Key_Model> arrlst)
    {
        layoutInflater = LayoutInflater.from(context);
        arrlist = arrlst;
    }

    @Override
    public int getCount()
    {
        return arrlist.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Returns the position itself, not the model; a caller wanting the club must index the
        // list with it.
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup)
    {
        View rootview = convertView;
        ViewHolder viewHolder;

        // A new row is inflated and its TextView looked up once, then cached in the view's tag;
        // recycled rows reuse that holder, so findViewById runs only for new rows.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            rootview = layoutInflater.inflate(R.layout.listview_searchresult,null);
            viewHolder.txtv_clunName = (TextView)rootview.findViewById(R.id.txtv_clubname_listview_searchresult);
            rootview.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.txtv_clunName.setText(arrlist.get(i).getStr_club_name());

        return rootview;
    }
}
