/*
 * Binds a list of address entries to rows, each with three text fields and two buttons, so a row
 * can be edited in place or removed. Each row's holder stores its current position. The two shared
 * click listeners read that holder back from the button's tag to find the entry. They change the
 * entry or the list and call notifyDataSetChanged, which runs getView again to redraw the field
 * text, the enabled state and the edit icon.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.school.mode.AddressMode;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
	
	private Context con;
	private List<AddressMode> list = new ArrayList<AddressMode>();
	
	public AddressAdapter(Context con,List<AddressMode> list) {
		this.con = con;
		// The caller's list itself is kept, not a copy, so removals made here also change it. A
		// null list makes getCount throw.
		this.list = list;
	}
	
	@Override
	public int getCount() { return list.size();}

	@Override
	public AddressMode getItem(int position) {return list.get(position);}

	@Override
	public long getItemId(int position) {return 0;}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressMode am = list.get(position);
		if(convertView == null){
			convertView = View.inflate(con, R.layout.item_address, null);
			ViewHolder holder = new ViewHolder();
			
			holder.toname = (EditText)convertView.findViewById(R.id.toname);
			holder.tophonenum = (EditText)convertView.findViewById(R.id.tophonenum);
			holder.toaddress = (EditText)convertView.findViewById(R.id.toaddress);
			
			holder.editinfos = (ImageButton)convertView.findViewById(R.id.editinfos);
			holder.remove = (ImageButton)convertView.findViewById(R.id.remove);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder)convertView.getTag();
		// Recycled views get their position refreshed on every bind, so the listeners act on the
		// entry shown now, not the one first inflated into the view.
		holder.idx = position;
		// The "" prefix turns a null name into the text "null"; a null phone or address shows empty.
		holder.toname.setText(""+am.getToname());
		holder.tophonenum.setText(am.getTophonenum());
		holder.toaddress.setText(am.getToaddress());
		holder.toname.setEnabled(am.isEditable());
		holder.tophonenum.setEnabled(am.isEditable());
		holder.toaddress.setEnabled(am.isEditable());
		
		if(am.isEditable()){ holder.editinfos.setBackgroundResource(R.drawable.edit_ok);
		}else{holder.editinfos.setBackgroundResource(R.drawable.exchange_edit);}
		
		holder.editinfos.setOnClickListener(editclicklistener);
		// The holder is stored on both buttons so that a shared listener can reach the row's
		// fields and position from the clicked view alone.
		holder.editinfos.setTag(holder);
		holder.remove.setOnClickListener(removeclicklistener);
		holder.remove.setTag(holder);
		
		return convertView;
	}
	
	static class ViewHolder {
		public EditText toname;
		public EditText tophonenum;
		public EditText toaddress;
		
		public ImageButton editinfos;
		public ImageButton remove;
		public int idx;
	}

	/**
	 * Both listeners are created once per adapter, before the constructor body runs, and every row
	 * reuses them.
	 */
	OnClickListener editclicklistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder)v.getTag();
			AddressMode info = list.get(holder.idx);
			
			Toast.makeText(con, "click"+info.isEditable(), Toast.LENGTH_SHORT).show();
			
			// Example: a locked row clicked once becomes editable and, after the redraw, shows
			// enabled fields. Clicked again, its text is copied into the entry and the row locks.
			if(info.isEditable()){
				// Confirming keeps what was typed into the row.
				info.setToname(holder.toname.getText().toString());
				info.setTophonenum(holder.tophonenum.getText().toString());
				info.setToaddress(holder.toaddress.getText().toString());
				info.setEditable(false);
			}else {
				info.setEditable(true);
			}
			AddressAdapter.this.notifyDataSetChanged();
		}
	};
	
	OnClickListener removeclicklistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder)v.getTag();
			// Removing shifts later entries down by one. With three entries, removing index 1
			// moves the old index 2 to index 1, and the redraw updates each holder's idx to match.
			AddressMode info = list.remove(holder.idx);
			
			AddressAdapter.this.notifyDataSetChanged();
			
			Toast.makeText(con, "click"+holder.idx, Toast.LENGTH_SHORT).show();;
			
		}
	};
}
