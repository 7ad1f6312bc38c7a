/*
 * Static factory methods that build the app's dialogs. Most of them create an AlertDialog, call
 * show() first and then replace the window content with an inflated layout, wiring its views to
 * the caller's listeners and often dismissing after a click. getItemDialog and the methods built
 * on a plain Dialog with the dialog style return the dialog without showing it, so the caller must
 * call show(). showToastAnimation returns nothing: it shows its own dialog and closes it when its
 * animation ends. No state is shared between calls, and each call builds fresh views.
 */
package com.ui.base.activity.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.school.mode.BaseListMode;
import com.school.mode.DialogPhoneMode;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.widgets.CircleImageView;
import com.ui.adapter.DialogListAdapter;
import com.ui.adapter.DialogPhoneAdapter;
import com.util.Const;
import com.util.ImageUtil;
import com.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具类
 * 
 */
public class DialogHelper {

    /**
     * Private, so the class is used only through its static methods and is never instantiated.
     */
    private DialogHelper() {

    }

    /**
     * 单击 显示单个图片
     */
    public static AlertDialog getPicDialog(Context context, final String lastStr) {
        // Shows one image loaded from the URL lastStr. The dialog is shown before its window
        // content is replaced, because an AlertDialog installs its own layout when first shown and
        // would otherwise cover the custom view.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        final Window view = dialog.getWindow();
        // Any exception from requestFeature is swallowed, so the custom layout below is still
        // installed.
        try {
            view.requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }

        LayoutInflater factory = LayoutInflater.from(context);
        View root = factory.inflate(R.layout.dialog_show_pic, null);

        final View back = root.findViewById(R.id.dialog_iv_back);
        final ImageView img = (ImageView) root.findViewById(R.id.dialog_iv_show);
        // default_head is set as the background so the view has an image before the remote one
        // arrives; the same drawable is given to HttpTool.getBitmapInstance below.
        img.setBackgroundResource(R.drawable.default_head);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The BitmapUtils obtained from HttpTool is asked to display lastStr in img. Apart from
        // the back key, only the back view closes the dialog.
        BitmapUtils fb = HttpTool.getBitmapInstance(context, R.drawable.default_head);
        fb.display(img, lastStr);
        view.setContentView(root);
        return dialog;
    }

    /**
     * 弹出dialog dialogPhone
     */
    public static AlertDialog getPhoneDialog(Activity context, List<DialogPhoneMode> list) {
        // Lists the DialogPhoneMode items through DialogPhoneAdapter. No item listener is set on
        // the ListView here, so any click handling lies with the adapter.
        AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.show();
        final Window view = dialog.getWindow();
        try {
            view.requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }

        LayoutInflater factory = LayoutInflater.from(context);
        View root = factory.inflate(R.layout.dialog_phone, null);
        ListView listView = (ListView) root.findViewById(R.id.lv_dialog_phone);
        DialogPhoneAdapter adapter = new DialogPhoneAdapter(list, context);
        listView.setAdapter(adapter);
        view.setContentView(root);
        return dialog;
    }

    /**
     * No title feature is requested here. The caller's listener gets the list's item clicks, and
     * this method never dismisses the dialog, so the listener must do that if needed.
     */
    public static AlertDialog getListViewDialog(Context context, ArrayList<BaseListMode> list,
            AdapterView.OnItemClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.show();
        final Window view = dialog.getWindow();

        LayoutInflater factory = LayoutInflater.from(context);
        View dia_view = factory.inflate(R.layout.dialog_start_list, null);

        ListView listView = (ListView) dia_view.findViewById(R.id.start_list);
        DialogListAdapter adapter = new DialogListAdapter(list, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);

        view.setContentView(dia_view);

        return dialog;
    }

    /**
     * The ImageView drawable in dialog_order_loading must be an AnimationDrawable, or the cast
     * throws ClassCastException. The animation is started after the content is set, and nothing
     * here stops it or closes the dialog.
     */
    public static AlertDialog getOrderLoadingDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.show();
        final Window view = dialog.getWindow();

        LayoutInflater factory = LayoutInflater.from(context);
        View dia_view = factory.inflate(R.layout.dialog_order_loading, null);

        ImageView iv_order_loading = (ImageView) dia_view.findViewById(R.id.iv_order_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_order_loading.getDrawable();
        view.setContentView(dia_view);
        animationDrawable.start();

        return dialog;
    }

    /**
     * 录音界面
     */
    public static AlertDialog getAudioDialog(final Context context, View.OnClickListener playOnClickListener,
            LayoutInflater inflater, boolean isExsits, final AudioCallBack callBack, View.OnClickListener lisner) {
        // isExsits picks the starting panel. True shows the confirm panel and the time label for
        // an existing recording. False shows the press-to-talk panel. playOnClickListener sits on
        // the time label and lisner on the confirm button, and neither dismisses the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        final Window view = dialog.getWindow();
        final View view_audio = inflater.inflate(R.layout.dialog_aduio, null);
        final ImageView iv_audio = (ImageView) view_audio.findViewById(R.id.iv_audio);
        final Button btn_audio = (Button) view_audio.findViewById(R.id.btn_audio);
        final Button btn_audio_sureButton = (Button) view_audio.findViewById(R.id.btn_audio_sure);
        final Button btn_audio_restart = (Button) view_audio.findViewById(R.id.btn_audio_restart);
        final ImageView iv_close = (ImageView) view_audio.findViewById(R.id.iv_close);
        final TextView tv_time = (TextView) view_audio.findViewById(R.id.tv_time);
        // The time label starts hidden and appears only when a recording exists or once the first
        // press is released.
        tv_time.setVisibility(View.INVISIBLE);
        tv_time.setOnClickListener(playOnClickListener);
        final LinearLayout ll_press_talk = (LinearLayout) view_audio.findViewById(R.id.ll_press_talk);
        final LinearLayout ll_audio_sure = (LinearLayout) view_audio.findViewById(R.id.ll_audio_sure);
        if (isExsits) {
            ll_press_talk.setVisibility(View.GONE);
            ll_audio_sure.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
        } else {
            ll_press_talk.setVisibility(View.VISIBLE);
            ll_audio_sure.setVisibility(View.GONE);
        }

        // The drawable of iv_audio must be an AnimationDrawable; the touch listener below starts
        // and stops it.
        final AnimationDrawable anim_audio = (AnimationDrawable) iv_audio.getDrawable();
        // ACTION_DOWN starts the animation, switches the button to its pressed style and calls
        // onPress. ACTION_UP, or ACTION_CANCEL when the system takes the touch away, reverses the
        // style, reveals the confirm panel and reports the duration.
        btn_audio.setOnTouchListener(new View.OnTouchListener() {

            // These fields belong to the single listener instance, so each press overwrites the
            // times of the one before.
            long startTime = 0;
            long endTime = 0;
            long pastTime = 0;// 说话时间长度

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    anim_audio.start();
                    btn_audio.setBackgroundResource(R.drawable.audio_btn_2);
                    btn_audio.setTextColor(context.getResources().getColor(R.color.btn_color_audio));
                    startTime = System.currentTimeMillis();
                    callBack.onPress();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    anim_audio.stop();
                    btn_audio.setBackgroundResource(R.drawable.audio_btn_1);
                    btn_audio.setTextColor(context.getResources().getColor(R.color.white));
                    endTime = System.currentTimeMillis();
                    tv_time.setText("点击试听");
                    ll_audio_sure.setVisibility(View.VISIBLE);
                    ll_press_talk.setVisibility(View.GONE);
                    tv_time.setVisibility(View.VISIBLE);
                    pastTime = endTime - startTime;
                    // The duration is reported in whole seconds by integer division. A 2500 ms
                    // press gives 2, and any press shorter than 1000 ms gives 0.
                    callBack.onUpPress(pastTime / 1000);
                    break;
                default:
                    break;
                }
                // Returning true consumes ACTION_DOWN, which keeps ACTION_UP or ACTION_CANCEL of
                // the same gesture coming to this listener. It also means the button's own click
                // handling never runs.
                return true;
            }
        });
        btn_audio_sureButton.setOnClickListener(lisner);
        // Restart only switches back to the press-to-talk panel. It leaves the time label as it is
        // and does not call the callback, so resetting any stored recording is up to the caller.
        btn_audio_restart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ll_press_talk.setVisibility(View.VISIBLE);
                ll_audio_sure.setVisibility(View.GONE);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.setContentView(view_audio);
        // Besides iv_close, this lets the back key close the dialog.
        dialog.setCancelable(true);
        return dialog;

    }

    /**
     * Unlike most methods here, this only builds the dialog; the caller must call show().
     * onClickListener receives the index of the tapped item in data. The 取消 button has no
     * listener, so it only dismisses, as AlertDialog buttons do by default.
     */
    public static AlertDialog getItemDialog(Context context, String data[], String title, DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setItems(data, onClickListener)
                .setNegativeButton("取消", null).create();
        return dialog;
    }

    /**
     * 自定义view，只有一个确认按钮
     */
    public static AlertDialog getDialogWithBtnDialog(Context context, final String title, final String info,
            final View.OnClickListener okOnClickListener, final boolean cancelable) {
        // The whole setup sits inside the try. If any step throws, the trace is printed and the
        // dialog is still returned, already shown, with only the steps before the failure applied.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        try {
            dialog.show();
            Window view = dialog.getWindow();
            view.setContentView(R.layout.dialog_select_city_info);

            TextView tv_msg_info = (TextView) view.findViewById(R.id.tv_msg_info);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            // info is parsed as HTML, so tags such as <b> render as styling and literal angle
            // brackets must be escaped. A null info keeps the layout's own text.
            if (info != null) {
                tv_msg_info.setText(Html.fromHtml(info));
            }
            // A null title hides the whole rl_title bar, while an empty string still shows the bar
            // with empty text.
            if (title != null) {
                tv_title.setText(title);
            } else {
                view.findViewById(R.id.rl_title).setVisibility(View.GONE);
            }

            View tv_ok = view.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okOnClickListener != null) {
                        okOnClickListener.onClick(v);
                    }
                    // With cancelable false, OK only runs okOnClickListener and leaves the dialog
                    // open. setCancelable below then also blocks the back key, so the caller must
                    // dismiss the dialog.
                    if (cancelable) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setCancelable(cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * 自定义view,有两个按钮 蓝色背景
     */
    public static AlertDialog getDialogWithBtnDialog(Context context, final String title, final String info,
            final View.OnClickListener cancleOnClickListener, final View.OnClickListener okOnClickListener) {
        // Uses the blue two-button layout. Each button runs its listener, if given, and then
        // always dismisses. info is set as plain text here, not HTML.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.show();
        Window view = dialog.getWindow();
        view.setContentView(R.layout.dialog_base_blue_info);

        TextView tv_msg_info = (TextView) view.findViewById(R.id.tv_msg_info);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        if (info != null) {
            tv_msg_info.setText(info);
        }
        // TextUtils.isEmpty hides the title bar for both null and "", unlike the null-only check
        // in the single-button overload.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            view.findViewById(R.id.rl_title).setVisibility(View.GONE);
        }

        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okOnClickListener != null) {
                    okOnClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        View tv_later = view.findViewById(R.id.tv_cancle);
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleOnClickListener != null) {
                    cancleOnClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 自定义view,有两个按钮 蓝色背景
     */
    public static AlertDialog getDialogWithBtnDialog(Context context, final String title, final String info,
            final View.OnClickListener cancleOnClickListener, final View.OnClickListener okOnClickListener, boolean cancelable) {
        // Delegates to the five-argument overload, which has already shown the dialog. cancelable
        // then only governs the back key and outside touches, since both buttons still dismiss.
        final AlertDialog dialog = getDialogWithBtnDialog(context, title, info, cancleOnClickListener, okOnClickListener);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * 自定义view，有两个按钮
     * 
     * @param context
     * @param title
     * @param info
     * @param cancleOnClickListener
     *            稍后监听
     * @param okOnClickListener
     *            确定监听
     * @param isForce
     *            是否强制更新
     * @return
     */
    public static Dialog getDialogUploadApkDialog(Context context, final String title, final String info,
            final View.OnClickListener cancleOnClickListener, final View.OnClickListener okOnClickListener, final boolean isForce) {
        // setCancelable runs before show(), so with isForce true the back key cannot close the
        // dialog from the start.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(!isForce);
        dialog.show();
        Window view = dialog.getWindow();
        view.setContentView(R.layout.dialog_upload_apk);

        TextView tv_msg_info = (TextView) view.findViewById(R.id.tv_msg_info);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // In forced mode the later button and its divider are hidden, which leaves OK as the only
        // visible action.
        if (isForce) {
            view.findViewById(R.id.tv_later).setVisibility(View.GONE);
            view.findViewById(R.id.iv_line).setVisibility(View.GONE);
        }
        if (info != null) {
            tv_msg_info.setText(info);
        }
        if (title != null) {
            tv_title.setText(title);
        } else {
            view.findViewById(R.id.rl_title).setVisibility(View.GONE);
        }

        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okOnClickListener != null) {
                    okOnClickListener.onClick(v);
                }
                // In forced mode OK runs its listener but keeps the dialog open, and nothing in
                // this method closes it. In normal mode each button dismisses after its listener.
                if (!isForce) {
                    dialog.dismiss();
                }
            }
        });
        View tv_later = view.findViewById(R.id.tv_later);
        // The later listener is attached even in forced mode, when the button is hidden and cannot
        // be tapped.
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleOnClickListener != null) {
                    cancleOnClickListener.onClick(v);
                }
                if (!isForce) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    /**
     * 选择相册或拍照
     */
    public static AlertDialog getPhotoDialog(Context context, final View.OnClickListener albumClick, final View.OnClickListener photoClick) {
        // Offers album or camera. tv_ok only closes the dialog. The two choices each run their
        // listener, when not null, and then dismiss.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.show();
        Window view = dialog.getWindow();
        view.setContentView(R.layout.dialog_select_photo);

        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        TextView tv_photo = (TextView) view.findViewById(R.id.tv_photo);

        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoClick != null) {
                    photoClick.onClick(v);
                }
                dialog.dismiss();
            }
        });
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumClick != null) {
                    albumClick.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 电话dialog
     */
    public static AlertDialog getPhoneNumberDialog(Context context, final String work_time, final String phoneNumber,
            final View.OnClickListener phoneOnclick) {
        // Shows work_time and a call row whose text is 呼叫 followed by phoneNumber. The row runs
        // phoneOnclick, if given, and always dismisses, while tv_ok only dismisses. The number is
        // not passed to the listener, so the caller must keep it.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.show();
        Window view = dialog.getWindow();
        view.setContentView(R.layout.dialog_call_phone_number);
        TextView tv_work_time = (TextView) view.findViewById(R.id.tv_work_time);
        tv_work_time.setText(work_time);
        TextView tv_call_number = (TextView) view.findViewById(R.id.tv_call_number);
        tv_call_number.setText("呼叫" + phoneNumber);

        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_call_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneOnclick != null) {
                    phoneOnclick.onClick(v);
                }

                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 从顶部下移的提示动画dialog，动画结束后关闭
     */
    public static void showToastAnimation(Activity context, final String msg, int type) {
        // Shows a banner that moves down and then closes itself. The method returns nothing, so
        // the caller cannot dismiss the dialog early.
        final Dialog webDialog = new Dialog(context, R.style.dialog_translate);
        View v = LayoutInflater.from(context).inflate(R.layout.translate_animation_dialog, null);

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.translate_all_layout);

        RelativeLayout layout_image = (RelativeLayout) v.findViewById(R.id.translate_layout);

        ImageView image = (ImageView) v.findViewById(R.id.translate_image);
        TextView tipTextView = (TextView) v.findViewById(R.id.translate_prompt_content);
        // Type 1 keeps the layout's default background and icon, and type 2 swaps in other
        // drawables. Any other value changes only the text, which is set again below for every
        // type.
        if (type == 1) {
            tipTextView.setText(msg);
        } else if (type == 2) {
            layout_image.setBackgroundResource(R.drawable.ic_login_regist_);
            image.setBackgroundResource(R.drawable.ic_life_dynactivity_icon);
            tipTextView.setText(msg);
        }
        // TranslateAnimation takes absolute pixel deltas here, so layout_image moves from its
        // place to 100 pixels lower over 3000 ms.
        final Animation translateAnimation = new TranslateAnimation(0, 0, 0, 100);
        translateAnimation.setDuration(3000);
        layout_image.setAnimation(translateAnimation);

        tipTextView.setText(msg);
        translateAnimation.startNow();
        // The listener is added after startNow(). onAnimationEnd cancels the animation and
        // dismisses the dialog, which is the only automatic close.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (translateAnimation != null) {
                    translateAnimation.cancel();
                }
                if (webDialog != null) {
                    webDialog.dismiss();
                }
            }
        });

        // Touches outside do not close the banner, but the back key can cancel it before the
        // animation ends.
        webDialog.setCanceledOnTouchOutside(false);
        webDialog.setCancelable(true);

        Window window = webDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Asks for half dimming behind the window. Gravity.TOP pins the window to the top of the
        // screen, where the banner moves down from.
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);
        // Only the inner translate_all_layout becomes the content, filling the window.
        webDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        webDialog.show();
    }

    /**
     * 拍照或者 发送标准
     * 
     * @param cancelable
     *            ：是否可用取消
     * @return
     */
    public static Dialog getPaiOrSendDialog(Context ac, final boolean cancelable, final View.OnClickListener sendlistener,
            View.OnClickListener baglistener) {
        // Returns an unshown dialog; the caller calls show(). The two buttons get the caller's
        // listeners directly, and neither dismisses the dialog.
        Dialog dialog = new Dialog(ac, R.style.dialog);
        dialog.setCancelable(cancelable);

        // Returning false for every other key, and for back when cancelable, lets normal handling
        // run, so back then cancels the dialog.
        dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 不可取消时拦截返回键
                if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
                    return true;
                }
                return false;
            }
        });

        try {
            // requestWindowFeature comes before setContentView, while no content is set yet. Any
            // exception is printed and setup goes on.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.dialog_paiorsend);
        LinearLayout sendbut = (LinearLayout) dialog.findViewById(R.id.sendbut);
        LinearLayout bagbut = (LinearLayout) dialog.findViewById(R.id.bagbut);

        sendbut.setOnClickListener(sendlistener);
        bagbut.setOnClickListener(baglistener);
        return dialog;
    }

    /**
     * 
     * 任务状态提示框
     */
    public static Dialog getOrderStatusDialog(Activity ac, int imageid, String infotext) {
        // Shows a caller-chosen image resource and text. The dialog is cancelable and returned
        // unshown.
        Dialog dialog = new Dialog(ac, R.style.dialog);
        dialog.setCancelable(true);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.dialog_getorder);
        // Width becomes nine tenths of Const.SW, with the integer division done first. For
        // example, 1080 gives 108 * 9 = 972, and 1085 also gives 972. The height keeps the
        // window's current attribute value.
        dialog.getWindow().setLayout(Const.SW / 10 * 9, dialog.getWindow().getAttributes().height);
        ImageView img = (ImageView) dialog.findViewById(R.id.image);
        TextView text = (TextView) dialog.findViewById(R.id.textinfo);
        img.setImageResource(imageid);
        text.setText(infotext);
        return dialog;
    }

    /**
     * 输入对话框
     * 
     * @param cancelable
     *            ：是否可用取消
     * @param getlistener
     *            获取按钮的监听
     * @param sendlistener
     *            确定按钮的监听，回调参数为输入框
     * @return
     */
    public static Dialog getInputDialog(Context ac, final boolean cancelable, final View.OnClickListener getlistener, final View.OnClickListener sendlistener) {
        // Returned unshown. get_but forwards its own view to getlistener, and neither button
        // dismisses the dialog.
        Dialog dialog = new Dialog(ac, R.style.dialog);
        dialog.setCancelable(cancelable);

        dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 不可取消时拦截返回键
                if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
                    return true;
                }
                return false;
            }
        });

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.dialog_input);
        final EditText edit_inputtext = (EditText) dialog.findViewById(R.id.edit_inputtext);
        Button get_but = (Button) dialog.findViewById(R.id.get_but);
        Button ok_but = (Button) dialog.findViewById(R.id.ok_but);

        get_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getlistener != null) {
                    getlistener.onClick(v);
                }
            }
        });

        // The OK listener receives the EditText instead of the tapped button, so the caller can
        // cast v to EditText and read the entered text.
        ok_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sendlistener != null) {
                    sendlistener.onClick(edit_inputtext);
                }
            }
        });
        return dialog;
    }

    /**
     * 点击用户头像后出现的用户信息对话框 头像上显示高斯模糊背景
     * 
     */
    public static Dialog getHeadDialog(Context ac, UserInfoMode usermode, final View.OnClickListener attentionlistener,
            final View.OnClickListener lookuserinfolistener) {
        // Builds a cancelable user card from usermode: head image URL, nickname and three counts.
        // It is returned unshown.
        Dialog dialog = new Dialog(ac, R.style.dialog);
        dialog.setCancelable(true);
        BitmapUtils finalbitmap = null;

        // BitmapUtils is created inside the same try as requestWindowFeature, so an exception from
        // either call is printed and setup continues.
        try {
            finalbitmap = HttpTool.getBitmapInstance(ac, R.drawable.u105_normal);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.dialog_clickhead);
        // Same width rule as in getOrderStatusDialog: nine tenths of Const.SW after integer
        // division, with the height unchanged.
        dialog.getWindow().setLayout(Const.SW / 10 * 9, dialog.getWindow().getAttributes().height);
        final RelativeLayout bglayout = (RelativeLayout) dialog.findViewById(R.id.top_bglayout);
        CircleImageView headimage = (CircleImageView) dialog.findViewById(R.id.headimage);

        // The callback is registered before display() is called below. Each bitmap it receives is
        // cropped, passed to T.stackblur with radius 15, and the result becomes the background of
        // top_bglayout behind the head image.
        headimage.setSetbmcallback(new CircleImageView.SetBitmapCallback() {
            @Override
            public void setbitmapCallback(Bitmap bm) {
                int width = bglayout.getLayoutParams().width;
                int height = bglayout.getLayoutParams().height;
                int bm_w = bm.getWidth();
                int bm_h = bm.getHeight();
                // With offset 1 the crop is the whole bitmap. For a 200 x 150 bitmap, create_w and
                // create_h are 200 and 150, and startx and starty are 0. An offset of 2 would take
                // the centred half of each side, e.g. 100 x 75 starting at 50, 37.
                int offset = 1;
                int create_w = bm_w / offset;
                int create_h = bm_h / offset;
                int startx = (bm_w - create_w) / 2;
                int starty = (bm_h - create_h) / 2;
                int radius = 15;
                Bitmap temp = Bitmap.createBitmap(bm, startx, starty, create_w, create_h);
                temp = T.stackblur(temp, radius);
                bglayout.setBackground(ImageUtil.bitmap2drawable(temp));
            }
        });
        finalbitmap.display(headimage, usermode.getHeadImgUrl());

        TextView usrenick = (TextView) dialog.findViewById(R.id.usrenick);
        TextView sendtaskcount = (TextView) dialog.findViewById(R.id.sendtaskcount);
        TextView receivetaskcount = (TextView) dialog.findViewById(R.id.receivetaskcount);
        TextView attention = (TextView) dialog.findViewById(R.id.attention);
        TextView action_attention = (TextView) dialog.findViewById(R.id.action_attention);
        TextView action_lookuserinfo = (TextView) dialog.findViewById(R.id.action_lookuserinfo);

        usrenick.setText("" + usermode.getNickname());
        // Counts follow fixed labels; for example, a publish count of 3 shows as 派任务:3.
        sendtaskcount.setText("派任务:" + usermode.getPublishCount());
        receivetaskcount.setText("接任务:" + usermode.getReceiveCount());
        attention.setText("关注:" + usermode.getFansCount());
        // Each listener is attached only when given. Neither action dismisses the dialog, which
        // leaves that to the listeners or the back key.
        if (attentionlistener != null) {
            action_attention.setOnClickListener(attentionlistener);
        }
        if (lookuserinfolistener != null) {
            action_lookuserinfo.setOnClickListener(lookuserinfolistener);
        }
        return dialog;
    }
}
