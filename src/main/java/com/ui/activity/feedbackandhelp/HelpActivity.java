/*
 * Shows the help screen. It sets a fixed help layout and configures the title bar with the help
 * title and a back arrow that finishes the activity. The injected title and back fields are never
 * read here; ViewTool is given the same views' ids instead.
 */
package com.ui.activity.feedbackandhelp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.ViewTool;

/**
 * 帮助
 */
public class HelpActivity extends BaseFragmentActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;

    @Override
    protected boolean intentData() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help);
    }

    @Override
    protected void initUI() {

        // The listener only closes this screen; the ids name the title text and back arrow in
        // activity_help.
        ViewTool.setTitileInfo(this, "帮助", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.id.tv_title,R.id.iv_back);

    }

    @Override
    protected void setUI() {

    }

    @Override
    protected void loadInitData() {

    }
}
