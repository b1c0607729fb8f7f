/*
 * Abstract list adapter backed by an internal ArrayList. Counts and item lookups read that list
 * directly, and each item's position serves as its id. notifyDataSetChanged sets the dirty flag
 * after observers have been notified.
 */
package com.quasavex.frame.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ItemListAdapter extends BaseAdapter
{

	private final Object lock = new Object();

	private boolean dirty = true;

	private ArrayList items = new ArrayList();

	private ArrayList filteredItems = null;

	public int getCount()
	{
		return items.size();
	}

	public Object getItem( int position )
	{
		// An out-of-range position throws IndexOutOfBoundsException from the ArrayList.
		return items.get( position );
	}

	public long getItemId( int position )
	{
		return position;
	}

	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
		dirty = true;
	}

}
