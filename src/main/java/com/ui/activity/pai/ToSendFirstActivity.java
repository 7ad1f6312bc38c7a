/*
 * Collects the first step of a delivery order and turns it into a price request. initUI fills the
 * pick lists from stored constants, from a fixed two-entry size list and from the shared address
 * list, and wires each list dialog to a listener that records the chosen index and shows the
 * chosen name. When the count button is tapped, the form is read and checked field by field,
 * packed into a ToSendFirstMode, and the weight plus the size id are posted for a price. If the
 * reply's success flag is set, the price from its "object" field, the goods price and the bundled
 * mode go to ToSendSecondActivity. Back, from the key or from the title button, asks for
 * confirmation before finishing.
 */
package com.ui.activity.pai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.BaseListMode;
import com.school.mode.PaiMode;
import com.school.mode.ToSendFirstMode;
import com.slidingmenu.lib.SlidingMenu;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.sortlistview.SortModel;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.CommLayout;
import com.util.Const;
import com.util.GsonUtil;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.SharedPreferencesTool;
import com.util.ViewTool;
import com.util.XActivityManager;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First-step screen of the send flow: it collects order and goods details, requests a price, then
 * opens ToSendSecondActivity.
 */
public class ToSendFirstActivity extends BaseFragmentActivity {
	@ViewInject(R.id.et_name_order)
	EditText et_name_order;// 订单名称
	@ViewInject(R.id.tv_gettime)
	TextView tv_gettime;// 取件时间
	@ViewInject(R.id.et_goods_name)
	EditText et_goods_name;// 物品名称
	@ViewInject(R.id.tv_goods_type)
	TextView tv_goods_type;// 物品类别
	@ViewInject(R.id.et_goods_weight)
	EditText et_goods_weight;// 物品体积重量
	@ViewInject(R.id.tv_goods_guige)
	TextView tv_goods_guige;// 物品规格尺寸
	@ViewInject(R.id.et_goods_price)
	EditText et_goods_price;// 物品价格
	@ViewInject(R.id.et_address_start)
	EditText et_address_start;// 物品出发地址
	@ViewInject(R.id.et_address_start_choose)
	TextView et_address_start_choose;// 选择出发地址，弹出地址列表
	@ViewInject(R.id.et_address_end)
	EditText et_address_end;// 物品到达地址
	@ViewInject(R.id.et_address_end_choose)
	TextView et_address_end_choose;// 选择到达地址，弹出地址列表
	@ViewInject(R.id.btn_count)
	Button btn_count;// 跳转到第二步
	@ViewInject(R.id.iv_gettime)
	View iv_gettime;

	@ViewInject(R.id.iv_goods_type)
	View iv_goods_type;
	@ViewInject(R.id.rl_goods_type)
	View rl_goods_type;// 物品类型，弹出物品类型列表
	@ViewInject(R.id.rl_tv_gettime)
	View rl_tv_gettime;// 取件时间，弹出时间列表
	@ViewInject(R.id.rl_goods_guige)
	View rl_goods_guige;// 物品规格尺寸，弹出列表

	private SlidingMenu slidingMenu; // 滑动菜单
	View slideView; // 滑动界面

	private String distance = "3.5";// 取件距离
	/**
	 * Defaults to "59", the id of the first size entry, so an untouched size picker posts the
	 * below-60cm size; the size listener replaces it with the chosen entry's id.
	 */
	private String isOverVolume = "59";// 物品体积

	/**
	 * Every selection index starts at 0, so a picker the user never opens falls back to the first
	 * entry of its list when the form is submitted.
	 */
	private int goodstypeIdx = 0;
	private int getOrderTimeIdx = 0;
	private int goodsGuigeIdx = 0;
	/**
	 * Both indexes point into addressCDlist, which is built in the same order as addressList, so
	 * one position serves for the shown name and for the posted id.
	 */
	private int addressIdx_s = 0;
	private int addressIdx_e = 0;

	private String default_address = "";
	private ToSendFirstMode tosendfirstmode;

	private ArrayList<BaseListMode> timeList;// 取件时间
	private ArrayList<BaseListMode> goodsTypeList;// 物品类型
	private ArrayList<BaseListMode> goodsGuigeList;// 物品规格
	private List<SortModel> addressList;// 地址列表

	/**
	 * Copy of addressList as BaseListMode entries, with the id turned into a string, so the
	 * generic list dialog can show it and the count button can read ids from it.
	 */
	private ArrayList<BaseListMode> addressCDlist;

	private AdapterView.OnItemClickListener timeListener;
	private AdapterView.OnItemClickListener goodsTypeListener;
	private AdapterView.OnItemClickListener goodsGuigeListener;

	private AdapterView.OnItemClickListener addressListenerstart;
	private AdapterView.OnItemClickListener addressListenerend;

	/**
	 * Each dialog is rebuilt on every click and kept here so that its listener can dismiss the one
	 * on screen; addressDialog is shared by the start and end pickers.
	 */
	Dialog timeDialog, goodsTypeDialog, goodsGuigeDialog, addressDialog;

	@Override
	protected boolean intentData() {
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tosend_first);

	}

	@Override
	protected void initUI() {
		XActivityManager.getInstance().addActivity(this);
		// Restores the start address that the count button saved on an earlier submit; with
		// nothing stored the field stays as laid out.
		default_address = SharedPreferencesTool.getSharedPreferences(ct, "share_address_send", "");
		if (!TextUtils.isEmpty(default_address)) {
			et_address_start.setText("" + default_address);
		}
		goodsGuigeList = new ArrayList<BaseListMode>();

		// The ids of these two entries become isOverVolume in the price request, "59" for the
		// smaller size and "61" for the larger.
		BaseListMode mode1 = new BaseListMode();
		mode1.setName("60cmX60cm以下");
		mode1.setId("59");
		BaseListMode mode2 = new BaseListMode();
		mode2.setName("60cmX60cm以上");
		mode2.setId("61");

		goodsGuigeList.add(mode1);
		goodsGuigeList.add(mode2);

		timeList = (ArrayList<BaseListMode>) Const.getDataList(ct, Const.TYPE_TIME);
		goodsTypeList = (ArrayList<BaseListMode>) Const.getDataList(ct, Const.TYPE_GOODS);

		addressList = CommLayout.getInstance().getAddressList();
		addressCDlist = new ArrayList<>();
		// Runs zero times for an empty address list, which leaves addressCDlist empty.
		for (int i = 0; i < addressList.size(); i++) {
			BaseListMode mode = new BaseListMode();
			mode.setName(addressList.get(i).getName());
			mode.setId(addressList.get(i).getId() + "");
			addressCDlist.add(mode);
		}

		addressListenerstart = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the index and the choose label change; the start address that is sent comes
				// from the editable et_address_start, while this index supplies the start id.
				addressIdx_s = position;
				et_address_start_choose.setText(addressList.get(position).getName());
				addressDialog.dismiss();
			}
		};
		addressListenerend = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				addressIdx_e = position;
				et_address_end_choose.setText(addressList.get(position).getName());
				addressDialog.dismiss();
			}
		};
		/**
		 * 取件时间
		 */
		timeListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				getOrderTimeIdx = position;
				tv_gettime.setText(timeList.get(position).getName());
				timeDialog.dismiss();
			}
		};
		/**
		 * 物品类型
		 */
		goodsTypeListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				goodstypeIdx = position;
				tv_goods_type.setText(goodsTypeList.get(position).getName());

				goodsTypeDialog.dismiss();
			}
		};
		/**
		 * 物品规格
		 */
		goodsGuigeListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				goodsGuigeIdx = position;
				tv_goods_guige.setText(goodsGuigeList.get(position).getName());
				// Unlike the other listeners, this one also updates a request value directly,
				// since isOverVolume is posted as it stands.
				isOverVolume = goodsGuigeList.get(position).getId();

				goodsGuigeDialog.dismiss();
			}
		};
		// The title back button uses the same confirmation dialog as the hardware back key.
		ViewTool.setTitileInfo(this, "我要派送", new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogHelper.getDialogWithBtnDialog(ct, "", "是否放弃编辑", null, new OnClickListener() {

					@Override
					public void onClick(View v) {
						finishActivity();
					}
				}).show();
			}
		}, R.id.tv_title, R.id.iv_back);

		btn_count.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A fresh mode is built on each tap; the callback below captures it and bundles it
				// for the next screen.
				tosendfirstmode = new ToSendFirstMode();
				String ordertitle = et_name_order.getText().toString();

				// Stays "" when the time list is null or empty; otherwise it holds the entry's
				// value, not its shown name.
				String getOrdertime = "";
				if (timeList != null) {
					if (timeList.size() != 0) {
						getOrdertime = timeList.get(getOrderTimeIdx).getValue();
					}
				}

				// The shown type text is stored as the goods type, while the list value at the
				// chosen index is stored as the goods id.
				String goostype = tv_goods_type.getText().toString();
				String goodstypeid = "";
				if (goodsTypeList != null) {
					if (goodsTypeList.size() != 0) {
						goodstypeid = goodsTypeList.get(goodstypeIdx).getValue();
					}
				}
				String goodsname = et_goods_name.getText().toString();
				String goodsweight = et_goods_weight.getText().toString();
				String goodsprice = et_goods_price.getText().toString();

				String startaddress = et_address_start.getText().toString();// 物品出发地址
				String getaddress = et_address_end.getText().toString();// 物品到达地址

				// Read before validation, at whatever indexes the address pickers last set, or 0
				// if they were never opened.
				String startaddressId = addressCDlist.get(addressIdx_s).getId();// 物品出发地址id
				String endaddressId = addressCDlist.get(addressIdx_e).getId();// 物品到达地址id

				// Checks run in order, and the first one that fails shows its toast and ends the
				// tap; a title of two characters or fewer, such as "ab", is rejected.
				if (ordertitle == null || ordertitle.length() <= 2) {
					Toast.makeText(ct, "请输入大于2个字且小于50个字的订单标题", Toast.LENGTH_SHORT).show();
					return;
				}
				if (getOrdertime == null) {
					Toast.makeText(ct, "请选择取货时间", Toast.LENGTH_SHORT).show();
					return;
				}
				if (goostype == null) {
					Toast.makeText(ct, "请选物品类型", Toast.LENGTH_SHORT).show();
					return;
				}

				// Accepts 1 to 20 characters, so a 21-character name is rejected.
				if (goodsname == null || goodsname.length() <= 0 || goodsname.length() > 20) {
					Toast.makeText(ct, "请输入20字以内的名称", Toast.LENGTH_SHORT).show();
					return;
				}

				// Weight and price are only checked for being non-empty; their content is not
				// parsed here.
				if (goodsweight == null || goodsweight.length() <= 0) {
					Toast.makeText(ct, "请输入物品重量", Toast.LENGTH_SHORT).show();
					return;
				}
				if (goodsprice == null || goodsprice.length() <= 0) {
					Toast.makeText(ct, "请输入物品价格", Toast.LENGTH_SHORT).show();
					return;
				}
				if (startaddress == null || startaddress.length() <= 0) {
					Toast.makeText(ct, "请输入始发地址", Toast.LENGTH_SHORT).show();
					return;
				}
				if (getaddress == null || getaddress.length() <= 0) {
					Toast.makeText(ct, "请输入收货地址", Toast.LENGTH_SHORT).show();
					return;
				}
				tosendfirstmode.setOrdertitle(ordertitle);
				tosendfirstmode.setGetGoosTime(getOrdertime);
				tosendfirstmode.setGoodstype(goostype);
				tosendfirstmode.setGoodsid(goodstypeid);
				tosendfirstmode.setGoodsname(goodsname);
				tosendfirstmode.setGoodswidget(goodsweight);
				tosendfirstmode.setGoodsprice(goodsprice);
				tosendfirstmode.setGoodsstartaddress(startaddress);
				tosendfirstmode.setGoodsgetaddress(getaddress);

				tosendfirstmode.setGoodsstartid(startaddressId);
				tosendfirstmode.setGoodsendid(endaddressId);

				tosendfirstmode.setIsOverVolume(isOverVolume);

				// Saves the start address under the key that initUI reads into the start-address
				// field on the next visit.
				SharedPreferencesTool.setEditor(ct, "share_address_send", startaddress);
				String goodswidegt = et_goods_weight.getText().toString();
				// The body carries the weight as typed, a fixed distance of "0" and the current
				// size id.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("weight", tosendfirstmode.getGoodswidget());
				params.put("distance", "0");
				params.put("isOverVolume", isOverVolume);

				HttpTool.volleyPost(HttpPath.getDeliverLP + "?", params, new OnSucNetCallback<String>() {
					@Override
					public void onSuc(String t) {
						LogHelper.d(t);
						try {
							JSONObject js = new JSONObject(t);
							// The price is read as a string from "object"; a reply without the
							// success flag gets a toast, while a JSONException, such as a missing
							// field or a body that is not JSON, is only printed.
							if (js.getBoolean("success")) {
								PaiMode mode = GsonUtil.toDomain(t, PaiMode.class);

								Intent it = new Intent(ct, ToSendSecondActivity.class);
								Bundle bundle = new Bundle();
								// The mode is stored under "send" inside a Bundle, and that Bundle
								// is then stored under the "send" extra, so the receiver must
								// unwrap the bundle first.
								bundle.putSerializable("send", tosendfirstmode);
								it.putExtra("extra_goods_price", goodsprice + "");
								it.putExtra("extra_price", js.getString("object"));
								it.putExtra("send", bundle);
								IntentTool.startActivity(ct, it);
							} else {
								showTost("网络异常");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void OnFail(VolleyError ve) {
						showTost("网络异常");
					}
				}, false, true);

			}
		});

		et_address_start_choose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog is rebuilt from addressCDlist on each open, so the start and end
				// pickers show the same entries.
				addressDialog = DialogHelper.getListViewDialog(ct, addressCDlist, addressListenerstart);
				addressDialog.show();

			}
		});
		et_address_end_choose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reuses addressDialog with the end listener, so the dismiss call in
				// addressListenerend closes this dialog.
				addressDialog = DialogHelper.getListViewDialog(ct, addressCDlist, addressListenerend);
				addressDialog.show();

			}
		});

		/**
		 * 物品类型
		 */
		rl_goods_type.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The type, time and size dialogs follow the same pattern: a new list dialog on
				// each click, stored so its listener can dismiss it.
				goodsTypeDialog = DialogHelper.getListViewDialog(ct, goodsTypeList, goodsTypeListener);
				goodsTypeDialog.show();
			}
		});
		/**
		 * 取件时间
		 */
		rl_tv_gettime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				timeDialog = DialogHelper.getListViewDialog(ct, timeList, timeListener);
				timeDialog.show();
			}
		});
		/**
		 * 物品规格
		 */
		rl_goods_guige.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				goodsGuigeDialog = DialogHelper.getListViewDialog(ct, goodsGuigeList, goodsGuigeListener);
				goodsGuigeDialog.show();
			}
		});
	}

	@Override
	protected void loadInitData() {
		// Posts a user-info request with a fixed userId; on success the reply is only logged, and
		// setUI shows a toast without reading it.
		String userId = "1";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		HttpTool.volleyPost(HttpPath.getUserInfo + "?", params, new OnSucNetCallback<String>() {
			@Override
			public void onSuc(String t) {
				LogHelper.i(t);
				setUI();
			}

			@Override
			public void OnFail(VolleyError ve) {
				showTost("网络异常");
			}
		}, false, true);

	}

	@Override
	protected void setUI() {
		// Runs only from the user-info callback in loadInitData and shows a fixed toast.
		showTost("成功");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same confirmation as the title button; finishActivity runs only from the listener passed
		// to the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogHelper.getDialogWithBtnDialog(ct, "", "是否放弃编辑", null, new OnClickListener() {
				@Override
				public void onClick(View v) {
					finishActivity();
				}
			}).show();
			return true;
		}
		// Back is consumed, also when the user declines the dialog; other keys go to the default
		// handling.
		return super.onKeyDown(keyCode, event);
	}
}
