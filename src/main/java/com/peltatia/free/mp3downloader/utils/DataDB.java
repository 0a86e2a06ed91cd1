/*
 * Stores favourite tracks in one SQLite table, one row per saved track, through Android's
 * SQLiteOpenHelper. The helper opens the file named by DB_NAME at schema version 1. onCreate
 * builds the table on first open, and onUpgrade drops and rebuilds it when the version rises,
 * losing saved rows. Each insert, look-up, list and delete method opens the database itself.
 */
package com.peltatia.free.mp3downloader.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltatia.free.mp3downloader.model.DbModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataDB extends SQLiteOpenHelper implements Config {

    public DataDB(Context context) {
        // Raising this version number makes the helper call onUpgrade on the next open.
        super(context, DB_NAME, null, 1);
    }

    /**
     * Returns the title from column index 2 of the row whose id matches, or null when none
     * matches. If several rows match, the loop keeps the last one's title.
     */
    public String checkFave(String idcheck) {
        String dbString = null;
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + SONG_ID_KEY + "=?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(idcheck)});
        if (cursor.moveToFirst()) {
            do {
                dbString = cursor.getString(2);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database.
        cursor.close();
        db.close();
        return dbString;
    }

    /**
     * Deletes every row with this id. An id that matches nothing changes no rows and raises no
     * error.
     */
    public void deleteDatafave(String ID) {
        String query = "DELETE FROM "+ TABLE_NAME + " WHERE " + SONG_ID_KEY + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query, new Object[]{String.valueOf(ID)});
    }

    public List<DbModel> getAllDataFave() {
        List<DbModel> products = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows come in falling _id order, and SQLite gives new rows a larger _id, so the most
        // recent favourite normally comes first.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAME +" ORDER BY _id DESC", null);
        if (cursor.moveToFirst()) {
            do {
                DbModel row = new DbModel();
                // The indexes follow the column order in onCreate: 0 is _id and is skipped, 1 is
                // id, and so on up to 7 for stream. Reordering columns there means changing these
                // indexes and the one in checkFave.
                row.setId(cursor.getInt(1));
                row.setTitle(cursor.getString(2));
                row.setDuration(cursor.getInt(3));
                row.setSize(cursor.getInt(4));
                row.setLike(cursor.getInt(5));
                row.setImage(cursor.getString(6));
                row.setStream(cursor.getString(7));
                products.add(row);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return products;
    }

    /**
     * Every value arrives as a string. INTEGER columns store numeric text such as "215000" as a
     * number, and a missing key is stored as NULL. Nothing enforces unique ids, so saving a track
     * twice adds two rows.
     */
    public void insertDatafave(HashMap<String, String> queryValues) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SONG_ID_KEY, queryValues.get(SONG_ID_KEY));
        values.put(TITLE_KEY, queryValues.get(TITLE_KEY));
        values.put(DURATION_KEY, queryValues.get(DURATION_KEY));
        values.put(SIZE_KEY, queryValues.get(SIZE_KEY));
        values.put(LOVE_KEY, queryValues.get(LOVE_KEY));
        values.put(IMAGE_KEY, queryValues.get(IMAGE_KEY));
        values.put(STREAM_KEY, queryValues.get(STREAM_KEY));
        // SQLite assigns _id because the values omit it. On failure insert returns -1 and throws
        // no exception.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ( " +
                "_id INTEGER PRIMARY KEY, " +
                SONG_ID_KEY + " INTEGER, " +
                TITLE_KEY + " TEXT, " +
                DURATION_KEY + " INTEGER, " +
                SIZE_KEY + " INTEGER, " +
                LOVE_KEY + " INTEGER, " +
                IMAGE_KEY + " TEXT, "+
                STREAM_KEY + " TEXT)";
        sQLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        // Dropping the table discards all saved favourites before the current schema is recreated.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sQLiteDatabase);
    }
}
