/*
 * First intro page: it inflates the shared logo layout and leaves it as defined, unlike the later
 * pages, which swap the background and hide the button.
 */
package com.ui.activity.fragment.logo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmevan.tschool.R;
import com.ui.activity.base.fragment.BaseFragment;

public class ViewpagerFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logo, null);
    }

    @Override
    protected void loadInitData() {
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void setUI() {

    }
}
