/*
 * Builds the header of an order-detail screen from the fragment arguments: the order kind, the
 * viewer's role, the order state and a serialized TaskResp. initUI uses these to hide or show the
 * rating rows, the follow and report buttons, the time and the distance text for each combination.
 * It also picks the counterpart user record, publisher or sender, shown in the header. It then
 * calls setInfo, which fills the avatar, nickname, accept time and a distance string, and wires
 * the report and follow buttons to POST requests. setInfo must run after the branches because it
 * reads the counterpart they chose.
 */
package com.ui.activity.myorder.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.UserInfoMode;
import com.school.mode.order.TaskResp;
import com.ui.activity.base.fragment.BaseFragment;
import com.util.CommLayout;
import com.util.Const;
import com.util.LogHelper;
import com.util.SharedPreferencesTool;
import com.util.T;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class OrderInfoTitleFragment extends BaseFragment {
    @ViewInject(R.id.level_putin_ratingbar)
    private RatingBar level_putin_ratingbar;
    @ViewInject(R.id.level_putout_ratingbar)
    private RatingBar level_putout_ratingbar;
    @ViewInject(R.id.receivelevellayout)
    private LinearLayout receivelevellayout;
    @ViewInject(R.id.sendlevellayout)
    private LinearLayout sendlevellayout;
    @ViewInject(R.id.singlemsg)
    private Button singlemsg;
    @ViewInject(R.id.times)
    private TextView times;
    @ViewInject(R.id.attention)
    private Button attention;
    @ViewInject(R.id.sendstatus)
    private TextView sendstatus;
    @ViewInject(R.id.gpsdistance)
    private TextView gpsdistance;
    @ViewInject(R.id.headimage)
    ImageView headimage;
    @ViewInject(R.id.nickname)
    TextView nickname;
    private int orderType;// 1 我是送家 2 我是寄送
    private int personType;// 1 求助人，2接单人
    private int orderState;// 1未接，2 已被抢，3派送中，4完成个
    /**
     * Task model taken from the "taskMode" argument; initUI, setInfo and both click handlers read
     * it.
     */
    private TaskResp mode;
    private UserInfoMode userMode;
    private String userId;
    private String useredId;
    /**
     * Assigned only inside the role and state branches of initUI; setInfo and the follow handler
     * dereference it.
     */
    private UserInfoMode user;// 对应人员

    @Override
    protected void loadInitData() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_orderinfo_title, null);
    }

    @Override
    protected void initUI() {
        userMode = CommLayout.getInstance().getUser();
        Bundle bundle = getArguments();
        orderType = bundle.getInt("TYPE_ORDER");
        personType = bundle.getInt("TYPE_PERSON");
        orderState = bundle.getInt(("STATE_ORDER"));
        mode = (TaskResp) bundle.getSerializable("taskMode");

        // Disabled so the bars only display credit and cannot be changed by touch.
        level_putin_ratingbar.setEnabled(false);
        level_putout_ratingbar.setEnabled(false);
        // The put-in bar shows the publisher's credit and the put-out bar the sender's; both read
        // getPublishListCredit from their user record.
        level_putin_ratingbar.setRating(mode.getNUserByPublisherIdResp().getPublishListCredit());
        level_putout_ratingbar.setRating(mode.getNUserBySenderIdResp().getPublishListCredit());
        if (orderType == Const.TYPE_ORDER_PURCHASE) {// 寄送物品
            // In the requester role the counterpart is the publisher in every state, so it is set
            // once before the state switch.
            if (personType == Const.TYPE_PERSON_SENDER) {// 求助
                user = mode.getNUserByPublisherIdResp();
                switch (orderState) {
                    case Const.STATE_ORDER_UNRECEVE://未接
                        sendlevellayout.setVisibility(View.GONE);
                        attention.setVisibility(View.GONE);
                        sendstatus.setText("未接...");
                        times.setVisibility(View.INVISIBLE);
                        // setInfo later writes gpsdistance again, so the text shown is the one
                        // computed there; only the visibility chosen here lasts.
                        gpsdistance.setText(distance);
                        break;
                    case Const.STATE_ORDER_RECEVE://已抢
                        sendlevellayout.setVisibility(View.GONE);
                        attention.setVisibility(View.GONE);
                        sendstatus.setText("订单已被抢");
                        times.setVisibility(View.INVISIBLE);
                        gpsdistance.setVisibility(View.GONE);
                        break;
                    case Const.STATE_ORDER_SUCCESS: //派送中
                        sendlevellayout.setVisibility(View.GONE);
                        sendstatus.setText("派送中...");
                        gpsdistance.setText(distance);
                        break;
                    case Const.STATE_ORDER_FINISH://已完成
                        receivelevellayout.setVisibility(View.GONE);
                        attention.setVisibility(View.GONE);
                        sendstatus.setText("订单已完成");
                        gpsdistance.setVisibility(View.INVISIBLE);
                        break;
                }
            } else if (personType == Const.TYPE_PERSON_ORDERHOLDER) {// 派送
                // The follow button is hidden for the order holder in every state, so it is set
                // before the switch.
                attention.setVisibility(View.GONE);
                switch (orderState) {
                    case Const.STATE_ORDER_UNRECEVE:
                        singlemsg.setVisibility(View.GONE);
                        sendlevellayout.setVisibility(View.GONE);
                        times.setVisibility(View.INVISIBLE);
                        gpsdistance.setVisibility(View.GONE);
                        sendstatus.setText("未接...");
                        // While the order is unaccepted the holder sees the publisher; once
                        // accepted or finished the counterpart becomes the sender.
                        user = mode.getNUserByPublisherIdResp();
                        break;
                    case Const.STATE_ORDER_RECEVE:
                        user = mode.getNUserBySenderIdResp();
                        receivelevellayout.setVisibility(View.GONE);
                        sendstatus.setText("派送中...");
                        times.setVisibility(View.VISIBLE);
                        gpsdistance.setVisibility(View.GONE);
                        break;
                    case Const.STATE_ORDER_FINISH://已完成
                        user = mode.getNUserBySenderIdResp();
                        receivelevellayout.setVisibility(View.GONE);
                        sendstatus.setText("订单已完成");
                        gpsdistance.setVisibility(View.GONE);
                        break;
                }
            }

        } else if (orderType == Const.TYPE_ORDER_DELIVER) {// 我是送家
            if (personType == Const.TYPE_PERSON_SENDER) {// 求助
                user = mode.getNUserByPublisherIdResp();
                switch (orderState) {
                    case Const.STATE_ORDER_UNRECEVE://未接
                        sendlevellayout.setVisibility(View.GONE);
                        attention.setVisibility(View.GONE);
                        sendstatus.setText("未接...");
                        times.setVisibility(View.INVISIBLE);
                        gpsdistance.setText(distance);
                        break;
                    case Const.STATE_ORDER_RECEVE:
                        sendlevellayout.setVisibility(View.GONE);
                        attention.setVisibility(View.GONE);
                        sendstatus.setText("订单已被抢");
                        gpsdistance.setVisibility(View.GONE);
                        times.setVisibility(View.GONE);
                        break;
                    case Const.STATE_ORDER_SUCCESS:
                        sendlevellayout.setVisibility(View.GONE);
                        sendstatus.setText("派送中...");
                        gpsdistance.setText(distance);
                        break;
                    case Const.STATE_ORDER_FINISH://已完成
                        receivelevellayout.setVisibility(View.GONE);
                        attention.setVisibility(View.GONE);
                        sendstatus.setText("订单已完成");
                        gpsdistance.setVisibility(View.GONE);
                        break;
                }
            } else if (personType == Const.TYPE_PERSON_ORDERHOLDER) {// 派送
                attention.setVisibility(View.GONE);
                switch (orderState) {
                    case Const.STATE_ORDER_UNRECEVE:
                        singlemsg.setVisibility(View.GONE);
                        user = mode.getNUserByPublisherIdResp();
                        sendlevellayout.setVisibility(View.GONE);
                        sendstatus.setText("未接...");
                        times.setVisibility(View.INVISIBLE);
                        gpsdistance.setVisibility(View.GONE);
                        break;
                    case Const.STATE_ORDER_RECEVE:
                        user = mode.getNUserBySenderIdResp();
                        receivelevellayout.setVisibility(View.GONE);
                        sendstatus.setText("派送中...");
                        gpsdistance.setVisibility(View.GONE);
                        break;
                    case Const.STATE_ORDER_FINISH://已完成
                        user = mode.getNUserBySenderIdResp();
                        receivelevellayout.setVisibility(View.GONE);
                        sendstatus.setText("订单已完成");
                        gpsdistance.setVisibility(View.GONE);
                        break;
                }
            }
        }
        // Runs last because setInfo reads user and the visibilities set above.
        setInfo();
    }

    /**
     * Text written by setInfo and shown in gpsdistance whether that view is visible, invisible or
     * gone.
     */
    private String distance;

    /**
     * 设置信息
     */
    private void setInfo() {
        // The avatar is loaded only for a non-empty URL; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(user.getHeadImgUrl()))
            finalBitmap.display(headimage, user.getHeadImgUrl());

        // 我的gps
        Double.parseDouble(SharedPreferencesTool.getSharedPreferences(ct, "LAT", "0"));
        Double.parseDouble(SharedPreferencesTool.getSharedPreferences(ct, "LON", "0"));

        // Distance from the location held in Const.lon and Const.Lat to the publisher's
        // coordinates, which are narrowed to float. The thresholds below treat the result as
        // meters.
        double d = T.getDistanceWithLonLat(Const.lon, Const.Lat, mode.getPublisherLongitude().floatValue(),
                mode.getPublisherLatitude().floatValue());
        LogHelper.e(Const.lon + ">>>>" + Const.Lat + ">>>>" + mode.getPublisherLongitude() + ">>>>"
                + mode.getPublisherLatitude());
        // The km case is checked first. For example, d = 2500 gives (int) 2.5 = 2, so "约2km"; d =
        // 250 gives "附近"; d = 650 gives "约650m"; d = 1000 gives "约1km".
        if (d >= 1000) {
            distance = "距离你的位置:约" + ((int) (d / 1000)) + "km";
        } else if (d < 300) {
            distance = "附近";
        } else {
            distance = "距离你的位置:约" + ((int) (d)) + "m";
        }
        gpsdistance.setText(distance);
        // Accept time converted to display text by Const.getOrderTime.
        times.setText(Const.getOrderTime(mode.getAcceptTime()));
        LogHelper.e("TYPE_ORDER:" + orderType + "TYPE_PERSON" + personType + "STATE_ORDER" + orderState);
        nickname.setText(user.getNickname());

        //举报
        singlemsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // userId=用户id&taskId=订单id
                HashMap<String, String> hashMap = new HashMap<>();
                // The report sends the current user's id and the order id as form fields.
                hashMap.put("userId", "" + CommLayout.getInstance().getUser().getId());
                hashMap.put("taskId", "" + mode.getId());
                HttpTool.volleyPost(HttpPath.toReport + "?", hashMap, new OnSucNetCallback<String>() {

                    @Override
                    public void onSuc(String t) {
                        try {
                            JSONObject js = new JSONObject(t);
                            // org.json's getBoolean throws when "success" is missing or not a
                            // boolean. The catch then skips the toast, so a report reply is only
                            // shown when that key parses; its value is not checked.
                            js.getBoolean("success");
                            showTost(js.getString("message"));
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void OnFail(VolleyError ve) {

                    }
                }, false, true);
            }
        });
        attention.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The progress dialog opens before the request and is dismissed in both callbacks.
                showDialog();
                HashMap<String, String> hashMap = new HashMap<>();
                // userId is the counterpart being followed; requestUserId is the logged-in user
                // making the request.
                hashMap.put("userId", user.getId() + "");
                hashMap.put("requestUserId", CommLayout.getInstance().getUser().getId() + "");

                HttpTool.volleyPost(HttpPath.addFrends + "?", hashMap, new OnSucNetCallback<String>() {
                    @Override
                    public void OnFail(VolleyError ve) {
                        dismissDialog();
                        LogHelper.e(ve.toString());
                    }

                    @Override
                    public void onSuc(String t) {
                        dismissDialog();
                        LogHelper.e("addFrends=" + t);
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            jsonObject.optString("methodCallStatus");
                            boolean success = jsonObject.optBoolean("success");
                            String message = jsonObject.optString("message");
                            // Only a failure message is shown; a successful follow gives no
                            // feedback.
                            if (!success) {
                                showTost(message + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, false, true);
            }
        });

    }

    @Override
    protected void setUI() {
    }
}
