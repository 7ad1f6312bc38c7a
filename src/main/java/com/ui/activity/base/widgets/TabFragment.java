/*
 * Hosts a list of child fragments in a ViewPager under a scrollable row of radio-button tabs and
 * keeps the two in step. Callers queue pages with addTab and set the hide flags, the right-button
 * listener and the tab width mode before the base class runs initUI, which finds the views
 * (viewInit) and then builds the tabs and the adapter (dataInit). Each tab's view id equals its
 * page index, and hidden separator views sit between tabs, so tab i is child 2i of the radio
 * group. Pushing past either end without the pager settling calls the left or right listener, or
 * shows a toast when none is set.
 */
package com.ui.activity.base.widgets;

import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.adapter.ViewPagerAdapter;
import com.util.DensityUtil;
import com.util.LogHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class TabFragment extends BaseFragment {
	private View mView;
	private RadioGroup mRadioGroup;
	private ViewPager mViewPager;
	private HorizontalScrollView mHorizontalScrollView;
	private List<BaseFragment> mList;
	private ViewPagerAdapter mTabAdapter;
	/**
	 * Horizontal inset in dp applied to both sides of the tab scroll view; getTabWidth subtracts
	 * it twice.
	 */
	private int left_right_offsetw = 20;
	/**
	 * Number of tabs that share the visible width equally; 0 keeps each tab at its text width plus
	 * padding.
	 */
	private int fullWidthNum;
	private OnLeftListener onLeftListener;
	private OnRightListener onRightListener;
	private OnTabSelectListener onTabSelectListener;
	private Toast toastLeft,toastRight;
	/**
	 * True from the start of a drag until the pager starts settling, so at idle it tells whether
	 * the gesture ended without moving to another page.
	 */
	private boolean isLast=true;
	/**
	 * Set when the pager itself is touched and cleared when a tab is checked, so onPageSelected
	 * checks a tab only for swipe-driven page changes and does not feed back into setCurrentItem.
	 */
	private boolean isTouch;
	private boolean hideTab=false,hiderightBut=true;
	private ImageButton right_but;
	private View.OnClickListener rightbutlistener;
	private RelativeLayout tab_head;
	
	public View TestGetView(){
		return mView;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both toasts are built once here and reused at the pager's idle state, which is why that
		// code can test whether they are already showing.
		toastLeft = Toast.makeText(getActivity(), "已经是最左边了哦", Toast.LENGTH_SHORT);
		toastRight = Toast.makeText(getActivity(), "已经是最右边了哦", Toast.LENGTH_SHORT);
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_tab, container, false);
		LogHelper.e("Tabfragment initView====");
		return mView;
	}

	/**
	 * Pages must be added before initUI runs; later additions are not turned into tabs or pages.
	 */
	public void addTab(BaseFragment baseFragment) {
		if (mList == null) {
			mList = new ArrayList<BaseFragment>();
		}
		mList.add(baseFragment);
	}
	
	/**
	 * Splits the screen width minus both insets among fullWidthNum tabs, first taking away
	 * fullWidthNum - 1 pixels. Example: a 1080 px screen and an inset converting to 60 px leave
	 * 960; with 4 tabs that is (960 - 4 + 1) / 4 = 239. Only called when fullWidthNum is non-zero.
	 */
	private int getTabWidth(){
		int offsetW = DensityUtil.dip2px(ct, getLeft_right_offsetw())*2;
		int ShowW = DensityUtil.getScreenWidth(getActivity())-offsetW;
		return (ShowW-fullWidthNum+1)/(fullWidthNum) ;
	}
	
	/**
	 * Separators are created hidden (GONE) yet still occupy child slots, which the scroll math in
	 * onCheckedChanged counts on.
	 */
	private View getLine() {
		ImageView line = new ImageView(getActivity());
		line.setImageResource(R.drawable.tab_line);
		line.setBackgroundResource(R.color.lightgrey);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		line.setLayoutParams(layoutParams);
		line.setScaleType(ScaleType.CENTER_CROP);
		line.setVisibility(View.GONE);
		return line;
	}

	private View getTab(String tag, int index) {
		RadioButton view = new RadioButton(getActivity());
		view.setButtonDrawable(android.R.color.transparent);
		XmlResourceParser xrp = this.getResources().getXml(
				R.drawable.color_text_tabhost_rb_xml);
		ColorStateList csl = null;
		try {
			csl = ColorStateList.createFromXml(getResources(), xrp);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		xrp.close();
		view.setTextColor(csl);
		view.setBackgroundResource(R.drawable.fragment_tab_selector);
		view.setText(tag);
		view.setGravity(Gravity.CENTER);
		// The id doubles as the page index: dataInit, onPageSelected and setCurrentPage find tabs
		// with findViewById(index), and onCheckedChanged passes the checked id straight to
		// setCurrentItem.
		view.setId(index);
		int padding = DensityUtil.dip2px(getActivity(), 20);// tab页左右两边的间距
		if (fullWidthNum == 0) {
			view.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.MATCH_PARENT));
			view.setPadding(padding, 0, padding, 0);
		} else {
			view.setLayoutParams(new RadioGroup.LayoutParams(getTabWidth(),
					RadioGroup.LayoutParams.MATCH_PARENT));
		}

		RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) view.getLayoutParams();
		// A -3 dp margin on the inner side of the first and last tabs makes them overlap their
		// neighbours slightly; with a single tab only the right margin is set, because index 0 is
		// tested first.
		int margin = DensityUtil.dip2px(getActivity(), -3);
		if (index == 0) {
			 params.rightMargin = margin;
		} else if (index == mList.size() - 1) {
			 params.leftMargin = margin;
		} 
		 return view;
	}

	public void dataInit() {
		try {
			for (int i = 0; i < mList.size(); i++) {
				BaseFragment basefragment = mList.get(i);
				View view = getTab(basefragment.getTitle(), i);
				mRadioGroup.addView(view);
				if (i != mList.size() - 1) {
					mRadioGroup.addView(getLine());
				}
			}
			// Checking tab 0 fires onCheckedChanged, which selects page 0 and scrolls the tab row.
			if(mList.size()>0){
				RadioButton rd = ((RadioButton) mRadioGroup
						.findViewById(0));
				rd.setChecked(true);
			}
			mTabAdapter = new ViewPagerAdapter(getChildFragmentManager(), mList);
			mViewPager.setAdapter(mTabAdapter);
			// The limit equals the page count, so every page stays instantiated once created.
			mViewPager.setOffscreenPageLimit(mList.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Read only in viewInit, so it must be called before initUI to hide the header.
	 */
	public void hideTab(boolean via){
		hideTab = via;
	}
	
	/**
	 * Defaults to true; like hideTab and setRightButtonListener it only takes effect if set before
	 * initUI.
	 */
	public void hideRightButton(boolean via){
		hiderightBut = via;
	}
	
	public void setRightButtonListener(View.OnClickListener listener){
		rightbutlistener = listener;
	}

	@Override
	protected void loadInitData() {
	}

	@Override
	protected void initUI() {
		LogHelper.e("initUI====");
		viewInit();
		// With no pages the views are still found and wired, but no tabs or adapter are built.
		if(mList==null||mList.size()==0){
		return;
		}
		dataInit();
	}

	private void viewInit() {
		
		int offsetW = DensityUtil.dip2px(ct, getLeft_right_offsetw());
		tab_head = (RelativeLayout) mView.findViewById(R.id.tab_head);
		
		mHorizontalScrollView = (HorizontalScrollView) mView
				.findViewById(R.id.tab_scroll_view);
		right_but = (ImageButton)mView.findViewById(R.id.right_but);
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) mHorizontalScrollView
				.getLayoutParams();
		// The same inset on both sides of the scroll view, matching the doubled offset in
		// getTabWidth.
		layoutparams.leftMargin = offsetW;
		layoutparams.rightMargin = offsetW;
		
		if(hideTab)
			tab_head.setVisibility(View.GONE);
		
		if(hiderightBut)
			right_but.setVisibility(View.GONE);
		else
			right_but.setVisibility(View.VISIBLE);
		
		if(rightbutlistener!=null)
			right_but.setOnClickListener(rightbutlistener);
		
		mRadioGroup = (RadioGroup) mView.findViewById(R.id.tab_tabs);
		mViewPager = (ViewPager) mView.findViewById(R.id.tab_viewpager);

		mHorizontalScrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the scroll view's own scrolling untouched.
				return false;
			}
		});
		
		mViewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isTouch =true;
				return false;
			}
		});
		
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (onTabSelectListener != null) {
					onTabSelectListener.onTabSelect(position);
				}
				try{
					if(isTouch){
						RadioButton rd = ((RadioButton) mRadioGroup
								.findViewById(position));
						rd.setChecked(true);
					}
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
				int cur_Item  = mViewPager.getCurrentItem();
				switch (state) {

				case ViewPager.SCROLL_STATE_DRAGGING: 
					isLast=true;
					break;

				case ViewPager.SCROLL_STATE_SETTLING: 
					isLast=false;
					break;

				case ViewPager.SCROLL_STATE_IDLE:
					// isLast stays true only when a drag reached idle with no settling phase,
					// meaning the page did not move; that is taken as a push against an edge.
					if(isLast){
						// The end test uses the pager's child view count, and the right check
						// comes first, so with a single page only the right edge fires.
						if(cur_Item==mViewPager.getChildCount()-1){
							if(onRightListener != null){
								onRightListener.rightListener();
							}else{
								// Skipping show while the toast is on screen keeps repeated edge
								// pushes from queuing toasts.
								if (!toastRight.getView().isShown()) {
									toastRight.show();
								}
							}
						}else if(cur_Item==0){
							if(onLeftListener != null){
								onLeftListener.leftListener();
							}else{
								if (!toastLeft.getView().isShown()) {
									toastLeft.show();
								}
							}
						}
					}
				break;			
				}

		}});

		mRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Marks this page change as tab-driven so onPageSelected does not check
						// the tab again.
						isTouch=false;
						mViewPager.setCurrentItem(checkedId);
						// tabs and separator lines alternate, so scroll to the tab before the checked one
						int toX = checkedId * 2 - 2;
						// Example: checking tab 3 gives child 4, which is tab 2; checking tab 0
						// gives -2, clamped to child 0.
						if(toX<0)
							toX=0;
						int[] subxy = new int[2];
						mRadioGroup.getChildAt(toX)
									.getLocationOnScreen(subxy);
						int[] scrollxy = new int[2];
						mHorizontalScrollView.getLocationOnScreen(scrollxy);
						
						// Scrolls so that child's left edge lines up with the scroll view's left
						// edge, leaving the previous tab in view.
						mHorizontalScrollView
								.smoothScrollTo(mRadioGroup.getChildAt(
										toX).getLeft(),
										mHorizontalScrollView.getTop());
					}
				});
	}

	public int getFullWidthNum() {
		return fullWidthNum;
	}

	public void setFullWidthNum(int fullWidthNum) {
		this.fullWidthNum = fullWidthNum;
	}
	
	/**
	 * Needs initUI to have run, since the pager and radio group are found there; the index is
	 * bounded by the pager's child count, not the page list. Checking the tab also fires
	 * onCheckedChanged, which sets the same page again.
	 */
	public void setCurrentPage(int index){
		if(index < mViewPager.getChildCount()){
			mViewPager.setCurrentItem(index);
			RadioButton rd = ((RadioButton) mRadioGroup
					.findViewById(index));
			rd.setChecked(true);
		}
	}

	public OnLeftListener getOnLeftListener() {
		return onLeftListener;
	}

	public void setOnLeftListener(OnLeftListener onLeftListener) {
		this.onLeftListener = onLeftListener;
	}

	public OnRightListener getOnRightListener() {
		return onRightListener;
	}

	public void setOnRightListener(OnRightListener onRightListener) {
		this.onRightListener = onRightListener;
	}

	public OnTabSelectListener getOnTabSelectListener() {
		return onTabSelectListener;
	}

	public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
		this.onTabSelectListener = onTabSelectListener;
	}

	public int getLeft_right_offsetw() {
		return left_right_offsetw;
	}

	public void setLeft_right_offsetw(int left_right_offsetw) {
		this.left_right_offsetw = left_right_offsetw;
	}

	@Override
	protected void setUI() {
	
	}

	public interface OnLeftListener {
		void leftListener();
	}

	public interface OnRightListener {
		void rightListener();
	}
	
	public interface OnTabSelectListener {
		void onTabSelect(int position);
	}

}
