/*
 * Stores the shopping lists in one SQLite table, with a row per list holding its name, its text
 * and a sync mask. The chosen list id is kept in the "InMemory" preferences. Reads and writes of
 * text, name and mask go to the row whose id getSelectedListId returns. renameList and
 * deleteCurrentList instead use targetListId, which setTargetListId must set first. Names and text
 * are joined into SQL after escapeQuotes and unescaped on read.
 */
package com.obberio.shoppinglistwithsync;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ListDbHelper extends SQLiteOpenHelper {

    private Context context;
    private SharedPreferences prefs;
    private int targetListId;

	public ListDbHelper(Context context) {
		// Version 2 is the schema version, so opening a version 1 database runs onUpgrade.
		super(context, "mydatebase.db", null, 2);

        this.context = context;
        prefs = this.context.getSharedPreferences("InMemory", Context.MODE_PRIVATE);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String requestTableList = "CREATE TABLE tableList (_id integer PRIMARY KEY AUTOINCREMENT, " +
                "listname text, " +
                "listtext text, " +
                "listmaskonline text);";

        db.execSQL(requestTableList);
        // listtext starts as an empty string rather than NULL, because the getters call replaceAll
        // on the value they read.
        String insertRequest = "INSERT INTO tableList (listname, listtext) VALUES ('"  + context.getString(R.string.main_list) +"', '')";
		db.execSQL(insertRequest);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 is handled, and it adds the mask column; any other pair of
        // versions leaves the schema as it was.
        if (oldVersion == 1 && newVersion == 2) {
            String requestAddColumnListMask = "alter table tableList add column listmaskonline text;";
            db.execSQL(requestAddColumnListMask);
        }
	}

    public void addList(String listName) {
        SQLiteDatabase db = this.getWritableDatabase();

        String insertRequest = "INSERT INTO tableList (listname, listtext) VALUES ('" + escapeQuotes(listName) + "', '')";
        db.execSQL(insertRequest);
    }

    /**
     * Returns the highest _id, which is the row addList just inserted; the cursor is read without
     * a row check, so the table must not be empty.
     */
    public int getLastListId() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select _id from tableList order by _id desc limit 1;", null);
        c.moveToFirst();
        int lastId = c.getInt(c.getColumnIndex("_id"));
        c.close();

        return lastId;
    }

    public String getListContent() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select listtext from tableList where _id=" + getSelectedListId(), null);
        c.moveToFirst();
        String listText =c.getString(c.getColumnIndex("listtext"));
        c.close();
        return unescapeQuotes(listText);
    }

    public String getListMask() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select listmaskonline from tableList where _id=" + getSelectedListId(), null);
        c.moveToFirst();
        String maskonline = c.getString(c.getColumnIndex("listmaskonline"));
        c.close();
        // Rows carried over from a version 1 database, or never given a mask, hold NULL here; NULL
        // and empty both mean no mask.
        if (maskonline == null || maskonline.isEmpty()) {
            return "";
        }

        return unescapeQuotes(maskonline);
    }


    public void setListMaskOnline(String maskonline) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The mask is bound as a parameter, so it is stored as given without escapeQuotes, while
        // getListMask still unescapes it on read.
        String insert = "update tableList set listmaskonline = ? " +
                "where _id=" + getSelectedListId();
        db.execSQL(insert, new Object[]{maskonline});
    }

    public void clearListMaskOnline() {
        SQLiteDatabase db = this.getWritableDatabase();
        String insert = "update tableList set listmaskonline = '' " +
                "where _id=" + getSelectedListId();
        db.execSQL(insert);
    }

    public void setListContent(String text) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Escaping first keeps a single quote in the text from closing the SQL literal early.
        String insert = "update tableList set listtext = '" + escapeQuotes(text) + "' " +
                "where _id=" + getSelectedListId();
        db.execSQL(insert);
    }

    public String getListName() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select listname from tableList where _id=" + getSelectedListId(), null);
        c.moveToFirst();
        String listName = c.getString(c.getColumnIndex("listname"));
        c.close();
        return unescapeQuotes(listName);
    }

    /**
     * Persisted selection; distinct from the in-memory targetListId used by rename and delete.
     */
    public int getSelectedListId() {
        // Default 1 is the id of the row onCreate inserts into a new database.
        return prefs.getInt("SelectList", 1);
    }

    /**
     * Single quotes become &#39; so values can sit inside quoted SQL literals; unescapeQuotes
     * reverses it, e.g. "Tom's" is stored as "Tom&#39;s".
     */
    public String escapeQuotes(String text) {
        return text.replaceAll("'","&#39;");
    }

    public String unescapeQuotes(String text) {
        return text.replaceAll("&#39;","'");
    }

    /**
     * Uses targetListId set by setTargetListId, not the saved preference.
     */
    public void renameList(String newName) {
        SQLiteDatabase db = this.getWritableDatabase();
        // targetListId is 0 until it is set, and no AUTOINCREMENT row has id 0, so an unset target
        // updates nothing.
        String insert = "update tableList set listname = '" + escapeQuotes(newName) + "' where _id =" + targetListId;
        db.execSQL(insert);
    }

    public void deleteCurrentList() {
        SQLiteDatabase db = this.getWritableDatabase();
        String delete = "delete from tableList where _id=" + targetListId;
        db.execSQL(delete);

        Cursor c = db.rawQuery("select _id from tableList", null);
        // Selects the first id the unordered query returns, so the saved selection never points at
        // the deleted row.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            int firstId = c.getInt(c.getColumnIndex("_id"));
            c.close();
            saveSelectedList(firstId);
        } else {
            if (c != null) c.close();
            // With no lists left, a new default list is created so that one always exists;
            // AUTOINCREMENT gives it a fresh id, e.g. deleting the only list, id 1, leaves list 2
            // selected.
            String insert = "INSERT INTO tableList (listname, listtext) VALUES ('"  + context.getString(R.string.main_list) +"', '')";
            db.execSQL(insert);

            c = db.rawQuery("select _id from tableList", null);
            c.moveToFirst();
            int firstId = c.getInt(c.getColumnIndex("_id"));
            c.close();
            saveSelectedList(firstId);
        }
    }

    public void setTargetListId(int listId) {
        this.targetListId = listId;
    }

    public void saveSelectedList(int listId) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // apply updates the in-memory preferences at once, so the next getSelectedListId already
        // sees this id.
        prefsEditor.putInt("SelectList", listId).apply();
    }
}
