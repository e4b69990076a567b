/*
 * Gathers the helpers that screens call through an instance built on their context. These are the
 * dialog classes, a progress dialog kept in a field between show and cancel, network and location
 * checks, browser, WebView and mail launches, and reads and writes on the device contacts. The
 * location classes write the latest coordinates into static strings, so search screens can read
 * them without holding this object. Contact insertion builds one batch in which the raw contact is
 * operation 0 and every data row refers back to it, so the order of adds matters. The dialog and
 * location classes are inner classes, so callers create them with clCommon.new.
 */
package com.app.clubfinder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.clubfinder.networking.CL_Urls;
import com.app.clubfinder.util.Logger;

import java.util.ArrayList;

/**
 * Helper shared by the screens: custom dialogs, the progress dialog, network and location checks,
 * browser, mail and contacts actions. It keeps only the context it is built with.
 */
public class CL_Common {

    /**
     * The shown screens pass themselves here, so startActivity and ProgressDialog.show run against
     * an Activity.
     */
    public Context context;
    /**
     * Holds the dialog from the most recent fun_showProgressDialog call; that is the one
     * fun_cancelProgressDialog dismisses.
     */
    public ProgressDialog progressDialog;

    /**
     * Tells CL_Day_List which screen opened it, through the "ID" extra.
     */
    public static int int_setting = 1, int_search = 2;

    /**
     * The phone's last known position, as text; null until a location is known.
     */
    public static String str_latitude, str_longitude;

    /**
     * Fixed titles and messages for range and favorite dialogs, kept static so any screen can use
     * them without an instance.
     */
    public static String str_expand_range = "Expand Range",
            str_enter_greator_value = "Please enter a range greater than 0.",
            str_limit_range = "Range Limit",
            str_please_enter_range = "Please enter a range from 1 to 100.",
            str_default_nearme_settings = "Near me settings saved.",
            str_new_favorite_added = "New Favorite Added",
            str_club_added_to_favorites = "The club was added to your favorites.",
            str_club_already_added_to_favorites = "This club is already in your favorites.";

    /**
     * Only the context is stored, so progressDialog stays null until fun_showProgressDialog runs;
     * fun_cancelProgressDialog allows for that.
     */
    public CL_Common(Context context) {
        this.context = context;
    }

    /**
     * One-button dialog; its OK dismisses it and, when finishActivity is true, finishes the
     * activity too.
     */
    public class Dialog_CustomDialog extends Dialog {
        /**
         * Takes the Activity rather than a plain context because OK may have to finish it; title
         * and message go straight into the layout's two text views.
         */
        public Dialog_CustomDialog(final Activity activity, String title, String message, final boolean finishActivity) {
            super(activity);
            // The no-title feature is requested before setContentView, as window features can't be
            // requested once content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_one_button);
            ((TextView) findViewById(R.id.txtv_title_dialog)).setText(title);
            ((TextView) findViewById(R.id.txtv_message_dialog)).setText(message);
            findViewById(R.id.bOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, so it is closed before the activity it
                    // belongs to finishes.
                    dismiss();
                    if (finishActivity) {
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * Two-button dialog; the caller sets btn_1's listener, btn_2 dismisses it.
     */
    public class Dialog_CustomDialog1 extends Dialog {
        public Dialog_CustomDialog1(Context context, String title, String message, String button1, String button2) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_two_buttons);
            ((TextView) findViewById(R.id.txtv_title_dialog)).setText(title);
            ((TextView) findViewById(R.id.txtv_message_dialog)).setText(message);
            ((Button) findViewById(R.id.btn_1)).setText(button1);
            // The caller reaches btn_1 after construction through the dialog's findViewById; until
            // then it has no listener.
            Button btn_2 = (Button) findViewById(R.id.btn_2);
            btn_2.setText(button2);
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * The calendar question; the same two-button dialog.
     */
    public class Dialog_CustomDialog2 extends Dialog_CustomDialog1 {
        /**
         * Passes every argument through unchanged, so it behaves exactly as Dialog_CustomDialog1.
         */
        public Dialog_CustomDialog2(Context context, String title, String message, String button1, String button2) {
            super(context, title, message, button1, button2);
        }
    }

    /**
     * Keeps each location update in str_latitude and str_longitude.
     */
    public class CL_LocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // fun_keepLocation ignores null, so an update can only replace the stored strings,
            // never clear them.
            fun_keepLocation(location);
        }

        /**
         * Status and provider changes leave the last stored coordinates as they are.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    public class MyCurrentLocation {
        /**
         * Takes the last known location (GPS, then network) and asks both providers for updates.
         * Does nothing without a location permission.
         */
        public void getLocation(Activity activity) {
            // Either permission is enough: the method returns early only when fine and coarse are
            // both missing.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            try {
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                // GPS is tried first, and the network fix is read only when GPS has none; when
                // both are null the static strings keep what they held.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                fun_keepLocation(location);
                // One listener instance is registered with every enabled provider.
                CL_LocationListener listener = new CL_LocationListener();
                // getProviders(true) lists only enabled providers; each is asked for updates at
                // most every 60000 ms (one minute) and after 100 metres of movement.
                for (String provider : locationManager.getProviders(true)) {
                    locationManager.requestLocationUpdates(provider, 60000, 100, listener);
                }
            } catch (Exception e) {
                // Any exception from the location manager is printed and swallowed, leaving the
                // stored coordinates unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Static so both the listener and getLocation can write the shared static strings. Example: a
     * latitude of 51.5 is stored as the text "51.5" through String.valueOf.
     */
    private static void fun_keepLocation(Location location) {
        if (location != null) {
            str_latitude = String.valueOf(location.getLatitude());
            str_longitude = String.valueOf(location.getLongitude());
            Logger.vLog("current location", "=> " + str_latitude + " " + str_longitude);
        }
    }

    /**
     * Returns false when no network is active or the active one is not yet connected; it does not
     * check that any server answers.
     */
    public boolean fun_isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void fun_noNetworkConnectiondialog(Activity activity) {
        // false keeps the calling activity open after OK; the title is empty and the message is
        // CL_Urls.NO_INTERNET_CONNECTION.
        new Dialog_CustomDialog(activity, "", CL_Urls.NO_INTERNET_CONNECTION, false).show();
    }

    public void fun_showProgressDialog() {
        // Indeterminate, through the true argument, and not cancelable in this overload, so only
        // fun_cancelProgressDialog closes it.
        progressDialog = ProgressDialog.show(context, "", "Please wait...", true);
    }

    public void fun_cancelProgressDialog() {
        // Does nothing when no dialog was shown or it is already closed, so callers can cancel
        // unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void fun_loadUrl(String str_url) {
        // Hands the URL to whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException when none does, and nothing here catches it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str_url)));
    }

    public void fun_webviewLoad(WebView webView, String str_url) {
        // Links stay inside the WebView instead of opening the browser.
        webView.setWebViewClient(new WebViewClient());
        // The client is set before loadUrl, so the first load already goes through it.
        webView.loadUrl(str_url);
    }

    /**
     * Hour 0 to 23 as 12-hour text with one space before AM/PM: 0 is "12 AM", 12 is "12 PM", 19 is
     * "7 PM".
     */
    public String fun_change_timeFormat(int hour) {
        // hour % 12 maps 0 and 12 to 0, which becomes 12; for example 23 % 12 = 11 gives "11 PM".
        // The range is not checked: 25 gives "1 PM".
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        return hour12 + (hour < 12 ? " AM" : " PM");
    }

    public SpannableString fun_make_underline_text(String str_text) {
        SpannableString spannableString = new SpannableString(str_text);
        // The span covers the whole text, from index 0 to its length, with flags 0.
        spannableString.setSpan(new UnderlineSpan(), 0, str_text.length(), 0);
        return spannableString;
    }

    public void fun_mail(String[] to, String[] cc, String subject, String body, ArrayList<String> attachments) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (String path : attachments) {
            uris.add(Uri.parse("file://" + path));
        }
        // EXTRA_STREAM is set only when there is at least one attachment, so an empty list sends a
        // plain message.
        if (!uris.isEmpty()) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        context.startActivity(Intent.createChooser(intent, "Send mail"));
    }

    /**
     * A contact exists when one has exactly this display name.
     */
    public boolean fun_IsContactExist(String name) {
        // Only _ID is fetched because the row count is all that's needed; the name goes in as a
        // selection argument, so quotes in it need no escaping.
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID}, ContactsContract.Contacts.DISPLAY_NAME + "=?",
                new String[]{name}, null);
        // A null cursor counts as no such contact.
        if (cursor == null) {
            return false;
        }
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * Writes one raw contact and its data rows in one batch; empty values are left out. The club id
     * is not stored: contacts are found again by display name.
     */
    public void fun_Add_To_Contact_NewInsert(int int_id, String displayName, String organisationName, String organisationTitle,
                                             String phoneCompanyMain, String phoneMobile, String phoneWork, String emailWork,
                                             String emailOther, String company, String jobTitle, String notes,
                                             String addressHome, String addressWork, String website) {
        // Operation 0 creates the raw contact with no account. Every later row takes its
        // RAW_CONTACT_ID from index 0, so this insert must stay first in ops.
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        // When displayName is empty no name row is added, and the raw contact has no name.
        fun_addData(ops, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, displayName, null, 0);
        // Up to two organization rows are written: one typed work from the organisation fields,
        // and one typed other from company and job title. Each row is added when either of its two
        // fields is non-empty.
        if (!isEmpty(organisationName) || !isEmpty(organisationTitle)) {
            ops.add(dataInsert(Organization.CONTENT_ITEM_TYPE).withValue(Organization.COMPANY, organisationName)
                    .withValue(Organization.TITLE, organisationTitle).withValue(Organization.TYPE, Organization.TYPE_WORK).build());
        }
        if (!isEmpty(company) || !isEmpty(jobTitle)) {
            ops.add(dataInsert(Organization.CONTENT_ITEM_TYPE).withValue(Organization.COMPANY, company)
                    .withValue(Organization.TITLE, jobTitle).withValue(Organization.TYPE, Organization.TYPE_OTHER).build());
        }
        // Each phone, email, address and website row carries its type; null or empty values add no
        // row. Example: with only phoneMobile set, a single phone row typed TYPE_MOBILE is added.
        fun_addData(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, phoneCompanyMain, Phone.TYPE, Phone.TYPE_COMPANY_MAIN);
        fun_addData(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, phoneMobile, Phone.TYPE, Phone.TYPE_MOBILE);
        fun_addData(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, phoneWork, Phone.TYPE, Phone.TYPE_WORK);
        fun_addData(ops, Email.CONTENT_ITEM_TYPE, Email.DATA, emailWork, Email.TYPE, Email.TYPE_WORK);
        fun_addData(ops, Email.CONTENT_ITEM_TYPE, Email.DATA, emailOther, Email.TYPE, Email.TYPE_OTHER);
        // Notes have no type column, hence null for typeColumn.
        fun_addData(ops, Note.CONTENT_ITEM_TYPE, Note.NOTE, notes, null, 0);
        fun_addData(ops, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.FORMATTED_ADDRESS, addressHome, StructuredPostal.TYPE, StructuredPostal.TYPE_HOME);
        fun_addData(ops, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.FORMATTED_ADDRESS, addressWork, StructuredPostal.TYPE, StructuredPostal.TYPE_WORK);
        fun_addData(ops, Website.CONTENT_ITEM_TYPE, Website.URL, website, Website.TYPE, Website.TYPE_HOMEPAGE);
        try {
            // applyBatch sends the whole list in one call; a failure is printed and the method
            // returns normally, so callers can't tell whether the contact was written.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fun_Delete_Existing_Contact_WithName(String name) {
        // Matches the same exact name that fun_IsContactExist looks up. Every raw contact with
        // that primary display name is deleted, and no match deletes nothing.
        context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI,
                ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + "=?", new String[]{name});
    }

    private static ContentProviderOperation.Builder dataInsert(String mimeType) {
        // withValueBackReference(RAW_CONTACT_ID, 0) takes the id produced by operation 0 of the
        // same batch, which is the raw contact insert.
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }

    private static void fun_addData(ArrayList<ContentProviderOperation> ops, String mimeType, String column, String value,
                                    String typeColumn, int type) {
        // Adds one data row or nothing; with typeColumn null the row gets no type and type is
        // ignored.
        if (isEmpty(value)) {
            return;
        }
        ContentProviderOperation.Builder builder = dataInsert(mimeType).withValue(column, value);
        if (typeColumn != null) {
            builder.withValue(typeColumn, type);
        }
        ops.add(builder.build());
    }

    private static boolean isEmpty(String value) {
        // Null and "" count as empty; text of spaces only does not.
        return value == null || value.length() == 0;
    }
}
