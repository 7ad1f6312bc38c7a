/*
 * Builds a two-level sliding menu: a left list of top-level entries and a right list showing the
 * children of whichever top entry is selected. initUI creates both adapters over empty lists and
 * wires the click listeners, then addTestData fills the top nodes from rootmenu and each node's
 * children from the matching row of tree1menu, preselecting entry 0. Clicking a top entry
 * highlights it, swaps the right list's data and shows its name in tips. Clicking a child
 * highlights it, shows "top/child" and passes both names to the registered TreeMenuListener.
 * add_root and add_tree1 carry the current selection between the two listeners.
 */
package com.ui.activity.requestsender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.SliderMenuTreeNode;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.adapter.SliderTreeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeftSlidingMenuFragment extends BaseFragment implements View.OnClickListener {
    private View root;

    @ViewInject(R.id.listview_root)
    private ListView listview_root;
    @ViewInject(R.id.listview_tree1)
    private ListView listview_tree1;
    @ViewInject(R.id.tips)
    private TextView tips;

    private List<SliderMenuTreeNode> list_root;
    private List<SliderMenuTreeNode> list_tree1;

    private SliderTreeMenuAdapter adapter_root;
    private SliderTreeMenuAdapter adapter_tree1;

    /**
     * add_root is set to entry 0 at startup, so a child click made before any top click still has
     * a prefix for tips and the callback.
     */
    private String add_root;
    private String add_tree1;
    /**
     * rootmenu and tree1menu are read in parallel: row i of tree1menu holds the children of
     * rootmenu[i]. addTestData reads tree1menu[i] for every index of rootmenu, so tree1menu needs
     * at least as many rows.
     */
    private final String[] rootmenu = {"河北省（冀）","山西省（晋）", " 辽宁省（辽）", " 吉林省（吉）", " 黑龙江省（黑）","江苏省（苏）", " 浙江省（浙）", " 安徽省（皖)", " 福建省（闽）", " 江西省（赣） ","山东省（鲁）", " 河南省（豫）", " 湖北省（鄂）"," 湖南省（湘）", " 广东省（粤）", "海南省（琼）"," 四川省（川、蜀）", " 贵州省（黔、贵）", " 云南省（滇、云）","陕西省（陕、秦） ", "甘肃省（甘、陇）", " 青海省（青）", " 台湾省（台）"};
    private final String[][] tree1menu = {
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"Add1","Add2", "Add3","Add1","Add2", "Add3","Add1","Add2", "Add3","Add1","Add2", "Add3","Add1","Add2", "Add3","Add1","Add2", "Add3"},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},

            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
            {"成都","德阳","绵阳","成都","德阳","绵阳","成都","德阳","绵阳",},
    };

    /**
     * May stay null; tree1itemclick checks it before calling.
     */
    private TreeMenuListener treemenulistener;
    AdapterView.OnItemClickListener rootitemclick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            //树根样式改变
            for (int j = 0; j < adapter_root.getCount(); j++) {
                // Clearing every flag first keeps exactly one top entry marked as chosen.
                adapter_root.getItem(j).setChoose(false);
            }
            adapter_root.getItem(i).setChoose(true);
            listview_root.smoothScrollToPosition(i);
            //数据加载
            if (list_root.get(i).getSubtreelist().size() > 0) {
                // The child list is replaced only when the node has children; for a node with
                // none, the right list keeps showing the previous node's children.
                adapter_tree1.setData(list_root.get(i).getSubtreelist());
                adapter_tree1.notifyDataSetChanged();
            }
            // Notifying after the flags change makes the highlight redraw.
            adapter_root.notifyDataSetChanged();

            add_root = adapter_root.getItem(i).getMenuname();
            // Only the top name is shown until a child is picked.
            tips.setText(""+add_root);



        }
    };

    AdapterView.OnItemClickListener tree1itemclick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            //加载项样式改变
            for (int j = 0; j < adapter_tree1.getCount(); j++) {
                // As with the top list, all flags are cleared so only the clicked child stays
                // highlighted.
                adapter_tree1.getItem(j).setChoose(false);
            }

            adapter_tree1.getItem(i).setChoose(true);
            adapter_tree1.notifyDataSetChanged();

            add_tree1 = adapter_tree1.getItem(i).getMenuname();
            // For example, picking "德阳_0" under the first entry shows "河北省（冀）/德阳_0".
            tips.setText(add_root+"/"+add_tree1);

            if (getTreemenulistener() != null) {
                // The listener receives the same two names that tips displays.
                getTreemenulistener().onClickCallback(add_root, add_tree1);
            }
        }
    };


    @Override
    protected void loadInitData() {

    }

    public TreeMenuListener getTreemenulistener() {
        return treemenulistener;
    }

    public void setTreemenulistener(TreeMenuListener treemenulistener) {
        this.treemenulistener = treemenulistener;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_lefttreemenu, null);
        // Same colour as the child adapter, so the right-hand list blends with the fragment
        // background.
        root.setBackgroundColor(0xff6de8fa);
        return root;
    }

    @Override
    protected void setUI() {

    }

    @Override
    protected void initUI() {

        list_root = new ArrayList<>();

        adapter_root = new SliderTreeMenuAdapter(ct, list_root);
        adapter_root.setBackgroundColor(0xffffffff);
        // Uses the list views filled by @ViewInject, so this runs only after injection has set
        // them.
        listview_root.setAdapter(adapter_root);
        listview_root.setOnItemClickListener(rootitemclick);

        list_tree1 = new ArrayList<>();

        adapter_tree1 = new SliderTreeMenuAdapter(ct, list_tree1);
        adapter_tree1.setBackgroundColor(0xff6de8fa);
        listview_tree1.setAdapter(adapter_tree1);
        listview_tree1.setOnItemClickListener(tree1itemclick);

        // Must run after both adapters exist, since addTestData reads adapter_root and calls
        // setData on adapter_tree1.
        addTestData();
    }


    private void addTestData() {

        for (int i = 0; i < rootmenu.length; i++) {
            SliderMenuTreeNode rootmode = new SliderMenuTreeNode();
            // Each top node is appended at index i, so list_root.get(i) below is the node just
            // added.
            rootmode.setMenuname("" + rootmenu[i]);
            list_root.add(rootmode);
            for (int j = 0; j < tree1menu[i].length; j++) {
                SliderMenuTreeNode treemode = new SliderMenuTreeNode();
                // The "_" + i suffix ties each child to its top entry, e.g. "成都" in row 0 becomes
                // "成都_0", so repeated names differ across rows.
                treemode.setMenuname(tree1menu[i][j] + "_" +i);
                list_root.get(i).getSubtreelist().add(treemode);
            }
        }

        // Assumes rootmenu has at least one entry; the first entry starts selected and its
        // children fill the right list.
        adapter_root.getItem(0).setChoose(true);
        add_root = adapter_root.getItem(0).getMenuname();
        adapter_tree1.setData(list_root.get(0).getSubtreelist());

        adapter_root.notifyDataSetChanged();
        adapter_tree1.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Implemented by the host to learn which top entry and child the user picked.
     */
    public interface TreeMenuListener {
        void onClickCallback(String rootname, String submenuname);
    }
}
