/*
 * Sets up a two-page pager with a radio group acting as tabs, kept in step both ways: checking a
 * button moves the pager without animation, and a swipe checks the matching button. Registers with
 * CommLayout for runner pushes. Each push that arrives while another page is shown raises the
 * static NewRunerCount, and opening the runner page sets it back to 0. setUI shows the count on
 * runner_count and hides it at 0.
 */
package com.ui.activity.fragment.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.jpush.JpushMode;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.MyViewPager;
import com.ui.adapter.ViewPagerAdapter;
import com.util.CommLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the feed (DynamicFragment) and the nearby tasks (RunnerFragment) in a pager. runner_count
 * counts the tasks pushed while the runner page was not shown.
 */
public class HomeFragment extends BaseFragment implements CommLayout.RunnerAddCallback {

	@ViewInject(R.id.home_top_viewPager)
	MyViewPager home_top_viewPager;
	@ViewInject(R.id.rg_home)
	RadioGroup rg_home;
	@ViewInject(R.id.rb_news)
	RadioButton rb_news;
	@ViewInject(R.id.rb_run)
	RadioButton rb_run;
	@ViewInject(R.id.runner_count)
	TextView runner_count;

	/**
	 * Static, so the count outlives this fragment instance and is shared by every HomeFragment.
	 */
	public static int NewRunerCount = 0;
	List<BaseFragment> fragments;
	final static int TO_DYNAMIC = 0;
	final static int TO_RUNNER = 1;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, null);
	}

	@Override
	protected void initUI() {
		rb_news.setChecked(true);
		fragments = new ArrayList<BaseFragment>();
		fragments.add(new DynamicFragment());
		fragments.add(new RunnerFragment());
		home_top_viewPager.setSlideable(true);
		// Keeps both pages alive, so switching between them does not recreate them.
		home_top_viewPager.setOffscreenPageLimit(fragments.size());
		home_top_viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
		rg_home.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				// Any id other than rb_run goes to the dynamic page.
				home_top_viewPager.setCurrentItem(id == R.id.rb_run ? TO_RUNNER : TO_DYNAMIC, false);
			}
		});
		home_top_viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Tells the newly selected page that it is now shown.
				fragments.get(position).onFragmentVisible(false);
				if (position == TO_RUNNER) {
					NewRunerCount = 0;
					// Checking the button here fires onCheckedChanged, which calls setCurrentItem
					// for the page that is already current. That does not select the page again,
					// so the two listeners do not loop.
					rb_run.setChecked(true);
				} else {
					rb_news.setChecked(true);
				}
				setUI();
			}
		});
		// Registered only after the views are bound, because the callback calls setUI, which uses
		// runner_count.
		CommLayout.getInstance().addRunnerCallback(this);
		setUI();
	}

	@Override
	protected void setUI() {
		runner_count.setText(NewRunerCount + "");
		runner_count.setVisibility(NewRunerCount > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void loadInitData() {
	}

	@Override
	public void addRunnerCallback(JpushMode jmode) {
		// Only pushes that arrive while the runner page is not current are counted.
		if (home_top_viewPager.getCurrentItem() != TO_RUNNER)
			NewRunerCount++;
		setUI();
	}
}
