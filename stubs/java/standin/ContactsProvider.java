package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stand-in for the phone's contacts provider (ContactsContract's authority), a device part this
 * host lacks; register it with Robolectric.setupContentProvider(ContactsProvider.class,
 * ContactsContract.AUTHORITY). It keeps, in memory, only what CL_Common uses: raw contacts and
 * their data rows inserted in one batch, contacts queried by display name (the StructuredName
 * row's), and raw contacts deleted by display name. Selections have the form "column=?".
 */
public class ContactsProvider extends ContentProvider {
    /** One entry a raw contact: its _id and display_name. */
    public final ArrayList<ContentValues> rawContacts = new ArrayList<ContentValues>();
    /** Every data row, each with its raw_contact_id and mimetype. */
    public final ArrayList<ContentValues> dataRows = new ArrayList<ContentValues>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(ContactsContract.RawContacts._ID, nextId);
        if (isData(uri)) {
            dataRows.add(row);
            if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
                rawContact(values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID))
                        .put(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, values.getAsString(StructuredName.DISPLAY_NAME));
            }
        } else {
            rawContacts.add(row);
        }
        return ContentUris.withAppendedId(uri, nextId++);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : isData(uri) ? dataRows : rawContacts) {
            if (matches(row, selection, selectionArgs)) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Iterator<ContentValues> it = rawContacts.iterator(); it.hasNext(); ) {
            ContentValues row = it.next();
            if (matches(row, selection, selectionArgs)) {
                Long id = row.getAsLong(ContactsContract.RawContacts._ID);
                dataRows.removeIf(data -> id.equals(data.getAsLong(ContactsContract.Data.RAW_CONTACT_ID)));
                it.remove();
                count++;
            }
        }
        return count;
    }

    /**
     * Changes nothing and reports 0 rows, unlike the platform contacts provider, which applies the
     * values and returns how many rows it updated.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Gives null for every URI, unlike the platform provider, which reports the MIME type of
     * contacts and data URIs.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static boolean isData(Uri uri) {
        return uri.getPath().startsWith("/data");
    }

    private ContentValues rawContact(Long id) {
        for (ContentValues row : rawContacts) {
            if (id.equals(row.getAsLong(ContactsContract.RawContacts._ID))) {
                return row;
            }
        }
        throw new IllegalArgumentException("no raw contact " + id);
    }

    /**
     * Reads only the column name before '=' and compares it with the first argument, whereas the
     * platform provider runs the selection as SQL with any operators and arguments.
     */
    private static boolean matches(ContentValues row, String selection, String[] selectionArgs) {
        if (selection == null) {
            return true;
        }
        String column = selection.substring(0, selection.indexOf('=')).trim();
        return selectionArgs[0].equals(row.getAsString(column));
    }
}
