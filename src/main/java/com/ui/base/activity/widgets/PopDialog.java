/*
 * Bottom popup showing one list, list_popdialog from the popdialog layout, whose entries callers
 * append one at a time with addMenuname. A tap dismisses the popup and passes the matching
 * PopMenuMode to OnPopMenuClick, if a listener is set. The adapter and addMenuname share the same
 * list_name object, so appended entries are the ones displayed and clicked.
 */
package com.ui.base.activity.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garmevan.tschool.R;
import com.ui.adapter.PopDialogAdapter;
import com.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PopDialog extends PopupWindow implements AdapterView.OnItemClickListener {

	private List<PopMenuMode> list_name;
	private Context mContext = null;
	private ListView listview;
	private int mScreenWidth;
	private int mScreenHeight;
	private PopDialogAdapter adapter;
	private final int[] mLocation = new int[2];
	private Rect mRect = new Rect();

	public PopDialog(Context context) {
		this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public PopDialog(Context context, int width, int height) {
		super(context);

		// Setup errors are printed and swallowed, which leaves listview and adapter null if
		// inflation fails.
		try {
			mContext = context;
			setFocusable(true);
			setTouchable(true);
			setOutsideTouchable(true);

			mScreenWidth = DensityUtil.getScreenWidth(mContext);
			mScreenHeight = DensityUtil.getScreenHight(mContext);

			this.setWidth(width);
			this.setHeight(height);
			setBackgroundDrawable(new BitmapDrawable());
			setContentView(LayoutInflater.from(mContext).inflate(
					R.layout.popdialog, null));
			setAnimationStyle(R.style.AnimationPopDialog);
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {

		// The adapter is handed this list object itself, so later additions change what it shows.
		list_name = new ArrayList<PopMenuMode>();
		adapter = new PopDialogAdapter(mContext, list_name);
		listview = (ListView) getContentView().findViewById(R.id.list_popdialog);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);

	}

	/**
	 * Adds to the list the adapter already wraps without calling notifyDataSetChanged, so add
	 * entries before calling show.
	 */
	public void addMenuname(PopMenuMode menumode) {
		list_name.add(menumode);
	}

	public void show(View view) {
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * The position indexes list_name directly, after the popup has been dismissed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		if (getClicklistener() != null) {
			getClicklistener().onMenuClick(list_name.get(position));
		}
	}

	private OnPopMenuClick clicklistener;
	public OnPopMenuClick getClicklistener() {
		return clicklistener;
	}

	public void setClicklistener(OnPopMenuClick clicklistener) {
		this.clicklistener = clicklistener;
	}

	public interface OnPopMenuClick {
		public void onMenuClick(PopMenuMode menuMode);
	}
}
