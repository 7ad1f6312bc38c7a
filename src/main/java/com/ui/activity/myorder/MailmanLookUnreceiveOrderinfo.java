/*
 * Order page for an order that no one has taken yet. It inflates mailman_look_unreceive and fills
 * in a placeholder nickname, status and elapsed time, with "订单号：无" as the order number. It hides
 * the type name, sender and receiver names, voice row, destination address, detail block and
 * receiver rating. Two headers, order info and dispatch details, open and close their sections on
 * click and swap the arrow icon to match.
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

public class MailmanLookUnreceiveOrderinfo extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.orderid)
	TextView orderid; //订单号
	@ViewInject(R.id.orderinfo)
	private TextView orderinfo; //订单信息
	@ViewInject(R.id.paiinfo)
	private TextView paiinfo; //派单详情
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
	@ViewInject(R.id.orderdeail)
	private TextView orderdeail; //订单详情
	@ViewInject(R.id.sendstatus)
	private TextView sendstatus;  //订单状态描述
	@ViewInject(R.id.times)
	private TextView times;//时间
	@ViewInject(R.id.downorup)
	private ImageView downorup; //向上按钮
	@ViewInject(R.id.paidownorup)
	private ImageView paidownorup; //向上按钮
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
	@ViewInject(R.id.gpsdistance)
	private TextView gpsdistance; //离收货人距离
	@ViewInject(R.id.arrivetime)
	private TextView arrivetime; //  到达时间
	@ViewInject(R.id.gettime)
	private TextView gettime; //  接单时间
	@ViewInject(R.id.detail)
	private TextView detail; //查看更多详情

	private View rootview;
	@Override
	public void onClick(View v) {
		// Only orderinfo and paiinfo get this listener, so those are the only branches; clicks on
		// any other view are ignored.
		if(v==orderinfo){
			// GONE means closed, so the click shows the section and points the arrow up. Any other
			// state, VISIBLE or INVISIBLE, is closed with GONE and the arrow pointing down.
			if(orderinfodeaillayout.getVisibility()==View.GONE){
				orderinfodeaillayout.setVisibility(View.VISIBLE);
				downorup.setImageResource(R.drawable.message_up);
			}else{
				orderinfodeaillayout.setVisibility(View.GONE);
				downorup.setImageResource(R.drawable.message_down);
			}

		}else if(v==paiinfo){
			// The dispatch section has its own arrow, paidownorup, so both sections can be open
			// together.
			if(paiinfolayout.getVisibility()==View.GONE){
				paiinfolayout.setVisibility(View.VISIBLE);
				paidownorup.setImageResource(R.drawable.message_up);
			}else{
				paiinfolayout.setVisibility(View.GONE);
				paidownorup.setImageResource(R.drawable.message_down);
			}
		}
	}

	@Override
	protected void loadInitData() {
		
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the XML root's layout_ attributes are not resolved against
		// the container.
		rootview = inflater.inflate(R.layout.mailman_look_unreceive, null);
		return rootview;
	}

	@Override
	protected void initUI() {
		nickname.setText("发货人nickname");
		receivelevellayout.setVisibility(View.GONE); //隐藏
		// The order number shows fixed text rather than a value taken from an order.
		orderid.setText("订单号：无");
		// These views are hidden with GONE, so the remaining rows in the expanded order info close
		// up without blank gaps.
		ordertypename.setVisibility(View.GONE); //隐藏
		sendname.setVisibility(View.GONE); //隐藏
		receivername.setVisibility(View.GONE); //隐藏
		soundlayout.setVisibility(View.GONE); //隐藏
		sendtoaddress.setVisibility(View.GONE); //隐藏
		orderdeail.setVisibility(View.GONE); //隐藏
		sendstatus.setText("未接单");
		times.setText("已下单：1分钟");

		// Click wiring comes after the hiding above; the hidden views are still injected but get
		// no listener.
		orderinfo.setOnClickListener(this);
		paiinfo.setOnClickListener(this);
	}

	@Override
	protected void setUI() {
		
	}

}
