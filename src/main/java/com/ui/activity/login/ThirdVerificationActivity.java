/*
 * Binds a phone number to a third-party login. The launching intent carries a `ThirdLoginMode`
 * under "MODE", and the shared registration layout is shown with its intro, agreement and submit
 * views hidden and `tv_next` as the action. The get-code button asks `ThirdLoginManager` for an
 * SMS code and starts a 90-second countdown that disables the button. An SMS receiver, registered
 * in `initView` and unregistered in `onDestroy`, fills the code field. `tv_next` sends the mode,
 * phone and code to `thirdRegist`; on success it opens the main tab, calls `XActivityManager`'s
 * `exit`, and stores the third-party identity in shared preferences.
 */
package com.ui.activity.login;

import android.content.Intent;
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
import android.widget.EditText;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.garmevan.tschool.wxapi.thirdlogin.ThirdLoginMode;
import com.http.manager.ThirdLoginManager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garnevel.sms.SmsMatch;
import com.garnevel.sms.SmsMode;
import com.garnevel.sms.SmsReceive;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.maintab.MainTabActivity;
import com.util.IntentTool;
import com.util.SharedPreferencesTool;
import com.util.StringTool;
import com.util.ViewTool;
import com.util.XActivityManager;

public class ThirdVerificationActivity extends BaseFragmentActivity {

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

    ThirdLoginMode mode;

    @Override
    protected boolean intentData() {

        // The caller must supply a `ThirdLoginMode` under the key "MODE"; it is passed unchanged
        // to `thirdRegist` when the user submits.
        mode = (ThirdLoginMode) getIntent().getExtras().get("MODE");

        return true;
    }

    @Override
    protected void setUI() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_activate_user);
        // `smsHandler` is a field initializer, so it already exists when `initView` runs; the
        // receiver registered with `ct` here is released in `onDestroy` with the same context.
        SmsReceive.getInstence().registSmsReceive(ct, smsHandler);
        // Adds this activity to `XActivityManager`, whose `exit` is called after a successful
        // bind.
        XActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void loadInitData() {

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        SmsReceive.getInstence().unregistSmsReceive(ct);
    }

    /**
     * Handles messages posted by `SmsReceive`; `what` 999 marks a verification SMS whose body goes
     * through `SmsMatch.matchRegistCode`, and a null or empty match leaves the code field
     * unchanged.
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
    protected void initUI() {

        // 90 000 ms total with 1000 ms ticks, so the button label counts down whole seconds from
        // about 90.
        time = new TimeCount2(90 * 1000, 1000);
        // Nothing in this class assigns `str_title`, so the fallback title is the one shown.
        if (TextUtils.isEmpty(str_title)) {
            str_title = "绑定手机";
        }
        // Hides the registration-only views of the shared layout; `tv_next` becomes the visible
        // submit action.
        tv_intro.setVisibility(View.GONE);
        ll_agree.setVisibility(View.GONE);
        cb_agree.setVisibility(View.GONE);
        btn_submit.setVisibility(View.GONE);
        tv_next.setVisibility(View.VISIBLE);
        ViewTool.setTitileInfo(this, str_title, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();
            }
        }, R.id.tv_title, R.id.iv_back);

        et_phonenumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Editing the number resets the countdown only while `clickSubmit` is true:
                // `onFinish` is called directly to restore the label and re-enable the button,
                // then `cancel` stops further ticks.
                if (clickSubmit) {
                    clickSubmit = false;
                    time.onFinish();
                    time.cancel();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        btn_get_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                phoneNumber = et_phonenumber.getText().toString();
                // Only a number accepted by `StringTool.matePhoneNumber` triggers an SMS request;
                // anything else shows a prompt.
                if (StringTool.matePhoneNumber(phoneNumber)) {
                    ThirdLoginManager manager = new ThirdLoginManager();
                    manager.getSmsCode(ct, phoneNumber, new com.http.manager.Callback() {

                        @Override
                        public void Netcallback(Object obj, Object status) {
                            // The countdown starts only once the server answers, so the button
                            // stays usable while the request is pending.
                            time.start();
                        }

                        @Override
                        public void NetFail(Object status) {
                            // On failure the button is restored at once and any running countdown
                            // is stopped.
                            time.onFinish();
                            time.cancel();
                        }
                    });
                } else {
                    showTost("请输入正确的电话号码");
                }
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                phoneNumber = et_phonenumber.getText().toString();
                if (phoneNumber == null) {
                    showTost("请输入正确的电话号码" + phoneNumber);
                    return;
                }
                String etcode = et_code.getText().toString();
                // A code shorter than five characters is rejected before any request; for example
                // "1234" shows the prompt while "12345" goes on.
                if (etcode == null || etcode.length() < 5) {
                    showTost("请输入验证码");
                    return;
                }

                // The progress dialog opened here is dismissed in both the success and the failure
                // callback.
                showDialog();
                ThirdLoginManager manager = new ThirdLoginManager();
                manager.thirdRegist(ct, mode, "" + phoneNumber,
                        "" + etcode, new com.http.manager.Callback() {

                            @Override
                            public void Netcallback(Object obj,
                                                    Object status) {
                                DismissDialog();
                                UserInfoMode user = (UserInfoMode) obj;
                                // On success the status argument is cast to `ThirdLoginMode`; its
                                // `uuid` and `loginType` are saved below.
                                ThirdLoginMode thirdmode = (ThirdLoginMode) status;
                                //主页面
                                Intent intt = new Intent(ct,
                                        MainTabActivity.class);
                                IntentTool.startActivity(ct, intt);
                                activitySwitch(R.anim.activity_open_anim_y,
                                        R.anim.activity_close_anim_y);
                                XActivityManager.getInstance().
                                        exit();

                                // Stores the third-party uuid and login type, and overwrites the
                                // saved username and password entries with empty strings.
                                SharedPreferencesTool.setEditor(ct,
                                        "thirduuid",
                                        "" + thirdmode.uuid);
                                SharedPreferencesTool.setIntValue(ct,
                                        "thirdtype", thirdmode.loginType);
                                SharedPreferencesTool.setEditor(ct,
                                        "username.txt", "");
                                SharedPreferencesTool.setEditor(ct,
                                        "password.txt", "");

                            }

                            @Override
                            public void NetFail(Object status) {
                                showTost("网络异常");
                                DismissDialog();
                            }
                        });
            }
        });
    }

    /**
     * Drives the get-code button: `onTick` shows the remaining seconds and disables the button,
     * and `onFinish` restores the label and re-enables it. Callers also invoke `onFinish` directly
     * as a reset before `cancel`.
     */
    class TimeCount2 extends CountDownTimer {

        public TimeCount2(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {

            ThirdVerificationActivity.this.btn_get_code.setText("获取验证码");
            ThirdVerificationActivity.this.btn_get_code.setClickable(true);
            ThirdVerificationActivity.this.btn_get_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntileFinished) {

            ThirdVerificationActivity.this.btn_get_code.setClickable(true);

            // Integer division truncates; for example 45 500 ms left shows "45秒验证".
            ThirdVerificationActivity.this.btn_get_code.setText(millisUntileFinished / 1000 + "秒验证");

            ThirdVerificationActivity.this.btn_get_code.setEnabled(false);
            ThirdVerificationActivity.this.btn_get_code.setClickable(false);
        }
    }
}
