/*
 * Bottom popup for picking a year, a month and a day in three side-by-side ListViews that
 * addContent adds to the dialog_ymdchoose layout. Only the year column is visible at first.
 * Choosing a year resets and reveals the month column, choosing a month rebuilds and reveals the
 * day column with the correct day count, and choosing a day reports the three values to
 * YearsCallback and dismisses. The Year, Month, Day and isr fields carry the partial choice from
 * one click to the next. Each column's tag tells onItemClick which column fired. addContent must
 * run once after construction and before show.
 */
package com.ui.base.activity.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garmevan.tschool.R;
import com.ui.adapter.PopDialogAdapter;
import com.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PopChooseDialog extends PopupWindow implements AdapterView.OnItemClickListener {

	private Context mContext = null;
	private int mScreenWidth;
	private int mScreenHeight;
	private LinearLayout root;
	private int Year, Month, Day;
	private boolean isr;
	private ListView[] listviewarray=null;
	public PopChooseDialog(Context context) {
		this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public PopChooseDialog(Context context, int width, int height) {
		super(context);

		try {
			mContext = context;
			setFocusable(true);
			setTouchable(true);
			setOutsideTouchable(true);
			mScreenWidth = DensityUtil.getScreenWidth(mContext);
			mScreenHeight = DensityUtil.getScreenHight(mContext);
			this.setWidth(width);
			// The height argument is ignored, and the popup always takes half the screen height.
			this.setHeight(mScreenHeight / 2);

			setBackgroundDrawable(new BitmapDrawable());
			root = (LinearLayout) LayoutInflater.from(mContext).inflate(
					R.layout.dialog_ymdchoose, null);
			setContentView(root);
			setAnimationStyle(R.style.AnimationPopDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats the current date as a four-digit year. It returns 2015 only if parsing that text
	 * fails.
	 */
	public int getCurYear() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy");
		String date = f.format(new Date());
		int year = 2015;
		try {
			year = Integer.parseInt(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return year;
	}

	public void addContent() {
		int curYear = getCurYear();
		List<List<PopMenuMode>> modelist = new ArrayList<List<PopMenuMode>>();
		List<PopMenuMode> years = new ArrayList<PopMenuMode>(); 
		// The year column lists 50 years counting down. A current year Y gives Y, Y-1 and so on
		// down to Y-49.
		for (int i = 0; i < 50; i++) {
			PopMenuMode yearmode = new PopMenuMode();
			yearmode.name = ((curYear - i)+"年");
			yearmode.number = (curYear - i);
			years.add(yearmode);
		}
		List<PopMenuMode> month = new ArrayList<PopMenuMode>();
		for (int i = 0; i < 12; i++) {
			PopMenuMode monthmode = new PopMenuMode();
			monthmode.name = ((1+i) + "月");
			monthmode.number = (1+i);
			month.add(monthmode);
		}

		List<PopMenuMode> day = new ArrayList<PopMenuMode>();
		// The day column starts with 12 entries and stays hidden. A month click later replaces its
		// adapter with the correct day count.
		for (int i = 0; i < 12; i++) {
			PopMenuMode daymode = new PopMenuMode();
			daymode.name = ((1+i) + "日");
			daymode.number = (1+i);
			day.add(daymode);
		}

		modelist.add(years);
		modelist.add(month);
		modelist.add(day);
		listviewarray= new ListView[modelist.size()];
		int columnWidth = mScreenWidth / modelist.size();
		int i=0;
		for (List<PopMenuMode> list : modelist) {
			ListView listview = new ListView(mContext);
			listview.setScrollBarSize(0);
			listview.setDividerHeight(0);
			listview.setScrollbarFadingEnabled(false);
			listview.setVerticalScrollBarEnabled(false);
			listview.setOnItemClickListener(this);
			// Tags TYPE0, TYPE1 and TYPE2 follow the order years, months, days in modelist, and
			// onItemClick matches on these strings.
			listview.setTag("TYPE" + i);
			// A weight of 1 for each column splits the root row evenly among the visible columns.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1f);
			root.addView(listview, params);

			PopDialogAdapter adapter = new PopDialogAdapter(mContext, list);
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listviewarray[i]=listview;
			i++;
		} 
		// Month and day start hidden, so the user has to pick a year before anything else.
		listviewarray[1].setVisibility(View.GONE);
		listviewarray[2].setVisibility(View.GONE);
	}

	public void show(View view) {
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Example: 2000 is a leap year because it divides by 400, while 1900 is not because it divides
	 * by 100 but not by 400.
	 */
	private boolean checkRN(int year) { // 看年是否是闰年，返回“true”，闰年，返回“false”，平年
		return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)
				? true
				: false;
	}

	/**
	 * Clears ischoose on every entry of the given column and refreshes it, so a highlight from an
	 * earlier year does not remain.
	 */
	private void resetListSelect(ListView listview) {
		PopDialogAdapter adapter = (PopDialogAdapter) listview.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			adapter.getItem(i).ischoose = false;
		}
		adapter.notifyDataSetChanged();
	}

	private YearsCallback callback;

	public YearsCallback getCallback() {
		return callback;
	}

	public void setCallback(YearsCallback callback) {
		this.callback = callback;
	}

	public interface YearsCallback {
		public void callbackYears(int year, int month, int day);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int selectPos = position;
		// This is the 1-based position, which in the month column equals the month number that the
		// switch tests.
		int i = selectPos + 1;
		ListView listview = (ListView) parent;
		PopDialogAdapter adapter = (PopDialogAdapter) listview.getAdapter();
		String tag = listview.getTag() + "";
		if (tag.equals("TYPE0")) {
			// Year
			Year = adapter.getItem(selectPos).number;
			// A new year clears month and day, so a day chosen earlier cannot be reported with the
			// new year.
			Month = 0;
			Day = 0;
			// The leap-year result is cached in isr for the next month click.
			isr = checkRN(adapter.getItem(selectPos).number);
			listviewarray[1].setVisibility(View.VISIBLE);
			listviewarray[2].setVisibility(View.GONE); 
			resetListSelect(listviewarray[1]);
		} else if (tag.equals("TYPE1")) {
			// Month
			Month = adapter.getItem(selectPos).number;
			Day = 0;
			int totalday = 0;
				// Example: month 2 with isr true gives 29 days, while month 4 falls to the default
				// of 30.
				switch (i) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					totalday = 31;
					break;
				case 2:
					totalday = 28;
					if (isr) {
						totalday = 29;
					}
					break;
				default:
					totalday = 30;
					break;
				}
				List<PopMenuMode> day = new ArrayList<PopMenuMode>(); 
				for (int s = 0; s < totalday; s++) {
					PopMenuMode daymode = new PopMenuMode();
					daymode.name = ((s+1) + "日");
					daymode.number = (s+1);
					day.add(daymode);
				}
				PopDialogAdapter day_adapter = new PopDialogAdapter(mContext, day);
				
				// The last element is the day column, the same view as index 2.
				listviewarray[listviewarray.length-1].setAdapter(day_adapter);
				day_adapter.notifyDataSetChanged();
				listviewarray[2].setVisibility(View.VISIBLE);
		} else if (tag.equals("TYPE2")) {
			// Day
			Day = adapter.getItem(selectPos).number;
			// Without a callback the day is stored, but the popup stays open.
			if (getCallback() != null) {
				getCallback().callbackYears(Year, Month, Day);
				dismiss();
			} 
		}
		// Leaves only the clicked entry highlighted within the column that fired.
		for (int s = 0; s < adapter.getCount(); s++) {
			adapter.getItem(s).ischoose = false;
		}
		adapter.getItem(selectPos).ischoose = true;
		adapter.notifyDataSetChanged(); 
	}

}
