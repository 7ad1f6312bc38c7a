/*
 * Hosts an order-detail screen as a single tab container: initView grabs the support
 * FragmentManager and sets the layout, then initUI builds a TabFragment, fills it with seven
 * fragments and adds it to R.id.content through addFragment. addFragment needs the manager
 * obtained in initView, so initView must run first.
 */
package com.ui.activity.myorder;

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
import com.ui.activity.order.OrderCommentsFragment;

/**
 * 订单信息
 * 
 */
public class MyOrderInfoActivity extends BaseFragmentActivity {

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	private TabFragment tabfragment;
	private FragmentManager fragmentmanager;
	View rootview ;
	
	@Override
	protected boolean intentData() {
		
		// Reads nothing from the launching intent and always returns true.
		return true;
	}

	@Override
	protected void loadInitData() {
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		fragmentmanager=getSupportFragmentManager();
		setContentView(R.layout.activity_myorderinfo);
	}

	@Override
	protected void initUI() {
		tv_title.setText("订单详情");
		tabfragment = new TabFragment();
		tabfragment.setLeft_right_offsetw(0);
		tabfragment.setFullWidthNum(3);
		tabfragment.hideRightButton(true);

		MyOrderFragment senderlookoderreceive =new MyOrderFragment();
		OrderCommentsFragment ordercomments =new OrderCommentsFragment();
		
		MailmanLookUnreceiveOrderinfo mailmanlook =new MailmanLookUnreceiveOrderinfo();
		MailmanLookGetOrderFail getorderfail =new MailmanLookGetOrderFail();
		MailmanLookGetOrderSuc getordersuc =new MailmanLookGetOrderSuc();
		
		SenderLookOrderUnReceive sendlookunreceive =new SenderLookOrderUnReceive();
		SenderLookOrderFinish sendlookorderfinish =new SenderLookOrderFinish();
		
		OrderCommentsFragment ordercommentfragment =new OrderCommentsFragment();
		
		// Tab order follows the addTab calls, seven in all, with ordercommentfragment last.
		tabfragment.addTab(senderlookoderreceive);
		tabfragment.addTab(mailmanlook);
		tabfragment.addTab(getorderfail);
		
		tabfragment.addTab(getordersuc);
		tabfragment.addTab(sendlookunreceive);
		tabfragment.addTab(sendlookorderfinish);
		tabfragment.addTab(ordercommentfragment);
		
		
		senderlookoderreceive.setTitle("发货人看被接");
		ordercomments.setTitle("订单评论");
		
		mailmanlook.setTitle("派送人未被接");
		getorderfail.setTitle("派送人接单失败");
		getordersuc.setTitle("派送人接单成功");
		
		sendlookunreceive.setTitle("发货人未接");
		sendlookorderfinish.setTitle("发货人订单完成");
		
		ordercommentfragment.setTitle("吐槽");
		
		addFragment(tabfragment, "ordertabs");

	}

	
	@Override
	protected void setUI() {
		
	}

	/**
	 * Adds rather than replaces, so each call stacks another fragment into R.id.content;
	 * commitAllowingStateLoss lets the commit go through after the activity state is saved, at the
	 * risk of the transaction being lost if the activity is restored.
	 */
	public void addFragment(BaseFragment fragment, String tag) {
		try {
			FragmentTransaction mFragmentTransaction = fragmentmanager
					.beginTransaction();
			mFragmentTransaction.add(R.id.content, fragment, tag);
			mFragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
}
