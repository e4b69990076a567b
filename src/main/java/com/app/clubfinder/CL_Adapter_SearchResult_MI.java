/*
 * Adapter that shows only the club name for each entry in the list from
 * CL_Common_Model.getArrayList_SearchResult_MI, reusing the search result row layout. Recycled
 * rows keep their TextView in a View_Holder1 tag, so findViewById runs once per inflated row.
 */
package com.app.clubfinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Search_By_MI_Model;

import java.util.ArrayList;

public class CL_Adapter_SearchResult_MI extends BaseAdapter{
	
    public LayoutInflater layoutInflater;
    /**
     * Fetched once when the adapter is created; the list is not fetched again later.
     */
    public ArrayList<CL_Search_By_MI_Model> clSearchByMIModels = new CL_Common_Model().getArrayList_SearchResult_MI();

    /**
     * Package-private, so only classes in this package can build the adapter.
     */
    CL_Adapter_SearchResult_MI(Context context){
        layoutInflater = LayoutInflater.from(context);
    }
    
    public int getCount()
    {
        return clSearchByMIModels.size();
    }
    
    public Object getItem(int position)
    {
        return position;
    }
    
    public long getItemId(int position)
    {
        return position;

    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        
        View_Holder1 holder;
        // A new row is inflated and tagged only when there is nothing to recycle; a reused row
        // gets its holder back from the tag.
        if (convertView == null) {
            holder = new View_Holder1();
            convertView = layoutInflater.inflate(R.layout.listview_searchresult, null);
            holder.txtv_Name = (TextView) convertView.findViewById(R.id.txtv_clubname_listview_searchresult);
            convertView.setTag(holder);
        } else {
            holder = (View_Holder1) convertView.getTag();
        }
        
        // Throws a NullPointerException if an entry's club name is null.
        holder.txtv_Name.setText(clSearchByMIModels.get(position).getStr_Club_Name().toString());
        
        return convertView;
    }
}
