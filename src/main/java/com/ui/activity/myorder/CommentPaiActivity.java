/*
 * Lets a user rate and comment on the other party of a task. intentData reads display extras and a
 * CommentsMode from the "comment" bundle, and the mode's person type picks the submit URL and
 * which ids act as publisher and sender. initUI shows the header, and a submit click posts the
 * rating and text to that URL. A success reply closes the screen; a failure reply shows the
 * server's message.
 */
package com.ui.activity.myorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.CommentsMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.CircleImageView;
import com.util.Const;
import com.util.StringTool;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPaiActivity extends BaseFragmentActivity implements View.OnClickListener {
    private String userid;
    /**
     * Extra keys that callers use when starting this screen; each is read from the intent's extras
     * bundle in intentData.
     */
    public static final String USER_ID = "userid";
    public static final String NICK_NAME = "nickname";
    public static final String TIMES = "times";
    public static final String HEAD_URL = "headurl";


    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.iv_head)
    private CircleImageView iv_head;
    @ViewInject(R.id.nickname)
    private TextView nickname;
    @ViewInject(R.id.times)
    private TextView times;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.edit_comment)
    private EditText edit_comment;
    @ViewInject(R.id.comment_rb)
    private RatingBar comment_rb;
    @ViewInject(R.id.btn_submit)
    private Button btn_submit;

    private String s_nickname;
    private String s_times;
    private String s_headurl;
    private String url; //发单人和派单人共用这个评论界面，提交地址按评论人类型决定
    private String publisherId;
    private String useredId;

    private BitmapUtils finalbitmap;// 网络图片框架

    @Override
    protected boolean intentData() {
        // A missing extra or bundle throws inside this try and is only printed, so mode, url and
        // the ids can stay null while the method still returns true.
        try {
            s_nickname = getIntent().getExtras().getString(CommentPaiActivity.NICK_NAME);
            s_times = getIntent().getExtras().getString(CommentPaiActivity.TIMES);
            s_headurl = getIntent().getExtras().getString(CommentPaiActivity.HEAD_URL);
            userid = getIntent().getExtras().getString(CommentPaiActivity.HEAD_URL);
            mode = (CommentsMode) getIntent().getBundleExtra("comment").get("comment");
            useredId = getIntent().getStringExtra("useredId");
            // When the commenter is the order holder, the mode's own user id is the publisher and
            // the replied user is the one rated, with the publisher endpoint. In every other case
            // the two ids swap roles and the sender endpoint is used.
            if (mode.getPersonType() == Const.TYPE_PERSON_ORDERHOLDER) {              //派单人的待评论界面
                url = HttpPath.publisherJudge;
                publisherId = mode.getUserId();
                useredId = mode.getReplyedUserId();
            } else {                                                                          //发单人的待评论界面
                publisherId = mode.getReplyedUserId();
                useredId = mode.getUserId();
                url = HttpPath.senderJudge;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commentpai);
        // The image loader is created here with R.drawable.girl and used in initUI to load the
        // head picture.
        finalbitmap = HttpTool.getBitmapInstance(this, R.drawable.girl);
    }

    @Override
    protected void initUI() {
        tv_title.setText("发布评价");
        btn_submit.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        // The head image is only requested when a URL was passed; otherwise the view keeps the
        // image from its layout.
        if (!TextUtils.isEmpty(s_headurl)) {
            finalbitmap.display(iv_head, s_headurl);
        }
        nickname.setText(s_nickname);
        times.setText(s_times);
    }

    @Override
    protected void loadInitData() {

    }

    @Override
    protected void setUI() {

    }

    @Override
    public void onClick(View v) {
        // iv_head is given this listener in initUI but matches neither branch, so its clicks do
        // nothing.
        if (v == btn_submit) {
            doComments();
        } else if (v == iv_back) {
            finish();
        }
    }

    private String startLevel = "";

    CommentsMode mode;

    private void doComments() {
        if (TextUtils.isEmpty(edit_comment.getText().toString())) {
            showTost("评论内容不能为空");
        } else {
            // RatingBar returns a float, so the level is sent as text such as "3.5" or "4.0".
            startLevel = comment_rb.getRating() + "";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("taskId", mode.getTaskId());
            params.put("publisherId", publisherId);
            params.put("senderId", useredId);
            params.put("content", StringTool.getUTF8(edit_comment.getText().toString()));
            params.put("startLevel", startLevel);
            HttpTool.volleyPost(url + "?", params, new OnSucNetCallback<String>() {

                @Override
                public void onSuc(String t) {
                    try {
                        JSONObject js = new JSONObject(t);
                        // The reply must be JSON with a boolean success and a string message. A
                        // missing key throws JSONException, which is only printed, so the screen
                        // stays open and no toast appears.
                        boolean success = js.getBoolean("success");
                        String message = js.getString("message");
                        if (success) {
                            CommentPaiActivity.this.showTost("评论成功");
                            CommentPaiActivity.this.finish();
                        } else {
                            CommentPaiActivity.this.showTost("" + message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void OnFail(VolleyError ve) {

                }
            }, false, true);
        }
    }
}
