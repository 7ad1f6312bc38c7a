/*
 * Message tab: two entry rows, order messages and system messages, each with a count badge, plus a
 * hidden third row. The fragment registers itself with the CommLayout singleton for order and
 * system pushes in initUI and unregisters in onDestroy. Each push is turned into a model by the
 * static parse methods and saved through FileTool. The badges are then recomputed from counts read
 * through T. Badges are also recomputed in loadInitData, initUI and onResume, so the numbers
 * follow changes made while another screen was on top.
 */
package com.ui.activity.fragment.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.OrderMessageMode;
import com.school.mode.RunnerMode;
import com.school.mode.SystemMessageMode;
import com.school.mode.UserInfoMode;
import com.school.mode.jpush.JpushMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.message.OrderMessageActivity;
import com.ui.activity.message.SysMessageActivity;
import com.ui.activity.secrectlife.SecrectActivity;
import com.util.CommLayout;
import com.util.Const;
import com.util.FileTool;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.T;

import org.json.JSONObject;

/**
 * Both callback methods run when CommLayout delivers a push; ct, the context used for navigation,
 * storage and counts, is inherited from BaseFragment.
 */
public class MessageFragment extends BaseFragment implements CommLayout.OrderMessageCallback, CommLayout.SystemMessageCallback {
    @ViewInject(R.id.iv_back)
    ImageView iv_back;
    @ViewInject(R.id.title)
    LinearLayout title;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.ll_order)
    View ll_order;
    @ViewInject(R.id.ll_mylife)
    View ll_mylife;
    @ViewInject(R.id.ll_sysmessage)
    View ll_sysView;
    /**
     * Badge views; the count setters skip all work while these are null, so a refresh before the
     * views are bound does nothing.
     */
    @ViewInject(R.id.ordermessage_count)
    TextView ordermessage_count;
    @ViewInject(R.id.sysmessage_count)
    TextView sysmessage_count;

    @Override
    protected void loadInitData() {
        setSysMessageCount();
        setOrderMessageCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        setOrderMessageCount();
        setSysMessageCount();
    }

    @Override
    protected void initUI() {
        // Hidden from the start; initClic below still wires its click to open SecrectActivity.
        ll_mylife.setVisibility(View.GONE);
        initTitle();
        initClic();
        // Registration with the singleton must be matched by the removals in onDestroy; without
        // them the singleton would keep this fragment and keep calling into it after it is
        // destroyed.
        CommLayout.getInstance().addOrderMsgCallback(this);
        CommLayout.getInstance().addSystemmsgCallbackList(this);
        // Badges start hidden; the two setters below show each one only when its count is above
        // zero.
        ordermessage_count.setVisibility(View.GONE);
        sysmessage_count.setVisibility(View.GONE);
        setOrderMessageCount();
        setSysMessageCount();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommLayout.getInstance().removeOrderMsgCallback(this);
        CommLayout.getInstance().RemoveSystemmsgCallbackList(this);
    }

    private void initClic() {
        ll_mylife.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), SecrectActivity.class);
                IntentTool.startActivity(ct, it);
                ((BaseFragmentActivity) getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);

            }
        });
        ll_sysView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), SysMessageActivity.class);
                IntentTool.startActivity(ct, it);
                ((BaseFragmentActivity) getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);

            }
        });
        ll_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), OrderMessageActivity.class);
                IntentTool.startActivity(ct, it);
                ((BaseFragmentActivity) getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
                // Clears the posted notification with the fixed id Const.NotiryID after navigation
                // has started; any failure here is only logged, so it cannot stop the screen from
                // opening.
                try{
                    NotificationManager nm = (NotificationManager) ct.getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancel(Const.NotiryID);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void initTitle() {
        tv_title.setText("我的消息");
        iv_back.setVisibility(View.GONE);
    }

    @Override
    protected void setUI() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters on the XML root are not applied.
        return inflater.inflate(R.layout.fragment_message, null);
    }

    /**
     * Builds an order message from the push's JSON text, choosing the branch by subType:
     * HANDLE_TASK gives type 1 and CONFIRM_TASK type 3, both read from content.baseTaskView, while
     * ADD_TASK gives type 2 from the flat content object. It never returns null: an unknown
     * subType, a null subType or message, or any JSON error is caught, and the blank or partly
     * filled mode built so far is returned. For example, a HANDLE_TASK push with no content key
     * already has msgType set to 1 when getJSONObject throws, so that value comes back with
     * everything else unset.
     */
    public static OrderMessageMode parseOrderMsg(Context ct, JpushMode jmode ) {
        OrderMessageMode mode = new OrderMessageMode();
        try{
            JSONObject root = new JSONObject(jmode.getMessage());

            if(jmode.getSubType().equals("HANDLE_TASK")){   //消息被接了
                mode.setMsgType(1);
                JSONObject content = root.getJSONObject("content");
                JSONObject baseTaskView = content.getJSONObject("baseTaskView");
                mode.setOrderId(baseTaskView.optInt("id"));
                mode.setOrderType(baseTaskView.optString("taskType"));
                mode.setOrderId_s(baseTaskView.optString("orderId"));
                mode.setTimes(root.optLong("createTime"));
                mode.setOrdertitle(baseTaskView.optString("title"));
                mode.setContent("你的订单有新消息");
                mode.setOrderStatus("派送中");
                // The publisher id comes from content, not baseTaskView; OrderMessagecallback
                // compares it with the current user's id.
                mode.getPublisheruser().setId(content.optInt("publisherUserId"));
            }else if(jmode.getSubType().equals("ADD_TASK")){
                // The new-order path fills a RunnerMode first and copies its id, type, time, title
                // and publisher into a fresh OrderMessageMode; the string order id is not set on
                // this path.
                JSONObject jobj = root.getJSONObject("content");
                RunnerMode runmode = new RunnerMode();
                runmode.setOrderId(jobj.optInt("id"));
                runmode.setUserid(jobj.optInt("userId"));
                runmode.setNickname(jobj.optString("nickname"));
                runmode.setHeadurl(jobj.optString("headImgUrl"));
                runmode.setType(jobj.optString("taskType"));
                runmode.setTaskinfo(jobj.optString("title"));
                runmode.setTaskinfo(""+jobj.optString("title"));        //订单的标题
                runmode.setCreatetime(jobj.optLong("createTime"));
                runmode.setPublishStreet(jobj.optString("publishStreet"));
                // optDouble yields NaN when latitude is missing, but getDouble throws when
                // longitude is missing; that throw lands in the catch before mode is replaced, so
                // the blank mode is returned.
                runmode.setLatitude(jobj.optDouble("latitude"));
                runmode.setLongitude(jobj.getDouble("longitude"));

                //构建新订单消息
                OrderMessageMode ordermode = new OrderMessageMode();
                ordermode.setMsgType(2);
                ordermode.setOrderId(runmode.getOrderId());
                ordermode.setOrderType(runmode.getType());
                ordermode.setTimes(runmode.getCreatetime());
                ordermode.setOrdertitle(runmode.getTaskinfo());
                UserInfoMode publisheruser = new UserInfoMode();
                publisheruser.setId(runmode.getUserid());
                ordermode.setPublisheruser(publisheruser);
                ordermode.setContent("你附近有新的订单");
                ordermode.setOrderStatus("新发布");
                mode = ordermode;
            }else if(jmode.getSubType().equals("CONFIRM_TASK")){
                // Same reads as HANDLE_TASK; only the type and the status text differ.
                mode.setMsgType(3);
                JSONObject content = root.getJSONObject("content");
                JSONObject baseTaskView = content.getJSONObject("baseTaskView");
                mode.setOrderId(baseTaskView.optInt("id"));
                mode.setOrderType(baseTaskView.optString("taskType"));
                mode.setOrderId_s(baseTaskView.optString("orderId"));
                mode.setTimes(root.optLong("createTime"));
                mode.setOrdertitle(baseTaskView.optString("title"));
                mode.setContent("你的订单有新消息");
                mode.setOrderStatus("已完成");
                mode.getPublisheruser().setId(content.optInt("publisherUserId"));
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return mode;
    }
    @Override
    public void OrderMessagecallback(JpushMode jmode) {
        setOrderMessageCount();
        try{
            OrderMessageMode mode = parseOrderMsg(ct,jmode);
            //是不是自己发布的订单被接了？
            if(jmode.getSubType().equals("HANDLE_TASK")) {   //消息被接了

                // An accepted-order message is kept only when the current user published that
                // order; a null user throws and is swallowed by the catch below.
                if(CommLayout.getInstance().getUser().getId() == mode.getPublisheruser().getId()){
                    LogHelper.e("订单被接");
                    FileTool.addOrderMessage(ct, mode);
                }
            }else if(jmode.getSubType().equals("ADD_TASK")){//新订单
                LogHelper.e("新订单");
                FileTool.addOrderMessage(ct, mode);
            }else if(jmode.getSubType().equals("CONFIRM_TASK")){
                LogHelper.e("完成");
                FileTool.addOrderMessage(ct, mode);
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Turns a system push into a list entry. A message not starting with "{" is treated as plain
     * text and kept verbatim as a TYPE_SYSTEM entry. JSON with an unknown subType, or that fails to
     * parse, gives null. The time is the moment of parsing, not a server time.
     */
    public static SystemMessageMode parseSysMsg(Context ct,JpushMode systemtext){
        SystemMessageMode systemmsgmode = new SystemMessageMode();
        try {
            // A null message or subType throws inside the try and makes the method return null.
            if(systemtext.getMessage().startsWith("{")){
                JSONObject root = new JSONObject(systemtext.getMessage());
                JSONObject content = root.getJSONObject("content");
                if(systemtext.getSubType().equals("DISAGREE_ADD_FRIEND")){

                    // The two friend-reply subTypes read userInfoViewByRequested; ADD_FRIEND reads
                    // userInfoViewByRequest instead.
                    JSONObject relationFriendResp = content.getJSONObject("userInfoViewByRequested");
                    systemmsgmode.getUserinfo().setId(relationFriendResp.optInt("id"));
                    systemmsgmode.getUserinfo().setNickname(relationFriendResp.optString("nickname"));
                    systemmsgmode.getUserinfo().setHeadImgUrl(relationFriendResp.optString("headImgUrl"));

                    systemmsgmode.setMsgtype(SystemMessageMode.TYPE_DISAGREEN_FRIENDS);
                    systemmsgmode.setTime(System.currentTimeMillis());
                    systemmsgmode.setTime_s(T.conLongtimeToStingTime(systemmsgmode.getTime()));
                    // A missing nickname makes optString return an empty string, so the text then
                    // shows empty brackets.
                    systemmsgmode.setContent("[" + systemmsgmode.getUserinfo().getNickname() + "]拒绝添加你为好友");
                }else if(systemtext.getSubType().equals("AGREE_ADD_FRIEND")){

                    JSONObject relationFriendResp = content.getJSONObject("userInfoViewByRequested");
                    systemmsgmode.getUserinfo().setId(relationFriendResp.optInt("id"));
                    systemmsgmode.getUserinfo().setNickname(relationFriendResp.optString("nickname"));
                    systemmsgmode.getUserinfo().setHeadImgUrl(relationFriendResp.optString("headImgUrl"));
                    systemmsgmode.setMsgtype(SystemMessageMode.TYPE_AGREEN_FRIENDS);
                    systemmsgmode.setTime(System.currentTimeMillis());
                    systemmsgmode.setTime_s(T.conLongtimeToStingTime(systemmsgmode.getTime()));
                    systemmsgmode.setContent("[" + systemmsgmode.getUserinfo().getNickname() + "]同意添加你为好友");
                }else if(systemtext.getSubType().equals("ADD_FRIEND")){

                    JSONObject relationFriendResp = content.getJSONObject("userInfoViewByRequest");
                    // Only the friend request keeps the push's own id; the other system types
                    // leave the id unset.
                    systemmsgmode.setId(systemtext.getId());     //消息ID
                    systemmsgmode.getUserinfo().setId(relationFriendResp.optInt("id"));
                    systemmsgmode.getUserinfo().setNickname(relationFriendResp.optString("nickname"));
                    systemmsgmode.getUserinfo().setHeadImgUrl(relationFriendResp.optString("headImgUrl"));
                    systemmsgmode.setMsgtype(SystemMessageMode.TYPE_ADDFRIEND);
                    systemmsgmode.setTime(System.currentTimeMillis());
                    systemmsgmode.setTime_s(T.conLongtimeToStingTime(systemmsgmode.getTime()));
                    systemmsgmode.setContent("[" + systemmsgmode.getUserinfo().getNickname() + "]请求添加你为好友");
                }else{
                    return null;
                }
            }else{
                systemmsgmode.setMsgtype(SystemMessageMode.TYPE_SYSTEM);
                systemmsgmode.setTime(System.currentTimeMillis());
                systemmsgmode.setTime_s(T.conLongtimeToStingTime(systemmsgmode.getTime()));
                systemmsgmode.setContent(systemtext.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return systemmsgmode;
    }
    @Override
    public void SystemMessagecallback(JpushMode systemtext) {

        // Null results, from an unknown JSON subType or a parse failure, are skipped, but the
        // badge is still recomputed.
        SystemMessageMode systemmsgmode = parseSysMsg(ct,systemtext);
        if(systemmsgmode != null){
            FileTool.addSystemMessage(ct, systemmsgmode);
        }
        setSysMessageCount();
    }

    /**
     * Recomputes the system badge from T.getSysMessageCount: a count of 1 to 99 is shown as is, a
     * count above 99 shows 99+, and zero or below hides the badge with empty text. For example, 7
     * shows 7 and 150 shows 99+. Any exception is only logged, leaving the badge as it was.
     */
    public void setSysMessageCount(){
        try{
            if(sysmessage_count != null){
                int total = T.getSysMessageCount(ct);
                String msg = "";
                if(total > 0 && total <= 99){
                    sysmessage_count.setVisibility(View.VISIBLE);
                    msg = ""+total;
                }else if(total > 99){
                    sysmessage_count.setVisibility(View.VISIBLE);
                    msg = "99+";
                }else{
                    sysmessage_count.setVisibility(View.GONE);
                }
                sysmessage_count.setText(msg);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Same display rules as setSysMessageCount, applied to the order badge and the count from
     * T.getOrderMessageCount.
     */
    public void setOrderMessageCount(){
        try{
            if(ordermessage_count != null){
                int total = T.getOrderMessageCount(ct);
                String msg = "";
                if(total > 0 && total <= 99){
                    msg = ""+total;
                    ordermessage_count.setVisibility(View.VISIBLE);
                }else if(total > 99){
                    ordermessage_count.setVisibility(View.VISIBLE);
                    msg = "99+";
                }else{
                    ordermessage_count.setVisibility(View.GONE);
                }
                ordermessage_count.setText(msg);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
