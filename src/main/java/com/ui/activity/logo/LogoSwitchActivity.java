/*
 * Shows a three-page picture guide in a swipeable pager and, when the last page is tapped, opens
 * the main tab screen and finishes itself. intentData creates the page list, initUI fills it
 * through setViewPage and only then attaches the adapter, which reads that same list for both its
 * page count and its page views.
 */
package com.ui.activity.logo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.MyViewPager;
import com.ui.activity.maintab.MainTabActivity;
import com.util.IntentTool;

import java.util.ArrayList;
import java.util.List;

public class LogoSwitchActivity extends BaseFragmentActivity
{
    List<Fragment> fragmentList;
    @ViewInject(R.id.viewpager)
    MyViewPager viewpager;
    /**
     * Page views in pager order; it is created in intentData, so initUI's setViewPage calls would
     * hit a null list if that step had not run first.
     */
    ArrayList<View> viewpageList;

    /**
     * Created in initFragmentUI after all pages are added, so its first getCount already sees
     * three pages.
     */
    MyPagerAdapter mAdapter;

    @Override
    protected boolean intentData()
    {
        viewpageList = new ArrayList<View>();
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_logoswitch);
    }

    @Override
    protected void loadInitData()
    {
    }

    @Override
    protected void initUI()
    {
        initFragmentUI();
    }

    @Override
    protected void setUI()
    {

    }

    /**
     * Adds a guide page; the last page opens the main screen when clicked.
     */
    private void setViewPage(int top_id, int bottom_id, boolean islast)
    {
        // Inflated without a parent, so the view stays detached until instantiateItem adds it to
        // the pager's container.
        View pageView = inflater.inflate(R.layout.fragment_logoswitch, null);
        View iv_top = pageView.findViewById(R.id.iv_top);
        View iv_bottom = pageView.findViewById(R.id.iv_bottom);

        // Both halves of a page may take different drawables, though each call in initFragmentUI
        // passes the same picture twice.
        iv_top.setBackgroundResource(top_id);
        iv_bottom.setBackgroundResource(bottom_id);
        if (islast)
        {
            pageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent it = new Intent(LogoSwitchActivity.this.ct, MainTabActivity.class);
                    IntentTool.startActivity(LogoSwitchActivity.this.ct, it);
                    // Finishing removes the guide from the back stack, so Back on the main screen
                    // does not return to it.
                    finish();
                }
            });
        }
        viewpageList.add(pageView);
    }

    /**
     * The guide's three pictures become its pages, the last one leading on to the main screen. The
     * adapter keeps no copy of viewpageList, so pages added after this need notifyDataSetChanged
     * before they show.
     */
    private void initFragmentUI()
    {
        setViewPage(R.drawable.logo_1, R.drawable.logo_1, false);
        setViewPage(R.drawable.logo_2, R.drawable.logo_2, false);
        setViewPage(R.drawable.logo_3, R.drawable.logo_3, true);
        mAdapter = new MyPagerAdapter();
        viewpager.setSlideable(true);
        viewpager.setAdapter(mAdapter);
    }

    /**
     * Serves the prebuilt views as the pages themselves, so each position's view doubles as the
     * key the pager tracks.
     */
    public class MyPagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return viewpageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // A plain identity check works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The view is only detached, not dropped from viewpageList, so the same instance can
            // be added again when the page scrolls back into range.
            View pageView = viewpageList.get(position);
            container.removeView(pageView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Attaches the stored view for this position and returns it as the key that
            // isViewFromObject later compares.
            View pageView = viewpageList.get(position);
            container.addView(pageView);
            return pageView;
        }
    }

}
