/*
 * Second intro page: it inflates the same logo layout as the other pages, then in initUI replaces
 * the background with the second logo image and hides the layout's button.
 */
package com.ui.activity.fragment.logo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.fragment.BaseFragment;

public class ViewpagerFragment_2 extends BaseFragment {

    @ViewInject(R.id.btn_logo_text)
    View btn_logo_text;
    @ViewInject(R.id.logo_bg)
    View logo_bg;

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
        logo_bg.setBackgroundResource(R.drawable.logo_2);
        // GONE rather than INVISIBLE, so the hidden button also gives up its space in the layout.
        btn_logo_text.setVisibility(View.GONE);
    }

    @Override
    protected void setUI() {

    }
}
