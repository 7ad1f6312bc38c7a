/*
 * Hosts two child pages, a friends list and a chat list, in a swipeable pager, and keeps a
 * two-button radio group in step with it. Checking a radio button moves the pager through
 * switchPage. Swiping to a page checks the matching button through switchTab, so either control
 * drives the other. initUI needs the views already injected, and it builds the pager before it
 * attaches the listeners.
 */
package com.ui.activity.fragment.friends;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.MyViewPager;
import com.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FrendFragment  extends BaseFragment{
	
	@ViewInject(R.id.home_top_viewPager)
	MyViewPager home_top_viewPager;
	@ViewInject(R.id.rg_home)
	RadioGroup rg_home;
	@ViewInject(R.id.rb_news)
	RadioButton rb_news;
	@ViewInject(R.id.rb_run)
	RadioButton rb_run;
	@ViewInject(R.id.ll_address)
	View ll_address;
	
	List<BaseFragment> fragments;
	/**
	 * Pager indices for the two pages; they match the order in which initViewPager adds the
	 * fragments.
	 */
	final static int TO_DYNAMIC=0;
	final static int TO_RUNNER=1;
	ViewPagerAdapter mAdapter;
	
	public static Handler locationHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void loadInitData() {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout root's own layout params are not applied.
		return  inflater.inflate(R.layout.fragment_home,null);
	}

	@Override
	protected void initUI() {
		ll_address.setVisibility(View.GONE); 
		initViewPager();
		initListener();
	}

	@Override
	protected void setUI() {
	}
	
	public void switchPage(int id){
		
		switch (id) {
		case R.id.rb_news:
			// false jumps straight to the page without the scroll animation.
			home_top_viewPager.setCurrentItem(TO_DYNAMIC, false);
			break;
		case R.id.rb_run:
			home_top_viewPager.setCurrentItem(TO_RUNNER, false);
			break;
		default:
			break;
		}
	}
	
	public void switchTab(int id){
		
		System.out.println("---switchTab----"+id);
		// Runs before the switch, so id must be a valid page index (0 or 1 here); a larger value
		// throws before any button is checked.
		fragments.get(id).onFragmentVisible(false);
		switch (id) {
		case 0:
			rb_news.setChecked(true);
			break;
		case 1:
			rb_run.setChecked(true);
			break;
		default:
			break;
		}
	}

	
	public void initViewPager(){
		
		rb_news.setText("派友");
		rb_run.setText("私信");
		// Checked before initListener attaches the radio listener, so this initial selection does
		// not call switchPage.
		rb_news.setChecked(true);
		
		fragments=new ArrayList<BaseFragment>();
		fragments.clear();
		
		fragments.add(new FrendsListFragment());
		fragments.add(new FragmentChatList());
		
		// The pages are handed to this fragment's child manager, so they go when it goes.
		mAdapter = new ViewPagerAdapter(getChildFragmentManager(),fragments);
		home_top_viewPager.setSlideable(true);
		// A limit equal to the page count (2) keeps both pages alive while the other one is shown.
		home_top_viewPager.setOffscreenPageLimit(fragments.size());
		home_top_viewPager.setAdapter(mAdapter);
	}
	
	public void initListener() 
	{
		
		rg_home.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				switchPage(id);
			}
		});
		
		home_top_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				switchTab(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		ll_address.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
	}
}
