/*
 * Every hook in this activity is a stub: intentData reports success, onCreate only defers to the
 * base activity, and the view, data and setup methods have empty bodies. onKeyDown returns false
 * for every key without calling the base implementation.
 */
package com.ui.activity.logo;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ui.activity.base.BaseFragmentActivity;

public class LogoActivity extends BaseFragmentActivity
{

    @Override
    protected boolean intentData()
    {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadInitData()
    {

    }

    @Override
    protected void initUI()
    {

    }

    protected void insertUpdatetData()
    {

    }

    @Override
    protected void setUI()
    {

    }

    protected void setSiteData()
    {

    }

    protected void initBaiduPush()
    {
    }

    protected void setAccount()
    {

    }

    private void getDeviceInfo()
    {

    }

    protected void checkIsFirst()
    {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return false;
    }

}
