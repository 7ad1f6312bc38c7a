/*
 * Shows the order-content section: up to three pictures from the TaskResp passed in the arguments,
 * under a header that folds the picture area open or shut. Each picture slot with a non-empty URL
 * gets the image loaded and a click that opens it in a picture dialog; slots with an empty URL get
 * neither. After that, the order kind, the viewer's role and the order state decide whether the
 * whole section is hidden.
 */
package com.ui.activity.myorder.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.order.TaskResp;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.Const;

/**
 * 订单内容
 */
public class OrderSendPhotoFragment extends BaseFragment {

    @ViewInject(R.id.rl_sendPhoto)
    View rl_sendPhoto;
    @ViewInject(R.id.sendphotoinfo)
    private TextView sendphotoinfo;
    @ViewInject(R.id.sendphotodownorup)
    private ImageView sendphotodownorup;
    @ViewInject(R.id.sendphotolayout)
    private LinearLayout sendphotolayout;
    @ViewInject(R.id.pic1)
    ImageView pic1;
    @ViewInject(R.id.pic2)
    ImageView pic2;
    @ViewInject(R.id.pic3)
    ImageView pic3;
    /**
     * Read from the "taskMode" argument; the picture click handlers read its URLs again when
     * clicked.
     */
    private TaskResp mode;// 订单具体信息
    private int orderState;// 订单状态，1未接，2 已被抢，3派送中，4完成个
    private int orderType;// 1 我是送家 2 我是寄送
    private int personType;// 1 求助人，2接单人

    @Override
    protected void loadInitData() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_orderinfo_sendphoto, null);
    }

    @Override
    protected void initUI() {
        Bundle bundle = getArguments();
        orderType = bundle.getInt("TYPE_ORDER");
        personType = bundle.getInt("TYPE_PERSON");
        orderState = bundle.getInt("STATE_ORDER");
        mode = (TaskResp) bundle.getSerializable("taskMode");
        // Each slot is independent. For example, with only img2 set, pic2 loads and opens a
        // dialog, while pic1 and pic3 stay unloaded with no click listener.
        if (!TextUtils.isEmpty(mode.getImg1Url())) {
            finalBitmap.display(pic1, mode.getImg1Url());
            pic1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The picture dialog is built from the fragment's context and this slot's URL
                    // on every click.
                    DialogHelper.getPicDialog(ct, mode.getImg1Url()).show();

                }
            });
        }
        if (!TextUtils.isEmpty(mode.getImg2Url())) {
            finalBitmap.display(pic2, mode.getImg2Url());
            pic2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogHelper.getPicDialog(ct, mode.getImg2Url()).show();

                }
            });
        }
        if (!TextUtils.isEmpty(mode.getImg3Url())) {
            finalBitmap.display(pic3, mode.getImg3Url());
            pic3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogHelper.getPicDialog(ct, mode.getImg3Url()).show();

                }
            });
        }
        sendphotoinfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles on visibility: GONE becomes VISIBLE with the up arrow, and any other
                // state, including INVISIBLE, becomes GONE with the down arrow.
                if (sendphotolayout.getVisibility() == View.GONE) {
                    sendphotolayout.setVisibility(View.VISIBLE);
                    sendphotodownorup.setImageResource(R.drawable.message_up);
                } else {
                    sendphotolayout.setVisibility(View.GONE);
                    sendphotodownorup.setImageResource(R.drawable.message_down);
                }
            }
        });
        if (orderType == Const.TYPE_ORDER_PURCHASE) {// 寄送物品
            // For purchase orders the section is hidden for every role and state before the role
            // check.
            rl_sendPhoto.setVisibility(View.GONE);
            if (personType == Const.TYPE_PERSON_SENDER) {// 求助
                switch (orderType) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                }
            } else if (personType == Const.TYPE_PERSON_ORDERHOLDER) {// 派送
                switch (orderType) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                }
            }

        } else if (orderType == Const.TYPE_ORDER_DELIVER) {// 我是送家
            if (personType == Const.TYPE_PERSON_SENDER) {// 求助
                // For a deliver order seen by the requester, the section is hidden once the order
                // has been grabbed or finished; it stays visible while unaccepted or in delivery.
                switch (orderState) {
                    case Const.STATE_ORDER_UNRECEVE:
                        break;
                    case Const.STATE_ORDER_RECEVE:
                        rl_sendPhoto.setVisibility(View.GONE);
                        break;
                    case Const.STATE_ORDER_SUCCESS:
                        break;
                    case Const.STATE_ORDER_FINISH:
                        rl_sendPhoto.setVisibility(View.GONE);
                        break;
                }
            } else if (personType == Const.TYPE_PERSON_ORDERHOLDER) {// 派送
                switch (orderType) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                }
            }
        }
    }

    @Override
    protected void setUI() {
    }
}
