/*
 * Backs an order list page that keeps one list instance, which the ProssFragmentAdapter built in
 * initUI reads from. setList refills that list in place and sorts it, so the adapter sees the new
 * data after notifyDataSetChanged. If setList runs before initUI, the data waits in the list and
 * shows once the adapter exists. Refresh gestures stop the spinner first, then call the
 * ListViewLoadListener with null.
 */
package com.ui.activity.myorder;

import com.school.mode.OrderMode;
import com.ui.activity.base.fragment.BaseListFragment;
import com.ui.adapter.ProssFragmentAdapter;
import com.ui.listener.ListViewLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FinishFragment extends BaseListFragment {
	private ProssFragmentAdapter adapter;
	private ListViewLoadListener loadlistener;
	private List<OrderMode> list= new ArrayList<OrderMode>();
	
	@Override
	protected void loadInitData() {
	
	}

	@Override
	protected void setUI() {
	
	}

	@Override
	protected void initUI() {
		super.initUI();
		adapter = new ProssFragmentAdapter(ct, list);
		actualListView.setAdapter(adapter);
	}

	public ListViewLoadListener getLoadlistener() {
		return loadlistener;
	}

	public void setLoadlistener(ListViewLoadListener loadlistener) {
		this.loadlistener = loadlistener;
	}

	public List<OrderMode> getList() {
		return list;
	}

	public void setList(List<OrderMode> list) {
		if(list!=null){
			this.list.clear();
			this.list.addAll(list);}
		Collections.sort(this.list);
		if (adapter == null) {
			return;// 界面还没建好, initUI时交给适配器
		}
		adapter.notifyDataSetChanged(); //更新数据之后刷新适配器
		if(this.list.size()==0){//没有数据就会显示空
			// The empty placeholder can only appear once the adapter exists, because the earlier
			// return skips it.
			showEmptyMessage("暂无该项数据");
		}
	}
	private void addTestData(int size) {
		for (int i = 0; i < size; i++) {
			OrderMode mode = new OrderMode();
			// Test rows alternate: even indexes become type 1 with status 3, and odd ones keep
			// type 2 with status 4. For example, size 3 gives 1/3, 2/4, 1/3.
			mode.setOrderstatus(4);
			mode.setOrdertype(2);
			if (i % 2 == 0) { //设置不同的显示类型，来显示该订单属于那种类型
				mode.setOrdertype(1);
				mode.setOrderstatus(3);
			}
			list.add(mode);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void loadMoreData() {
		onPullDownUpRefreshComplete(); //这句要放到最前面，否则后面如果死掉程序就不执行了就会出现一直滚动的现象

		if (getLoadlistener() != null) {
			getLoadlistener().loadMore(null);
		}

	}

	@Override
	protected void loadNewData() {
		onPullDownUpRefreshComplete(); //这句要放到最前面，否则后面如果死掉程序就不执行了就会出现一直滚动的现象
		if (getLoadlistener() != null) {
			getLoadlistener().loadNew(null);
		}
	}

}
