/*
 * Base activity that hooks push and analytics into the lifecycle and builds each page through
 * subclass hooks. It also offers a loading overlay, a progress-dialog queue and keyboard hiding on
 * touch. onCreate calls initView so the subclass sets its layout, then injects annotated views and
 * initializes the map SDK. It calls initUI only when intentData returns true. showDialog and
 * DismissDialog post messages to a handler bound to this activity, and handleMessage tracks every
 * shown dialog so one hide message dismisses them all.
 */
package com.ui.activity.base;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.garmevan.tschool.R;
import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.DialogMode;
import com.third.baidu.MLocationProvider;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.XProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.util.BitmapHelp;
import com.util.Const;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 * <p>
 * 子类在initView中设置布局，intentData返回true时调用initUI。
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements Handler.Callback {
    /**
     * Uses the runtime class name, so log tags name the concrete subclass rather than this base.
     */
    protected String TAG = getClass().getName();
    public LayoutInflater inflater;
    public Context ct;
    /**
     * ViewUtils.inject fills these in onCreate when the layout has these ids; setLoadProgerss
     * looks them up itself when progressBar_View is still null.
     */
    @ViewInject(R.id.progressBar_View)
    protected View progressBar_View;
    @ViewInject(R.id.iv_progress)
    protected ImageView iv_progress;
    @ViewInject(R.id.tv_message)
    protected TextView tv_message;
    protected BitmapUtils finalBitmap;
    protected MLocationProvider baiduProvider;
    protected ProgressDialog mProgressDialog;
    /**
     * Message codes that handleMessage switches on; showDialog sends the first and DismissDialog
     * the second.
     */
    private final int SHOW_DIALOG = 1;
    private final int HIDE_DIALOG = 2;
    private Handler handler;
    /**
     * Holds every dialog shown by a SHOW_DIALOG message until the next HIDE_DIALOG message
     * dismisses them and empties the list.
     */
    List<XProgressDialog> progressdialoglist = new ArrayList<XProgressDialog>();

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
        // ct is assigned in onCreate, which runs before onResume; any exception while cancelling
        // is swallowed so it never interrupts resuming.
        try {
            // 防止点击其他消息不消除
            NotificationManager notification_manage = (NotificationManager) ct
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notification_manage.cancel(Const.NotiryID);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler is created before the subclass hooks run, so showDialog and DismissDialog
        // work from initView or initUI.
        handler = new Handler(this);
        ct = this;
        inflater = LayoutInflater.from(ct);
        finalBitmap = BitmapHelp.getBitmapUtils(this);
        // The window pans instead of resizing when the keyboard opens, and the keyboard stays
        // hidden when the page first appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // ***********************导入内容*******************************
        initView(savedInstanceState);
        // Injection has to follow initView, because the @ViewInject fields resolve only after the
        // subclass has set the content view.
        ViewUtils.inject(BaseFragmentActivity.this);
        // 初始化百度地图SDK
        initBaidu();
        // When intentData returns false, the page keeps its layout but initUI never binds it.
        if (intentData()) {
            initUI();
        }
        // *************************导入内容**********************************
    }

    /**
     * 初始化百度地图SDK
     */
    private void initBaidu() {
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * 加载进度条
     */
    protected void setLoadProgerss(boolean load) {
        // On the first call the views are looked up and the frame animation is started once; later
        // calls reuse the same views.
        if (progressBar_View == null) {
            progressBar_View = this.findViewById(R.id.progressBar_View);
            iv_progress = (ImageView) this.findViewById(R.id.iv_progress);
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) iv_progress.getDrawable();
            mAnimationDrawable.start(); // 开始动画
            tv_message = (TextView) this.findViewById(R.id.tv_message);
        }
        progressBar_View.setVisibility(View.VISIBLE);
        iv_progress.setVisibility(View.VISIBLE);
        // With load true the overlay shows loading text and ignores taps. With false the spinner
        // is hidden and the whole overlay becomes a retry button that calls loadInitData.
        if (load) {
            tv_message.setText("加载中...");
            progressBar_View.setOnClickListener(null);
        } else {
            iv_progress.setVisibility(View.GONE);
            tv_message.setText("轻触重新加载");
            progressBar_View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadInitData();
                }
            });
        }
    }

    /**
     * 加载进度条消失
     */
    protected void setProgerssDismiss() {
        if (progressBar_View != null)
            progressBar_View.setVisibility(View.GONE);
    }

    protected void showDialog(String content) {
    }

    /**
     * 显示进度对话框
     */
    public void showDialog() {
        // Posting through the handler runs the show on the thread that created this activity, so
        // callers on other threads can use it.
        handler.sendEmptyMessage(SHOW_DIALOG);
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case SHOW_DIALOG:
                    // Each message builds a new cancelable dialog with a 30 * 1000 = 30000 ms
                    // timeout, so two showDialog calls without a hide leave two dialogs, both
                    // closed by the next hide.
                    DialogMode d = new DialogMode();
                    d.setCon("请稍后...");
                    d.setTimeouts(30 * 1000);
                    d.setIscancel(true);
                    XProgressDialog pdialog = XProgressDialog.getInstance(d);
                    pdialog.show(getSupportFragmentManager(), "pdialog");
                    progressdialoglist.add(pdialog);
                    break;
                case HIDE_DIALOG:
                    for (XProgressDialog pd : progressdialoglist)
                        pd.dismissAllowingStateLoss();
                    progressdialoglist.clear();
                    break;
                default:
                    break;
            }
        } catch (Exception ie) {
            // Failures while showing or dismissing are printed and swallowed; returning false
            // passes the message on to the handler's own handleMessage.
            ie.printStackTrace();
        }
        return false;
    }

    public void DismissDialog() {
        // The hide runs 500 ms later, so a showDialog posted within that window is already in the
        // list and is dismissed along with the rest.
        handler.sendEmptyMessageDelayed(HIDE_DIALOG, 500);
    }

    protected void showTost(String content) {
        Toast.makeText(ct, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置fragment
     *
     * @param fragmentManger
     * @param fragment
     * @param intContainerId
     * @param tag
     */
    public void addFragment(FragmentManager fragmentManger, BaseFragment fragment,
                            int intContainerId, String tag) {

        try {
            FragmentTransaction mFragmentTransaction = fragmentManger.beginTransaction();
            mFragmentTransaction.add(intContainerId, fragment, tag);
            // commitAllowingStateLoss lets the add go through even after the activity state was
            // saved; any failure is printed, not thrown.
            mFragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE));
        // Only the press of a touch hides the keyboard, and only when some view has focus with a
        // window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != this.getCurrentFocus()) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    /* 隐藏软键盘 */
                    manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void finishActivity(int enterAnim, int exitAnim) {
        finish();
        // overridePendingTransition is called right after finish so the given animations replace
        // the default closing transition.
        activitySwitch(enterAnim, exitAnim);
    }

    public void finishActivity() {
        finishActivity(R.anim.activity_close_anim_y, R.anim.activity_back_close_anim_y);
        finish();
    }

    /**
     * 带有动画的页面切换
     */
    public void activitySwitch(int enterAnimres, int exitAnimres) {
        overridePendingTransition(enterAnimres, exitAnimres);
    }

    /**
     * Subclasses set their content view here; it runs before view injection and before intentData.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 处理变量内容
     */
    protected abstract boolean intentData();

    /**
     * Nothing in this class calls setUI, so each subclass decides when it runs.
     */
    protected abstract void setUI();

    /**
     * 初始化UI 给UI绑定的最后操作类
     */
    protected abstract void initUI();

    /**
     * 加载初始化数据
     */
    protected abstract void loadInitData();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 对返回的进行封装
        boolean b = super.onKeyUp(keyCode, event);
        // When super does not handle the key, back closes the page with the animation. Any other
        // key is left to the default handling (volume keys, for example).
        if (!b) {
            // Back closes the page with the vertical close animations and marks the key as
            // handled.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:// 返回
                    finishActivity(R.anim.activity_close_anim_y, R.anim.activity_back_close_anim_y);
                    finish();
                    b = true;
                    break;
            }
        }
        return b;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden when isShouldHideInput reports a tap outside the
        // focused EditText, and then the touch is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts, with bounds taken from its window position. For example,
        // a field at (40,100) sized 200x50 keeps the keyboard for taps with 40<x<240 and
        // 100<y<150. A tap at y=160, or exactly on an edge, returns true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
