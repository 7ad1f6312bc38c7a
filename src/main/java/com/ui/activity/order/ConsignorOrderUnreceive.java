/*
 * Fragment subclass whose four base-fragment lifecycle hooks are all empty, and whose view factory
 * returns null instead of inflating a layout.
 */
package com.ui.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ui.activity.base.fragment.BaseFragment;

public class ConsignorOrderUnreceive extends BaseFragment {

	@Override
	protected void loadInitData() {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		return null;
	}

	@Override
	protected void initUI() {

	}

	@Override
	protected void setUI() {

	}

}
