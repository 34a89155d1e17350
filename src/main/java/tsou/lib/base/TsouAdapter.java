package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list of beans; subclasses build the item views.
 */
public abstract class TsouAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mList;
	protected String mType;
	protected String mTypeID;

	/**
	 * The list is kept by reference, not copied. Later changes to it show after
	 * notifyDataSetChanged.
	 */
	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// An item's id is its position.
		return position;
	}

	/**
	 * Keeps the type and type ID of the listed entries and returns this adapter, so that it can be
	 * handed straight to setAdapter.
	 */
	public TsouAdapter<T> setType(String type, String typeID) {
		mType = type;
		mTypeID = typeID;
		return this;
	}
}
