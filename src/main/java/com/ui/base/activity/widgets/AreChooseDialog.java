/*
 * Shows a popup at the bottom of the screen with three linked wheels for picking a province, a
 * city and an area from a tree of AreMode nodes. The tree comes from CommLayout; if it is not
 * there yet, T.PraseJsonAddress is called first. Turning the province wheel rebuilds the city
 * wheel, which then rebuilds the area wheel, and turning the city wheel rebuilds only the area
 * wheel. The OK button passes the three selected nodes to the callback and closes the popup, or
 * shows a toast of their combined getTost() text when no callback is set.
 */
package com.ui.base.activity.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.school.mode.AreMode;
import com.util.CommLayout;
import com.util.DensityUtil;
import com.util.T;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AreChooseDialog extends PopupWindow implements OnItemClickListener, OnWheelChangedListener {
	private Context mContext;
	private int mScreenHeight;
	private int mScreenWidth;
	private WheelView mProvince;
	private WheelView mCity;
	private WheelView mArea;
	private RelativeLayout root;
	private Button ok;
	AreMode rootmode;
	private int Level=0;
	/**
	 * Stays true until getCd finds the matching city name, so until then every rebuilt city list
	 * is searched for it.
	 */
	private boolean isfirst=true;
	private AreChooseCallback clickCallback;
	
	public AreChooseCallback getClickCallback() {
		return clickCallback;
	}
	public void setClickCallback(AreChooseCallback clickCallback) {
		this.clickCallback = clickCallback;
	}
	public AreChooseDialog(Context context){
		this(context,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	}
	
	public AreChooseDialog(Context context,int width,int height){
		super(context);
		try{
			mContext=context;
			setFocusable(true);
			setTouchable(true);
			setOutsideTouchable(true);
			mScreenWidth=DensityUtil.getScreenWidth(mContext);
			mScreenHeight=DensityUtil.getScreenHight(mContext);
			this.setWidth(width);
			this.setHeight(mScreenHeight);
			this.setBackgroundDrawable(new BitmapDrawable());
			root=(RelativeLayout)LayoutInflater.from(mContext).inflate(
					R.layout.dialog_arechoose, null);
			// 0x66000000 is black at alpha 0x66 (102 of 255), which dims whatever lies behind the
			// popup.
			root.setBackgroundColor(0x66000000);
			this.setContentView(root);
			this.setAnimationStyle(R.style.AnimationPopDialog);
			init();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	private void init(){
		mProvince=(WheelView)root.findViewById(R.id.id_province);
		mCity=(WheelView)root.findViewById(R.id.id_city);
		mArea=(WheelView)root.findViewById(R.id.id_area);
		ok=(Button)root.findViewById(R.id.ok);
		mProvince.setDrawShadows(false);
		mCity.setDrawShadows(false);
		mArea.setDrawShadows(false);
		rootmode=CommLayout.getInstance().getAreaRoot();
		if(rootmode==null){
			T.PraseJsonAddress(mContext);
			rootmode=CommLayout.getInstance().getAreaRoot();
		}
		AreMode[] moes=rootmode.getSubListToArray();
		mProvince.setViewAdapter(new ArrayWheelAdapter<AreMode>(mContext,moes));
		// Index 22 is picked only when the list has at least 23 entries, so setCurrentItem never
		// gets an index past the end; shorter lists start at 0.
		if(moes.length >= 23){
			mProvince.setCurrentItem(22);
		}else{
			mProvince.setCurrentItem(0);
		}
		
		mProvince.addChangingListener(this);
		mCity.addChangingListener(this);
		mArea.addChangingListener(this);
		mProvince.setVisibleItems(10);
		mCity.setVisibleItems(10);
		mArea.setVisibleItems(10);
		// The city wheel must hold the selected province's list before the area wheel reads from
		// it.
		updateCities();
		updateAreas();
		ok.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				int pro=mProvince.getCurrentItem();
				int city=mCity.getCurrentItem();
				int are=mArea.getCurrentItem();
				// Items are read from whatever adapters are set now, and onChanged keeps these in
				// step with the wheels above them.
				AreMode promode=(AreMode)((ArrayWheelAdapter)mProvince.getViewAdapter()).getItem(pro);
				AreMode citymode=(AreMode)((ArrayWheelAdapter)mCity.getViewAdapter()).getItem(city);
				AreMode aremode=(AreMode)((ArrayWheelAdapter)mArea.getViewAdapter()).getItem(are);
				if(getClickCallback() != null){
					getClickCallback().callback(promode, citymode, aremode);
					// The popup is dismissed only when a callback is set; with no callback it
					// stays open after the toast.
					dismiss();
				}else{
					Toast.makeText(mContext, promode.getTost()+citymode.getTost() +aremode.getTost(), Toast.LENGTH_LONG).show();
				}
				
			}});
	}
	
	public void show(View view) {
		 showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {}

	/**
	 * Reads the city from the city wheel, so the wheel must already hold the current province's
	 * list (or its blank entry).
	 */
	private void updateAreas() {
		int pCurrent=mCity.getCurrentItem();
		// When the city wheel holds the blank placeholder, this reads the placeholder's sub list,
		// and a null result becomes a one-element array with a new AreMode.
		AreMode[] areas=((AreMode)((ArrayWheelAdapter)mCity.getViewAdapter()).getItem(pCurrent)).getSubListToArray();
		if(areas==null){
			areas=new AreMode[]{new AreMode()};
		}
		mArea.setViewAdapter(new ArrayWheelAdapter<AreMode>(mContext,areas));
		mArea.setCurrentItem(0);
	}

	private void updateCities() {
		int pCurrent=mProvince.getCurrentItem();
		// The province index goes straight into getSublist, so the province wheel must list
		// rootmode's sub list in the same order, as init sets it up.
		AreMode[] citys=rootmode.getSublist().get(pCurrent).getSubListToArray();
		if(citys==null){
			citys=new AreMode[]{new AreMode()};
		}
		mCity.setViewAdapter(new ArrayWheelAdapter<AreMode>(mContext,citys));
		// For example, if the third city matches, index 2 is selected the first time the wheel is
		// shown, and later province changes start at 0.
		mCity.setCurrentItem(getCd(citys));
		updateAreas();
	}

	// On the first call, returns the index of Chengdu; otherwise 0
	private int getCd(AreMode citys[]) {
		if(isfirst){
			for(int i=0;i<citys.length;i++){
				if(citys[i].getName().equals("\u6210\u90fd\u5e02")){
					isfirst=false;
					return i;
				}
			}
			// With no match, isfirst stays true, so the next city list is searched as well.
			return 0;
		}else{
			return 0;
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Changes only flow downward, and the area wheel has nothing below it to rebuild.
		if (wheel == mProvince) {
			updateCities();
		} else if (wheel == mCity) {
			updateAreas();
		} else if (wheel == mArea) {

		}
	}

	
	/**
	 * The city or area passed here may be a blank placeholder when the level above it has no sub
	 * list.
	 */
	public interface AreChooseCallback{
		void callback(AreMode province,AreMode city,AreMode are);
	}
}
