/*
 * Reads and updates rows of the DictionaryAMEN table in the database file that DatabaseHelper
 * copies from the assets. Each query method runs raw SQL on the readable connection, walks the
 * cursor once and turns each row into a WordEntry, closing the cursor before it returns. The
 * favourite updates go through the helper's writable connection. getWordsPaged and searchByMeaning
 * put the Meaning column into the entry's word and the Word column into its meaning.
 */
package com.valvato.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class WordRepository
{

	/**
	 * Connection every query method reads from, set once in the constructor.
	 */
	SQLiteDatabase database;
	DatabaseHelper helper;

	public WordRepository(Context context)
	{
		helper = new DatabaseHelper(context);
		// The helper's constructor has already run prepareDatabase and getDatabase, so here
		// prepareDatabase only finds the file and logs it, and getDatabase returns the cached
		// handle; an SQLException is printed, not thrown.
		helper.prepareDatabase();
		try
		{
			helper.getDatabase();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		// This is the connection SQLiteOpenHelper manages, a different object from the helper's
		// own database field.
		database = helper.getReadableDatabase();
	}

	/**
	 * Writes the string '1' to is_favourite on the row whose Id matches; an id that matches no row
	 * changes nothing.
	 */
	public void markFavourite(String id)
	{
		String updateQuery = "UPDATE DictionaryAMEN SET is_favourite='1' WHERE Id=?";
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(updateQuery, new Object[] { id });

	}

	public void unmarkFavourite(String id)
	{
		// Clears the flag to an empty string, not to NULL, so this row later reads back as ""
		// rather than "0", since readers replace only null.
		String updateQuery = "UPDATE DictionaryAMEN SET is_favourite='' WHERE Id=?";
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(updateQuery, new Object[] { id });

	}

	public List<WordEntry> getAllWords()
	{
		// Returns at most 7520 rows, with no ORDER BY. The table must hold every column named
		// below, since getColumnIndex gives -1 for a missing one.
		Cursor result = database.rawQuery("select * from DictionaryAMEN LIMIT 7520;", null);
		List<WordEntry> words = new ArrayList<WordEntry>();

		// checks that there are results before we start
		// accessing them

		if (result.getCount() != 0)
		{
			if (result.moveToFirst())
			{

				do
				{

					WordEntry word = new WordEntry();
					word.id = result.getString(result.getColumnIndex(DatabaseHelper.columnId));
					word.word = result.getString(result.getColumnIndex(DatabaseHelper.columnWord));
					word.favourite = result.getString(result.getColumnIndex("is_favourite"));

					// A row never flagged reads as SQL NULL and is given "0".
					if (word.favourite == null)
					{
						word.favourite = "0";
					}

					word.meaning = result.getString(result
							.getColumnIndex(DatabaseHelper.columnMeaning));
					word.wordDetail = result.getString(result.getColumnIndex("word_d"));
					words.add(word);

				} while (result.moveToNext());
			}
		}

		result.close();
		return words;
	}

	public List<WordEntry> getWordsPaged()
	{
		// In SQLite, LIMIT 100, 7520 means offset 100, count 7520: after sorting by Meaning in
		// descending order, the first 100 rows are skipped and up to 7520 follow, so a 150-row
		// table yields 50.
		Cursor result = database
				.rawQuery(
						"select * from DictionaryAMEN ORDER BY `Meaning` DESC LIMIT 100, 7520;",
						null);

		// checks that there are results before we start
		// accessing them

		List<WordEntry> words = new ArrayList<WordEntry>();

		if (result.getCount() != 0)
		{
			if (result.moveToFirst())
			{

				do
				{

					WordEntry word = new WordEntry();
					word.id = result.getString(result.getColumnIndex(DatabaseHelper.columnId));
					// The entry's word takes the Meaning column and its meaning takes the Word
					// column, the reverse of getAllWords.
					word.word = result
							.getString(result.getColumnIndex(DatabaseHelper.columnMeaning));

					word.favourite = result.getString(result.getColumnIndex("is_favourite"));

					if (word.favourite == null)
					{
						word.favourite = "0";
					}
					word.meaning = result
							.getString(result.getColumnIndex(DatabaseHelper.columnWord));
					word.wordDetail = result.getString(result.getColumnIndex("word_d"));
					words.add(word);

				} while (result.moveToNext());
			}
		}

		result.close();
		return words;
	}

	public List<WordEntry> getFavourites()
	{
		// Matches is_favourite against 1, the flag markFavourite writes.
		Cursor result = database.rawQuery("select * from DictionaryAMEN where is_favourite=1;",
				null);
		List<WordEntry> words = new ArrayList<WordEntry>();

		// checks that there are results before we start
		// accessing them

		if (result.getCount() != 0)
		{
			if (result.moveToFirst())
			{

				do
				{

					WordEntry word = new WordEntry();
					word.id = result.getString(result.getColumnIndex(DatabaseHelper.columnId));
					word.word = result.getString(result.getColumnIndex(DatabaseHelper.columnWord));

					// favourite is never read from the cursor here, so it is always null at this
					// point and every entry gets "1"; wordDetail stays null because word_d is not
					// read.
					if (word.favourite == null)
					{
						word.favourite = "1";
					}

					word.meaning = result.getString(result
							.getColumnIndex(DatabaseHelper.columnMeaning));
					words.add(word);

				} while (result.moveToNext());
			}
		}

		result.close();
		return words;
	}

	public List<WordEntry> searchByWord(String query)
	{
		// query must hold at least one character, because substring(0, 1) throws on an empty
		// string. For "hELLo", capitalizedQuery is "Hello" and lowercaseQuery is "hello".
		String capitalizedQuery = query.substring(0, 1).toUpperCase()
				+ query.substring(1, query.length()).toLowerCase();
		String lowercaseQuery = query.toLowerCase();
		// Two prefix patterns are tried, capitalized and lowercase, each with % appended, and at
		// most 30 rows return; for "apple" they come from "Apple" and "apple" through
		// formatWordQuery.
		String capitalizedWord = TextUtil.formatWordQuery(capitalizedQuery);

		// sql query which returns data for each word starting with the query
		Cursor result = database.rawQuery("SELECT * FROM " + "DictionaryAMEN"
				+ "  WHERE " + DatabaseHelper.columnWord + " like ? OR "
				+ DatabaseHelper.columnWord + " like ? LIMIT 30",
				new String[] { capitalizedWord + "%", TextUtil.formatWordQuery(lowercaseQuery) + "%" });

		// creates a new list for the results
		List<WordEntry> words = new ArrayList<WordEntry>();

		// checks that there are results before we start
		// accessing them

		if (result.getCount() != 0)
		{
			if (result.moveToFirst())
			{

				do
				{

					WordEntry word = new WordEntry();
					word.id = result.getString(result.getColumnIndex(DatabaseHelper.columnId));
					word.word = result.getString(result.getColumnIndex(DatabaseHelper.columnWord));

					word.favourite = result.getString(result.getColumnIndex("is_favourite"));

					if (word.favourite == null)
					{
						word.favourite = "0";
					}

					word.meaning = result.getString(result
							.getColumnIndex(DatabaseHelper.columnMeaning));

					word.wordDetail = result.getString(result.getColumnIndex("word_d"));
					words.add(word);

				} while (result.moveToNext());
			}
		}

		result.close();
		return words;
	}

	/**
	 * Prefix match on Meaning after formatMeaningQuery, capped at 30 rows; an empty result gives
	 * an empty list.
	 */
	public List<WordEntry> searchByMeaning(String query)
	{

		// sql query which returns data for each meaning starting with the query
		Cursor result = database.rawQuery("SELECT * FROM DictionaryAMEN WHERE "
				+ DatabaseHelper.columnMeaning + " LIKE ? LIMIT 30",
				new String[] { TextUtil.formatMeaningQuery(query) + "%" });

		// creates a new list for the results
		List<WordEntry> words = new ArrayList<WordEntry>();

		// checks that there are results before we start
		// accessing them

		if (result.getCount() != 0)
		{
			if (result.moveToFirst())
			{

				do
				{

					WordEntry word = new WordEntry();
					word.id = result.getString(result.getColumnIndex(DatabaseHelper.columnId));
					// As in getWordsPaged, the entry's word holds Meaning and its meaning holds
					// Word.
					word.word = result
							.getString(result.getColumnIndex(DatabaseHelper.columnMeaning));
					word.favourite = result.getString(result.getColumnIndex("is_favourite"));

					if (word.favourite == null)
					{
						word.favourite = "0";
					}
					word.meaning = result
							.getString(result.getColumnIndex(DatabaseHelper.columnWord));

					word.wordDetail = result.getString(result.getColumnIndex("word_d"));
					words.add(word);

				} while (result.moveToNext());
			}
		}

		result.close();
		return words;
	}
}
