/*
 * Lists SliderMenuTreeNode entries by name. Chosen nodes get a fixed highlight colour, and the
 * rest get a settable background colour.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.school.mode.SliderMenuTreeNode;

import java.util.List;

public class SliderTreeMenuAdapter extends BaseAdapter{

	private List<SliderMenuTreeNode> list;
	/**
	 * The default equals the highlight used for chosen nodes, so chosen and unchosen rows look
	 * alike until setBackgroundColor changes it.
	 */
	private int backgroundColor=0xff6de8fa;
	public SliderTreeMenuAdapter(Context con,List<SliderMenuTreeNode> list){
		this.con=con;
		this.list=list;
	}
	/**
	 * Only swaps the list. Callers must call notifyDataSetChanged afterwards for the view to
	 * refresh.
	 */
	public void setData(List<SliderMenuTreeNode> list){
		this.list=list;
	}
	private Context con;
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SliderMenuTreeNode getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	
	public int getBackgroundColor() {
		return backgroundColor;
	}
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		SliderMenuTreeNode node=list.get(position);
		ViewHolder viewHolder=null;
		// Only fresh views are inflated. The holder is then read back from the tag for new and
		// recycled views alike.
		if(view==null){
			view = View.inflate(con, R.layout.item_treemenu, null);	
			viewHolder=new ViewHolder();
			viewHolder.menuname=(TextView) view.findViewById(R.id.menuname);
			view.setTag(viewHolder);
		}	
		viewHolder=(ViewHolder) view.getTag();
		viewHolder.menuname.setText(""+node.getMenuname());
		// Chosen rows use the literal highlight rather than the field, so setBackgroundColor only
		// affects unchosen rows.
		if(node.isChoose())
			view.setBackgroundColor(0xff6de8fa);
		else
			view.setBackgroundColor(getBackgroundColor());
		return view;
	}
 static class ViewHolder{
	 public TextView menuname;
 }
}
