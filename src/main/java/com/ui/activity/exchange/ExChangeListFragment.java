/*
 * Shows exchange orders in the pull-to-refresh list from BaseListFragment, using three blank order
 * objects as placeholder rows on a grey background. Pulling in either direction only ends the
 * refresh and adds nothing.
 */
package com.ui.activity.exchange;

import com.school.mode.ExChangeOrderMode;
import com.ui.activity.base.fragment.BaseListFragment;
import com.ui.adapter.ExChangeOrderListFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExChangeListFragment extends BaseListFragment {

	private List<ExChangeOrderMode> list = new ArrayList<ExChangeOrderMode>();
	private ExChangeOrderListFragmentAdapter adapter;

	@Override
	protected void setUI() {
	}




	@Override
	protected void initUI() {
		super.initUI();
		adapter = new ExChangeOrderListFragmentAdapter(ct, list);
		actualListView.setAdapter(adapter);
		// This ARGB value is a fully opaque light grey behind the rows.
		actualListView.setBackgroundColor(0xffeeeeee);
		addTestData(3);
	}

	private void addTestData(int count) {

		for (int i = 0; i < count; i++) {
			// Items are default-constructed, so each row shows whatever the adapter renders for an
			// empty order.
			ExChangeOrderMode item = new ExChangeOrderMode();
			list.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void loadInitData() {

	}

	@Override
	protected void loadMoreData() {
		// Nothing is loaded; the refresh is ended straight away.
		this.onPullDownUpRefreshComplete();

	}

	@Override
	protected void loadNewData() {

		this.onPullDownUpRefreshComplete();

	}

}
