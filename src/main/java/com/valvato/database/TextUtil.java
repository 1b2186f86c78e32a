/*
 * Static string rules shared by display and search: markup is stripped and white space squeezed, a
 * word can be wrapped as escaped bold HTML, and search text is only trimmed. The meaning methods
 * delegate to the word ones, so both sides are cleaned alike.
 */
package com.valvato.database;

import android.text.TextUtils;

/**
 * Text rules for entries: plain text for display, share and speech, HTML for a list row, and
 * trimmed query text for the LIKE prefixes.
 */
public final class TextUtil
{
	private TextUtil()
	{
	}

	/**
	 * Drops markup and collapses runs of white space, so "<b> go </b>\n on" gives "go on".
	 */
	public static String cleanWord(String word)
	{
		return word.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
	}

	public static String cleanMeaning(String meaning)
	{
		return cleanWord(meaning);
	}

	/**
	 * The cleaned word, escaped and in bold, for Html.fromHtml.
	 */
	public static String formatWordHtml(String word)
	{
		// Escaping follows cleaning, so "AT&T" becomes "<b>AT&amp;T</b>".
		return "<b>" + TextUtils.htmlEncode(cleanWord(word)) + "</b>";
	}

	public static String formatMeaning(String meaning)
	{
		return cleanMeaning(meaning);
	}

	public static String formatWordQuery(String query)
	{
		return query.trim();
	}

	public static String formatMeaningQuery(String query)
	{
		return query.trim();
	}
}
