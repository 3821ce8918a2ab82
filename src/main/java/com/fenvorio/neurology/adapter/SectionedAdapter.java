package com.fenvorio.neurology.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvorio.neurology.view.PinnedHeaderListView;

/** 
 * Base adapter that provides data in the form of sections consisting of one header
 * view and zero-or-more row views.
 */
public abstract class SectionedAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter
{
	/**
	 * View type returned for section headers.
	 */
	private static int groupViewType = 0;

	private static int childViewType = 0;

	/**
	 * Section index of each position. This cache is needed because we
	 * frequently need to know which section contains an item.
	 */
	private SparseArray<Integer> sectionIndexCache = new SparseArray<Integer>();

	/**
	 * Cached number of items in each section.
	 */
	private SparseArray<Integer> sectionItemCountCache = new SparseArray<Integer>();

	/**
	 * Row index within its section, keyed by position
	 */
	private SparseArray<Integer> itemIndexCache = new SparseArray<Integer>();

	private int cachedCount = -1;

	private int sectionCount = -1;

	/**
	 * Every cache is keyed by position or section, so any change in the data invalidates all of
	 * them. The -1 sentinels force the counts to be recomputed on the next call.
	 */
	@Override
	public void notifyDataSetChanged()
	{
		// Cached values are not valid anymore now that the data has changed
		sectionIndexCache.clear();
		itemIndexCache.clear();
		sectionItemCountCache.clear();
		cachedCount = -1;
		sectionCount = -1;

		super.notifyDataSetChanged();
	}

	/**
	 * This clears the same state as notifyDataSetChanged, so either notification leaves no stale
	 * positions behind.
	 */
	@Override
	public void notifyDataSetInvalidated()
	{
		// Cached values are not valid anymore now that the data has changed
		sectionIndexCache.clear();
		itemIndexCache.clear();
		sectionItemCountCache.clear();
		cachedCount = -1;
		sectionCount = -1;

		super.notifyDataSetInvalidated();
	}

	/**
	 * Each section takes one header slot plus its rows. For example, sections of 2 and 3 rows give
	 * (2+1)+(3+1) = 7 positions. An empty section still takes one slot for its header.
	 */
	@Override
	public final int getCount()
	{
		if (cachedCount < 0)
		{
			int count = 0;
			for (int i = 0; i < getSectionCount(); ++i)
			{
				count += getSectionItemCount(i) + 1; // Section views
			}
			cachedCount = count;
			return count;
		}
		else
		{
			return cachedCount;
		}
	}

	@Override
	public final Object getItem(int position)
	{
		return getChildItem(getSectionIndex(position), getRowInSection(position));
	}

	@Override
	public final long getItemId(int position)
	{
		return getChildItemId(getSectionIndex(position), getRowInSection(position));
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Headers receive only the section index, while rows also receive their index inside the
		// section.
		return isSectionHeader(position) ? getHeaderView(getSectionIndex(position), convertView,
				parent)
				: getChildView(getSectionIndex(position), getRowInSection(position), convertView,
						parent);
	}

	@Override
	public final int getItemViewType(int position)
	{
		// Header types are shifted past getChildViewTypeCount(), and child types start at 0. With
		// the default counts of 1 and 1, a header is type 1 and a row is type 0, which stays below
		// getViewTypeCount() = 2.
		return isSectionHeader(position) ? getChildViewTypeCount() + getHeaderViewType(getSectionIndex(position)) 
				: getChildViewType(getSectionIndex(position), getRowInSection(position));
	}

	/**
	 * Total number of view types - section header + actual row views
	 */
	@Override
	public final int getViewTypeCount()
	{
		return getHeaderViewTypeCount() + getChildViewTypeCount();
	}

	/**
	 * 获取给定row的section index
	 * 
	 * @param position
	 *            row的位置索引
	 * @return 给定row的section index
	 */
	@Override
	public final int getSectionIndex(int position)
	{
		// Lookups are cached per position, so a linear walk over the sections happens once per
		// position until the data changes.
		Integer sectionIndex = sectionIndexCache.get(position);
		if (sectionIndex == null)
		{
			int startIndex = 0;
			for (int i = 0; i < getSectionCount(); ++i)
			{
				int sectionCount = getSectionItemCount(i) + 1; // Section views
				int endIndex = startIndex + sectionCount;
				// With sections of 2 and 3 rows, positions 0–2 map to section 0 and positions 3–6
				// map to section 1.
				if (position >= startIndex && position < endIndex)
				{
					sectionIndexCache.put(position, i);
					return i;
				}
				else
				{
					startIndex = endIndex;
				}
			}
		}
		else
		{
			return sectionIndex;
		}
		// A position past the last section returns section 0 and is not cached.
		return 0;
	}

	/**
	 * 获取row在一个section中的position
	 * 
	 * @param position
	 *            row的位置索引
	 * @return row在一个section中的position,但如果没有找到则返回0
	 */
	public int getRowInSection(int position)
	{
		Integer indexInSection = itemIndexCache.get(position);
		if (indexInSection == null)
		{
			int startIndex = 0;
			for (int i = 0; i < getSectionCount(); ++i)
			{
				int sectionCount = getSectionItemCount(i) + 1; // Section views
				int endIndex = startIndex + sectionCount;
				if (position >= startIndex && position < endIndex)
				{
					// The header occupies startIndex, so the first row gets 0 and the header
					// itself gets -1. For example, with sections of 2 and 3 rows, position 4 is
					// row 0 of section 1.
					itemIndexCache.put(position, position - startIndex - 1);
					return position - startIndex - 1;
				}
				else
				{
					startIndex = endIndex;
				}
			}
		}
		else
		{
			return indexInSection;
		}
		// A position outside every section returns 0 and is not cached.
		return 0;
	}

	@Override
	public final boolean isSectionHeader(int position)
	{
		// This is walked on every call without a cache. It stops early once the position lies
		// before the next header start.
		int startIndex = 0;
		for (int i = 0; i < getSectionCount(); ++i)
		{
			if (position == startIndex)
			{
				return true;
			}
			else if (position < startIndex)
			{
				return false;
			}
			else
			{
				startIndex += getSectionItemCount(i) + 1; // Section views
			}
		}
		return false;
	}

	/**
	 * Subclasses should override this if they have more than one row view
	 */
	public int getChildViewType(int index, int position)
	{
		return childViewType;
	}

	/**
	 * 返回ViewHeader类型的数量
	 * 
	 * @return
	 */
	public int getHeaderViewTypeCount()
	{
		return 1;
	}

	/**
	 * View type of the given section's header
	 */
	@Override
	public int getHeaderViewType(int index)
	{
		return groupViewType;
	}

	/**
	 * Number of row view types
	 */
	public int getChildViewTypeCount()
	{
		return 1;
	}

	/**
	 * The section count is computed once per data change and reset to -1 by the notify methods.
	 */
	private int getSectionCount()
	{
		if (sectionCount >= 0)
			return sectionCount;
		sectionCount = computeSectionCount();
		return sectionCount;
	}

	/**
	 * 
	 * 
	 * @param sectionIndex
	 *            section的索引
	 * @param convertView
	 * @param parent
	 */
	@Override
	public abstract View getHeaderView(int sectionIndex, View convertView, ViewGroup parent);

	/**
	 * 
	 * 
	 * @param sectionIndex
	 *            section的索引
	 * @param rowInSectionPosition
	 *            section中item的position
	 * @param convertView
	 * @param parent
	 */
	public abstract View getChildView(int sectionIndex, int rowInSectionPosition,
			View convertView, ViewGroup parent);

	/**
	 * @param sectionIndex
	 *            section的索引
	 * @param position
	 */
	public abstract Object getChildItem(int sectionIndex, int position);

	/**
	 * @param sectionIndex
	 *            section的索引
	 * @param position
	 */
	public abstract long getChildItemId(int sectionIndex, int position);

	public abstract int computeSectionCount();

	public abstract int computeSectionItemCount(int section);

	private int getSectionItemCount(int sectionIndex)
	{
		// Item counts are cached per section index, so computeSectionItemCount runs at most once
		// per section between notifications.
		Integer count = sectionItemCountCache.get(sectionIndex);
		if (count == null)
		{
			count = computeSectionItemCount(sectionIndex);
			sectionItemCountCache.put(sectionIndex, count);
		}
		return count;
	}

}
