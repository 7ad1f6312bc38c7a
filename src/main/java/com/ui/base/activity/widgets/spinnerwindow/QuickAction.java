/*
 * Builds a focusable popup whose content is one LinearLayout, and addActionItem appends one
 * TextView per ActionItem to it. Each view's click handler reports the entry's position and action
 * id to the listener given to setOnActionItemClickListener, then dismisses the popup. The listener
 * is read at tap time, so it may be set before or after items are added. setAnimStyle chooses the
 * show and hide animation.
 */
package com.ui.base.activity.widgets.spinnerwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmevan.tschool.R;

/**
 * Popup listing ActionItems in a row (orientation 0) or a column (1). A tap reports the item and
 * closes the popup.
 */
public class QuickAction extends PopupWindow {

	private LinearLayout tracks;
	private OnActionItemClickListener itemClickListener;

	public QuickAction(Context context, int orientation) {
		super(context);
		tracks = new LinearLayout(context);
		tracks.setOrientation(orientation);
		setContentView(tracks);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A background drawable lets a touch outside the popup dismiss it; colour 0 is fully
		// transparent.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void addActionItem(final ActionItem item) {
		// The child count before adding is this view's index, so the first item reports pos 0 and
		// the second 1, whatever their action ids.
		final int pos = tracks.getChildCount();
		TextView view = new TextView(tracks.getContext());
		view.setText(item.getTitle());
		view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null)
					itemClickListener.onItemClick(QuickAction.this, pos, item.getActionId());
				dismiss();
			}
		});
		tracks.addView(view);
	}

	/**
	 * 3 grows the popup from its centre; other values use the plain pop-up animation.
	 */
	public void setAnimStyle(int animStyle) {
		setAnimationStyle(animStyle == 3 ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopUpMenu);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	/**
	 * Given to PopupWindow.setOnDismissListener.
	 */
	public interface OnDismissListener extends PopupWindow.OnDismissListener {
	}
}
