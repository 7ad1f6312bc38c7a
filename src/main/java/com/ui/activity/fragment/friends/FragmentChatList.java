/*
 * Shows a conversation with one user, taken from the "Mode" argument, as a pull-to-refresh list of
 * MessageMode ordered oldest first. addMessage fills it from the messages MessageEng holds for
 * that user, or from the local MessageCache file when nothing is pending and nothing is shown yet.
 * A pull-down asks getChatHistory for ten messages before the oldest one shown and puts them in
 * front. Sending posts to sendMessage and, only on success, appends the message, caches it and
 * clears the input. The fragment registers with MessageEng in initUI, messageCome reloads whenever
 * the open peer sends something, and the host must call removeCallback to unregister.
 */
package com.ui.activity.fragment.friends;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.MessageMode;
import com.school.mode.UserInfoMode;
import com.school.syseng.MessageCache;
import com.school.syseng.MessageEng;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.pullrefresh.PullToRefreshBase;
import com.ui.activity.base.widgets.pullrefresh.PullToRefreshListView;
import com.ui.adapter.FragmentChatListAdapter;
import com.util.CommLayout;
import com.util.LogHelper;
import com.util.T;
import com.xhttp.OnSucNetCallback;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentChatList extends BaseFragment implements PullToRefreshBase.OnRefreshListener,
		View.OnClickListener, Handler.Callback, MessageEng.UpdateCallback {
	/**
	 * Index 0 is the oldest message; the adapter holds this same list, so changes are made in
	 * place.
	 */
	private List<MessageMode> list = new ArrayList<MessageMode>();
	private FragmentChatListAdapter adapter;
	private View fragment_chat = null;

	/**
	 * Created in initUI and used to post list refreshes and scrolling after network or message
	 * callbacks.
	 */
	private Handler handler;

	@ViewInject(R.id.titlelayout)
	private RelativeLayout titlelayout;

	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;

	@ViewInject(R.id.edit_input)
	private EditText edit_input;

	@ViewInject(R.id.sendmsg)
	private Button sendmsg;

	private UserInfoMode mode;

	private PullToRefreshListView pulllistview;
	private ListView list_chat;

	@Override
	protected void loadInitData() {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragment_chat = LayoutInflater.from(ct).inflate(
				R.layout.fragment_chatlist, null);
		// The soft keyboard is kept hidden when the screen opens.
		getActivity()
				.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return fragment_chat;
	}

	@Override
	protected void initUI() {

		T.setByteMaxLength(edit_input, 80);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((BaseFragmentActivity) getActivity()).finishActivity();
			}
		});
		// mode must be non-null: the title, history requests, sending and messageCome all
		// dereference it.
		mode = (UserInfoMode) getArguments().getSerializable("Mode");
		tv_title.setText("" + mode.getNickname());
		pulllistview = (PullToRefreshListView) viewRoot
				.findViewById(R.id.listView);
		// Pull-up is enabled, but loadMoreData only closes the indicator.
		pulllistview.setPullLoadEnabled(true);
		list_chat = pulllistview.getRefreshableView();

		pulllistview.setOnRefreshListener(this);
		list_chat.setFadingEdgeLength(0);
		list_chat.setCacheColorHint(Color.TRANSPARENT);
		list_chat.setDividerHeight(0);
		
		sendmsg.setOnClickListener(this);


		pulllistview.setBackgroundColor(Color.WHITE);

		pulllistview.setBackgroundColor(Color.WHITE);
		try {
			adapter = new FragmentChatListAdapter(ct, list);
			list_chat.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The handler is created before the MessageEng registration and before addMessage, because
		// addMessage posts to it and messageCome calls addMessage.
		handler = new Handler();
		MessageEng.getInstance(ct).addCallback(this);
		addMessage();
	}

	 /**
	  * Counterpart of addCallback in initUI; ChatActivity calls it from onDestroy.
	  */
	 public void removeCallback() {
		MessageEng.getInstance(ct).removeCallback(this);
	}
	@Override
	protected void setUI() {
		adapter.notifyDataSetChanged();
	}

	protected void initAdapterOrNotifyDataSet(boolean hasmore) {
		onPullDownUpRefreshComplete(hasmore);
	}

	/**
	 * Closes both indicators, then tells the list whether another pull-up load is possible.
	 */
	private void onPullDownUpRefreshComplete(boolean hasmore) {
		onPullDownUpRefreshComplete();
		pulllistview.setHasMoreData(hasmore);
	}

	protected void onPullDownUpRefreshComplete() {
		if (pulllistview != null) {
			pulllistview.onPullDownRefreshComplete();
			pulllistview.onPullUpRefreshComplete();

			// The last-updated label is the current time as month-day hour:minute from getTime.
			pulllistview.setLastUpdatedLabel(getTime());
		}
	}

	protected void onPullUpRefreshComplete() {
		if (pulllistview != null)
			pulllistview.onPullUpRefreshComplete();
	}

	protected String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		return format.format(new Date());
	}

	@Override
	public void onPullDownToRefresh() {
		loadNewData();

	}

	@Override
	public void onPullUpToRefresh() {
		loadMoreData();

	}

	private void loadMoreData() {
		onPullDownUpRefreshComplete();
	}

	// loads older messages, starting before the oldest one shown
	private void loadNewData() {
		// The oldest message shown supplies the history cursor: its id is sent as messageId, and
		// its own sender and receiver become the request's two user ids.
		if (list.size() > 0) {
			MessageMode mode = list.get(0);
			getHistroy(mode);

		} else {
			// With nothing shown, an id of 0 and the direction logged-in user to peer are sent
			// instead.
			MessageMode msgmode = new MessageMode();
			msgmode.setId(0);
			msgmode.setFromuserid(CommLayout.getInstance().getUser().getId());
			msgmode.setTouserid(mode.getId());
			getHistroy(msgmode);
		}
	}

	private void getHistroy(final MessageMode messagemode) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sendUserId", messagemode.getFromuserid() + "");
		params.put("receiverUserId", messagemode.getTouserid() + "");
		params.put("messageId", messagemode.getId() + "");
		// Each pull-down asks for at most ten messages.
		params.put("pageSize", "10");
		HttpTool.volleyPost(HttpPath.getChatHistory + "?", params,
				new OnSucNetCallback<String>() {

					@Override
					public void onSuc(String t) {
						LogHelper.e("history=" + t);
						try {
							// The indicator is closed before parsing, so it also stops when the
							// reply is bad.
							onPullDownUpRefreshComplete();
							JSONObject root = new JSONObject(t);
							String methodname = root
									.optString("methodCallStatus");
							boolean success = root.optBoolean("success");
							String message = root.optString("message");
							List<MessageMode> listarray = new ArrayList<MessageMode>();
							if (success) {
								JSONArray obj_array = root
										.getJSONArray("object");

								for (int i = 0; i < obj_array.length(); i++) {
									JSONObject msgobj = obj_array
											.getJSONObject(i);
									MessageMode messagemode = new MessageMode();
									messagemode.setId(msgobj
											.optInt("messageId"));
									JSONObject content = msgobj
											.getJSONObject("content");
									JSONObject sender = content
											.getJSONObject("nUserBySendId");
									messagemode.setFromuserid(sender
											.optInt("id"));
									messagemode.setFromusername(sender
											.optString("nickname"));
									messagemode.setFromuserheadurl(sender
											.optString("headImgUrl"));

									JSONObject reveiver = content
											.getJSONObject("nUserByReceiverId");
									messagemode.setTouserid(reveiver
											.optInt("id"));
									messagemode.setTousername(reveiver
											.optString("nickname"));
									messagemode.setTouserheadurl(reveiver
											.optString("headImgUrl"));

									messagemode.setContent(content
											.optString("content"));
									messagemode.setSendtime(content.optLong("createTime"));
									// A message counts as the user's own when its sender id equals
									// the logged-in user's id.
									if (messagemode.getFromuserid() == CommLayout
											.getInstance().getUser().getId()) {
										messagemode.isMe(true);
									} else {
										messagemode.isMe(false);
									}

									// Each item goes in at index 0, so the array order is reversed
									// ahead of the existing messages: a reply [a, b, c] in front
									// of [x] gives [c, b, a, x].
									list.add(0, messagemode);
									
								}
								setUI();
							} else {
								showTost("" + message);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void OnFail(VolleyError ve) {
						showTost("网络异常");
						onPullDownUpRefreshComplete();
					}
				}, false, true);

	}

	long presstime = 0;

	@Override
	public void onClick(View v) {
		if (v == sendmsg) {
			// Taps closer than 2000 ms apart are refused: a tap at t+1500 after one at t only
			// shows the toast. presstime is updated before the content check, so an empty tap also
			// starts the two seconds.
			if(System.currentTimeMillis()-presstime<2*1000){
				showTost("不能频繁发送消息");
				return;
			}
			presstime = System.currentTimeMillis();
			String content = edit_input.getText().toString();
			// getText().toString() never yields null here, so this effectively rejects empty
			// input.
			if (content != null && content.length() > 0) {
				
				final MessageMode messagemode = new MessageMode();
				messagemode.isMe(true);
				messagemode.setContent(content);
				messagemode.setSendtime(System.currentTimeMillis());
				messagemode.setFromuserid(CommLayout.getInstance().getUser()
						.getId());
				messagemode
						.setFromusername(CommLayout.getInstance().getUser().getNickname());
				messagemode.setFromuserheadurl(CommLayout.getInstance()
						.getUser().getHeadImgUrl());

				messagemode.setTouserid(mode.getId());
				messagemode.setTousername(mode.getNickname());
				messagemode.setTouserheadurl(mode.getHeadImgUrl());
				sendMessage(messagemode);
			} else {
				Toast.makeText(ct, "请输入内容", Toast.LENGTH_SHORT).show();
			}

		}

	}

	private void sendMessage(final MessageMode messagemode) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sendUserId", messagemode.getFromuserid() + "");
		params.put("receiverUserId", messagemode.getTouserid() + "");
		try {
			// The text is URL-encoded as UTF-8 before being put into the request parameters.
			String content = URLEncoder
					.encode(messagemode.getContent(), "UTF-8");
			params.put("content", content + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpTool.volleyPost(HttpPath.sendMessage + "?", params,
				new OnSucNetCallback<String>() {

					@Override
					public void onSuc(String t) {
						try {
							JSONObject root = new JSONObject(t);

							String methodname = root
									.optString("methodCallStatus");
							boolean success = root.optBoolean("success");
							String message = root.optString("message");
							// The message is appended only once the server accepts it, using the
							// server's id; on refusal or failure the list and the input text are
							// left as they were.
							if (success) {
								JSONObject obj = root.getJSONObject("object");
								int msgid = obj.optInt("id");
								messagemode.setId(msgid);
								list.add(messagemode);
								// Caching the sent message lets addMessage reload it from the
								// cache file the next time this conversation opens with nothing
								// pending.
								MessageCache.getInstance(ct)
										.addMessage(messagemode);
								
								

								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										try {
											edit_input.setText("");
											adapter.notifyDataSetChanged();
											// Scrolling to getCount() moves the list to its end,
											// where the newest message is.
											list_chat.smoothScrollToPosition(adapter.getCount());
										} catch (Exception e) {
											e.printStackTrace();
										}

									}

								}, 50);
							} else {
								showTost("" + message);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void OnFail(VolleyError ve) {
						showTost("网络异常");

					}
				}, false, true);

	}

	@Override
	public boolean handleMessage(Message msg) {

		// Returning false reports the Message as not handled here.
		return false;
	}

	

	@Override
	public void update() {
		
	}

	@Override
	public void messageCome(MessageMode message) {
		// Only messages from the open peer trigger a reload; messages from other users are not
		// picked up here.
		if (message.getFromuserid() == mode.getId())
		addMessage();
		
	}
	// takes pending messages for this user; with none pending, falls back to the local cache
	private void addMessage() {
		List<MessageMode> listmessage = MessageEng.getInstance(ct)
				.getUserMessage(mode.getId());
		// The cache is read only when nothing is pending for this user and nothing is shown yet,
		// so cached messages never go in twice.
		if(listmessage.size()<=0&&list.size()<=0){
		String  fileName= MessageCache.getInstance(ct).getFileName(CommLayout.getInstance().getUser().getId(), mode.getId());
		List<MessageMode> cachemsg = MessageCache.getInstance(ct).getMessagewithFilename(fileName);
		if(cachemsg.size()>0){
			// Cached messages go in front, ahead of anything appended below.
			list.addAll(0, cachemsg);
		}
		}
		// Pending messages are newer than anything shown, so they go at the end.
		if (listmessage.size() > 0) {
			list.addAll(listmessage);
			// The pending messages for this user are cleared once appended, so the next
			// messageCome adds only newer ones.
			MessageEng.getInstance(ct).getUserMessage(mode.getId()).clear();
			// The refresh and the scroll to the newest message are posted through the handler
			// rather than run directly inside this call.
			handler.post(new Runnable() {
				@Override
				public void run() {

					adapter.notifyDataSetChanged();
					list_chat.smoothScrollToPosition(adapter.getCount());

				}

			});

		}


	}

}
