/*
 * Keeps two SQLite tables of conversion history, one for audio and one for video, each row holding
 * a title, a file path and a duration as text. SQLiteOpenHelper creates the schema on first open
 * through onCreate, and each public method opens the database itself, so callers need no setup
 * step. Writers insert one row per call, getHistory pages through a table nine rows at a time, the
 * last-id getters read the newest row, and the delete methods remove rows by id or by path.
 */
package com.lorremex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    public static final String DATABASE_NAME = "VideotoMp3";

    // History table names
    private static final String TABLE_HISTORY = "audiohistory";

    private static final String TABLE_VIDEO_HISTORY = "videohistory";

    // History Table Columns names
    private static final String KEY_ID = "id";
    /**
     * Column order in onCreate fixes the cursor positions that getHistory reads by index: id 0,
     * title 1, path 2, duration 3.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_PATH = "path";
    private static final String KEY_DURATION = "duration";

    private static final String[] PLAYLIST_COLUMNS = {KEY_ID, KEY_TITLE, KEY_PATH, KEY_DURATION};

    History_list fav_list;
    private SQLiteDatabase myDataBase;
    private static String DB_PATH;
    protected static String DB_NEWPATH;
    private Context context;
    public static String uid;


    /**
     * SQLiteOpenHelper compares DATABASE_VERSION with the stored version, so raising it above 1
     * makes existing databases run onUpgrade on their next open.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this once, when the first getWritableDatabase call creates the
     * database file. Both tables share one schema, and AUTOINCREMENT stops SQLite from reusing ids
     * of deleted rows, so ids only grow.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_AUDIO_TABLE = "CREATE TABLE " + TABLE_HISTORY + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_TITLE + " TEXT NULL,"
                + KEY_PATH + " TEXT NULL,"
                + KEY_DURATION + " TEXT NULL" + ")";

        String CREATE_VIDEO_TABLE = "CREATE TABLE " + TABLE_VIDEO_HISTORY + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_TITLE + " TEXT NULL,"
                + KEY_PATH + " TEXT NULL,"
                + KEY_DURATION + " TEXT NULL" + ")";

        db.execSQL(CREATE_AUDIO_TABLE);
        db.execSQL(CREATE_VIDEO_TABLE);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        // Create tables again
        onCreate(db);
    }

    /**
     * Appends one audio row. Any argument may be null, since every text column allows NULL.
     */
    public void addHistory(String title, String path, String duration) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_TITLE, title);
        values.put(KEY_PATH, path);
        values.put(KEY_DURATION, duration);

        // Inserting Row
        db.insert(TABLE_HISTORY, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Does the same as addHistory but writes to the video table.
     */
    public void addvideoHistory(String title, String path, String duration) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_TITLE, title);
        values.put(KEY_PATH, path);
        values.put(KEY_DURATION, duration);

        // Inserting Row
        db.insert(TABLE_VIDEO_HISTORY, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Getting History: n == 0 reads audio history, n == 1 video history,
     * up to 9 rows starting at offset.
     **/

    public List<History_list> getHistory(int offset, int n) {
        List<History_list> inlist = new ArrayList<History_list>();

        String selectQuery = null;

        if (n == 0) {
            // LIMIT offset,9 is SQLite's offset,count form. For example, offset = 18 returns at
            // most 9 rows, the 19th through the 27th. No ORDER BY is given.
            selectQuery = "SELECT  * FROM " + TABLE_HISTORY + " LIMIT " + offset + ",9";
        } else if (n == 1) {
            selectQuery = "SELECT  * FROM " + TABLE_VIDEO_HISTORY + " LIMIT " + offset + ",9";
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                History_list history = new History_list();
                // An empty page skips the loop and returns an empty list, never null.
                history.setId(cursor.getInt(0));
                history.setTitle(cursor.getString(1));
                history.setPath(cursor.getString(2));
                history.setDuration(cursor.getString(3));
                // Adding entry to list
                inlist.add(history);

            } while (cursor.moveToNext());
        }

        cursor.close();
        // return History list
        return inlist;
    }

    /**
     * Returns the highest id in the audio table, or 0 when the table is empty. AUTOINCREMENT ids
     * start at 1, so 0 never names a real row. With LIMIT 1 the loop body runs at most once.
     */
    public int getlastAudioid() {

        SQLiteDatabase db = this.getWritableDatabase();

        // Select the most recent row
        String selectQuery = "SELECT * FROM " + TABLE_HISTORY + " ORDER BY id DESC LIMIT 1";

        Cursor cursor = db.rawQuery(selectQuery, null);
        int audio_id = 0;
        if (cursor.moveToFirst()) {
            do {
                audio_id = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return audio_id;

    }

    /**
     * Does the same as getlastAudioid for the video table, also giving 0 when it is empty.
     */
    public int getlastVideoid() {

        SQLiteDatabase db = this.getWritableDatabase();

        // Select the most recent row
        String selectQuery = "SELECT * FROM " + TABLE_VIDEO_HISTORY + " ORDER BY id DESC LIMIT 1";

        Cursor cursor = db.rawQuery(selectQuery, null);
        int video_id = 0;
        if (cursor.moveToFirst()) {
            do {
                video_id = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return video_id;

    }

    public void deletevideoid(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The int id is concatenated into the clause, e.g. id 7 gives "id=7". Because id is the
        // key, at most one row goes.
        db.delete(TABLE_VIDEO_HISTORY, KEY_ID + "=" + id, null);
    }

    public void deleteid(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_HISTORY, KEY_ID + "=" + id, null);
    }

    public void deletevideopath(String path) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The path is bound as an argument, so its characters match literally. Every row with
        // exactly that path is deleted, duplicates included.
        db.delete(TABLE_VIDEO_HISTORY, KEY_PATH + "=?", new String[]{path});
    }

    public void deletepath(String path) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every audio row whose path equals the argument.
        db.delete(TABLE_HISTORY, KEY_PATH + "=?", new String[]{path});
    }

}
