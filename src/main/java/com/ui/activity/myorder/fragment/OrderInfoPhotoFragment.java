/*
 * Shows the pickup-photo area of an order detail screen. initUI reads the order type, person type,
 * state and TaskResp from the arguments and, case by case, decides whether rl_photo is shown. On
 * the order-holder side of a deliver order, stored pickup images load into pic1 to pic3 and open
 * in a dialog when tapped. For TYPE_PERSON_SENDER on a deliver order in STATE_ORDER_SUCCESS,
 * initPhotoImageOnclic makes each slot capture a photo through OrderInfoActivity.addPicture and
 * keeps the returned path per slot. Tapping the confirm button then posts all three paths with the
 * task id.
 */
package com.ui.activity.myorder.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.order.TaskResp;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.order.OrderInfoActivity;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.Const;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍照片Fragment
 * 
 */
public class OrderInfoPhotoFragment extends BaseFragment {

	private int orderType;// 订单类型

	private int personType;// 当前人员类型

	private int orderState;// 订单状态

	@ViewInject(R.id.pic1)
	ImageView pic1;

	@ViewInject(R.id.pic2)
	ImageView pic2;

	@ViewInject(R.id.pic3)
	ImageView pic3;

	@ViewInject(R.id.rl_photo)
	View rl_photo;// 图片展示部分

	@ViewInject(R.id.btn_sure_upload)
	View btn_sure_upload;

	/**
	 * Kept as a field because the upload click handler reads "taskId" from it after initUI
	 * returns.
	 */
	Bundle bundle;

	private TaskResp mode;

	/**
	 * Each path starts empty and is replaced by its slot's photo callback; a slot never captured
	 * is posted as an empty string.
	 */
	private String picFilePath1 = "";// 图片1的文件路径

	private String picFilePath2 = "";// 图片2的文件路径

	private String picFilePath3 = "";// 图片3的文件路径

	@Override
	protected void loadInitData() {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.include_orderinfo_photo, null);
	}

	/*
	 * 初始化UI
	 */
	@Override
	protected void initUI() {

		bundle = getArguments();
		orderType = bundle.getInt("TYPE_ORDER");
		personType = bundle.getInt("TYPE_PERSON");
		orderState = bundle.getInt("STATE_ORDER");
		mode = (TaskResp) bundle.getSerializable("taskMode");
		// Purchase orders never show the photo area; the nested switches leave every state
		// unchanged.
		if (orderType == Const.TYPE_ORDER_PURCHASE)// 代买
		{
			rl_photo.setVisibility(View.GONE);
			if (personType == Const.TYPE_PERSON_SENDER)// 买家端
			{
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:// 任务待开始
					break;
				case Const.STATE_ORDER_RECEVE:// 任务已接单

					break;
				case Const.STATE_ORDER_SUCCESS:

					break;
				case Const.STATE_ORDER_FINISH:
					break;

				default:
					break;
				}
			} else if (personType == Const.TYPE_PERSON_ORDERHOLDER)// 卖家端代卖
			{
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:// 任务待开始
					break;
				case Const.STATE_ORDER_RECEVE:// 任务已接单
					break;
				case Const.STATE_ORDER_SUCCESS:
					break;
				case Const.STATE_ORDER_FINISH:
					break;
				default:
					break;
				}
			}
		} else if (orderType == Const.TYPE_ORDER_DELIVER)// 派单
		{
			// For the sender role only the success state shows the area and turns the slots into
			// capture buttons; the finished state and unknown states keep the layout's visibility.
			if (personType == Const.TYPE_PERSON_SENDER)// 买家端
			{
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:// 任务待开始
					rl_photo.setVisibility(View.GONE);
					break;
				case Const.STATE_ORDER_RECEVE:// 任务已接单
					rl_photo.setVisibility(View.GONE);
					break;
				case Const.STATE_ORDER_SUCCESS:
					rl_photo.setVisibility(View.VISIBLE);
					initPhotoImageOnclic();
					break;
				case Const.STATE_ORDER_FINISH:
					break;

				default:
					break;
				}
			} else if (personType == Const.TYPE_PERSON_ORDERHOLDER)// 卖家端代卖
			{
				// The order holder never sees the upload button, so the images shown here are
				// view-only.
				btn_sure_upload.setVisibility(View.GONE);
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:// 任务待开始
					rl_photo.setVisibility(View.GONE);
					break;
				case Const.STATE_ORDER_FINISH:
					// In state 4 the area is shown, and the stored images load as in state 2.
					rl_photo.setVisibility(View.VISIBLE);
				case Const.STATE_ORDER_RECEVE:// 任务已接单
					// Each slot loads its stored image and gets a tap handler only when its URL is
					// non-empty; otherwise it keeps the layout image and has no handler. The
					// handler reads the URL from mode again at tap time.
					if (!TextUtils.isEmpty(mode.getPickupImg1Url())) {
						finalBitmap.display(pic1, mode.getPickupImg1Url());
						pic1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								DialogHelper.getPicDialog(ct,
										mode.getPickupImg1Url());

							}
						});
					}
					if (!TextUtils.isEmpty(mode.getPickupImg2Url())) {
						finalBitmap.display(pic2, mode.getPickupImg2Url());
						pic2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								DialogHelper.getPicDialog(ct,
										mode.getPickupImg2Url());

							}
						});
					}
					if (!TextUtils.isEmpty(mode.getPickupImg3Url())) {
						finalBitmap.display(pic3, mode.getPickupImg3Url());
						pic3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								DialogHelper.getPicDialog(ct,
										mode.getPickupImg3Url());

							}
						});
					}

					break;
				case Const.STATE_ORDER_SUCCESS:

					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 获取图片
	 */
	private void initPhotoImageOnclic() {
		// addPicture gets slot index 0 for pic1, 1 for pic3 and 2 for pic2; each callback writes
		// to the view and path field it was created with, whatever index was passed.
		pic1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((OrderInfoActivity) getActivity()).addPicture(ct, 0,
						new PhotoCallBack() {

							@Override
							public void OnTakePhotoFinish(Bitmap bitmap,
									String picPath) {
								// A later capture in the same slot replaces both the shown bitmap
								// and the stored path.
								pic1.setImageBitmap(bitmap);
								picFilePath1 = picPath;
							}
						});
			}
		});
		pic3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((OrderInfoActivity) getActivity()).addPicture(ct, 1,
						new PhotoCallBack() {

							@Override
							public void OnTakePhotoFinish(Bitmap bitmap,
									String picPath) {
								pic3.setImageBitmap(bitmap);
								picFilePath3 = picPath;
							}
						});
			}
		});
		pic2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((OrderInfoActivity) getActivity()).addPicture(ct, 2,
						new PhotoCallBack() {

							@Override
							public void OnTakePhotoFinish(Bitmap bitmap,
									String picPath) {
								pic2.setImageBitmap(bitmap);
								picFilePath2 = picPath;
							}
						});
			}
		});

		// The button sends whatever paths are held at tap time, so a tap before any capture posts
		// three empty strings.
		btn_sure_upload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				HashMap<String, String> params = new HashMap<String, String>();
				// Appending "" turns a missing "taskId" argument into the text "null" rather than
				// a null value.
				params.put("taskId", bundle.getString("taskId") + "");
				params.put("pickupImg1Url", picFilePath1);
				params.put("pickupImg2Url", picFilePath2);
				params.put("pickupImg3Url", picFilePath3);
				// The request carries the picture urls returned by the photo callbacks, one per
				// slot.
				HttpTool.volleyPost(HttpPath.pickUpPhoto + "?", params,
						new OnSucNetCallback<String>() {

							@Override
							public void onSuc(String t) {
								// The reply must be a JSON object with a boolean "success": true
								// shows the success toast, false the failure toast, and a body
								// that fails to parse only prints the stack trace, with no toast.
								try {
									boolean success = new JSONObject(t)
											.getBoolean("success");
									if (success) {
										showTost("操作成功");

									} else
										showTost("上传失败");
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

							// Volley errors end here and are shown as a network-error toast.
							@Override
							public void OnFail(VolleyError ve) {
								showTost("网络错误,请检查网络设置");

							}
						}, false, true);

			}
		});

	}

	@Override
	protected void setUI() {

	}

}
