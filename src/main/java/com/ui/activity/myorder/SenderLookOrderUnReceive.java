/*
 * Shows an order that has not been taken yet, as its own sender sees it. initUI sets fixed texts
 * for the nickname, status, publish time and order number, hides the message and attention
 * buttons, and makes two header texts clickable. onClick then expands or collapses the order
 * detail section and the paiinfolayout section, swapping each section's arrow icon.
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
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.fragment.BaseFragment;

public class SenderLookOrderUnReceive extends BaseFragment implements View.OnClickListener {
    View rootview;
    @ViewInject(R.id.headimage)
    ImageView headimage;
    @ViewInject(R.id.times)
    private TextView times;
    @ViewInject(R.id.singlemsg)
    private Button singlemsg;
    @ViewInject(R.id.nickname)
    TextView nickname;
    @ViewInject(R.id.level_putin_ratingbar)
    private RatingBar level_putin_ratingbar;
    @ViewInject(R.id.level_putout_ratingbar)
    private RatingBar level_putout_ratingbar;
    @ViewInject(R.id.gpsdistance)
    private TextView gpsdistance;
    @ViewInject(R.id.receivelevellayout)
    private LinearLayout receivelevellayout;
    @ViewInject(R.id.sendlevellayout)
    private LinearLayout sendlevellayout;
    @ViewInject(R.id.sendstatus)
    private TextView sendstatus;
    @ViewInject(R.id.orderid)
    TextView orderid;
    @ViewInject(R.id.orderinfo)
    private TextView orderinfo;
    @ViewInject(R.id.orderinfodeaillayout)
    private LinearLayout orderinfodeaillayout;
    @ViewInject(R.id.paidownorup)
    private ImageView paidownorup;
    @ViewInject(R.id.paiinfo)
    private TextView paiinfo;
    @ViewInject(R.id.attention)
    private Button attention;
    @ViewInject(R.id.paiinfolayout)
    LinearLayout paiinfolayout;
    @ViewInject(R.id.downorup)
    private ImageView downorup;
    @ViewInject(R.id.photoinfo)
    private TextView photoinfo;

    @Override
    protected void loadInitData() {

    }

    @Override
    protected void setUI() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.sender_look_order_unreceive, null);
        return rootview;
    }

    @Override
    protected void initUI() {
        nickname.setText("发货人自己nick");
        sendstatus.setText("未接");
        times.setText("已发布：1分钟");
        orderid.setText("订单号：无");
        // Both buttons are hidden with GONE rather than disabled, so they take up no space in the
        // header.
        singlemsg.setVisibility(View.GONE);
        attention.setVisibility(View.GONE);
        // The photo label gets text, but unlike the finished-order screen, no photo section is
        // wired to a click here.
        photoinfo.setText("发货照片");
        orderinfo.setOnClickListener(this);
        // Only orderinfo and paiinfo are registered, so onClick never receives any other view from
        // this class.
        paiinfo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Both sections follow the same toggle rule. Only a GONE section expands, becoming VISIBLE
        // with the up arrow; any other state collapses to GONE with the down arrow.
        if (v == orderinfo) {
            if (orderinfodeaillayout.getVisibility() == View.GONE) {
                orderinfodeaillayout.setVisibility(View.VISIBLE);
                downorup.setImageResource(R.drawable.message_up);
            } else {
                orderinfodeaillayout.setVisibility(View.GONE);
                downorup.setImageResource(R.drawable.message_down);
            }
        } else if (v == paiinfo) {
            if (paiinfolayout.getVisibility() == View.GONE) {
                paiinfolayout.setVisibility(View.VISIBLE);
                paidownorup.setImageResource(R.drawable.message_up);
            } else {
                paiinfolayout.setVisibility(View.GONE);
                paidownorup.setImageResource(R.drawable.message_down);
            }
        }
    }
}
