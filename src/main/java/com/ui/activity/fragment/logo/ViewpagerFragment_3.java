/*
 * Last intro page: it shows the shared logo layout with the third image and no button, and makes
 * the whole background the way out of the intro. A tap opens LoginChoice, applies the vertical
 * open/close animation pair through the host activity, then finishes the host.
 */
package com.ui.activity.fragment.logo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.login.LoginChoice;
import com.util.IntentTool;

public class ViewpagerFragment_3 extends BaseFragment {

    @ViewInject(R.id.btn_logo_text)
    Button btn_logo_text;
    @ViewInject(R.id.logo_bg)
    View logo_bg;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logo, null);
    }

    @Override
    protected void loadInitData() {
    }

    @Override
    protected void initUI() {
        logo_bg.setBackgroundResource(R.drawable.logo_3);
        btn_logo_text.setVisibility(View.GONE);
        logo_bg.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent inte = new Intent(ct,LoginChoice.class);
                IntentTool.startActivity(ct, inte);
                ((BaseFragmentActivity)getActivity()).activitySwitch(R.anim.activity_open_anim_y,R.anim.activity_close_anim_y);
                // Finishing the host removes the intro from the back stack, so Back from
                // LoginChoice does not return to it.
                getActivity().finish();
            }
        });

    }

    @Override
    protected void setUI() {

    }

}
