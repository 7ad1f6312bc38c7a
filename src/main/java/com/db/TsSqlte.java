/*
 * Wraps SQLiteOpenHelper for the database file named by DB_NAME. The shorter constructors fill in
 * that name, a null cursor factory and a version. onCreate and onUpgrade do nothing, so no tables
 * are created or migrated.
 */
package com.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TsSqlte extends SQLiteOpenHelper {
	private static final int VERSIONCODE = 1;

	private static final String DB_NAME = "ts_data.db";

	public TsSqlte(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public TsSqlte(Context context) {
		this(context, DB_NAME, null, VERSIONCODE);
	}

	public TsSqlte(Context context, int version) {
		this(context, DB_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
