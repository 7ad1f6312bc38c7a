/*
 * Inflates its own layout as a child view and does no data loading or binding.
 */
package com.ui.activity.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmevan.tschool.R;
import com.ui.activity.base.fragment.BaseFragment;

public class ProfileNuminfoFragment extends BaseFragment {
	private View root=null;
	@Override
	protected void loadInitData() {
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root params are only resolved once a
		// container attaches the view.
		root=inflater.inflate(R.layout.profilenuminfofragment, null);
		return root;
	}

	@Override
	protected void initUI() {
	}

	@Override
	protected void setUI() {
	}

}
