/*
 * Keeps a local SQLite store for the club finder. An inner SQLiteOpenHelper creates four tables
 * the first time the file is opened, and the public methods insert, delete and read rows in them.
 * Each method gets a writable handle from the helper and stores it in the shared db field, keeping
 * any query result in the shared cursor field. It runs parameterised SQL, prints and swallows any
 * exception, then closes what it opened before returning. Callers pass and receive maps keyed by
 * the COL_ constants or model objects, and a failure shows only as an empty, zero or default
 * result.
 */
package com.app.clubfinder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.clubfinder.model.CL_Club_Name_Key_Model;
import com.app.clubfinder.model.CL_Search_Result_Detail_Model;
import com.app.clubfinder.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Creating an instance is cheap, since the database file is opened only when a method first asks
 * the helper for it.
 */
public class CL_GetDB {

	/**
	 * Stored by the constructor; the shown methods use the helper built from it rather than this
	 * field.
	 */
	Context context;

	/**
	 * File name passed to the helper; a different name opens a different file, which starts empty.
	 */
	public static final String DATABASE_NAME = "ClubLocator_Database";

	/**
	 * Table names used both in the CREATE statements below and in the queries; deleteTableQuery
	 * expects one of these.
	 */
	public static final String TABLE_CLUB_DETAIL = "club_detail";

	public static final String TABLE_USER_DETAIL = "user_detail";
	
	public static final String TABLE_NEAR_ME_SETTINGS = "NearMeSettings";

	public static final String TABLE_COUNTRY_LIST = "CountryList";

	/**
	 * Selector values for the switch in insertQuery and deleteRowQuery; they are not stored in any
	 * table.
	 */
	public static final int ID_CLUB_DETAIL = 1;

	public static final int ID_USER_DETAIL = 2;

	public static final int ID_NEAR_ME = 3;
	
	public static final int ID_COUNTRY_LIST = 4;

	/**
	 * The number in each club_detail constant name matches the column's position in
	 * CREATE_TABLE_CLUB_DETAIL and in the value array of insertQuery, from 0 (club_id) to 25
	 * (g_mail).
	 */
	public static String COL0_CLUB_DETAIL_CLUB_ID = "club_id";

	public static String COL1_CLUB_DETAIL_DIST = "dist";

	public static String COL2_CLUB_DETAIL_CLUB_KEY = "club_key";

	public static String COL3_CLUB_DETAIL_CLUB_NAME = "club_name";

	public static String COL4_CLUB_DETAIL_ADR_MEETING_NAME_EXT = "adr_meeting_name_ext";

	public static String COL5_CLUB_DETAIL_ADR_LINE1 = "adr_line1";

	public static String COL6_CLUB_DETAIL_ADR_LINE2 = "adr_line2";

	public static String COL7_CLUB_DETAIL_ADR_LINE3 = "adr_line3";

	public static String COL8_CLUB_DETAIL_ADR_POST_CODE = "adr_post_code";

	public static String COL9_CLUB_DETAIL_CLUB_STATE = "club_state";

	public static String COL10_CLUB_DETAIL_CLUB_COUNTRY = "club_country";

	public static String COL11_CLUB_DETAIL_WEBSITE = "website";

	public static String COL12_CLUB_DETAIL_MEETS_DAY = "meets_day";

	public static String COL13_CLUB_DETAIL_MEETS_TIME = "meets_time";

	public static String COL14_CLUB_DETAIL_P_NAME = "p_name";

	public static String COL15_CLUB_DETAIL_P_CONTACT = "p_contact";

	public static String COL16_CLUB_DETAIL_P_MAIL = "p_mail";

	public static String COL17_CLUB_DETAIL_S_NAME = "s_name";

	public static String COL18_CLUB_DETAIL_S_CONTACT = "s_contact";

	public static String COL19_CLUB_DETAIL_S_MAIL = "s_mail";

	public static String COL20_CLUB_DETAIL_LATITUDE = "latitude";

	public static String COL21_CLUB_DETAIL_LONGITUDE = "longitude";

	public static String COL22_CLUB_DETAIL_CITY = "adr_city";

	public static String COL23_CLUB_DETAIL_G_NAME = "g_name";

	public static String COL24_CLUB_DETAIL_G_CONTACT = "g_contact";

	public static String COL25_CLUB_DETAIL_G_MAIL = "g_mail";

	/**
	 * Used both as column names and as the map keys that insertQuery reads and select_User_Detail
	 * returns.
	 */
	public static String COL0_USER_DETAIL_NAME = "user_name";

	public static String COL1_USER_DETAIL_PASSWORD = "pass_name";

	/**
	 * range is stored as INTEGER but fun_selectNearMeSettings hands it back as a String; the other
	 * three columns are text.
	 */
	public static String COL0_NEAR_ME_RANGE = "range";

	public static String COL1_NEAR_ME_DAY = "day";

	public static String COL2_NEAR_ME_UOM = "UOM";

	public static String COL3_NEAR_ME_TIME = "time";
	
	public static String COL0_COUNTRY_LIST = "country_name";

	/**
	 * club_id, club_key and club_name are NOT NULL, so an insert whose map lacks any of them
	 * fails. No column is a primary key or unique, so the same club can be stored more than once.
	 * SQLite gives DATETIME NUMERIC affinity and DOUBLE REAL affinity.
	 */
	public static final String CREATE_TABLE_CLUB_DETAIL = "CREATE TABLE "
			+ TABLE_CLUB_DETAIL + " (" + COL0_CLUB_DETAIL_CLUB_ID
			+ " integer NOT NULL ," + COL1_CLUB_DETAIL_DIST
			+ " INTEGER, " + COL2_CLUB_DETAIL_CLUB_KEY
			+ " VARCHAR NOT NULL ," + COL3_CLUB_DETAIL_CLUB_NAME
			+ " VARCHAR NOT NULL ,"
			+ COL4_CLUB_DETAIL_ADR_MEETING_NAME_EXT + " VARCHAR,"
			+ COL5_CLUB_DETAIL_ADR_LINE1 + " VARCHAR,"
			+ COL6_CLUB_DETAIL_ADR_LINE2 + " VARCHAR,"
			+ COL7_CLUB_DETAIL_ADR_LINE3 + " VARCHAR,"
			+ COL8_CLUB_DETAIL_ADR_POST_CODE + " VARCHAR,"
			+ COL9_CLUB_DETAIL_CLUB_STATE + " VARCHAR,"
			+ COL10_CLUB_DETAIL_CLUB_COUNTRY + " VARCHAR,"
			+ COL11_CLUB_DETAIL_WEBSITE + " VARCHAR," + COL12_CLUB_DETAIL_MEETS_DAY
			+ " VARCHAR," + COL13_CLUB_DETAIL_MEETS_TIME + " DATETIME,"
			+ COL14_CLUB_DETAIL_P_NAME + " VARCHAR," + COL15_CLUB_DETAIL_P_CONTACT
			+ " VARCHAR," + COL16_CLUB_DETAIL_P_MAIL + " VARCHAR,"
			+ COL17_CLUB_DETAIL_S_NAME + " VARCHAR," + COL18_CLUB_DETAIL_S_CONTACT
			+ " VARCHAR," + COL19_CLUB_DETAIL_S_MAIL + " VARCHAR,"
			+ COL20_CLUB_DETAIL_LATITUDE + " DOUBLE,"
			+ COL21_CLUB_DETAIL_LONGITUDE + " DOUBLE," + COL22_CLUB_DETAIL_CITY
			+ " VARCHAR," + COL23_CLUB_DETAIL_G_NAME + " VARCHAR,"
			+ COL24_CLUB_DETAIL_G_CONTACT + " VARCHAR," + COL25_CLUB_DETAIL_G_MAIL
			+ " VARCHAR);";

	/**
	 * Two text columns with no constraints; select_User_Detail uses only the row the query returns
	 * first.
	 */
	public static final String CREATE_TABLE_USER_DETAIL = "CREATE TABLE "
			+ TABLE_USER_DETAIL + " (" + COL0_USER_DETAIL_NAME + " VARCHAR ,"
			+ COL1_USER_DETAIL_PASSWORD + " VARCHAR);";

	/**
	 * No constraints, and reads use only the first returned row.
	 */
	public static final String CREATE_TABLE_NEAR_ME_SETTINGS = "CREATE TABLE "
			+ TABLE_NEAR_ME_SETTINGS + " (" + COL0_NEAR_ME_RANGE
			+ " INTEGER, " + COL1_NEAR_ME_DAY + " VARCHAR, " + COL2_NEAR_ME_UOM
			+ " VARCHAR, " + COL3_NEAR_ME_TIME + " VARCHAR);";
	
	/**
	 * One name per row with no unique constraint, so repeated inserts store duplicates.
	 */
	public static final String CREATE_TABLE_COUNTRY_LIST = "CREATE TABLE "
			+ TABLE_COUNTRY_LIST + " (" + COL0_COUNTRY_LIST
			+ " VARCHAR);";

	/**
	 * Each method overwrites db and cursor with its own handles and closes them at the end, so the
	 * fields point at the most recent call's resources.
	 */
	SQLiteOpenHelper openHelper = null;
	SQLiteDatabase db = null;
	Cursor cursor = null;

	/**
	 * SQLiteOpenHelper compares this with the version stored in the file to decide whether
	 * onUpgrade runs.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Non-static inner helper that supplies the file name and version and builds the schema.
	 */
	public class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file is new; all four tables are created together, so
			// every later query can assume they exist.
			db.execSQL(CREATE_TABLE_CLUB_DETAIL);
			db.execSQL(CREATE_TABLE_USER_DETAIL);
			db.execSQL(CREATE_TABLE_NEAR_ME_SETTINGS);
			db.execSQL(CREATE_TABLE_COUNTRY_LIST);
		}

		/**
		 * Called only when DATABASE_VERSION is raised above the stored version; as written it
		 * leaves the existing tables unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public CL_GetDB(Context ctx) {
		context = ctx;
		// Building the helper does not touch the file; the database is opened, or created, on the
		// first getWritableDatabase call.
		openHelper = new OpenHelper(ctx);
	}

	// -------------------------------------------------------------------------------------------------------//
	// --------------------------------------Perform INSERT
	// Queries-----------------------------------------------//
	// -------------------------------------------------------------------------------------------------------//

	/**
	 * Inserts one row into the table identified by tableId
	 * (ID_CLUB_DETAIL, ID_USER_DETAIL or ID_NEAR_ME), taking the values
	 * from objectData by column name.
	 */
	public void insertQuery(int tableId, Map<String, Object> objectData) {
		String sql = null;
		Object[] arg = null;

		try {
			// Opened before the switch, so even an unknown tableId opens and then closes the
			// database.
			db = openHelper.getWritableDatabase();
			switch (tableId) {

			case ID_CLUB_DETAIL:
				// The array order must match the column list in the SQL below one for one. A key
				// missing from the map yields null, which is bound as SQL NULL and makes the
				// insert fail for the three NOT NULL columns.
				arg = new Object[] { objectData.get(COL0_CLUB_DETAIL_CLUB_ID),
						objectData.get(COL1_CLUB_DETAIL_DIST),
						objectData.get(COL2_CLUB_DETAIL_CLUB_KEY),
						objectData.get(COL3_CLUB_DETAIL_CLUB_NAME),
						objectData.get(COL4_CLUB_DETAIL_ADR_MEETING_NAME_EXT),
						objectData.get(COL5_CLUB_DETAIL_ADR_LINE1),
						objectData.get(COL6_CLUB_DETAIL_ADR_LINE2),
						objectData.get(COL7_CLUB_DETAIL_ADR_LINE3),
						objectData.get(COL8_CLUB_DETAIL_ADR_POST_CODE),
						objectData.get(COL9_CLUB_DETAIL_CLUB_STATE),
						objectData.get(COL10_CLUB_DETAIL_CLUB_COUNTRY),
						objectData.get(COL11_CLUB_DETAIL_WEBSITE),
						objectData.get(COL12_CLUB_DETAIL_MEETS_DAY),
						objectData.get(COL13_CLUB_DETAIL_MEETS_TIME),
						objectData.get(COL14_CLUB_DETAIL_P_NAME),
						objectData.get(COL15_CLUB_DETAIL_P_CONTACT),
						objectData.get(COL16_CLUB_DETAIL_P_MAIL),
						objectData.get(COL17_CLUB_DETAIL_S_NAME),
						objectData.get(COL18_CLUB_DETAIL_S_CONTACT),
						objectData.get(COL19_CLUB_DETAIL_S_MAIL),
						objectData.get(COL20_CLUB_DETAIL_LATITUDE),
						objectData.get(COL21_CLUB_DETAIL_LONGITUDE),
						objectData.get(COL22_CLUB_DETAIL_CITY),
						objectData.get(COL23_CLUB_DETAIL_G_NAME),
						objectData.get(COL24_CLUB_DETAIL_G_CONTACT),
						objectData.get(COL25_CLUB_DETAIL_G_MAIL) };

				// Holds twenty-six column names and twenty-six placeholders (5+6+6+7+1+1). A new
				// column has to go into the CREATE string, this list, the placeholders and the
				// array, all at the same position.
				sql = "Insert Into " + TABLE_CLUB_DETAIL
						+ "("
						+ COL0_CLUB_DETAIL_CLUB_ID
						+ ", "
						+ COL1_CLUB_DETAIL_DIST
						+ ", "
						+ COL2_CLUB_DETAIL_CLUB_KEY
						+ ","
						+ COL3_CLUB_DETAIL_CLUB_NAME
						+ ","
						+ COL4_CLUB_DETAIL_ADR_MEETING_NAME_EXT
						+ ","
						+ COL5_CLUB_DETAIL_ADR_LINE1
						+ ","
						+ COL6_CLUB_DETAIL_ADR_LINE2
						+ ","
						+ COL7_CLUB_DETAIL_ADR_LINE3
						+ ","
						+ COL8_CLUB_DETAIL_ADR_POST_CODE
						+ ","
						+ COL9_CLUB_DETAIL_CLUB_STATE
						+ ","
						+ COL10_CLUB_DETAIL_CLUB_COUNTRY
						+ ","
						+ COL11_CLUB_DETAIL_WEBSITE
						+ ","
						+ COL12_CLUB_DETAIL_MEETS_DAY
						+ ","
						+ COL13_CLUB_DETAIL_MEETS_TIME
						+ ","
						+ COL14_CLUB_DETAIL_P_NAME
						+ ","
						+ COL15_CLUB_DETAIL_P_CONTACT
						+ ","
						+ COL16_CLUB_DETAIL_P_MAIL
						+ ","
						+ COL17_CLUB_DETAIL_S_NAME
						+ ","
						+ COL18_CLUB_DETAIL_S_CONTACT
						+ ","
						+ COL19_CLUB_DETAIL_S_MAIL
						+ ","
						+ COL20_CLUB_DETAIL_LATITUDE + ","
						+ COL21_CLUB_DETAIL_LONGITUDE + "," + COL22_CLUB_DETAIL_CITY
						+ "," + COL23_CLUB_DETAIL_G_NAME + ","
						+ COL24_CLUB_DETAIL_G_CONTACT + ","
						+ COL25_CLUB_DETAIL_G_MAIL + ") Values( " + "?, ?, ?, ?, ?,"
						+ "?, ?,?, ?,?, ?,"
						+ "?, ?,?, ?,?, ?,"
						+ "?, ?,?, ?,?,?,?," + "?," + "?)";

				// Values are bound rather than spliced into the SQL, so quotes in names or
				// addresses need no escaping. A constraint error throws here and is caught below,
				// and no row is stored.
				db.execSQL(sql, arg);

				break;

			case ID_USER_DETAIL:

				// Nothing removes an earlier row, so each call adds one more row to the table.
				arg = new Object[] { objectData.get(COL0_USER_DETAIL_NAME),
						objectData.get(COL1_USER_DETAIL_PASSWORD) };

				sql = "Insert Into " + TABLE_USER_DETAIL + "(" + COL0_USER_DETAIL_NAME
						+ "," + COL1_USER_DETAIL_PASSWORD + ") Values(?,?)";

				db.execSQL(sql, arg);

				break;

			case ID_NEAR_ME:
				// Example: a map with range 25, day Monday, UOM km and time 18:00 becomes one row
				// (25, 'Monday', 'km', '18:00').
				arg = new Object[] { objectData.get(COL0_NEAR_ME_RANGE),
						objectData.get(COL1_NEAR_ME_DAY),
						objectData.get(COL2_NEAR_ME_UOM),
						objectData.get(COL3_NEAR_ME_TIME) };
				sql = "Insert Into " + TABLE_NEAR_ME_SETTINGS + "("
						+ COL0_NEAR_ME_RANGE + ", " + COL1_NEAR_ME_DAY + ", "
						+ COL2_NEAR_ME_UOM + ", " + COL3_NEAR_ME_TIME
						+ ") Values(?,?,?,?)";
				db.execSQL(sql, arg);
				break;

			// Any other id, ID_COUNTRY_LIST included, inserts nothing; country names go through
			// insert_CountryList.
			default:
				break;
			}
		} catch (Exception e) {
			// The failure is only printed; the caller gets no signal, and closeDB below still
			// runs.
			e.printStackTrace();
		}

		// Placed outside the try, so the handle is closed whether or not the insert succeeded.
		closeDB();
	}
	
	
	/**
	 * Inserts each name as its own statement with no surrounding transaction, so rows written
	 * before a failure stay stored. Example: [India, Nepal] gives two rows, while an empty list
	 * opens and closes the database without writing.
	 */
	public void insert_CountryList(ArrayList<String> arr_countryName) {

		String sql = "";
		Object[] arg = null;
		try {
			db = openHelper.getWritableDatabase();
			for (int i = 0; i < arr_countryName.size(); i++) {
				sql = "Insert into " + TABLE_COUNTRY_LIST + "("
						+ COL0_COUNTRY_LIST + ") Values (?)";

				// A null element makes toString throw; the catch then ends the loop and keeps the
				// names already inserted.
				arg = new Object[] { arr_countryName.get(i).toString() };

				db.execSQL(sql, arg);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		closeDB();

	}
	
	
	public HashMap<String, Object> fun_selectNearMeSettings() {

		HashMap<String, Object> mapSettings = new HashMap<String, Object>();
		try {

			// Without ORDER BY all rows are fetched, but only the first one returned is used.
			String sql = "Select *from "
					+ TABLE_NEAR_ME_SETTINGS;

			db = openHelper.getWritableDatabase();

			cursor = db.rawQuery(sql, null);
			// On an empty table this returns false and the count check below skips the reads, so
			// the map comes back empty.
			cursor.moveToFirst();
			if (cursor != null && cursor.getCount() > 0) {

				// range is read as an int and turned into text, so a stored 25 is returned as
				// "25".
				String str_Range = Integer.toString(cursor.getInt(cursor
						.getColumnIndex(COL0_NEAR_ME_RANGE)));

				mapSettings.put(COL0_NEAR_ME_RANGE, str_Range);

				mapSettings.put(COL1_NEAR_ME_DAY, cursor.getString(cursor
						.getColumnIndex(COL1_NEAR_ME_DAY)));

				mapSettings.put(COL2_NEAR_ME_UOM, cursor.getString(cursor
						.getColumnIndex(COL2_NEAR_ME_UOM)));

				mapSettings.put(COL3_NEAR_ME_TIME, cursor.getString(cursor
						.getColumnIndex(COL3_NEAR_ME_TIME)));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Cursor is closed before the database, on every path including failures.
		closeCursor();
		closeDB();
		return mapSettings;
	}

	// -------------------------------------------------------------------------------------------------------//
	// --------------------------------------Perform DELETE
	// Queries-----------------------------------------------//
	// -------------------------------------------------------------------------------------------------------//

	/**
	 * Deletes the club_detail row whose club key is given in objectData;
	 * returns the number of rows deleted.
	 */
	public int deleteRowQuery(int tableId, Map<String, Object> objectData) {

		// Stays 0 for any tableId other than ID_CLUB_DETAIL and also when the delete throws, so 0
		// means either no match or failure.
		int result = 0;
		Object[] arg = null;

		try {
			db = openHelper.getWritableDatabase();

			switch (tableId) {

			case ID_CLUB_DETAIL:

				arg = new Object[] { objectData.get(COL2_CLUB_DETAIL_CLUB_KEY) };
				Logger.vLog("dbbb delete row", "=> " + arg[0]);
				// The key is cast to String, so a key held in the map as another type throws
				// ClassCastException, which is caught below, and nothing is deleted. Every row
				// with that key is removed, so two stored rows with the same key return 2.
				result = db.delete(TABLE_CLUB_DETAIL,
						CL_GetDB.COL2_CLUB_DETAIL_CLUB_KEY + "=?",
						new String[] { (String) arg[0] });
				break;

			default:
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		closeDB();
		// This method opens no cursor; the call only closes whatever the shared field still holds
		// from an earlier query.
		closeCursor();
		return result;
	}

	/**
	 * Deletes every row of the named table but keeps the table itself. The name is put into the
	 * SQL as given, so it should be one of the TABLE_ constants.
	 */
	public void deleteTableQuery(String str_TableName) {
		try {
			db = openHelper.getWritableDatabase();
			// A null where clause matches all rows.
			db.delete(str_TableName, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		closeCursor();
		closeDB();
	}

	// -------------------------------------------------------------------------------------------------------//
	// --------------------------------------Perform SELECT
	// Queries------------------------------------------------//
	// -------------------------------------------------------------------------------------------------------//

	public HashMap<String, Object> select_User_Detail() {

		// Empty when the table has no rows; otherwise holds the name and password of the first row
		// under their column names.
		HashMap<String, Object> mapUserDetail = new HashMap<String, Object>();

		String query = "select " + COL0_USER_DETAIL_NAME + ","
				+ COL1_USER_DETAIL_PASSWORD + " from " + TABLE_USER_DETAIL;

		try {
			db = openHelper.getWritableDatabase();

			cursor = db.rawQuery(query, null);
			cursor.moveToFirst();
			if (cursor != null && cursor.getCount() > 0) {

				mapUserDetail.put(COL0_USER_DETAIL_NAME, cursor.getString(cursor
						.getColumnIndex(COL0_USER_DETAIL_NAME)));

				mapUserDetail.put(COL1_USER_DETAIL_PASSWORD, cursor.getString(cursor
						.getColumnIndex(COL1_USER_DETAIL_PASSWORD)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		closeCursor();
		closeDB();

		return mapUserDetail;

	}

	public ArrayList<CL_Club_Name_Key_Model> select_ClubName_ClubKey() {

		// Stays empty when the table has no rows.
		ArrayList<CL_Club_Name_Key_Model> arr_list = new ArrayList<CL_Club_Name_Key_Model>();

		String query = "select " + COL3_CLUB_DETAIL_CLUB_NAME + ","
				+ COL2_CLUB_DETAIL_CLUB_KEY + " from " + TABLE_CLUB_DETAIL;

		try {
			db = openHelper.getWritableDatabase();

			cursor = db.rawQuery(query, null);
			cursor.moveToFirst();
			if (cursor != null && cursor.getCount() > 0) {

				// The indexes are looked up once before the loop because they are the same for
				// every row.
				int int_CLUB_KEY = cursor.getColumnIndex(COL2_CLUB_DETAIL_CLUB_KEY);

				int int_CLUB_NAME = cursor
						.getColumnIndex(COL3_CLUB_DETAIL_CLUB_NAME);

				// A do-while is used because moveToFirst already placed the cursor on the first
				// row; moveToNext returns false after the last row. Example: three stored clubs
				// give a list of three models in query order.
				do {
					CL_Club_Name_Key_Model objClubModel = new CL_Club_Name_Key_Model();

					objClubModel.setStr_club_key(cursor.getString(int_CLUB_KEY));

					objClubModel.setStr_club_name(cursor.getString(int_CLUB_NAME));
					arr_list.add(objClubModel);
				} while (cursor.moveToNext());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		closeCursor();
		closeDB();

		return arr_list;

	}

	public CL_Search_Result_Detail_Model select_clubDetail(String str_club_key_) {

		// Returned even when no row matches, with none of its setters called, so a miss is never
		// signalled by null.
		CL_Search_Result_Detail_Model objModel = new CL_Search_Result_Detail_Model();

		String query = "Select * from " + TABLE_CLUB_DETAIL + " where "
				+ COL2_CLUB_DETAIL_CLUB_KEY + " = ?";

		try {
			db = openHelper.getWritableDatabase();

			// The key is bound as an argument; when keys are duplicated, only the first matching
			// row fills the model.
			cursor = db.rawQuery(query, new String[] { str_club_key_ });
			cursor.moveToFirst();
			if (cursor != null && cursor.getCount() > 0) {

				objModel.setStr_club_id(cursor.getString(cursor
						.getColumnIndex(COL0_CLUB_DETAIL_CLUB_ID)));

				// INTEGER and DOUBLE columns are read with getString, and SQLite converts them to
				// text, so a dist of 3120 becomes "3120".
				objModel.setStr_District(cursor.getString(cursor
						.getColumnIndex(COL1_CLUB_DETAIL_DIST)));

				objModel.setStr_club_key(cursor.getString(cursor
						.getColumnIndex(COL2_CLUB_DETAIL_CLUB_KEY)));

				objModel.setStr_club_name(cursor.getString(cursor
						.getColumnIndex(COL3_CLUB_DETAIL_CLUB_NAME)));

				objModel.setStr_adr_meeting_name_ext(cursor.getString(cursor
						.getColumnIndex(COL4_CLUB_DETAIL_ADR_MEETING_NAME_EXT)));

				objModel.setStr_adr_line1(cursor.getString(cursor
						.getColumnIndex(COL5_CLUB_DETAIL_ADR_LINE1)));

				objModel.setStr_adr_line2(cursor.getString(cursor
						.getColumnIndex(COL6_CLUB_DETAIL_ADR_LINE2)));

				objModel.setStr_adr_line3(cursor.getString(cursor
						.getColumnIndex(COL7_CLUB_DETAIL_ADR_LINE3)));

				objModel.setStr_adr_post_code(cursor.getString(cursor
						.getColumnIndex(COL8_CLUB_DETAIL_ADR_POST_CODE)));

				objModel.setStr_State(cursor.getString(cursor
						.getColumnIndex(COL9_CLUB_DETAIL_CLUB_STATE)));

				// The country column fills the model's Area field.
				objModel.setStr_Area(cursor.getString(cursor
						.getColumnIndex(COL10_CLUB_DETAIL_CLUB_COUNTRY)));

				objModel.setStr_website(cursor.getString(cursor
						.getColumnIndex(COL11_CLUB_DETAIL_WEBSITE)));

				objModel.setStr_Meeting_Day(cursor.getString(cursor
						.getColumnIndex(COL12_CLUB_DETAIL_MEETS_DAY)));

				objModel.setStr_Time(cursor.getString(cursor
						.getColumnIndex(COL13_CLUB_DETAIL_MEETS_TIME)));

				objModel.setStr_President_name(cursor.getString(cursor
						.getColumnIndex(COL14_CLUB_DETAIL_P_NAME)));

				objModel.setStr_President_contact(cursor.getString(cursor
						.getColumnIndex(COL15_CLUB_DETAIL_P_CONTACT)));

				objModel.setStr_President_Email(cursor.getString(cursor
						.getColumnIndex(COL16_CLUB_DETAIL_P_MAIL)));

				objModel.setStr_Secretary_name(cursor.getString(cursor
						.getColumnIndex(COL17_CLUB_DETAIL_S_NAME)));

				objModel.setStr_Secretary_contact(cursor.getString(cursor
						.getColumnIndex(COL18_CLUB_DETAIL_S_CONTACT)));

				objModel.setStr_Secretary_Email(cursor.getString(cursor
						.getColumnIndex(COL19_CLUB_DETAIL_S_MAIL)));

				objModel.setStr_adr_latitude(cursor.getString(cursor
						.getColumnIndex(COL20_CLUB_DETAIL_LATITUDE)));

				objModel.setStr_adr_longitude(cursor.getString(cursor
						.getColumnIndex(COL21_CLUB_DETAIL_LONGITUDE)));

				objModel.setStr_adr_city(cursor.getString(cursor
						.getColumnIndex(COL22_CLUB_DETAIL_CITY)));

				objModel.setStr_DistrictGovernor_name(cursor.getString(cursor
						.getColumnIndex(COL23_CLUB_DETAIL_G_NAME)));

				objModel.setStr_DistrictGovernor_contact(cursor.getString(cursor
						.getColumnIndex(COL24_CLUB_DETAIL_G_CONTACT)));

				objModel.setStr_DistrictGovernor_Email(cursor.getString(cursor
						.getColumnIndex(COL25_CLUB_DETAIL_G_MAIL)));

				// Logs only the president name, under a fixed tag.
				Logger.vLog("dbbbbbbbbbbbbbbbb ",
						"key " + objModel.getStr_President_name());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		closeCursor();
		closeDB();

		return objModel;

	}

	/**
	 * Leaves the field pointing at the closed cursor until the next query replaces it.
	 */
	private void closeCursor() {
		if (cursor != null) {
			cursor.close();
		}
	}

	private void closeDB() {
		// The null and isOpen checks let this run on a handle that is missing or already closed
		// without throwing.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

}
