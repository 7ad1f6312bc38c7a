/*
 * Runs the first step of a buy-on-my-behalf order. The user enters an order title and a goods name
 * and picks a goods type from a list dialog. The count button checks these in order and, if all
 * pass, packs them into a ToBuyFirstMode and starts ToBuySecondActivity with it. The goods-type
 * list from Const both fills the dialog and maps the chosen position to a name and value. The
 * title back button and the hardware back key both ask for confirmation before closing the page.
 */
package com.ui.activity.pai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.BaseListMode;
import com.school.mode.ToBuyFirstMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.Const;
import com.util.IntentTool;
import com.util.ViewTool;
import com.util.XActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要代买
 */
public class ToBuyFirstActivity extends BaseFragmentActivity{

	@ViewInject(R.id.et_name_order)
	EditText et_name_order;
	@ViewInject(R.id.rl_goods_type)
	View rl_goods_type;//物品类型选择
	@ViewInject(R.id.iv_goods_type)
	View iv_goods_type;//物品类型选择
	@ViewInject(R.id.et_goods_name)
	EditText et_goods_name;
	@ViewInject(R.id.btn_count)
	Button btn_count;
	@ViewInject(R.id.tv_goods_type)
	TextView tv_goods_type;//物品类型选择
	//物品类型数据源
	List<BaseListMode> listmode = null;
	//在下单页面选择物品类型的数据源
	private ArrayList<BaseListMode> goodsTypeList; 
	//物品类型选择弹出的框
	Dialog goodsTypeDialog;
	//物品类型列表点击时的监听事件　
	private AdapterView.OnItemClickListener goodsTypeListener;
	
	private int currentSelectIdx = -1;
	//已选择的物品类型下标，未选择时为-1
	private int goodstypeIdx = -1;
	
	@Override
	protected boolean intentData() {
		
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tobuy_first);
		// XActivityManager keeps this activity in its list of open activities.
		XActivityManager.getInstance().addActivity(this);
	}
	
	@Override
	protected void initUI() {
		//在下单页面选择物品类型的数据源
		goodsTypeList = (ArrayList<BaseListMode>) Const.getDataList(ct, Const.TYPE_GOODS);
		//物品类型列表点击时的监听事件　
		goodsTypeListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position can index goodsTypeList directly because the dialog is built from
				// that same list.
				goodstypeIdx = position;
				tv_goods_type.setText(goodsTypeList.get(position).getName());
				// goodsTypeDialog holds the dialog most recently built on tap, so this closes the
				// one being shown.
				goodsTypeDialog.dismiss();
			}
		};
		ViewTool.setTitileInfo(this, "我要代买", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the confirm button gets a listener, and only it closes the page; the other
				// button has null.
				DialogHelper.getDialogWithBtnDialog(ct,
						"", "是否放弃编辑", null, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								finishActivity();
							}
						}).show();
				
			}
		}, R.id.tv_title, R.id.iv_back);
		
		btn_count.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent it=new Intent(ct,ToBuySecondActivity.class);
				String ordertitle=et_name_order.getText().toString();
				// The title must be 3 to 50 characters inclusive. For example, "ab" (2) fails,
				// "abc" (3) passes, and a 51-character title fails.
				if(ordertitle!=null&&ordertitle.length()>2&&ordertitle.length()<=50){
					// goodstypeIdx stays at -1 until a list item is clicked, so this check blocks
					// progress until a type is chosen. Each failed check shows its own toast, and
					// nothing further is done.
					if(goodstypeIdx >= 0){
						String goodstypename = goodsTypeList.get(goodstypeIdx).getName();
						String goodstypeid = goodsTypeList.get(goodstypeIdx).getValue();
						String orderName=et_goods_name.getText().toString();
						if(orderName!=null&&orderName.length()>0){
								ToBuyFirstMode para=new ToBuyFirstMode();
								para.setOrdertitle(ordertitle);
								// The stored value is the type's value, not its display name.
								para.setGoostypeid(goodsTypeList.get(goodstypeIdx).getValue());
								para.setGoodsname(orderName);
								Bundle bundle = new Bundle();
								// ToBuySecondActivity receives the data as a Serializable extra
								// under the key "tobuyfirstmode".
								bundle.putSerializable("tobuyfirstmode", para);
								it.putExtras(bundle);
								IntentTool.startActivity(ct, it);
						}else{
							Toast.makeText(ct, "请输入商品名字", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(ct, "请选择物品类型", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(ct, "请输入大于2个字且小于50字的订单标题", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		listmode=Const.getDataList(ct, Const.TYPE_GOODS);
		String[] goodstype=new String[listmode.size()];
		for(int j=0;j<listmode.size();j++){
			goodstype[j]=listmode.get(j).getName();
		}

		rl_goods_type.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap builds a new dialog and replaces goodsTypeDialog, so the item listener
				// always dismisses the latest one.
				goodsTypeDialog = DialogHelper.getListViewDialog(ct, goodsTypeList, goodsTypeListener);
				goodsTypeDialog.show();
			}
		});
	}
	
	@Override
	protected void loadInitData() {
		
	}

	@Override
	protected void setUI() {
		
	}
	
	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			DialogHelper.getDialogWithBtnDialog(ct,
					"", "是否放弃编辑", null, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							finishActivity();
						}
					}).show();
			return true;
		}
		// Back is consumed, so only the dialog closes the page; other keys go to the default
		// handling.
		return super.onKeyDown(keyCode, event);
	}

}
