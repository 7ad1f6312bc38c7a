/*
 * Shows a finished delivery order as the sender sees it, using views bound to annotated fields.
 * initUI fills the nickname, status, elapsed time and photo label with fixed texts and makes three
 * header texts clickable. Each click in onClick expands or collapses one detail section and flips
 * the arrow icon beside it, so the three sections open and close independently of each other.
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

public class SenderLookOrderFinish extends BaseFragment implements View.OnClickListener {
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
    private TextView orderid;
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
    @ViewInject(R.id.sendphotoinfo)
    private TextView sendphotoinfo;
    @ViewInject(R.id.sendphotodownorup)
    private ImageView sendphotodownorup;
    @ViewInject(R.id.sendphotolayout)
    private LinearLayout sendphotolayout;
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
        // With a null parent, the root's own layout width and height attributes are not applied as
        // layout params here; the container sizes the view when it is attached.
        rootview = inflater.inflate(R.layout.sender_look_order_finish, null);
        return rootview;
    }

    @Override
    protected void initUI() {
        // initUI reads the annotated fields directly, so they must already be bound to this
        // layout's views before it runs; a field left unbound would throw a NullPointerException
        // here.
        nickname.setText("派送人nick");
        sendstatus.setText("派送已完成");
        times.setText("耗时：30分钟");
        photoinfo.setText("发货照片");
        // Only these three header texts get this listener; the message and attention buttons have
        // no click handling in this class.
        orderinfo.setOnClickListener(this);
        paiinfo.setOnClickListener(this);
        sendphotoinfo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity. Each section pairs a header with a layout and an arrow:
        // orderinfo with orderinfodeaillayout and downorup, paiinfo with paiinfolayout and
        // paidownorup, and sendphotoinfo with sendphotolayout and sendphotodownorup.
        if (v == orderinfo) {
            // Only GONE counts as collapsed. A GONE section becomes VISIBLE with the up arrow, and
            // VISIBLE or INVISIBLE becomes GONE with the down arrow, so two clicks starting from
            // GONE end at GONE again.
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
        } else if (v == sendphotoinfo) {
            if (sendphotolayout.getVisibility() == View.GONE) {
                sendphotolayout.setVisibility(View.VISIBLE);
                sendphotodownorup.setImageResource(R.drawable.message_up);
            } else {
                sendphotolayout.setVisibility(View.GONE);
                sendphotodownorup.setImageResource(R.drawable.message_down);
            }
        }
    }
}
