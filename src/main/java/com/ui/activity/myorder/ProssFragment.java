/*
 * Shows OrderMode items in the base class's pull-to-refresh list view and leaves the fetching to
 * an external ListViewLoadListener. initUI attaches a ProssFragmentAdapter over the fragment's own
 * list and starts a first refresh. Both pull directions end the pull state at once and then call
 * the listener with null. Items arrive through setList, which refills that same list in place,
 * sorts it and refreshes the adapter.
 */
package com.ui.activity.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.school.mode.OrderMode;
import com.ui.activity.base.fragment.BaseListFragment;
import com.ui.adapter.ProssFragmentAdapter;
import com.ui.listener.ListViewLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProssFragment extends BaseListFragment {


    /**
     * This is the one list instance the adapter holds; it is never reassigned, so every update
     * must change it in place for the adapter to see it.
     */
    private List<OrderMode> list = new ArrayList<>();
    private ProssFragmentAdapter adapter;
    private ListViewLoadListener loadlistener;

    @Override
    protected void initUI() {
        super.initUI();
        adapter = new ProssFragmentAdapter(ct, list);
        actualListView.setAdapter(adapter);
        actualListView.setBackgroundColor(0xffeeeeee);
        // This runs after the adapter is attached; if no listener has been set yet, the first
        // refresh only ends the pull state.
        loadNewData();

    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.initView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadInitData() {

    }

    @Override
    protected void setUI() {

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

    /**
     * Before initUI only the list is kept. A null argument keeps the current items but still
     * sorts them, refreshes the view and ends the pull state.
     */
    public void setList(List<OrderMode> list) {

        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        // Sorting uses OrderMode's natural ordering and runs on every call, even when no new items
        // came in.
        Collections.sort(this.list);
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        onPullDownUpRefreshComplete();
        // The empty message appears only after the refresh; for example, passing an empty list
        // clears all items and then shows it.
        if (this.list == null || this.list.size() == 0) {
            showEmptyMessage("暂无该项数据");
        }


    }

    private void addTestData(int size) {

        for (int i = 0; i < size; i++) {
            OrderMode mode = new OrderMode();
            if (i % 2 == 0) {
                mode.setOrderstatus(5);
                mode.setOrdertype(1);
            } else {
                mode.setOrderstatus(1);
                mode.setOrdertype(2);
            }
            if (getArguments() != null) {
                try {
                    if (getArguments()
                            .getString("type")
                            .equals("myputin")) {
                        mode.setOrderstatus(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            list.add(mode);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void loadMoreData() {

        // The pull indicator ends before the listener is asked for more, so it does not wait for
        // any result.
        onPullDownUpRefreshComplete();
        if (getLoadlistener() != null) {
            getLoadlistener().loadMore(null);
        }

    }

    @Override
    protected void loadNewData() {
       onPullDownUpRefreshComplete();
        if (getLoadlistener() != null) {
            getLoadlistener().loadNew(null);
        }

    }


}
