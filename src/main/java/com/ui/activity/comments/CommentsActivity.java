/*
 * Shows the comments screen. It sets a fixed layout and a title bar whose back arrow finishes the
 * activity, and leaves the base activity's setUI and loadInitData hooks empty.
 */
package com.ui.activity.comments;

import android.os.Bundle;
import android.view.View;

import com.garmevan.tschool.R;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.ViewTool;

/**
 * 评论
 */
public class CommentsActivity extends BaseFragmentActivity {
    @Override
    protected boolean intentData() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comments);
    }

    @Override
    protected void initUI() {
        initTitle();
    }
    private void initTitle() {
        // The two ids point ViewTool at the title text and back arrow in activity_comments; the
        // listener only closes this screen.
        ViewTool.setTitileInfo(this, "评论", new View.OnClickListener() {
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
