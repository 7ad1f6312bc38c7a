/*
 * Collects a new password twice and checks it before submitting. The phone number comes from the
 * launching intent, `initUI` sets the title, and the submit button's listener reads both fields.
 * It rejects a password shorter than six characters or a repeat that differs, and only then hands
 * off to `loadInitData`.
 */
package com.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.ViewTool;

/**
 * <br>功能简述: 设置密码
 */
public class SetPasswdActivity extends BaseFragmentActivity {

    public static final String EXTRA_PHONENUMBER = "extra_phonenumber";
    public static final int HANDLER_HTTP_REGIST = 15;

    @ViewInject(R.id.et_password)
    EditText et_password;
    @ViewInject(R.id.et_passwd_agin)
    EditText et_passwd_agin;
    @ViewInject(R.id.btn_submit)
    View btn_submit;

    String password = null;
    String passwordagin = null;
    String phonenumber = null;

    @Override
    protected boolean intentData() {
        // Nothing is checked here, so `phonenumber` stays null when the launching intent lacks
        // this extra.
        phonenumber = getIntent().getStringExtra(EXTRA_PHONENUMBER);
        return true;
    }

    @Override
    protected void setUI() {}

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_set_passwd);

    }

    private void initTitle() {
        ViewTool.setTitileInfo(this, "完善资料", R.id.tv_title);
    }

    @Override
    protected void initUI() {

        initTitle();

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both entries are trimmed, so outer spaces do not count toward the minimum; for
                // example "  abc12 " becomes "abc12", which has length 5 and is rejected.
                password = et_password.getText().toString().trim();
                passwordagin= et_passwd_agin.getText().toString().trim();

                // Length is tested before equality, so a short password shows the length message
                // even when the two entries also differ.
                if (password.length() < 6) {
                    showTost("密码为6—16位字符，不允许中文字符或空格");
                } else {
                    if (!password.equals(passwordagin)) {
                        showTost("两次输入密码不一致");
                    } else {
                        loadInitData();
                    }
                }
            }
        });
    }

    @Override
    protected void loadInitData() {
    }
}
