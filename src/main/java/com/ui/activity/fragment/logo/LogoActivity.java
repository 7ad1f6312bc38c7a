/*
 * Hosts the swipeable intro pager. initUI creates three page fragments in a fixed order, wraps
 * them in a ViewPagerAdapter driven by the support fragment manager, and turns on swiping for the
 * custom pager. The remaining lifecycle hooks do nothing, and intentData always returns true.
 */
package com.ui.activity.fragment.logo;

import android.os.Bundle;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.MyViewPager;
import com.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LogoActivity extends BaseFragmentActivity{

    @ViewInject(R.id.logo_viewpager)
    MyViewPager logo_viewpager;
    List<BaseFragment> fragments;
    private final String IS_FIRSTLOGIN = "is_firstlogin";
    private boolean isFirstLogin;
    @Override
    protected boolean intentData() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_viewpager);
    }

    @Override
    protected void initUI() {

        // List order is page order; the third page is the one whose tap leaves the intro for the
        // login choice screen.
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new ViewpagerFragment());
        fragments.add(new ViewpagerFragment_2());
        fragments.add(new ViewpagerFragment_3());

        ViewPagerAdapter viewfragmentadapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        logo_viewpager.setAdapter(viewfragmentadapter);
        logo_viewpager.setSlideable(true);

    }

    @Override
    protected void loadInitData() {


    }

    @Override
    protected void setUI() {

    }
}
