/*
 * Runs the launch screen. It first checks a permission list chosen by SDK level, and asks for the
 * missing ones if needed. Once those are granted, it resets search state, schedules a location
 * lookup, and reads any saved login from the local database. A saved login is checked again on a
 * background thread, and the stored user row is dropped if the check fails. Next it fetches an
 * auth token and then the district list, and on success opens CL_SearchActivity. A back press sets
 * flag, so the district step then finishes the screen instead of moving on.
 */
package com.app.clubfinder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.clubfinder.model.CL_Authenticate_Model;
import com.app.clubfinder.model.CL_District_Model;
import com.app.clubfinder.model.CL_Login_Model;
import com.app.clubfinder.model.CL_Parser_District;
import com.app.clubfinder.model.CL_Parser_Login;
import com.app.clubfinder.networking.CL_RequestHandler;
import com.app.clubfinder.networking.CL_RequestSender;
import com.app.clubfinder.networking.CL_Urls;
import com.app.clubfinder.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class CL_SplashScreen extends Activity {
    /**
     * Request code given to the app settings screen; the permission callback also accepts it
     * alongside PERMISSION_REQUEST_CODE.
     */
    private static final int EXTERNAL_STORAGE_REQUEST_CODE = 100;
    private static final int PERMISSION_REQUEST_CODE = 150;
    public CL_Common clCommon;
    public CL_GetDB clGetDB;
    public TextView txtv_loading;
    public ProgressBar progressBar;
    public String str_response, str_validation_header, str_validation_message;
    public CL_RequestSender clRequestSender = new CL_RequestSender();
    public CL_RequestHandler clRequestHandler = new CL_RequestHandler();
    public CL_Authenticate_Model clAuthenticateModel = new CL_Authenticate_Model();
    /**
     * Receives the district list that the handler returns; it is cleared at the start of each
     * district download.
     */
    public ArrayList<CL_District_Model> arrlst_District_SS = new ArrayList<CL_District_Model>();
    /**
     * isLoginEnable is set to true only by the success branch of the login check; flag is set by a
     * back press and makes the district callback finish without navigating.
     */
    boolean isLoginEnable, flag = false;
    public CL_Login_Model clLoginModel = new CL_Login_Model();
    /**
     * Saved user details read from the database, keyed by the CL_GetDB column names.
     */
    HashMap<String, Object> hash_login;
    String str_username, str_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.anim.null_animation);
        setContentView(R.layout.splashscreen);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // If every permission in the SDK-specific list is already granted, startup begins at once;
        // otherwise startProcess waits for onRequestPermissionsResult.
        if (checkPermission()) {
            startProcess();
        } else {
            // On Android 11 (API 30) and later, the media and notification list replaces the
            // external storage list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ActivityCompat.requestPermissions(this, permissions2, PERMISSION_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(this, this.permissions, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Requested below Android 11; its first two entries are the storage permissions.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Requested on Android 11 and later; its first two entries are the two location permissions.
     */
    String[] permissions2 = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.POST_NOTIFICATIONS
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first two results decide: with permissions2 these are coarse and fine location,
        // and with permissions they are write and read storage. If either is denied, startProcess
        // never runs and the splash stays on screen.
        if ((requestCode == EXTERNAL_STORAGE_REQUEST_CODE) || (requestCode == PERMISSION_REQUEST_CODE)) {
            if (grantResults.length > 0) {
                boolean firstGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean secondGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (firstGranted && secondGranted) {
                    startProcess();
                }
            }
        }
    }

    /**
     * Opens this app's system details page, so the result comes back with
     * EXTERNAL_STORAGE_REQUEST_CODE.
     */
    private void goToSettings() {
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(myAppSettings, EXTERNAL_STORAGE_REQUEST_CODE);
    }

    /**
     * Runs the saved-login check off the main thread, then continues on the main thread to the
     * district download.
     */
    public class AsyncTask_Login_Save extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fun_Download_Login_Save_Response();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Logger.eLog("isLoginEnable", "" + isLoginEnable);
            // Whenever the background step left isLoginEnable false, the saved user row is removed
            // before the districts load.
            if (!isLoginEnable) {
                clGetDB.deleteTableQuery(CL_GetDB.TABLE_USER_DETAIL);
            }
            new AsyncTask_District().execute();
        }
    }

    /**
     * Both branches end in AsyncTask_District. A non-empty saved row first goes through
     * AsyncTask_Login_Save, which uses str_username and str_password as set here.
     */
    public void fun_GetLogin_Values() {
        {
            hash_login = new HashMap<String, Object>();
            Logger.vLog("******** before * ", "=> " + hash_login);
            hash_login = clGetDB.select_User_Detail();
            str_username = (String) hash_login.get(CL_GetDB.COL0_USER_DETAIL_NAME);
            str_password = (String) hash_login.get(CL_GetDB.COL1_USER_DETAIL_PASSWORD);
            // Log only the stored keys, never the saved credentials
            Logger.vLog("******* after * ", "=> " + hash_login.keySet());
            if (!hash_login.isEmpty()) {
                new AsyncTask_Login_Save().execute();
            } else {
                new AsyncTask_District().execute();
            }
        }
    }

    /**
     * Runs on the AsyncTask background thread and fills the validation header, message and
     * isLoginEnable for onPostExecute.
     */
    public void fun_Download_Login_Save_Response() {
        {
            // Cleared first, so every path except the final success branch leaves the login marked
            // invalid.
            isLoginEnable = false;
            clRequestSender = new CL_RequestSender();
            String str_loginResponse = clRequestSender.fun_Get_Login_Save_Response(str_username, str_password);
            str_validation_header = null;
            str_validation_message = null;
            // Resets the parser's shared static login model before any parse.
            CL_Parser_Login.clLoginModel = new CL_Login_Model();
            Logger.vLog(">>>>>>>>> cl_settings >>>>>>>>", "adf " + clLoginModel.getStr_ErrorNumber());

            if (str_loginResponse != null) {
                clRequestHandler = new CL_RequestHandler();
                // If the response is null, the previous clLoginModel stays in place for the checks
                // below.
                clLoginModel = (CL_Login_Model) clRequestHandler.fun_parseResponseStr_Handler(str_loginResponse, CL_Urls.INT_LOGIN_SAVE_API);
                Logger.vLog(">>>>>>>>> cl_settings >>>>>>>>", "login response " + str_loginResponse);
            }
            Logger.vLog(">>>>>>>>>. login ", "=> " + clLoginModel.getStr_ErrorNumber());
            // "1-5" and any unknown code both give the generic invalid-login text, while "6" to
            // "9" use the account-state texts from CL_Urls. Every error code also deletes the
            // saved user row.
            if (clLoginModel.getStr_ErrorNumber() != null) {
                if (clLoginModel.getStr_ErrorNumber().equals("1-5")) {
                    str_validation_header = "Validation Failed";
                    str_validation_message = "Login E-mail or password is invalid.";
                } else if (clLoginModel.getStr_ErrorNumber().equals("6")) {
                    str_validation_header = CL_Urls.STR_ACC_UNLOCK_HDR;
                    str_validation_message = CL_Urls.STR_ACC_UNLOCK_MSG;
                } else if (clLoginModel.getStr_ErrorNumber().equals("7")) {
                    str_validation_header = CL_Urls.STR_ACC_TERMINATED_HDR;
                    str_validation_message = CL_Urls.STR_ACC_TERMINATED_MSG;
                } else if (clLoginModel.getStr_ErrorNumber().equals("8")) {
                    str_validation_header = CL_Urls.STR_ACC_DISABLED_HDR;
                    str_validation_message = CL_Urls.STR_ACC_DISABLED_MSG;
                } else if (clLoginModel.getStr_ErrorNumber().equals("9")) {
                    str_validation_header = CL_Urls.STR_ACC_PENDING_HDR;
                    str_validation_message = CL_Urls.STR_ACC_PENDING_MSG;
                } else {
                    str_validation_header = "Validation Failed";
                    str_validation_message = "Login E-mail or password is invalid.";
                }
                clGetDB.deleteTableQuery(CL_GetDB.TABLE_USER_DETAIL);
            } else {
                // With no error number, a membership number of "0" counts as bad credentials. Any
                // other value, null included, counts as a valid account.
                if (clLoginModel.getStr_Membership_Number() != null && clLoginModel.getStr_Membership_Number().equals("0")) {
                    str_validation_header = "Validation Failed";
                    str_validation_message = "Login E-mail or password is invalid.";
                    clGetDB.deleteTableQuery(CL_GetDB.TABLE_USER_DETAIL);
                } else {
                    isLoginEnable = true;
                    str_validation_header = "";
                    str_validation_message = "Valid account saved successfully.";
                }
            }
        }
    }

    /**
     * Downloads the district list in the background, then decides on the main thread whether to
     * move on to search.
     */
    public class AsyncTask_District extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fun_Download_District_Response();
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Set by onBackPressed, so a user who left during the download gets no navigation and
            // no error dialog.
            if (!flag) {
                // The parser's static list decides success, so that list must be filled by the
                // district parse for navigation to happen.
                if (CL_Parser_District.arrlst_District.size() > 0) {
                    Intent mIntent = new Intent(CL_SplashScreen.this, CL_SearchActivity.class);
                    mIntent.putExtra("is_From_Splash", true);
                    startActivity(mIntent);
                    finish();
                } else {
                    // Uses the clCommon instance created in startProcess.
                    clCommon.new Dialog_CustomDialog(CL_SplashScreen.this, "Network Error", "Could not retrieve data at this time.", true).show();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Marks that the user left, so a district download still running does not open the search
        // screen.
        flag = true;
        finish();
    }

    /**
     * Makes two requests in sequence: an auth token, then the districts sent with that token. The
     * chain stops at the first null response. Both lists are cleared first so that results from an
     * earlier run cannot count as success.
     */
    public void fun_Download_District_Response() {
        arrlst_District_SS.clear();
        CL_Parser_District.arrlst_District.clear();
        clRequestSender = new CL_RequestSender();
        str_response = clRequestSender.fun_Get_Authentication_Token_Response();
        if (str_response != null) {
            clAuthenticateModel = (CL_Authenticate_Model) new CL_RequestHandler().fun_parseResponseStr_Handler(str_response, CL_Urls.INT_AUTHENTICATION_API);
            String strAuthToken = null;
            // A null model or null token makes toString throw; catching it leaves strAuthToken
            // null, which skips the district request.
            try {
                strAuthToken = clAuthenticateModel.getStr_Authenticate_Token().toString();
            } catch (Exception ex) {
                Log.d("Log", "Im in Exception");
            }
            if (strAuthToken != null) {
                String str_district_response = new CL_RequestSender().fun_District_API_Response(strAuthToken);
                Logger.vLog(">>>>>>>> ", "=> " + str_district_response);
                if (str_district_response != null) {
                    arrlst_District_SS = (ArrayList<CL_District_Model>) new CL_RequestHandler().fun_parseResponseStr_Handler(str_district_response, CL_Urls.INT_DISTRICT_API);
                    Logger.vLog(">>>> arrlst_District_SS", "=> " + arrlst_District_SS.size());
                    Logger.vLog(">>>> CL_Parser_District", "=> " + CL_Parser_District.arrlst_District.size());
                }
            }
        }
    }

    /**
     * Must run on the main thread after permissions are granted. Exceptions are only printed, so a
     * failure here leaves the splash showing with no navigation.
     */
    public void startProcess() {
        try {
            clCommon = new CL_Common(this);
            // Resets the search screen's static state so search starts fresh after launch.
            CL_SearchActivity.isNearMe = false;
            CL_SearchActivity.flag = false;
            Logger.vLog("adffd double1 splash screen", "=> " + new Double(1.1));
            // The location lookup runs 5000 ms later on the main looper. It needs clCommon, which
            // is assigned above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clCommon.new CL_LocationListener();
                    clCommon.new MyCurrentLocation().getLocation(CL_SplashScreen.this);
                }
            }, 5000);
            // Must be created before fun_GetLogin_Values, which reads the saved user at once; the
            // async callbacks also delete rows through it.
            clGetDB = new CL_GetDB(this);
            fun_GetLogin_Values();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the same SDK-specific list that onCreate requests, so the check and the request match.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (checkPermissions(permissions2)) {
                return true;
            }
        } else {
            if (checkPermissions(permissions)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false at the first permission not granted; an empty array gives true.
     */
    private boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for request code 2296 on Android 11 and later, and asks for permissions2 again
        // once the app holds all-files access.
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    ActivityCompat.requestPermissions(this, permissions2, PERMISSION_REQUEST_CODE);
                }
            }
        }
    }
}
