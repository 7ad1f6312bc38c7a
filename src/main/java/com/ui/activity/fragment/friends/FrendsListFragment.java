/*
 * Shows a pull-to-refresh list of friends for the user id taken from CommLayout, backed by the
 * list field. loadInitData replaces that list from the server reply. setMessageCount then attaches
 * each friend's unread count from MessageEng and sorts, and setUI switches between the empty view
 * and the list before notifying the adapter. The list also changes in place through addFriends
 * (from the CommLayout friend-accepted callback or from FrendsFragment), through removeFriends
 * after a successful cancel request from a row's action button, and through sort when MessageEng
 * reports a new message. initUI sets the adapter, starts the first load and registers both
 * callbacks, and onDestroyView unregisters them.
 */
package com.ui.activity.fragment.friends;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.MessageMode;
import com.school.mode.UserInfoMode;
import com.school.syseng.MessageEng;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.pullrefresh.PullToRefreshBase;
import com.ui.activity.base.widgets.pullrefresh.PullToRefreshListView;
import com.ui.activity.profile.MyInfomationActivity;
import com.ui.adapter.FrendsListAdapter;
import com.ui.base.activity.widgets.PaiPopDialog;
import com.ui.base.activity.widgets.PopMenuMode;
import com.ui.listener.ShakeListener;
import com.util.CommLayout;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.T;
import com.xhttp.OnSucNetCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrendsListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,FrendsListAdapter.MyOnClickListener,PaiPopDialog.OnPopMenuClick,PullToRefreshBase.OnRefreshListener,SensorEventListener, MessageEng.UpdateCallback,CommLayout.AgreenAddFriendsCallback
{
    @ViewInject(R.id.empty)
    public TextView                               empty;
    @ViewInject(R.id.empty_image)
    public ImageView                              empty_image;
    @ViewInject(R.id.ll_empty)
    private LinearLayout                          ll_empty;
    private ListView                              list_frends;
    @ViewInject(R.id.searchEdit)
    private EditText                              searchEdit;
    @ViewInject(R.id.editlayout)
    View                                          editlayout;
    private PullToRefreshListView                 pulllistview;
    private final String[]                        popmenunames = { "置顶", "私信", "取消关注" };
    private final int[]                           iconid       = { R.drawable.change_top, R.drawable.single_message, R.drawable.cancel_attention };
    private View                                  frendsfragment_frendslist = null;
    /**
     * Data for the adapter; loadInitData replaces its contents, and addFriends, removeFriends,
     * setMessageCount and sort change it in place before notifying the adapter.
     */
    private List<UserInfoMode>                    list         = new ArrayList<UserInfoMode>();
    private FrendsListAdapter                     adapter;
    List<PopMenuMode> list_name = new ArrayList<PopMenuMode>();
    ShakeListener shakeListener;
    Vibrator vibrator;
    
    @Override
    protected void loadInitData()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", CommLayout.getInstance().getUser().getId() + "");
        // Posts the current user's id and expects JSON with a success flag and an object array
        // holding one entry per friend.
        HttpTool.volleyPost(HttpPath.getMyFriends + "?", params, new OnSucNetCallback<String>()
        {
            @Override
            public void onSuc(String t)
            {
                LogHelper.e("FrendsListFragment=" + t);
                try
                {
                    JSONObject root = new JSONObject(t);
                    boolean result = root.optBoolean("success");
                    if(result)
                    {
                        JSONArray jsonarray = root.getJSONArray("object");
                        // Cleared only after a successful reply, so a failed or unsuccessful
                        // request keeps the friends already shown.
                        list.clear();
                        for(int i = 0; i < jsonarray.length(); i++)
                        {
                            JSONObject jsonobj = jsonarray.getJSONObject(i);
                            UserInfoMode mode = new UserInfoMode();
                            // Every entry from this request is marked as a friend; absent fields
                            // fall back to the defaults of the opt getters instead of throwing.
                            mode.setFrend_type(UserInfoMode.TYPE_FRIEND);
                            mode.setMutual(jsonobj.optBoolean("isMutual"));
                            mode.setPublishCount(jsonobj.optInt("publishCount"));
                            mode.setReceiveCount(jsonobj.optInt("receiveCount"));
                            mode.setId(jsonobj.optInt("id"));
                            mode.setNickname(jsonobj.optString("nickname"));
                            mode.setSex(jsonobj.optString("sex"));
                            mode.setAge(jsonobj.optString("age"));
                            mode.setPhone(jsonobj.optString("phone"));
                            mode.setHeadImgUrl(jsonobj.optString("headImgUrl"));
                            mode.setPublishListCredit(jsonobj.optInt("publishListCredit"));
                            mode.setReciveListCredit(jsonobj.optInt("reciveListCredit"));
                            list.add(mode);
                        }
                        // setMessageCount posts its work to the UI thread, so the sorting may run
                        // after setUI has already refreshed the list.
                        setMessageCount();
                        setUI();
                    }
                } catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void OnFail(VolleyError ve)
            {
                showTost("网络异常");
                LogHelper.e(ve.toString());
                T.NETSTATUS netstatus = T.checkNetworkInfo(ct);
                // The no-network empty state is shown only when nothing is listed yet; with
                // friends already loaded, only the toast appears.
                if((netstatus == T.NETSTATUS.NONE) && (list.size() <= 0))
                {
                    empty.setText("无网络");
                    empty_image.setImageResource(R.drawable.m2);
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        }, false, true);
    }
    
    public void addFriends(UserInfoMode usermode)
    {
        usermode.setFrend_type(UserInfoMode.TYPE_FRIEND);
        // Duplicates are matched by id, so adding a user who is already listed changes nothing
        // except the friend type set on the passed object.
        for(UserInfoMode user : list)
        {
            if(user.getId() == usermode.getId())
            {
                return;
            }
        }
        list.add(usermode);
        setUI();
    }
    
    public void removeFriends(UserInfoMode usermode)
    {
        for(UserInfoMode user : list)
        {
            if(user.getId() == usermode.getId())
            {
                // Removing inside the for-each is followed at once by break, which avoids the
                // ConcurrentModificationException the next iteration would raise.
                list.remove(user);
                setUI();
                break;
            }
        }
    }
    
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        frendsfragment_frendslist = LayoutInflater.from(ct).inflate(R.layout.frendsfragment_frendslist, null);
        LogHelper.e("initView");
        // Applies to the whole host activity's window, keeping the soft keyboard hidden when it
        // opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 隐藏键盘
        return frendsfragment_frendslist;
    }
    
    @Override
    protected void initUI()
    {
        pulllistview = (PullToRefreshListView)viewRoot.findViewById(R.id.listView);
        pulllistview.setPullLoadEnabled(true);
        list_frends = pulllistview.getRefreshableView();
        pulllistview.setOnRefreshListener(this);
        list_frends.setFadingEdgeLength(0);
        list_frends.setCacheColorHint(0x00000000);
        list_frends.setDividerHeight(0);
        editlayout.setVisibility(View.GONE);
        try
        {
            adapter = new FrendsListAdapter(ct, list);
            adapter.setListener(this);
            list_frends.setAdapter(adapter);
        } catch(Exception e)
        {
            e.printStackTrace();
        }
        // Loading starts only after the adapter is set, since setUI and setMessageCount notify it.
        loadInitData();
        MessageEng.getInstance(ct).addCallback(this);
        CommLayout.getInstance().addAgreenFriendcallback(this);
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        MessageEng.getInstance(ct).removeCallback(this);
        CommLayout.getInstance().removeAgreenFriendscallback(this);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
    
    @Override
    public void onClick(View v)
    {
    }
    
    @Override
    protected void setUI()
    {
        // Empty state: the text is cleared and a different image is used than in the no-network
        // case of loadInitData.
        if(list.size() <= 0)
        {
            empty.setText("");
            empty_image.setImageResource(R.drawable.m3);
            ll_empty.setVisibility(View.VISIBLE);
        } else
        {
            ll_empty.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
    
    public void setMessageCount()
    {
        // Posted to the UI thread so it can be called from any thread; each count comes from
        // MessageEng by user id, and Collections.sort relies on the ordering UserInfoMode defines.
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                for(int i = 0; i < list.size(); i++)
                {
                    UserInfoMode mode = list.get(i);
                    mode.setMessageCount(MessageEng.getInstance(ct).getUserMessageCount(mode.getId()));
                }
                Collections.sort(list);
                adapter.notifyDataSetChanged();
            }
        });
    }
    
    @Override
    public void onclick(View view, int idx, String actionName)
    {
        // "clickacbutton" runs doCancle, "clickhead" opens MyInfomationActivity with the user
        // under key usrinfomode, and "clickall" opens ChatActivity with it under key usermode; any
        // other action does nothing.
        UserInfoMode mode = adapter.getItem(idx);
        if(actionName.equals("clickacbutton"))
        {
            doCancle(mode);
        } else if(actionName.equals("clickhead"))
        {
            Intent intent = new Intent(ct, MyInfomationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("usrinfomode", mode);
            intent.putExtras(bundle);
            IntentTool.startActivity(ct, intent);
        } else if(actionName.equals("clickall"))
        {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("usermode", mode);
            IntentTool.startActivity(getActivity(), intent);
            ((BaseFragmentActivity)getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
            // Recomputes unread counts right after the chat is started.
            setMessageCount();
        }
    }
    
    @Override
    public void onMenuClick(PopMenuMode mode)
    {
    }
    
    private void doCancle(final UserInfoMode mode)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", mode.getId() + "");
        params.put("requestUserId", CommLayout.getInstance().getUser().getId() + "");
        ((BaseFragmentActivity)getActivity()).showDialog();
        HttpTool.volleyPost(HttpPath.cancelFirends + "?", params, new OnSucNetCallback<String>()
        {
            @Override
            public void onSuc(String t)
            {
                LogHelper.i("cancelfriends=" + t);
                ((BaseFragmentActivity)getActivity()).DismissDialog();
                try
                {
                    JSONObject root = new JSONObject(t);
                    boolean result = root.optBoolean("success");
                    // The user is removed only when the server reports success; a false flag or an
                    // unparsable reply leaves the list unchanged and shows no message.
                    if(result)
                    {
                        removeFriends(mode);
                    }
                } catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void OnFail(VolleyError ve)
            {
                ((BaseFragmentActivity)getActivity()).DismissDialog();
                showTost("网络异常");
            }
        }, false, true);
    }
    
    /****
     * 收起键盘
     * @param view
     ****/
    public void hideInputWindow(View view)
    {
        InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active, using the view's application
        // window token.
        if(inputMethodManager.isActive())
        {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
    
    /**
     * 结束上下拉刷新，并设置是否还有更多数据
     * @param hasmore
     */
    protected void initAdapterOrNotifyDataSet(boolean hasmore)
    {
        // Delegates to the private overload, which also stamps the update time before recording
        // hasmore.
        onPullDownUpRefreshComplete(hasmore);
    }
    
    /**
     * 关闭上下拉刷新，并设置是否还有更多数据
     * @param has_more
     */
    private void onPullDownUpRefreshComplete(boolean has_more)
    {
        onPullDownUpRefreshComplete();
        pulllistview.setHasMoreData(has_more);
    }
    
    /**
     * 关闭上下拉刷新
     */
    protected void onPullDownUpRefreshComplete()
    {
        if(pulllistview != null)
        {
            pulllistview.onPullDownRefreshComplete();
            pulllistview.onPullUpRefreshComplete();
            // Both refresh directions are ended together, whichever one started, and the label
            // gets the current time from getTime.
            pulllistview.setLastUpdatedLabel(getTime());
        }
    }
    
    /**
     * 关闭上拉刷新
     */
    protected void onPullUpRefreshComplete()
    {
        if(pulllistview != null)
        {
            pulllistview.onPullUpRefreshComplete();
        }
    }
    
    /**
     * 禁用上拉加载
     */
    protected void closePullUpRefresh()
    {
        if(pulllistview != null)
        {
            pulllistview.setPullLoadEnabled(false);
        }
    }
    
    /**
     * 禁用下拉刷新
     */
    protected void closePullDownRefresh()
    {
        if(pulllistview != null)
        {
            pulllistview.setPullRefreshEnabled(false);
        }
    }
    
    /**
     * 页面更新的时间
     */
    protected String getTime()
    {
        // Month-day plus 24-hour hour:minute in the China locale, read from the device clock at
        // the moment of the call.
        return (new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)).format(new Date());
    }
    
    /**
     * 下拉刷新
     */
    public void onPullDownToRefresh()
    {
        loadNewData();
    }
    
    /**
     * 上拉加载更多
     */
    public void onPullUpToRefresh()
    {
        loadMoreData();
    }
    
    /**
     * 上拉加载时调用，只结束刷新状态
     */
    private void loadMoreData()
    {
        onPullDownUpRefreshComplete();
    }
    
    /**
     * 加载新数据，下拉刷新使用
     */
    private void loadNewData()
    {
        // The refresh indicator is closed before the request is sent, not when its reply arrives.
        onPullDownUpRefreshComplete();
        loadInitData();
    }
    
    @Override
    public void onSensorChanged(SensorEvent sensorevent)
    {
    }
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }
    
    @Override
    public void update()
    {
    }
    
    @Override
    public void messageCome(MessageMode message)
    {
        sort(message);
    }
    
    public void sort(MessageMode msg)
    {
        try
        {
            // Every friend whose id equals the sender id gets the current time as last receive
            // time and a fresh unread count; a message from someone not listed only re-sorts the
            // list.
            for(UserInfoMode user : list)
            {
                if(msg.getFromuserid() == user.getId())
                {
                    user.setLastreceiveMessageTime(System.currentTimeMillis());
                    user.setMessageCount(MessageEng.getInstance(ct).getUserMessageCount(user.getId()));
                }
            }
            Collections.sort(list);
            adapter.notifyDataSetChanged();
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }

	@Override
	public void addFrendscalback(UserInfoMode user)
	{
		// Shows a short toast on every callback, then adds the user unless that id is already
		// listed.
		showTost("flist addf");
		addFriends(user);
	}
    
}
