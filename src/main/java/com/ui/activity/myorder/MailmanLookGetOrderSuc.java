/*
 * Order-in-delivery page with three collapsible sections: order info, dispatch details and
 * pre-shipment photos. initUI fills placeholder text, hides the receiver rating block, and wires
 * the three headers and the finish button to onClick. Each header click flips its section between
 * GONE and VISIBLE and sets the matching arrow: message_up when open, message_down when closed.
 * The finish button opens an input dialog from DialogHelper.
 */
package com.ui.activity.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.base.activity.widgets.DialogHelper;

public class MailmanLookGetOrderSuc extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.orderinfo)
	private TextView orderinfo; //订单信息
	@ViewInject(R.id.paiinfo)
	private TextView paiinfo; //派单详情
	@ViewInject(R.id.sendphotoinfo)
	private TextView sendphotoinfo; //发货前照片
	@ViewInject(R.id.paiinfolayout)
	private  LinearLayout paiinfolayout; //派单详情容器
	@ViewInject(R.id.receivelevellayout)
	private LinearLayout receivelevellayout; //接单人评价容器
	@ViewInject(R.id.level_putin_ratingbar)
	private RatingBar level_putin_ratingbar; //接单人评价星星
	@ViewInject(R.id.sendlevellayout)
	private LinearLayout sendlevellayout;//发货人评价容器
	@ViewInject(R.id.level_putout_ratingbar)
	private RatingBar level_putout_ratingbar;//发货人评价星星
	@ViewInject(R.id.attention)
	private Button attention;  //关注
	@ViewInject(R.id.singlemsg)
	private Button singlemsg;  //私信
	@ViewInject(R.id.ok)
	private Button ok;  //完成
	@ViewInject(R.id.orderdeail)
	private TextView orderdeail; //订单详情
	@ViewInject(R.id.sendstatus)
	private TextView sendstatus;  //订单状态描述
	@ViewInject(R.id.times)
	private TextView times;//时间
	@ViewInject(R.id.downorup)
	private ImageView downorup; //向上按钮
	@ViewInject(R.id.orderinfodeaillayout)
	private LinearLayout orderinfodeaillayout;//订单详情容器
	@ViewInject(R.id.ordertype)
	private TextView ordertype; //订单类别：购物
	@ViewInject(R.id.ordercub)
	private TextView ordercub;  //物品分数
	@ViewInject(R.id.orderweight)
	private TextView orderweight;  //重量
	@ViewInject(R.id.ordertypename)
	private TextView ordertypename; //订单类别名
	@ViewInject(R.id.orderprice)
	private TextView orderprice;  //运费
	@ViewInject(R.id.sendname)
	private TextView sendname; //发货人姓名
	@ViewInject(R.id.senderaddress)
	private TextView senderaddress;//发货人地址
	@ViewInject(R.id.receivername)
	private TextView receivername; //收货人姓名
	@ViewInject(R.id.soundlayout)
	private RelativeLayout soundlayout; //声音
	@ViewInject(R.id.sendtoaddress)
	private TextView sendtoaddress; //收货人地址
	@ViewInject(R.id.headimage)
	ImageView headimage;//接单人头像
	@ViewInject(R.id.nickname)
	TextView nickname; //接单人昵称
	@ViewInject(R.id.photoinfo)
	private TextView photoinfo;// 验证照片
	@ViewInject(R.id.gpsdistance)
	private TextView gpsdistance; //离收货人距离
	@ViewInject(R.id.arrivetime)
	private TextView arrivetime; //  到达时间
	@ViewInject(R.id.gettime)
	private TextView gettime; //  接单时间
	@ViewInject(R.id.detail)
	private TextView detail; //查看更多详情
	@ViewInject(R.id.sendphotolayout)
	private LinearLayout sendphotolayout; //验证图片容器
	@ViewInject(R.id.sendphotodownorup)
	private ImageView sendphotodownorup; //向上按钮
	@ViewInject(R.id.paidownorup)
	private ImageView paidownorup; //向上按钮

	private View rootview;
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the injected fields, so only the four views given
		// this listener in initUI reach a branch.
		if(v==orderinfo){
			// Only GONE counts as closed. A section the layout starts as INVISIBLE is treated as
			// open, so the first click sets it to GONE.
			if(orderinfodeaillayout.getVisibility()==View.GONE){
				orderinfodeaillayout.setVisibility(View.VISIBLE);
				downorup.setImageResource(R.drawable.message_up);
			}else{
				orderinfodeaillayout.setVisibility(View.GONE);
				downorup.setImageResource(R.drawable.message_down);
			}
			
		}else if(v==paiinfo){
			// Dispatch details use paidownorup as their arrow, separate from the order-info arrow
			// downorup.
			if(paiinfolayout.getVisibility()==View.GONE){
				paiinfolayout.setVisibility(View.VISIBLE);
				paidownorup.setImageResource(R.drawable.message_up);
			}else{
				paiinfolayout.setVisibility(View.GONE);
				paidownorup.setImageResource(R.drawable.message_down);
			}
		}else if(v==sendphotoinfo){
			// The photo section pairs with sendphotodownorup, so the three sections toggle
			// independently and can all be open at once.
			if(sendphotolayout.getVisibility()==View.GONE){
				sendphotolayout.setVisibility(View.VISIBLE);
				sendphotodownorup.setImageResource(R.drawable.message_up);
			}else{
				sendphotolayout.setVisibility(View.GONE);
				sendphotodownorup.setImageResource(R.drawable.message_down);
			}
		}else if(v==ok){
			//弹出dialog
			DialogHelper.getInputDialog(getActivity(), true, null, null).show();
		}
	}

	@Override
	protected void loadInitData() {
		
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout must contain every id injected above, since initUI uses nickname,
		// receivelevellayout, sendstatus, times, photoinfo and the click targets without null
		// checks.
		rootview = inflater.inflate(R.layout.mailman_look_getorder_suc, null);
		return rootview;
	}

	@Override
	protected void initUI() {
		// All text set here is fixed sample content, not read from any order.
		nickname.setText("发货人nickname");
		receivelevellayout.setVisibility(View.GONE); //隐藏
		sendstatus.setText("订单派送中");
		times.setText("已用时：10分钟");
		photoinfo.setText("验视照片");
		
		
		// Listeners are attached after the placeholder text. Only these four views route into
		// onClick; attention, singlemsg, detail and the ratings get no handler here.
		orderinfo.setOnClickListener(this);
		paiinfo.setOnClickListener(this);
		sendphotoinfo.setOnClickListener(this);
		ok.setOnClickListener(this);
	}

	@Override
	protected void setUI() {
		
	}

}
