/*
 * Keeps the keyword search results, the selected result detail and the MI search results in static
 * fields, so the getters and setters of every instance read and write one shared copy. Setting a
 * value through any instance replaces it for all, and each getter returns null until its setter
 * has run.
 */
package com.app.clubfinder.model;

import java.util.ArrayList;

public class CL_Common_Model {

    /**
     * Instance methods over a static field: a new CL_Common_Model sees whatever any other instance
     * set last.
     */
    public          ArrayList<CL_Search_By_Keyword_Model> getArrayList_SearchResult() {
        return          arrayList_SearchResult;
    }
    public          void setArrayList_SearchResult(ArrayList<CL_Search_By_Keyword_Model> arrayList_SearchResult) {
        CL_Common_Model.arrayList_SearchResult = arrayList_SearchResult;
    }
    public static   ArrayList<CL_Search_By_Keyword_Model>   arrayList_SearchResult;

    public          CL_Search_Result_Detail_Model getSearchResult_Detail_Model() {
        return          SearchResult_Detail_Model;
    }
    public          void setSearchResult_Detail_Model(CL_Search_Result_Detail_Model SearchResult_Detail_Model) {
        CL_Common_Model.SearchResult_Detail_Model = SearchResult_Detail_Model;
    }
    public static   CL_Search_Result_Detail_Model           SearchResult_Detail_Model;

    public ArrayList<CL_Search_By_MI_Model> getArrayList_SearchResult_MI() {
        return arrayList_SearchResult_MI;
    }

    public void setArrayList_SearchResult_MI(ArrayList<CL_Search_By_MI_Model> arrayList_SearchResult_MI) {
        CL_Common_Model.arrayList_SearchResult_MI = arrayList_SearchResult_MI;
    }
    public static ArrayList<CL_Search_By_MI_Model> arrayList_SearchResult_MI;

}
