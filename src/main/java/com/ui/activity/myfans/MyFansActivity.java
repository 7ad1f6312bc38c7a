/*
 * Shows the current user's fan list inside a one-page tab container. initView fetches the support
 * fragment manager and sets the layout. initUI then sets up the title bar with a back action that
 * closes the screen, builds a TabFragment holding one MyFansListFragment with its tab bar hidden,
 * and puts it into R.id.content through addFragment. The manager must be set in initView before
 * initUI runs, because addFragment uses it.
 */
package com.ui.activity.myfans;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.TabFragment;
import com.util.ViewTool;

public class MyFansActivity extends BaseFragmentActivity {
    private MyFansListFragment fanslistfragment;
    private FragmentManager fragmentmanager; //用这个fragmentmanager对象去管理所有的
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @Override
    protected boolean intentData() {
        // Returns true without reading any intent extras, so this screen needs nothing passed in.
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fragmentmanager = getSupportFragmentManager(); //得到管理者
		setContentView(R.layout.activity_myfans);

    }

    @Override
    protected void initUI() {
        ViewTool.setTitileInfo(MyFansActivity.this, "我的粉丝", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MyFansActivity.this.finish();
            }
        }, R.id.tv_title, R.id.iv_back);

        fanslistfragment=	new MyFansListFragment();
        TabFragment tabfragment= new TabFragment();
        tabfragment.addTab(fanslistfragment);
        tabfragment.setFullWidthNum(1);
        tabfragment.hideTab(true);//把tab隐藏但还是要new出来辅助内容切换

        addFragment(tabfragment,"tabfragment01");

    }

    @Override
    protected void loadInitData() {

    }

    @Override
    protected void setUI() {

    }

    //这个表示把fragment放到 R.id.content的页面位置中。
    public void addFragment(BaseFragment fragment,String tag){
        try{
            FragmentTransaction mFragmentTransaction =fragmentmanager.beginTransaction();
            mFragmentTransaction.add(R.id.content, fragment,tag);
            // commitAllowingStateLoss lets the add go through even after the activity state was
            // saved, at the cost of that add not being restored. Any exception is only printed, so
            // a failed add leaves the content area empty.
            mFragmentTransaction.commitAllowingStateLoss();
        }catch(Exception e){
            e.printStackTrace();
        }

    }



}
