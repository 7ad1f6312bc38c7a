/*
 * Bottom-anchored popup menu whose three fixed rows, item1 to item3 from the paidialog layout, map
 * to entries 0, 1 and 2 of the caller's list. A click dismisses the popup first and then passes
 * the matching PopMenuMode to the OnPopMenuClick listener, if one is set. The constructor sets
 * focus, touch, size, background and animation, then wires the rows through init. The list
 * therefore needs at least three entries for every row to resolve.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.util.DensityUtil;

import java.util.List;

public class PaiPopDialog extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {
	private Context mContext = null;
	private int mScreenWidth;
	private int mScreenHeight;
	private final int[] mLocation = new int[2];
	private Rect mRect = new Rect();
	private List<PopMenuMode> list_name;
	private LinearLayout item1, item2, item3;
	private ImageView image1, image2, image3;
	private TextView text1, text2, text3;

	/**
	 * Defaults to full width and content height.
	 */
	public PaiPopDialog(Context context, List<PopMenuMode> list_name) {
		this(context, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, list_name);
	}

	public PaiPopDialog(Context context, int width, int height,
			List<PopMenuMode> list_name) {
		super(context);

		// Any exception during setup is printed and swallowed, so a failed inflate leaves the row
		// fields null.
		try {
			this.list_name = list_name;
			mContext = context;
			setFocusable(true);
			setTouchable(true);
			setOutsideTouchable(true);

			mScreenWidth = DensityUtil.getScreenWidth(mContext);
			mScreenHeight = DensityUtil.getScreenHight(mContext);

			this.setWidth(width);
			this.setHeight(height);
			// A PopupWindow on older Android versions dismisses on outside touch and back press
			// only when it has a background, hence the empty BitmapDrawable.
			setBackgroundDrawable(new BitmapDrawable());
			setContentView(LayoutInflater.from(mContext).inflate(
					R.layout.paidialog, null));
			setAnimationStyle(R.style.AnimationPopDialog);
			init();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after setContentView, because every lookup goes through getContentView.
	 */
	private void init() {
		item1 = (LinearLayout) getContentView().findViewById(R.id.item1);
		item2 = (LinearLayout) getContentView().findViewById(R.id.item2);
		item3 = (LinearLayout) getContentView().findViewById(R.id.item3);
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);

		image1 = (ImageView) getContentView().findViewById(R.id.image1);
		image2 = (ImageView) getContentView().findViewById(R.id.image2);
		image3 = (ImageView) getContentView().findViewById(R.id.image3);
		text1 = (TextView) getContentView().findViewById(R.id.text1);
		text2 = (TextView) getContentView().findViewById(R.id.text2);
		text3 = (TextView) getContentView().findViewById(R.id.text3);

	}

	/**
	 * The view only supplies the window, and the popup sits at the bottom of that window with no
	 * offset.
	 */
	public void show(View view) {
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * The clicked position is used directly as an index into list_name, after the popup is
	 * dismissed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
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

	/**
	 * Rows map to fixed indices, item1 to 0, item2 to 1 and item3 to 2. A click on any other view
	 * only dismisses the popup.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
		if (v == item1) {
			if (getClicklistener() != null) {
				getClicklistener().onMenuClick(list_name.get(0));
			}
		} else if (v == item2) {
			if (getClicklistener() != null) {
				getClicklistener().onMenuClick(list_name.get(1));
			}
		} else if (v == item3) {
			if (getClicklistener() != null) {
				getClicklistener().onMenuClick(list_name.get(2));
			}
		}
	}

}
