/*
 * Bottom popup for drilling down through a tree of AreMode nodes, with one TreeListView column per
 * level added to the dialog_ymdchoose root. addContent builds a column for a node's children and
 * links it to the parent column through preItem and nextItem. onItemClick removes the columns
 * after the clicked one and marks the choice. It then opens the next level, or at a leaf walks
 * preItem back to the first column to build slash-joined name and id paths for TreeDislogCallback.
 */
package com.ui.base.activity.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.school.mode.AreMode;
import com.util.DensityUtil;
import com.util.LogHelper;

import java.util.List;

public class TreePopDialog extends PopupWindow implements AdapterView.OnItemClickListener {
	private Context mContext = null;
	private int mScreenWidth;
	private int mScreenHeight;
	private LinearLayout root;

	public TreePopDialog(Context context) {
		this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public TreePopDialog(Context context, int width, int height) {
		super(context);

		try {
			mContext = context;
			setFocusable(true);
			setTouchable(true);
			setOutsideTouchable(true);
			mScreenWidth = DensityUtil.getScreenWidth(mContext);
			mScreenHeight = DensityUtil.getScreenHight(mContext);
			this.setWidth(width);
			// The height argument is ignored, and the popup takes half the screen height.
			this.setHeight(mScreenHeight / 2);

			setBackgroundDrawable(new BitmapDrawable());
			root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_ymdchoose, null);
			setContentView(root);
			setAnimationStyle(R.style.AnimationPopDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private TreeDislogCallback clickCallback;

	public TreeDislogCallback getClickCallback() {
		return clickCallback;
	}

	public void setClickCallback(TreeDislogCallback clickCallback) {
		this.clickCallback = clickCallback;
	}

	public interface TreeDislogCallback {
		public void callback(String Address, String Ids);
	}

	/**
	 * Grows by one with each addContent call and is never decreased, so tags keep rising even
	 * after columns are removed.
	 */
	private int Level = 0;

	/**
	 * Node is the parent column, or null for the first level. A null areMode logs an error and
	 * adds nothing.
	 */
	public void addContent(AreMode areMode, TreeListView Node) {
		if (areMode == null) {
			Log.e("TreepopDialog", "areMode is null please ......");
			return;
		}
		Level++;
		TreeListView listview = new TreeListView(mContext);
		listview.setDividerHeight(0);
		listview.setScrollbarFadingEnabled(false);
		listview.setVerticalScrollBarEnabled(false);
		listview.setOnItemClickListener(this);
		listview.setTag(Level);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 1f);
		root.addView(listview, params);

		// The child list must not be empty, because TreeAdapter indexes it modulo its size.
		TreeAdapter adapter = new TreeAdapter(mContext, areMode.getSublist());
		listview.setAdapter(adapter);
		if (Node != null) {
			Node.nextItem = listview;
			listview.preItem = Node;
		} else {
			listview.preItem = null;
		}
		adapter.notifyDataSetChanged();
		// Each scroll callback requests a smooth scroll to the middle visible row. Example: first
		// visible 10 with 5 visible targets position 12.
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				((ListView) view).smoothScrollToPosition(firstVisibleItem + visibleItemCount / 2);
			}
		});
	}

	public void show(View view) {
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * ListView linked to its parent and child columns. onDraw paints a filled red bar 50 pixels
	 * tall across the top and a red circle of radius 40 centred at (20, 20) over the list content.
	 */
	public class TreeListView extends ListView {
		private Paint paint;

		private void init() {
			paint = new Paint();
		}

		public TreeListView(Context contet, AttributeSet attr, int defStyle) {
			super(contet, attr, defStyle);
			init();
		}

		public TreeListView(Context contet, AttributeSet attr) {
			super(contet, attr);
			init();
		}

		public TreeListView(Context contet) {
			super(contet);
			init();
		}

		// 上一级节点
		public TreeListView preItem;
		// 子节点
		public TreeListView nextItem;
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(0, 0, TreeListView.this.getWidth(), 50, paint);
			canvas.drawCircle(20, 20, 40, paint);
		}
	}

	/**
	 * Presents the node list as endless: getCount reports Integer.MAX_VALUE and every position
	 * maps modulo the real size. Example: size 3 at position 7 gives item 1. selectMode holds this
	 * column's last picked node, which the leaf path builder reads.
	 */
	public class TreeAdapter extends BaseAdapter {
		List<AreMode> list;
		AreMode selectMode;
		Context con;

		public TreeAdapter(Context con, List<AreMode> list) {
			this.con = con;
			this.list = list;
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		/**
		 * The real entry count, which onItemClick uses to clear selections without touching the
		 * endless range.
		 */
		public int getSize() {
			return list.size();
		}

		@Override
		public AreMode getItem(int position) {
			return list.get(position % list.size());
		}

		@Override
		public long getItemId(int position) {
			return getItem(position % list.size()).getValue();
		}

		public AreMode getSelectMode() {
			return selectMode;
		}

		public void setSelectMode(AreMode selectMode) {
			this.selectMode = selectMode;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AreMode mode = list.get(position % list.size());
			final ViewHolder holder;
			View view = convertView;
			if (view == null) {
				view = View.inflate(con, R.layout.item_popdialog, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) view.findViewById(R.id.icon);
				holder.menuname = (TextView) view.findViewById(R.id.content);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.menuname.setText(mode.getName() + "");
			holder.icon.setVisibility(View.GONE);
			// A selected row gets a light grey background with white text, and any other row gets
			// white with grey text.
			if (mode.isIsselected()) {
				view.setBackgroundColor(0xffeeeeee);
				holder.menuname.setTextColor(0xffffffff);
			} else {
				view.setBackgroundColor(0xffffffff);
				holder.menuname.setTextColor(0xff666666);
			}
			return view;
		}

		class ViewHolder {
			public ImageView icon;
			public TextView menuname;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogHelper.e("add onItemClick");
		TreeListView listview = (TreeListView) parent;
		// Walks the nextItem chain from the clicked column and removes each later column from
		// root, so a new pick drops all deeper levels.
		TreeListView temp = listview;
		while (temp != null) {
			// do remove all next view item 
			temp = temp.nextItem;
			root.removeView(temp);
		}
		LogHelper.e("add onItemClick2");
		TreeAdapter adapter = (TreeAdapter) listview.getAdapter();
		// Clears isselected on every real entry before marking the clicked one, which getItem maps
		// modulo the size.
		for (int s = 0; s < adapter.getSize(); s++) {
			adapter.getItem(s).setIsselected(false);
		}
		AreMode amode = adapter.getItem(position);
		amode.setIsselected(true);
		adapter.setSelectMode(amode);
		adapter.notifyDataSetChanged();

		// A node with children opens a new column linked after this one, and a childless node ends
		// the walk.
		if (amode.getSublist().size() > 0) {
			LogHelper.e("add content");
			addContent(amode, listview);
			LogHelper.e("add content end");
		} else {
			// back address
			String Address = "";
			String Ids = "";
			String split = "/";
			// Walks from the leaf column back to the first, prepending each column's selected name
			// and id. Example: picks A then B give "A/B". Every column on the chain has selectMode
			// set by its own earlier click.
			for (TreeListView _temp = listview; _temp != null; _temp = _temp.preItem) {
				TreeAdapter _adapter = (TreeAdapter) _temp.getAdapter();
				Address = _adapter.getSelectMode().getName() + (Address.length() > 0 ? split : "") + Address;
				Ids = _adapter.getSelectMode().getId() + (Ids.length() > 0 ? split : "") + Ids;
			}
			if (getClickCallback() != null) {
				getClickCallback().callback(Address, Ids);
			}
			// The toast shows both paths whether or not a callback is set, and the popup is not
			// dismissed here.
			Toast.makeText(mContext, Address + "==" + Ids, Toast.LENGTH_LONG).show();
		}
	}
}
