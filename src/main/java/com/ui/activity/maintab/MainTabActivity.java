/*
 * Runs the main screen: a pager of four tab fragments driven by a bottom radio bar, a left
 * settings menu whose open state shows an overlay and takes over the back key, and a task button
 * that opens a send-or-buy dialog with a rotating icon. In onCreate it registers for order and
 * system message callbacks from CommLayout, which refresh the unread badge and the message
 * fragment's counts. While the view is built it requests the area config that sets
 * Const.DistanceForRunner and offers an update when the server's version differs from the
 * installed one. onDestroy resets the static launch, runner-count and sound state.
 */
package com.ui.activity.maintab;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.garmevan.tschool.wxapi.Share;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.AreMode;
import com.school.mode.jpush.JpushMode;
import com.slidingmenu.lib.SlidingMenu;
import com.ui.activity.base.MyApplication;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.jpush.JpushReceiver;
import com.ui.activity.base.widgets.MyViewPager;
import com.ui.activity.fragment.friends.FrendsFragment;
import com.ui.activity.fragment.home.HomeFragment;
import com.ui.activity.fragment.message.MessageFragment;
import com.ui.activity.fragment.profile.ProfileFragment;
import com.ui.activity.fragment.profile.SetingFragment;
import com.ui.activity.pai.ToBuyFirstActivity;
import com.ui.activity.pai.ToSendFirstActivity;
import com.ui.activity.requestsender.SliderMenuActivity;
import com.ui.adapter.ViewPagerAdapter;
import com.ui.base.activity.widgets.DialogHelper;
import com.ui.base.activity.widgets.spinnerwindow.ActionItem;
import com.ui.base.activity.widgets.spinnerwindow.QuickAction;
import com.util.CommLayout;
import com.util.Const;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.ViewTool;
import com.util.XActivityManager;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements both CommLayout callbacks so incoming order and system messages can refresh the
 * badge; registration happens in onCreate.
 */
public class MainTabActivity extends SliderMenuActivity implements CommLayout.SystemMessageCallback, CommLayout.OrderMessageCallback
{
    @ViewInject(R.id.rb_home)
    RadioButton rb_home;
    @ViewInject(R.id.rb_message)
    RadioButton rb_message;
    @ViewInject(R.id.rb_profile)
    RadioButton rb_profile;
    @ViewInject(R.id.rb_friends)
    RadioButton rb_friends;
    @ViewInject(R.id.rg_tab)
    RadioGroup rg_tab;
    /**
     * Unread badge on the tab bar: hidden at zero, showing the count up to 99 and "99+" above
     * that.
     */
    @ViewInject(R.id.message_count)
    TextView message_count;
    /**
     * Task button that opens the send-or-buy dialog; its rotation tracks type_task_open.
     */
    @ViewInject(R.id.rb_task)
    Button rb_task;
    /**
     * Overlay shown while the sliding menu is open and hidden when it closes.
     */
    @ViewInject(R.id.conver)
    private RelativeLayout conver;

    /**
     * Pager indices; they match the order fragments are added in initViewPager, and switchTab uses
     * them both as list index and to pick the radio button.
     */
    public static final int TO_HOME = 0;
    public static final int TO_MESSAGE = 1;
    public static final int TO_FRIENDS = 2;
    public static final int TO_PROFILE = 3;
    List<BaseFragment> fragments;
    private HomeFragment homefragment;
    private MessageFragment messagefragment;
    private ProfileFragment profilefragment;
    private FrendsFragment friendfragment;
    MyViewPager viewPager;
    ViewPagerAdapter mAdapter;
    /**
     * Time of the last warning back press; starting at 0 makes the first press always show the
     * warning rather than exit.
     */
    long exitTime = 0;
    /**
     * Whether the task button is in its open state; flips on each click and is reset to false when
     * the quick-action popup is used or dismissed.
     */
    private boolean type_task_open = false;
    /**
     * Built once in initListener and reused; the send and buy listeners dismiss it before starting
     * their screens.
     */
    private Dialog sendorbagdialog = null;

    private View root;

    /**
     * Mirrors the sliding menu's state through its open and close listeners, so onKeyDown can
     * close the menu instead of exiting.
     */
    private boolean sliderMenuOpen = false;

    @Override
    protected boolean intentData()
    {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogHelper.e("add activity");
        // Registering here is what lets OrderMessagecallback and SystemMessagecallback run;
        // Const.isLaunch set below is cleared again in onDestroy.
        XActivityManager.getInstance().addActivity(this);
        CommLayout.getInstance().addOrderMsgCallback(this);
        CommLayout.getInstance().addSystemmsgCallbackList(this);
        Const.isLaunch = true;
        Share.getIntence().initShare(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // Inflated into a field first so the same root view can be handed to createSlidingMenu as
        // the content behind the menu.
        root = View.inflate(this, R.layout.activity_maintab, null);
        setContentView(root);

        SetingFragment leftFrag = new SetingFragment();
        // The menu is built with SlidingMenu's no-touch mode, so swipe gestures do not open it.
        createSlidingMenu(savedInstanceState, root, leftFrag, SlidingMenu.TOUCHMODE_NONE);
        SlidingMenu slidmenu = getSlidMenu();
        slidmenu.setOnOpenListener(new SlidingMenu.OnOpenListener()
        {

            @Override
            public void onOpen()
            {
                conver.setVisibility(View.VISIBLE);
                sliderMenuOpen = true;
            }
        });
        slidmenu.setOnClosedListener(new SlidingMenu.OnClosedListener()
        {

            @Override
            public void onClosed()
            {
                conver.setVisibility(View.GONE);
                sliderMenuOpen = false;
            }
        });
        // startBaiduPush has an empty body in this class, so this call does nothing here.
        startBaiduPush();
        getDistanceForRunner(Const.city);
        {
            // Offer an update when the server's version differs from the installed one
            if (Const.CurVersion != null && Const.CurVersion.length() > 0 && !Const.CurVersion.equals("" + Const.Version))
                update();
        }
    }

    /**
     * Shows a dialog with Const.updateInfo whose button opens Const.updateUrl through ACTION_VIEW;
     * any failure to parse or launch is caught and printed.
     */
    private void update()
    {
        DialogHelper.getDialogWithBtnDialog(ct, "提示", Const.updateInfo + "", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                try
                {
                    // Adds a scheme when neither http nor https is given so ACTION_VIEW can
                    // resolve the URL; the result is written back to Const.updateUrl.
                    if (!Const.updateUrl.startsWith("http://") && !Const.updateUrl.startsWith("https://"))
                        Const.updateUrl = "http://" + Const.updateUrl;
                    Uri uri = Uri.parse(Const.updateUrl + "");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // startActivity throws when no app can handle the URL; the catch below keeps
                    // that from crashing the screen.
                    startActivity(intent);

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, Const.cancelAble).show();
    }

    /**
     * Resolves the city name to an area via CommLayout, posts its id with the user id to the area
     * config endpoint, and on a successful reply stores the push distance in metres in
     * Const.DistanceForRunner. Failed requests leave the old value in place.
     */
    private void getDistanceForRunner(String city)
    {
        AreMode aremode = CommLayout.getInstance().getAreaModeByNameLevel(city);
        if (aremode == null)
        {
            aremode = new AreMode();
            // With no known area the id falls back to 269 when no positive LastAreaId is stored,
            // and that fallback is written back to Const.LastAreaId.
            if (Const.LastAreaId <= 0)
                Const.LastAreaId = 269;
            aremode.setId(Const.LastAreaId);
            aremode.setName("成都市");
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city", aremode.getId() + "");
        // getUser() must be non-null here, or building the params throws before any request is
        // sent.
        params.put("userId", CommLayout.getInstance().getUser().getId() + "");

        HttpTool
                .volleyPost(HttpPath.getAreaConfig + "?", params, new OnSucNetCallback<String>()
                {
                    @Override
                    public void onSuc(String result)
                    {
                        LogHelper.i("getdistance=" + result);
                        try
                        {
                            JSONObject root = new JSONObject(result);
                            root.optString("methodCallStatus");
                            boolean success = root.optBoolean("success");
                            root.optString("message");
                            if (success)
                            {
                                // getJSONObject throws when "object" is missing, which the catch
                                // below absorbs, leaving DistanceForRunner unchanged.
                                JSONObject o = root.getJSONObject("object");
                                // optDouble yields NaN when the key is absent, and casting NaN to
                                // int gives 0, so a missing pushDistance sets DistanceForRunner to
                                // 0; 1.5 becomes 1500.
                                double distance = o.optDouble("pushDistance");
                                // kilometres to metres
                                Const.DistanceForRunner = (int) (distance * 1000);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(VolleyError error)
                    {
                    }
                }, false, true);
    }

    protected void startBaiduPush()
    {
    }


    protected void onDestory()
    {
        super.onDestroy();
        HomeFragment.NewRunerCount = 0;
    }

    /**
     * Maps a radio button id to its pager index and jumps there without animation; ids that match
     * no case leave the page as it is.
     */
    public void switchPage(int id)
    {
        System.out.println("---switchTab----" + id);
        switch (id)
        {
            case R.id.rb_home:

                viewPager.setCurrentItem(TO_HOME, false);
                break;
            case R.id.rb_message:
                viewPager.setCurrentItem(TO_MESSAGE, false);
                break;
            case R.id.rb_friends:

                viewPager.setCurrentItem(TO_FRIENDS, false);
                break;
            case R.id.rb_profile:

                viewPager.setCurrentItem(TO_PROFILE, false);
                break;
            default:
                break;
        }

    }

    /**
     * Runs on page selection: it tells the selected fragment onFragmentVisible(false) and checks
     * the matching radio button. fragments.get throws for an index outside 0 to 3 before the
     * switch is reached. rb_message is cleared by hand here, and its own listener in initUI clears
     * the other three when it becomes checked.
     */
    public void switchTab(int id)
    {
        System.out.println("---switchTab----" + id);
        rb_message.setChecked(false);
        fragments.get(id).onFragmentVisible(false);
        switch (id)
        {
            case TO_HOME:
                rb_home.setChecked(true);
                break;
            case TO_MESSAGE:
                rb_message.setChecked(true);
                break;
            case TO_FRIENDS:
                rb_friends.setChecked(true);
                break;
            case TO_PROFILE:
                rb_profile.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume()
    {
        // messagefragment and friendfragment are created in initViewPager, so initUI must have run
        // before the first resume or these calls throw.
        super.onResume();
        setMessageCount();
        messagefragment.setOrderMessageCount();
        messagefragment.setSysMessageCount();

        friendfragment.UpdateMsgCount();

    }

    @Override
    protected void initUI()
    {
        // initViewPager has to come before initListener, which attaches a page listener to
        // viewPager and would otherwise dereference null.
        initViewPager();
        initSpinner();
        initListener();
        setMessageCount();
        rb_message.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Only the checked transition acts; the unchecking done in switchTab passes
                // through without side effects.
                if (isChecked)
                {
                    rb_home.setChecked(false);

                    rb_friends.setChecked(false);

                    rb_profile.setChecked(false);
                    rb_message.setChecked(isChecked);
                    switchPage(R.id.rb_message);
                }
            }
        });

    }

    ActionItem item_buy;
    ActionItem item_delivery;
    QuickAction action;

    /**
     * Builds a two-item quick-action popup whose item ids 0 and 1 are the actionId values matched
     * in the click switch; any choice or dismissal rotates rb_task back and clears type_task_open.
     */
    private void initSpinner()
    {
        item_buy = new ActionItem(0, "我要代购", getResources().getDrawable(R.drawable.bag_me));
        item_delivery = new ActionItem(1, "我要发货", getResources().getDrawable(R.drawable.send_me));
        action = new QuickAction(this, 1);
        action.addActionItem(item_buy);
        action.addActionItem(item_delivery);
        action.setAnimStyle(3);
        action.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener()
        {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId)
            {
                switch (actionId)
                {
                    case 0:
                        //我要代购
                        showTost("代购");
                        Intent it = new Intent(MainTabActivity.this, ToBuyFirstActivity.class);
                        IntentTool.startActivity(MainTabActivity.this, it);
                        break;
                    case 1:
                        //我要发货
                        Intent intent = new Intent(MainTabActivity.this, ToSendFirstActivity.class);
                        IntentTool.startActivity(MainTabActivity.this, intent);
                        showTost("发货");
                    default:
                        break;
                }

                // Rotating from 360 back to 0 returns the icon to rest, matching the dismiss
                // listener below.
                type_task_open = false;
                animation = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(300);
                animation.setFillAfter(true);
                rb_task.setAnimation(animation);
                rb_task.startAnimation(animation);
            }
        });
        action.setOnDismissListener(new QuickAction.OnDismissListener()
        {


            @Override
            public void onDismiss()
            {
                type_task_open = false;
                animation = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(300);
                animation.setFillAfter(true);
                rb_task.setAnimation(animation);
                rb_task.startAnimation(animation);
            }
        });

    }

    /**
     * One animation field shared by the task button, popup click and popup dismiss handlers; each
     * builds a fresh rotation before starting it.
     */
    RotateAnimation animation = null;

    View.OnClickListener sendlistener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            //我要发货
            if (sendorbagdialog != null)
                sendorbagdialog.dismiss();
            Intent intent = new Intent(MainTabActivity.this, ToSendFirstActivity.class);
            IntentTool.startActivity(MainTabActivity.this, intent);
        }
    };

    View.OnClickListener baglistener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            //我要代购
            if (sendorbagdialog != null)
                sendorbagdialog.dismiss();
            Intent it = new Intent(MainTabActivity.this, ToBuyFirstActivity.class);
            IntentTool.startActivity(MainTabActivity.this, it);
        }
    };

    /**
     * Wires the tab bar to the pager and back, and makes the task button toggle its rotation while
     * showing the shared send-or-buy dialog.
     */
    public void initListener()
    {
        rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id)
            {
                // Hiding the keyboard before a page switch keeps an input on the old page from
                // leaving it open over the new one.
                ViewTool.onHideInputSoftKeyboard(MainTabActivity.this);
                switchPage(id);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {
                ViewTool.onHideInputSoftKeyboard(MainTabActivity.this);
                switchTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                switchPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        sendorbagdialog = DialogHelper.getPaiOrSendDialog(ct, true, sendlistener, baglistener);

        rb_task.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Each click flips type_task_open and picks the rotation direction, 0 to 360 when
                // opening and 360 to 0 when closing; both branches show the same dialog.
                if (!type_task_open)
                {
                    type_task_open = true;
                    animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(300);
                    sendorbagdialog.show();
                } else
                {
                    type_task_open = false;
                    animation = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(300);
                    sendorbagdialog.show();
                }
                // fillAfter keeps the icon at the rotation's end angle after the 300 ms animation
                // finishes.
                animation.setFillAfter(true);
                rb_task.setAnimation(animation);
                rb_task.startAnimation(animation);


            }
        });
    }

    @Override
    protected void loadInitData()
    {

    }

    @Override
    protected void setUI()
    {

    }


    /**
     * Creates the four tab fragments in TO_HOME, TO_MESSAGE, TO_FRIENDS, TO_PROFILE order and
     * binds them to the pager. The offscreen limit of 4 keeps every fragment alive, so onResume
     * and the message callbacks can reach messagefragment and friendfragment whichever tab is
     * shown.
     */
    public void initViewPager()
    {
        fragments = new ArrayList<BaseFragment>();
        fragments.clear();
        homefragment = new HomeFragment();
        messagefragment = new MessageFragment();
        friendfragment = new FrendsFragment();
        profilefragment = new ProfileFragment();
        fragments.add(homefragment);
        fragments.add(messagefragment);
        fragments.add(friendfragment);
        fragments.add(profilefragment);
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
        viewPager.setSlideable(false);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(mAdapter);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the launch flag, the new-runner count and the sound set so a later launch starts fresh.
        Const.isLaunch = false;
        HomeFragment.NewRunerCount = 0;
        CommLayout.getInstance().desotry();
        JpushReceiver.ableSound.clear();
    }

    /**
     * With the menu open any key just closes it and is consumed. Otherwise Back exits only on a
     * second press within two seconds: exitTime 0 and a press at 10000 ms warns and records 10000,
     * a press at 11500 ms (1500 ms later) exits, and one at 13000 ms would warn again. Held-down
     * repeats and other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = true;
        if (getSlidMenu() != null && sliderMenuOpen)
        {
            getSlidMenu().toggle(true);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            // Back must be pressed twice within two seconds to exit
            if ((System.currentTimeMillis() - exitTime) > 2000)
            {
                Toast.makeText(this, "再按一次退出程序!", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else
            {
                // Location updates are stopped before finishing so the location client does not
                // keep running after the main screen closes.
                MyApplication.curentApp().locationProvider.mLocationClient.stop();
                finish();
            }
        } else
        {
            handled = false;
        }
        return handled;
    }

    /**
     * Called through CommLayout once onCreate has registered this activity; refreshes the total
     * badge and the message tab's order count.
     */
    @Override
    public void OrderMessagecallback(JpushMode jmode)
    {
        setMessageCount();
        messagefragment.setOrderMessageCount();

    }

    /**
     * Same as the order callback but refreshes the message tab's system count.
     */
    @Override
    public void SystemMessagecallback(JpushMode jmode)
    {
        setMessageCount();
        messagefragment.setSysMessageCount();
    }

    /**
     * Reads the total unread count and sets the badge: 0 or a negative value hides it, 42 shows
     * "42", 150 shows "99+". Any exception is printed, so a failed lookup never reaches onResume
     * or the callbacks.
     */
    private void setMessageCount()
    {
        try
        {
            int count = com.util.T.getTotalMessageCount(ct);
            if (count <= 99 && count > 0)
            {
                message_count.setVisibility(View.VISIBLE);
                message_count.setText(count + "");
            } else if (count > 99)
            {
                message_count.setVisibility(View.VISIBLE);
                message_count.setText("99+");
            } else
                message_count.setVisibility(View.GONE);
            message_count.postInvalidate();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
