/*
 * Verifies a phone number by SMS code as the first step of free registration. The get-code button
 * posts the number to `acceptCodeUrl` in `loadInitData`; when the reply's `success` is true, a
 * 90-second countdown disables that button. An SMS receiver, registered in `onCreate` and released
 * in `onDestroy`, fills the code automatically. `tv_next` posts the phone and code to `verifyCode`
 * and, on success, opens `NewUserActivity` with the number. The agreement checkbox starts checked
 * and enables or disables both submit views, and tapping the intro text opens the terms page in
 * `WebViewActivity`.
 */
package com.ui.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garnevel.sms.SmsChangeObserver;
import com.garnevel.sms.SmsMatch;
import com.garnevel.sms.SmsMode;
import com.garnevel.sms.SmsReceive;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.IntentTool;
import com.util.StringTool;
import com.util.ViewTool;
import com.util.XActivityManager;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * <br>功能简述: 激活账户
 */
public class VerificationActivity extends BaseFragmentActivity {

    @ViewInject(R.id.tv_intro)
    TextView tv_intro;
    @ViewInject(R.id.btn_submit)
    View btn_submit;
    @ViewInject(R.id.btn_get_code)
    Button btn_get_code;
    @ViewInject(R.id.tv_next)
    TextView tv_next;
    @ViewInject(R.id.et_phonenumber)
    EditText et_phonenumber;
    @ViewInject(R.id.et_code)
    EditText et_code;
    @ViewInject(R.id.ll_agree)
    View ll_agree;
    @ViewInject(R.id.cb_agree)
    CheckBox cb_agree;

    String phoneNumber = null;
    String str_title = null;
    private TimeCount2 time;
    private boolean clickSubmit = false;
    SmsChangeObserver smsobserver;

    @Override
    protected boolean intentData() {

        // No intent extras are read; the screen needs no input from its caller.
        return true;
    }

    @Override
    protected void setUI() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_regist_activate_user);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        XActivityManager.getInstance().addActivity(this);
        // The receiver is registered with `ct` and `smsHandler`, and the matching unregister in
        // `onDestroy` uses the same context.
        SmsReceive.getInstence().registSmsReceive(ct, smsHandler);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        SmsReceive.getInstence().unregistSmsReceive(ct);

    }

    protected void startCodeTime() {

        btn_get_code.setText(120 + "");
    }

    private void initTitle() {

        // Nothing in this class assigns `str_title`, so the fallback registration title is used.
        if (TextUtils.isEmpty(str_title)) {
            str_title = "免费注册";
        }
        ViewTool.setTitileInfo(this, str_title, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();
            }

        }, R.id.tv_title, R.id.iv_back);
    }

    @Override
    protected void initUI() {

        time = new TimeCount2(90 * 1000, 1000);
        initTitle();
        // The box starts checked, so submitting is enabled from the start; unchecking it later
        // disables `btn_submit` and `tv_next` through the listener below.
        cb_agree.setChecked(true);
        btn_submit.setEnabled(cb_agree.isChecked());

        // Underlines the intro text so it reads as a link to the terms page.
        tv_intro.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        et_phonenumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (clickSubmit) {
                    clickSubmit = false;
                    time.onFinish();
                    time.cancel();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
        tv_intro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent it = new Intent(ct, WebViewActivity.class);
                // The terms address is passed under the "url" extra.
                it.putExtra("url", HttpPath.usrVerificationUrl);
                IntentTool.startActivity(ct, it);
                activitySwitch(R.anim.activity_open_anim_y,
                        R.anim.activity_close_anim_y);
            }
        });
        // Tapping anywhere on the agreement row toggles the box, which in turn fires the
        // checked-change listener.
        ll_agree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cb_agree.setChecked(!cb_agree.isChecked());
            }
        });
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                btn_submit.setEnabled(isChecked);
                tv_next.setEnabled(isChecked);
            }
        });
        btn_get_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                phoneNumber = et_phonenumber.getText().toString();
                // `clickSubmit` is set once the request is sent, so a later edit of the phone
                // number resets the countdown through the text watcher.
                if (StringTool.matePhoneNumber(phoneNumber)) {
                    loadInitData();
                    clickSubmit = true;
                } else {
                    showTost("请输入正确的电话号码");
                }
            }
        });

        // The layout is shared, so `tv_next` replaces `btn_submit` as the visible submit action.
        tv_next.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.GONE);
        tv_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                phoneNumber = et_phonenumber.getText().toString().trim();
                String verifyCode = et_code.getText().toString().trim();

                // The code is checked before the number, so an empty code reports its own message
                // first.
                if (TextUtils.isEmpty(verifyCode)) {
                    showTost("验证码不能为空");
                    return;
                }
                if (!StringTool.matePhoneNumber(phoneNumber) || TextUtils.isEmpty(verifyCode)) {
                    showTost("请输入正确的电话号码");
                    return;
                }
                showDialog();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("phone", phoneNumber);
                // The trimmed number and code are sent as parameters named "phone" and
                // "verifyCode".
                params.put("verifyCode", verifyCode);

                HttpTool.volleyPost(HttpPath.verifyCode + "?", params, new OnSucNetCallback<String>() {
                    @Override
                    public void onSuc(String t) {
                        DismissDialog();
                        try {
                            // `optBoolean` reads a missing `success` as false and `optString`
                            // reads a missing `message` as an empty string, so such a reply shows
                            // that message and keeps the user here.
                            JSONObject root = new JSONObject(t);
                            String methodCallStatus = root.optString("methodCallStatus");
                            String message = root.optString("message");
                            boolean success = root.optBoolean("success");
                            if (success) {
                                showTost(message);
                                Intent it = new Intent(ct, NewUserActivity.class);
                                // The verified number goes to `NewUserActivity` under
                                // `SetPassWordActivity.EXTRA_PHONENUM`.
                                it.putExtra(SetPassWordActivity.EXTRA_PHONENUM, phoneNumber);
                                startActivity(it);
                                activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
                            } else {
                                showTost(message);
                            }
                        } catch (Exception e) {
                            // A reply that is not valid JSON is only logged; the dialog was
                            // already dismissed before parsing.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(VolleyError ve) {
                        showTost("网络异常");
                        DismissDialog();
                    }
                }, false, true);

            }
        });

    }

    /**
     * Same handling as the SMS receiver's callback: `what` 999 carries an `SmsMode`, and a
     * non-empty code matched from its body is written into `et_code`.
     */
    Handler smsHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if (msg.what == 999) {	// 收到一条验证码短信
                SmsMode smsmode = (SmsMode) msg.obj;
                String smscode = SmsMatch.matchRegistCode(smsmode.body);
                if (smscode != null && smscode.length() > 0) {
                    et_code.setText("" + smscode);
                    et_code.postInvalidate();
                }
            }
        }
    };

    @Override
    protected void loadInitData() {

        // Uses the `phoneNumber` that the get-code listener stored just before calling this
        // method.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phoneNumber);
        showDialog();
        HttpTool.volleyPost(HttpPath.acceptCodeUrl + "?", params, new OnSucNetCallback<String>() {
            @Override
            public void onSuc(String t) {
                try {
                    JSONObject root = new JSONObject(t + "");
                    // `getBoolean` throws when `success` is missing or not a boolean, which skips
                    // the message; `DismissDialog` after the try block still runs.
                    boolean success = root.getBoolean("success");
                    if (success) {
                        // The countdown starts only on success, while the server's message is
                        // shown either way.
                        time.start();
                    }
                    String methodCallStatus=root.optString("methodCallStatus");
                    String message=root.optString("message");
                    showTost(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DismissDialog();
            }

            @Override
            public void OnFail(VolleyError ve) {
                showTost("网络异常");
                // On network failure the button is reset and any running countdown stopped, so the
                // user can request again at once.
                time.onFinish();
                time.cancel();
                DismissDialog();
            }
        }, false, true);
    }

    class AccptThread implements Runnable {

        @Override
        public void run() {
        }

    }

    /**
     * Same countdown as in the third-party screen: ticks show whole seconds left and disable the
     * button, and `onFinish` restores the label and re-enables it.
     */
    class TimeCount2 extends CountDownTimer {

        public TimeCount2(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {

            VerificationActivity.this.btn_get_code.setText("获取验证码");
            VerificationActivity.this.btn_get_code.setClickable(true);
            VerificationActivity.this.btn_get_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntileFinished) {

            btn_get_code.setClickable(true);

            // Integer division truncates; for example 59 999 ms left shows "59秒验证".
            btn_get_code.setText(millisUntileFinished / 1000 + "秒验证");

            btn_get_code.setEnabled(false);
            btn_get_code.setClickable(false);
        }
    }
}
