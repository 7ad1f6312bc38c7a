/*
 * Fetches one order's detail, takes its purchase or delivery task, and works out the viewer's role
 * and the order's stage. It hands all of these to seven fragments, each added to its own container
 * view. The flow is intentData, initUI, loadInitData, and on success setOrderState, withArgs for
 * each fragment, then setUI. Fragments reach a photo path through addPicture: pick or capture,
 * crop to 600x600 into imageUri, upload, then report the bitmap and url to a PhotoCallBack.
 * imageUri and photoCallBack are kept in fields between those steps because each step's result
 * arrives later in onActivityResult.
 */
package com.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.CommentsMode;
import com.school.mode.UserInfoMode;
import com.school.mode.order.OrderDetailMode;
import com.school.mode.order.OrderMode;
import com.school.mode.order.TaskResp;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.myorder.fragment.OrderInfoBottomFragment;
import com.ui.activity.myorder.fragment.OrderInfoFragment;
import com.ui.activity.myorder.fragment.OrderInfoPhotoFragment;
import com.ui.activity.myorder.fragment.OrderInfoPriceFragment;
import com.ui.activity.myorder.fragment.OrderInfoSendFragment;
import com.ui.activity.myorder.fragment.OrderInfoTitleFragment;
import com.ui.activity.myorder.fragment.OrderSendPhotoFragment;
import com.ui.activity.myorder.fragment.PhotoCallBack;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.CommLayout;
import com.util.Const;
import com.util.GsonUtil;
import com.util.LogHelper;
import com.util.PhotoPath;
import com.util.ViewTool;
import com.xhttp.OnSucNetCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one order's details in seven fragment slots. The order is picked by the "taskId" extra, and
 * the request is made for the logged-in user. With "extra_to_order" 4 it shows the order's
 * comments instead.
 */
public class OrderInfoActivity extends BaseFragmentActivity {

    /**
     * Each slot view is only a container; addFragment uses its id as the target of the add.
     */
    @ViewInject(R.id.rl_order_title)
    View rl_order_title;
    @ViewInject(R.id.rl_order_info)
    View rl_order_info;
    @ViewInject(R.id.rl_order_photo)
    View rl_order_photo;
    @ViewInject(R.id.rl_order_price)
    View rl_order_price;
    @ViewInject(R.id.rl_order_paidetail)
    View rl_order_paidetail;
    @ViewInject(R.id.rl_order_sendphoto)
    View rl_order_sendphoto;
    @ViewInject(R.id.rl_order_bottom)
    View rl_order_bottom;


    /**
     * Each addFragment call overwrites this field, so it holds only the last transaction.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;


    private String taskId;
    /**
     * The role, type and stage fields are set from the detail response and copied into every
     * fragment's arguments by withArgs, so they must be set before withArgs runs.
     */
    private int TYPE_PERSON;
    private int TYPE_ORDER;
    private int STATE_ORDER;
    private boolean IS_ORDER_SENDER;//当前用户是否是接这单的派送人
    /**
     * Holds either the purchase part or the delivery part of the detail, chosen by task type.
     */
    private TaskResp task;
    /**
     * Defaults to 0 when "extra_to_order" is absent, which takes the normal detail path.
     */
    private int toOrder;
    /**
     * Set only when a "comment" bundle extra is present; otherwise it stays null and is passed as
     * null to the comments fragment.
     */
    private CommentsMode commentsMode;

    private UserInfoMode user;

    private OrderInfoTitleFragment titleFragment;//标题
    private OrderInfoSendFragment infoFragment;//订单信息
    private OrderInfoPhotoFragment photoFragment;//谁来取货
    private OrderInfoFragment paiInfoFragment;//派件信息
    private OrderSendPhotoFragment orderSendPhotoFragment;//发货照片
    private OrderInfoBottomFragment bottomFragment;//询问
    private OrderInfoPriceFragment priceFragment;//价格

    @Override
    protected boolean intentData() {
        // intentData always returns true, so a missing extra still proceeds: taskId stays null and
        // that null goes into the request parameters.
        taskId = getIntent().getStringExtra("taskId");
        toOrder = getIntent().getIntExtra("extra_to_order", 0);
        // The outer bundle extra and the Serializable inside it use the same key, "comment".
        Bundle comment = getIntent().getBundleExtra("comment");
        if (comment != null) {
            commentsMode = (CommentsMode) comment.getSerializable("comment");
        }
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_order);
    }

    @Override
    protected void initUI() {
        // loadInitData reads user.getId() for the userId parameter, so this must stay ahead of the
        // loadInitData call below.
        user = CommLayout.getInstance().getUser();
        fragmentManager = getSupportFragmentManager();
        ViewTool.setTitileInfo(this, "订单详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.id.tv_title, R.id.iv_back);
        // In the comments case the fragment goes into R.id.content and the method returns, so no
        // detail request is made and the seven slots stay empty.
        if (toOrder == 4) {
            OrderCommentsFragment commentsFragment = new OrderCommentsFragment();
            commentsFragment.setCommentsMode(commentsMode, taskId);
            addFragment(fragmentManager, commentsFragment, R.id.content, "comments");
            return;
        }
        //加载数据
        loadInitData();


    }

    @Override
    protected void loadInitData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("taskId", taskId);
        params.put("userId", "" + user.getId());
        // The URL ends in "?". The two trailing flags sit in the same positions as the cache and
        // decrypt flags in MyPutInActivity, here meaning no cache and decrypt.
        HttpTool.volleyPost(HttpPath.orderDetail + "?", params, new OnSucNetCallback<String>() {
            @Override
            public void onSuc(String message) {
                LogHelper.e(message);
                try {
                    // A parse failure, or a response with no object (getTaskType then throws),
                    // ends in the catch: a toast appears and no fragments are built.
                    OrderDetailMode detail = GsonUtil.toDomain(message, OrderMode.class).getObject();
                    // Any task type other than "PURCHASE", null included, is handled as a
                    // delivery.
                    if ("PURCHASE".equals(detail.getTaskType())) {
                        TYPE_ORDER = Const.TYPE_ORDER_PURCHASE;
                        task = detail.getTaskAgentPurchaseResp();
                    } else {
                        TYPE_ORDER = Const.TYPE_ORDER_DELIVER;
                        task = detail.getTaskDeliverGoodsResp();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showTost("加载失败");
                    return;
                }
                // setOrderState must run before the withArgs calls, because they copy TYPE_PERSON,
                // STATE_ORDER and IS_ORDER_SENDER. When it returns false the activity is already
                // finishing, so nothing is added.
                if (setOrderState()) {
                    // Each fragment gets a separate Bundle holding the same values.
                    titleFragment = withArgs(new OrderInfoTitleFragment());
                    infoFragment = withArgs(new OrderInfoSendFragment());
                    photoFragment = withArgs(new OrderInfoPhotoFragment());
                    priceFragment = withArgs(new OrderInfoPriceFragment());
                    paiInfoFragment = withArgs(new OrderInfoFragment());
                    orderSendPhotoFragment = withArgs(new OrderSendPhotoFragment());
                    bottomFragment = withArgs(new OrderInfoBottomFragment());
                    setUI();
                }
            }

            @Override
            public void OnFail(VolleyError error) {
                // On a network failure the slots stay empty and there is no retry.
                showTost("网络异常,请检查网络设置");
            }
        }, false, true);

    }

    @Override
    protected void setUI() {

        // This needs the seven fragment fields that the success path in loadInitData creates; it
        // is only called from there.
        addFragment(titleFragment, rl_order_title);
        addFragment(infoFragment, rl_order_info);
        addFragment(photoFragment, rl_order_photo);
        addFragment(priceFragment, rl_order_price);
        addFragment(paiInfoFragment, rl_order_paidetail);
        addFragment(orderSendPhotoFragment, rl_order_sendphoto);
        addFragment(bottomFragment, rl_order_bottom);

    }

    /**
     * The parameter shadows the TYPE_ORDER field, so inside this method TYPE_ORDER is the
     * argument. An order type or TYPE_PERSON other than 1 or 2 does nothing.
     */
    private void chooseOrder(int TYPE_ORDER) {
        switch (TYPE_ORDER) {
            case Const.TYPE_ORDER_DELIVER:
                if (TYPE_PERSON == Const.TYPE_PERSON_SENDER) {
                    checkOrderState(STATE_ORDER);
                } else if (TYPE_PERSON == Const.TYPE_PERSON_ORDERHOLDER) {
                    checkOrderState(STATE_ORDER);
                }

                break;
            case Const.TYPE_ORDER_PURCHASE:
                if (TYPE_PERSON == Const.TYPE_PERSON_SENDER) {
                    checkOrderState(STATE_ORDER);
                } else if (TYPE_PERSON == Const.TYPE_PERSON_ORDERHOLDER) {
                    checkOrderState(STATE_ORDER);
                }
                break;

        }
    }

    /**
     * The parameter shadows the STATE_ORDER field. Every value takes the default branch.
     */
    private void checkOrderState(int STATE_ORDER) {
        switch (STATE_ORDER) {
            default:
                break;
        }
    }

    /**
     * Each call opens and commits its own transaction and overwrites the transaction field. The
     * container is addressed by its view id, so each slot view needs an id in the layout. commit()
     * only schedules the add, and it throws if called after the activity state is saved.
     */
    private void addFragment(BaseFragment fragment, View viewContainer) {
        transaction = fragmentManager.beginTransaction();
        transaction.add(viewContainer.getId(), fragment);
        transaction.commit();
    }

    /**
     * TYPE_PERSON comes from the current user's id against the publisher's. STATE_ORDER comes from
     * the task's status and, while it is handled, from who took it. A cancelled order has no detail
     * state, so the page closes.
     */
    private boolean setOrderState() {
        // A null sender gives false instead of throwing.
        IS_ORDER_SENDER = task.getNUserBySenderIdResp() != null
                && task.getNUserBySenderIdResp().getId() == user.getId();
        // The viewer is the order holder only when the publisher's id equals the user's; everyone
        // else, whether or not they took the order, counts as sender.
        TYPE_PERSON = task.getNUserByPublisherIdResp().getId() == user.getId()
                ? Const.TYPE_PERSON_ORDERHOLDER : Const.TYPE_PERSON_SENDER;
        String status = task.getStatus();
        // Example: for "HANDLE", a non-publisher who is the sender gets STATE_ORDER_SUCCESS, while
        // the publisher, or a non-publisher who is not the sender, gets STATE_ORDER_RECEVE.
        if (status.equals("WAIT_ORDER")) {
            STATE_ORDER = Const.STATE_ORDER_UNRECEVE;
        } else if (status.equals("HANDLE")) {
            STATE_ORDER = (TYPE_PERSON == Const.TYPE_PERSON_SENDER && IS_ORDER_SENDER)
                    ? Const.STATE_ORDER_SUCCESS : Const.STATE_ORDER_RECEVE;
        } else if (status.startsWith("FINISH")) {
            STATE_ORDER = Const.STATE_ORDER_FINISH;
        } else {
            showTost("订单已取消");
            finishActivity();
            return false;
        }
        return true;
    }

    /**
     * The same fragment is returned, so each assignment keeps its concrete type; every fragment
     * gets identical keys.
     */
    private <F extends BaseFragment> F withArgs(F fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_ORDER", TYPE_ORDER);
        bundle.putInt("TYPE_PERSON", TYPE_PERSON);
        bundle.putInt("STATE_ORDER", STATE_ORDER);
        bundle.putSerializable("taskMode", task);
        bundle.putBoolean("IS_ORDER_SENDER", IS_ORDER_SENDER);
        bundle.putString("taskId", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These codes tell apart the pick, capture and crop steps when their results return to
     * onActivityResult.
     */
    private static final int REQUEST_PICK_PHOTO = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_CROP_PHOTO = 3;
    /**
     * photoCallBack and imageUri are kept from addPicture until the upload finishes; a later
     * addPicture call replaces both, so only the latest request is answered.
     */
    private PhotoCallBack photoCallBack;
    private Uri imageUri;

    /**
     * 取货照片: 相册或拍照, 剪裁后上传, 回调图片和上传后的地址
     */
    public void addPicture(Context context, int index, PhotoCallBack callBack) {
        photoCallBack = callBack;
        // getExternalFilesDir returns null when external storage is unavailable; in that case the
        // app's internal files dir is used.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        // For index 3 the file is named "3_" plus the current millis plus ".jpg". The same uri is
        // the camera target and the crop output.
        imageUri = Uri.fromFile(new File(dir, index + "_" + System.currentTimeMillis() + ".jpg"));
        DialogHelper.getPhotoDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a picker for any openable image; the chosen content uri comes back in
                // data.getData().
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_PICK_PHOTO);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the full image to imageUri instead of
                // returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            }
        });
    }

    private void cropPicture(Uri uri) {
        // Asks for a square crop (aspect 2:2, i.e. 1:1) scaled to 600x600 and saved as JPEG to
        // imageUri. Because return-data is false, the result comes through the file and not the
        // Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step ends the chain silently and the callback is never called.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == REQUEST_PICK_PHOTO) {
                // PhotoPath turns the picked content uri into a file path. The crop output still
                // goes to imageUri, so the picked file itself is not overwritten.
                cropPicture(Uri.fromFile(new File(PhotoPath.getPath(ct, data.getData()))));
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                // The captured photo is already at imageUri, so the crop reads and writes the same
                // file.
                cropPicture(imageUri);
            } else if (requestCode == REQUEST_CROP_PHOTO) {
                // The cropped file is decoded into a bitmap, which is kept for the callback while
                // the file itself is uploaded.
                uploadPicture(BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri)));
            }
        } catch (Exception e) {
            // Any failure in these steps is only printed and no toast is shown.
            e.printStackTrace();
        }
    }

    private void uploadPicture(final Bitmap bitmap) {
        showDialog();
        HttpTool.UploadFile(imageUri.getPath(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // The dialog opened in uploadPicture is dismissed on both success and failure.
                DismissDialog();
                try {
                    // The response is read as a JSON array whose first element carries "success"
                    // and "url"; malformed JSON is only printed.
                    JSONObject obj = new JSONArray(info.result).getJSONObject(0);
                    if (obj.optBoolean("success")) {
                        photoCallBack.OnTakePhotoFinish(bitmap, obj.optString("url"));
                    } else {
                        showTost("上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                DismissDialog();
                showTost("上传失败");
            }
        });
    }

}
