/*
 * Collects feedback text and posts it to the suggestion endpoint. The OK button rejects empty
 * text, shows a progress dialog, and builds a form holding the current user's id and the
 * URL-encoded text. It sends the form with HttpTool.volleyPost. On a response the dialog is
 * dismissed, the JSON success flag and message are read, and the screen closes on success while
 * the message is shown as a toast either way. A network failure shows a generic error toast
 * instead.
 */
package com.ui.activity.feedbackandhelp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.CommLayout;
import com.util.LogHelper;
import com.util.ViewTool;
import com.xhttp.OnSucNetCallback;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseFragmentActivity {
    @ViewInject(R.id.edit_feedback)
    private EditText edit_feedback;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;

    @ViewInject(R.id.but_ok)
    Button but_ok;
    @Override
    protected boolean intentData() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initUI() {

        ViewTool.setTitileInfo(this, "意见反馈", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.id.tv_title,R.id.iv_back);


        but_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String content = edit_feedback.getText().toString();

                // Only empty text is rejected; input made only of spaces passes and is sent.
                if(content==null||content.length()<=0)
                {
                    showTost("请输入反馈内容");
                    return;
                }

                // Shown before the request; both the success and failure callbacks dismiss it.
                showDialog();
                HashMap<String,String> params = new  HashMap<>();
                // If building a parameter throws, the error is printed and the request still goes
                // out with the entries added before the failure, for example an empty map if
                // getUser() throws.
                try {
                    params.put("userId",""+ CommLayout.getInstance().getUser().getId());
                    // The text is percent-encoded as UTF-8, so for example "a b" is sent as "a+b".
                    params.put("content",URLEncoder.encode(content, "UTF-8"));
                }
                catch (Exception e){e.printStackTrace();}

                HttpTool.volleyPost(HttpPath.sugestion + "?", params, new OnSucNetCallback<String>() {
                    @Override
                    public void onSuc(String suc) {
                        LogHelper.i(suc);
                        DismissDialog();

                        try {
                            // A reply that is not valid JSON throws here; the catch prints it, the
                            // dialog is already dismissed and no toast appears.
                            JSONObject jo = new JSONObject(suc);

                            String methodCallStatus = jo.optString("methodCallStatus");
                            // optBoolean falls back to false and optString to an empty string, so
                            // a reply missing these keys keeps the screen open and shows an empty
                            // toast.
                            boolean success = jo.optBoolean("success");
                            String message = jo.optString("message");
                            if (success) {
                                // Called before the toast, so the message still appears as the
                                // activity closes.
                                finishActivity();
                            }
                            showTost("" + message);
                        }catch (Exception es){es.printStackTrace();}
                    }

                    @Override
                    public void OnFail(VolleyError e) {
                        showTost("网络异常");
                        DismissDialog();

                    }
                }, false, true);
            }
        });
    }

    @Override
    protected void setUI() {

    }

    @Override
    protected void loadInitData() {

    }
}
