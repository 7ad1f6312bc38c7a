/*
 * Lists addresses in the pull-to-refresh list that BaseListFragment provides, filled with made-up
 * entries instead of loaded data. initUI binds an AddressAdapter to the field list and adds three
 * entries, and each pull callback goes to the matching load method.
 */
package com.ui.activity.exchange;

import com.school.mode.AddressMode;
import com.ui.activity.base.fragment.BaseListFragment;
import com.ui.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends BaseListFragment {

	private List<AddressMode> list = new ArrayList<AddressMode>();
	private AddressAdapter adapter = null;

	@Override
	protected void setUI() {
	}

	@Override
	protected void initUI() {
		super.initUI();
		// The adapter is given this same list instance, so addTestData only has to append to it
		// and call notifyDataSetChanged.
		adapter = new AddressAdapter(ct, list);
		actualListView.setAdapter(adapter);
		addTestData(3);
		actualListView.setDividerHeight(1);
	}

	private void addTestData(int count) {
		for (int i = 0; i < count; i++) {
			AddressMode item = new AddressMode();
			// Names come from the loop index and restart at 0 on every call: initUI gives
			// testuser0, testuser1, testuser2, and a later single append adds another testuser0.
			item.setToname("testuser"+i);
			list.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void loadInitData() {
	}

	@Override
	protected void loadMoreData() {

		// Each pull up appends one more placeholder address; a pull down only ends the refresh.
		addTestData(1);
		this.onPullDownUpRefreshComplete();
	}

	@Override
	protected void loadNewData() {

		this.onPullDownUpRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh() {
		loadNewData();
	}

	@Override
	public void onPullUpToRefresh() {
		loadMoreData();
	}

}
