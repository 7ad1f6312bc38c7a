/*
 * Fragment that shows a list of tracking steps through OrderTrackAdapter. On initUI it attaches
 * the adapter and fills the list with six rows taken from the fixed teststatus strings;
 * loadInitData and setUI do nothing.
 */
package com.ui.activity.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.OrderTrackMode;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.adapter.OrderTrackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单跟踪
 */
public class OrderTrackFragment extends BaseFragment {

	@ViewInject(R.id.text_orderid)
	private TextView text_orderid;
	@ViewInject(R.id.listview_track)
	private ListView listview_track;

	private List<OrderTrackMode> list=new ArrayList<OrderTrackMode>(); 
	private OrderTrackAdapter adapter;

	private View root;
	private final String[] teststatus = new String[] { "任务已近接到", "派送中","到达成都...",  
			"到达成都武侯区xx街道...",
			"到达成都xx小区，快递联系人张XX 电话：13800000000哈哈哈哈哈哈哈哈哈哈哈哈额呵呵呵呵呵呵啊啊啊",
			"收货完成得到20积分"};

	@Override
	protected void loadInitData() {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is inflated with a null parent, so its root layout parameters are not
		// resolved against the container.
		root = inflater.inflate(R.layout.fragment_ordertrack, null);
		return root;
	}

	@Override
	protected void initUI() {
		adapter = new OrderTrackAdapter(ct, list);
		listview_track.setAdapter(adapter);

		addTestData(6);
	}

	/**
	 * Row i takes teststatus[i % 6], so sizes above six wrap around; with a size of 8, rows 7 and
	 * 8 repeat the first two strings. notifyDataSetChanged runs once, after all rows are added.
	 */
	private void addTestData(int size) {
		for (int i = 0; i < size; i++) {
			OrderTrackMode mode = new OrderTrackMode();
			mode.setTrackinfo(teststatus[i % teststatus.length]);
			list.add(mode);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void setUI() {
		
	}



}
