/*
 * Turns a list of WordEntry items into list rows, one row per entry. Each row is inflated from
 * R.layout.cell and reused through a ViewHolder kept in the view's tag. Its two text views get the
 * entry's word, rendered as HTML, and its meaning, both first passed through TextUtil.
 */
package com.valvato.database;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvato.R;

import java.util.List;

public class WordAdapter extends BaseAdapter
{
	/**
	 * Kept by reference, not copied, so changes to the caller's list show on the next getCount or
	 * getView; positions index straight into it.
	 */
	private List<WordEntry> words;
	private LayoutInflater inflater;
	Context context;

	public WordAdapter(Context context, List<WordEntry> words) {
		this.context = context;
		this.words = words;
		inflater = LayoutInflater.from(context);
	}

	@Override public int getCount()
	{
		return words.size();
	}

	@Override public Object getItem(int position)
	{
		return words.get(position);
	}

	/**
	 * The id is just the position, so it does not stay with an entry when the list order changes.
	 */
	@Override public long getItemId(int position)
	{
		return position;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;

		// Only a freshly inflated row runs findViewById; a recycled row gets its text views back
		// from the ViewHolder stored in its tag.
		if (convertView == null)
		{

			convertView = inflater.inflate(R.layout.cell, null);
			holder = new ViewHolder();
			holder.wordView = (TextView) convertView.findViewById(R.id.txtWord);
			holder.meaningView = (TextView) convertView.findViewById(R.id.txtMeaning);

			convertView.setTag(holder);

		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// The font is created from the assets on every call, before both text views are given it.
		Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),
				"font/mavenpro-regular-normal_word.ttf");

		holder.wordView.setTypeface(myTypeface);
		holder.meaningView.setTypeface(myTypeface);

		holder.wordView.setText(Html.fromHtml(TextUtil.formatWordHtml(words.get(position).getWord() )));
		holder.meaningView.setText(TextUtil.formatMeaning(words.get(position).getMeaning()));
		return convertView;
	}

	static class ViewHolder
	{
		TextView meaningView;
		TextView wordView;
	}
}
