/*
 * Pages a replaceable list of BaseFragment instances, and a null list yields zero pages.
 */
package com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.ui.activity.base.fragment.BaseFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

	private FragmentManager fm;
	private List<BaseFragment> mfragments;

	public ViewPagerAdapter(FragmentManager fm , List<BaseFragment> fragments ){		
		super(fm);		
		 this.fm = fm;		
		 this.mfragments = fragments;		
		}		

	@Override
	public Fragment getItem(int pos) {
		return (mfragments != null) ? mfragments.get(pos) : null;
	}

	@Override
	public int getCount() {
		return (mfragments != null) ? mfragments.size() : 0;
	}
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, which
		// setFragments relies on.
		return POSITION_NONE;
	}
	public void setFragments(List<BaseFragment> fragments){
		if (mfragments != null){
			// Old fragments are removed and the transaction runs at once. This way the pager
			// cannot reattach them and instead gets the new list through getItem.
			FragmentTransaction ft = fm.beginTransaction();
			for ( Fragment f : mfragments ) {
				ft.remove(f);
			}
			ft.commit();
			fm.executePendingTransactions();
		}
		mfragments = fragments;
		notifyDataSetChanged();
	}
}
