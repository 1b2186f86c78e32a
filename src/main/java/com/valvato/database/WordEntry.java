/*
 * Serializable record of one dictionary row; WordRepository, in the same package, sets its fields
 * directly and other code reads them through the getters. favourite is a string flag.
 */
package com.valvato.database;

import java.io.Serializable;

public class WordEntry implements Serializable
{
	String word;
	String meaning;
	String wordDetail;
	String id;
	String favourite;

	public WordEntry()
	{

	}

	public String getId()
	{
		return id;
	}

	public String getFavourite()
	{
		return favourite;
	}

	public String getMeaning()
	{
		return meaning;
	}

	public String getWordDetail()
	{
		return wordDetail;
	}

	public String getWord()
	{
		return word;
	}
}
