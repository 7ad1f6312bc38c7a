/*
 * Shows one order's details: initView inflates the layout, then initUI sets a literal nickname,
 * hides receivelevellayout and makes the fragment the click listener for six controls. onClick
 * either toggles the orderinfo or paiinfo panel together with its arrow icon, or opens chat, a
 * phone call or order tracking.
 */
package com.ui.activity.myorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.fragment.friends.ChatActivity;
import com.util.IntentTool;

/**
 * 我的订单
 */
public class MyOrderFragment extends BaseFragment implements View.OnClickListener {
	private View rootview;
	/**
	 * ViewInject fields are bound by xUtils to the view with that id; initUI dereferences them, so
	 * binding must happen before it runs.
	 */
	@ViewInject(R.id.downorup)
	private ImageView downorup;
	@ViewInject(R.id.orderinfo)
	private TextView orderinfo;
	@ViewInject(R.id.orderinfodeaillayout)
	private LinearLayout orderinfodeaillayout;

	@ViewInject(R.id.paidownorup)
	private ImageView paidownorup;
	@ViewInject(R.id.paiinfo)
	private TextView paiinfo;

	@ViewInject(R.id.singlemsg)
	private Button singlemsg;
	@ViewInject(R.id.attention)
	private Button attention;
	@ViewInject(R.id.callbut)
	private Button callbut;
	@ViewInject(R.id.trickbut)
	private Button trickbut;
	@ViewInject(R.id.sendlevellayout)
	private LinearLayout sendlevellayout;
	@ViewInject(R.id.receivelevellayout)
	private LinearLayout receivelevellayout;
	@ViewInject(R.id.level_putin_ratingbar)
	private RatingBar level_putin_ratingbar;
	@ViewInject(R.id.level_putout_ratingbar)
	private RatingBar level_putout_ratingbar;
	@ViewInject(R.id.headimage)
	ImageView headimage;
	@ViewInject(R.id.nickname)
	TextView nickname;
	@ViewInject(R.id.orderid)
	TextView orderid;
	@ViewInject(R.id.times)
	private TextView times;
	@ViewInject(R.id.sendstatus)
	private TextView sendstatus;
	@ViewInject(R.id.gpsdistance)
	private TextView gpsdistance;
	
	@ViewInject(R.id.paiinfolayout)
	LinearLayout paiinfolayout ;

	@Override
	protected void loadInitData() {
		
		
	}
	
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the root element's layout_width and layout_height are not resolved
		// against container.
		rootview=inflater.inflate(R.layout.fragment_myorderinfo, null);
		return rootview;
	}

	@Override
	protected void initUI() {
		nickname.setText("派送人nickname");
		// Nothing in this class makes receivelevellayout visible again.
		receivelevellayout.setVisibility(View.GONE);
		
		orderinfo.setOnClickListener(this);
		paiinfo.setOnClickListener(this);
		singlemsg.setOnClickListener(this);
		attention.setOnClickListener(this);
		callbut.setOnClickListener(this);
		trickbut.setOnClickListener(this);
		
	}

	@Override
	protected void setUI() {
		
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity; a view without a branch here does nothing.
		if (v==orderinfo) {
			// Anything not GONE counts as open: VISIBLE or INVISIBLE collapses to GONE with
			// message_down, and only GONE expands with message_up, so two taps restore the start
			// state.
			if (orderinfodeaillayout.getVisibility()==View.GONE) {
				orderinfodeaillayout.setVisibility(View.VISIBLE);
				downorup.setImageResource(R.drawable.message_up);
			}else {
				orderinfodeaillayout.setVisibility(View.GONE);
				downorup.setImageResource(R.drawable.message_down);
			}
		}else if (v==paiinfo) {
			// Same toggle for paiinfolayout with its own arrow, so the two panels open and close
			// independently.
			if (paiinfolayout.getVisibility()==View.GONE) {
				paiinfolayout.setVisibility(View.VISIBLE);
				paidownorup.setImageResource(R.drawable.message_up);
			}else {
				paiinfolayout.setVisibility(View.GONE);
				paidownorup.setImageResource(R.drawable.message_down);
			}
		}else if (v==singlemsg) {
			// Nothing in this call tells ChatActivity which order or person to chat with; trickbut
			// below opens OrderTrackActivity the same way.
			IntentTool.startActivity(ct, ChatActivity.class);
		}else if (v==callbut) {
			
		    // ACTION_CALL dials without confirmation and needs the CALL_PHONE permission. The
		    // manifest targets API 19, so it is granted at install, on Android 6.0 and later too.
		    Intent phoneIntent = new Intent(  
		            "android.intent.action.CALL", Uri.parse("tel:"+"00000000000"));  
		            //启动  
		    startActivity(phoneIntent);  
		}else if (v==trickbut) {
			IntentTool.startActivity(ct, OrderTrackActivity.class);
		}
		
	}


	
}
