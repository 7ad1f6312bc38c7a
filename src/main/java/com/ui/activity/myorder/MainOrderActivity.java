package com.ui.activity.myorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.myorder.fragment.OrderInfoBottomFragment;
import com.ui.activity.myorder.fragment.OrderInfoFragment;
import com.ui.activity.myorder.fragment.OrderInfoPhotoFragment;
import com.ui.activity.myorder.fragment.OrderInfoTitleFragment;
import com.ui.activity.myorder.fragment.OrderSendPhotoFragment;
import com.util.CommLayout;
import com.util.LogHelper;
import com.util.ViewTool;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;

/**
 * Shows one order's details in six fragment slots. The order is picked by the "taskId" extra, and
 * the request is made for the logged-in user.
 */
public class MainOrderActivity extends BaseFragmentActivity {

    @ViewInject(R.id.rl_order_title)
    View rl_order_title;
    @ViewInject(R.id.rl_order_info)
    View rl_order_info;
    @ViewInject(R.id.rl_order_photo)
    View rl_order_photo;
    @ViewInject(R.id.rl_order_price)
    View rl_order_price;
    @ViewInject(R.id.rl_order_paidetail)
    View rl_order_paidetail;
    @ViewInject(R.id.rl_order_sendphoto)
    View rl_order_sendphoto;
    @ViewInject(R.id.rl_order_bottom)
    View rl_order_bottom;


    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;


    private String taskId;
    private int TYPE_PERSON;
    private int TYPE_ORDER;
    private int STATE_ORDER;

    private UserInfoMode user;

    private OrderInfoTitleFragment titleFragment;//标题
    private OrderInfoFragment infoFragment;//订单信息
    private OrderInfoPhotoFragment photoFragment;//谁来取货
    private OrderInfoFragment paiInfoFragment;//派件信息
    private OrderSendPhotoFragment orderSendPhotoFragment;//发货照片
    private OrderInfoBottomFragment bottomFragment;//询问

    @Override
    protected boolean intentData() {
        // intentData always returns true, so a missing extra still proceeds: taskId stays null and
        // that null goes into the request parameters.
        taskId = getIntent().getStringExtra("taskId");
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_order);
    }

    @Override
    protected void initUI() {
        // loadInitData reads user.getId() for the userId parameter, so this must stay ahead of the
        // loadInitData call below.
        user = CommLayout.getInstance().getUser();
        fragmentManager = getSupportFragmentManager();
        ViewTool.setTitileInfo(this, "订单详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.id.tv_title, R.id.iv_back);
        //加载数据
        loadInitData();


    }

    @Override
    protected void loadInitData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("taskId", taskId);
        params.put("userId", "" + user.getId());
        // The URL ends in "?". The two trailing flags sit in the same positions as the cache and
        // decrypt flags in MyPutInActivity, here meaning no cache and decrypt.
        HttpTool.volleyPost(HttpPath.orderDetail + "?", params, new OnSucNetCallback<String>() {
            @Override
            public void onSuc(String message) {
                LogHelper.e(message);
            }

            @Override
            public void OnFail(VolleyError error) {

            }
        }, false, true);

    }

    @Override
    protected void setUI() {

        addFragment(titleFragment, rl_order_title);
        addFragment(infoFragment, rl_order_info);
        addFragment(photoFragment, rl_order_photo);
        addFragment(paiInfoFragment, rl_order_paidetail);
        addFragment(orderSendPhotoFragment, rl_order_sendphoto);
        addFragment(bottomFragment, rl_order_bottom);

    }

    /**
     * The parameter shadows the TYPE_ORDER field, so inside this method TYPE_ORDER is the
     * argument. An order type or TYPE_PERSON other than 1 or 2 does nothing.
     */
    private void chooseOrder(int TYPE_ORDER) {
        switch (TYPE_ORDER) {
            case 1:
                if (TYPE_PERSON == 1) {
                    checkOrderState(STATE_ORDER);
                } else if (TYPE_PERSON == 2) {
                    checkOrderState(STATE_ORDER);
                }

                break;
            case 2:
                if (TYPE_PERSON == 1) {
                    checkOrderState(STATE_ORDER);
                } else if (TYPE_PERSON == 2) {
                    checkOrderState(STATE_ORDER);
                }
                break;

        }
    }

    /**
     * The parameter shadows the STATE_ORDER field. Every value takes the default branch.
     */
    private void checkOrderState(int STATE_ORDER) {
        switch (STATE_ORDER) {
            default:
                break;
        }
    }

    /**
     * Each call opens and commits its own transaction and overwrites the transaction field. The
     * container is addressed by its view id, so each slot view needs an id in the layout. commit()
     * only schedules the add, and it throws if called after the activity state is saved.
     */
    private void addFragment(BaseFragment fragment, View viewContainer) {
        transaction = fragmentManager.beginTransaction();
        transaction.add(viewContainer.getId(), fragment);
        transaction.commit();
    }

}
