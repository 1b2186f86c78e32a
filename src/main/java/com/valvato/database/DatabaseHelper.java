package com.valvato.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a dictionary database shipped prebuilt in the assets. Tables are never created here, so
 * the schema comes only from that file.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	public static String databaseName = "DictionaryAMEN";
	public static String databasePath;

	public static String columnId = "Id";
	public static String columnWord = "Word";
	public static String columnMeaning = "Meaning";

	public SQLiteDatabase database;
	public final Context context;

	public DatabaseHelper(Context context)
	{
		super(context, databaseName, null, 1);
		this.context = context;
		// Must be set before getDatabase, since databaseExists and copyDatabase build the file
		// path from it. It is the folder of the helper's own file, wherever the data folder lies.
		DatabaseHelper.databasePath = context.getDatabasePath(databaseName).getParent() + "/";

		// Copies the database from the assets if needed and opens it.
		this.getDatabase();
	}

	/**
	 * Indicates whether the specified database already exists.
	 * 
	 * @return boolean true if it exists, false if it doesn't
	 */
	private boolean databaseExists()
	{
		File databaseFile = new File(DatabaseHelper.databasePath + databaseName);
		return databaseFile.exists();
	}

	private void copyDatabase() throws IOException
	{
		InputStream inputStream = this.context.getAssets().open(databaseName);
		String outputFileName = DatabaseHelper.databasePath + databaseName;

		OutputStream databaseOutputStream = new FileOutputStream(outputFileName);

		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = inputStream.read(buffer)) > 0)
		{
			databaseOutputStream.write(buffer, 0, length);
		}

		databaseOutputStream.close();
		inputStream.close();
	}

	public SQLiteDatabase getDatabase()
	{
		String myPath = DatabaseHelper.databasePath + databaseName;

		// Only the first call copies and opens. Later calls return the cached handle.
		if (this.database == null)
		{
			this.prepareDatabase();
			this.database = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		}
		return this.database;
	}

	/**
	 * The handle opened in getDatabase is a separate connection from the helper's own, so both are
	 * closed.
	 */
	@Override
	public synchronized void close()
	{
		if (this.database != null)
		{
			this.database.close();
		}
		super.close();
	}

	/**
	 * Does nothing; the database is copied from the assets instead.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);

		// Let's disable the write ahead logging where the API supports it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			db.disableWriteAheadLogging();
		}
	}

	/**
	 * Called when the database needs to be upgraded. We have only version 1, so
	 * this method does nothing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/**
	 * Prepares the database. If the database file does not exist yet, copies
	 * it from the assets to the file system.
	 */
	public void prepareDatabase()
	{
		boolean databaseExists = this.databaseExists();

		if (databaseExists)
		{
			Log.i(DatabaseHelper.class.toString(), "DictionaryAMEN already exists");
		}
		else
		{
			// By calling this method, an empty database will be created
			// into the default system path of the application.
			this.getReadableDatabase();

			// The empty database opened just before creates the databases directory that
			// FileOutputStream writes into. The copy then replaces that file.
			try
			{
				this.copyDatabase();
			}
			catch (IOException e)
			{
				Log.e(DatabaseHelper.class.toString(), "Copying error");
				// Raised as an Error, so callers catching only Exception do not stop it.
				throw new Error("Error copying database!");
			}
		}
	}

}
