/*
 * Global static settings shared across the app: device and location values filled in at runtime,
 * preference keys, and order state and type codes. Its helpers read start-up lists cached as JSON
 * in shared preferences, copy an array into a list, and turn a past timestamp into a short Chinese
 * elapsed-time label.
 */
package com.util;

import android.content.Context;

import com.school.mode.BaseListMode;
import com.school.mode.StartListMode;

import java.util.ArrayList;
import java.util.List;

public class Const {
	public static String city;
	public static String addre = null;
	public static double lon = 0, Lat = 0;
	public static int SW;
	public static int SH;
	public static String Imei;
	public static String PlatFrom;
	public static String Version;
	public static final String UsrInfoMode = "usrinfomode";
	public static final int Default_DistanceForRunner=10000;//默认跑手距离
	public static int DistanceForRunner=Default_DistanceForRunner;//默认跑手距离
	public static int LastAreaId=0;//最后一次进入掌柜结束的地区
	public static String CurVersion="1.0";
	public static String updateUrl = "";
	public static String updateInfo = "有新版本，请升级";
	public static boolean cancelAble = true;
	public static final String UserIdPath="useridpath";//用户id保存路径
	public static final String SysMsgCountPath="SysMessageCount";//用户系统消息数量
	public static final String OrderMsgCountPath="orderMessageCount";//用户订单消息树梁
	public static final int NotiryID=999;
	public static final String thirdLogin_TYPE ="thirdtype";
	public static final String thirdLogin_UUID ="thirduuid";
	public static boolean isLaunch = false;
	public static final int STATE_ORDER_UNRECEVE=1;//未接单
	public static final int STATE_ORDER_RECEVE=2;
	public static final int STATE_ORDER_SUCCESS=3;
	public static final int STATE_ORDER_FINISH=4;

	public final static String passwordpath="password.txt";
	public final static String usernamepath="username.txt";

	public final static  int NICK_NAME_LEN = 12;
	public final static  int HOPE_SEND_TIME_LIST = 3;
	
	public final static  int TYPE_ADDRESS = 0;
	public final static  int TYPE_GOODS = 1;
	public final static  int TYPE_TIME = 2;
	
	public final static String  SHARE_START = "share_start";
	public final static String  SHARE_ADDRESS_SEND = "share_address_send";
	public final static String  SHARE_ADDRESS_BUY = "share_address_buy";
	public final static String  EXTRA_PRICE = "extra_price";
	public final static String  EXTRA_GOODS_PRICE = "extra_goods_price";
	
	public final static  int TYPE_PERSON_SENDER = 1;
	public final static  int TYPE_PERSON_ORDERHOLDER = 2;
	
	public final static  int TYPE_ORDER_DELIVER = 1;
	public final static  int TYPE_ORDER_PURCHASE = 2;
	
	public static String Channel;
	
	/**
	 * Reads the start-up JSON saved under SHARE_START; the default "-1" means nothing is saved yet
	 * and gives an empty list. Otherwise the JSON is parsed with GsonUtil, and type picks
	 * TYPE_ADDRESS, TYPE_GOODS, TYPE_TIME or HOPE_SEND_TIME_LIST (3). Any other type returns null.
	 */
	public static List<BaseListMode> getDataList(Context ct, int type){
		
		String startStr = SharedPreferencesTool.getSharedPreferences(ct, SHARE_START, "-1");
		List<BaseListMode> list =null;
		if(startStr.equals("-1")){
			list = new ArrayList<BaseListMode>();
			return list;
		}
		StartListMode start = GsonUtil.toDomain(startStr, StartListMode.class);
		
		if(type==TYPE_ADDRESS){
			list = start.getObject().getAreaRespList();
		}else if(type==TYPE_GOODS){
			list = start.getObject().getGoodsTypeMap();
		}else if(type==TYPE_TIME){
			list = start.getObject().getPickGoodsTimeMap();
		}else if(type==HOPE_SEND_TIME_LIST){
			list = start.getObject().getHOPE_SEND_TIME_LIST();
		}
			
		return list;
	}
	
	/**
	 * Copies the array into a new ArrayList in the same order. A null array throws
	 * NullPointerException.
	 */
	public static ArrayList<String> getList(String[] str) {

		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}
		return list;
	}
	/**
	 * Elapsed minutes are floored, then bucketed: under 1 gives "刚刚", under 60 minutes, under 1440
	 * (a day) hours, under 43200 (30 days) days. Under 525600 (365 days) gives months counted as
	 * 30-day blocks, and beyond that years. For example, 90 minutes ago gives 90/60 = 1, so
	 * "1小时前". For 50000 minutes, 50000/1440 = 34 and 34/30 = 1, so "1个月前".
	 */
	public static String getTime(long time) {
		String ret = "不详";
			long curTime = System.currentTimeMillis();
			
			long passTimeInmin = ((curTime - time) / 1000) / 60;
			// A time in the future gives a negative count and falls into this branch.
			if (passTimeInmin < 1) {
				ret = "刚刚";
			} else if (passTimeInmin < 60) {
				ret = passTimeInmin + "分钟前";
			} else if (passTimeInmin >= 60 && passTimeInmin < 1440) {
				passTimeInmin /= 60;
				ret = passTimeInmin + "小时前";
			} else if (passTimeInmin >= 1440 && passTimeInmin < 43200) {
				passTimeInmin /= (60*24);
				ret = passTimeInmin + "天前";
			} else if (passTimeInmin >= 43200 && passTimeInmin < 525600) {
				passTimeInmin /= (60 * 24);
				passTimeInmin /= 30L;
				ret = passTimeInmin + "个月前";
			} else if (passTimeInmin >= 525600) {
				passTimeInmin /= (60 * 24);
				passTimeInmin /= 365L;
				ret = passTimeInmin + "年前";
			}
	return ret;
	}
	/**
	 * Same buckets as getTime without the "ago" suffix. Under one minute is reported as "1分钟"
	 * rather than zero.
	 */
	public static String getOrderTime(long time) {
		String ret = "不详";
			long curTime = System.currentTimeMillis();
			
			long passTimeInmin = ((curTime - time) / 1000) / 60;
			if (passTimeInmin < 1) {
				ret = "1分钟";
			} else if (passTimeInmin < 60) {
				ret = passTimeInmin + "分钟";
			} else if (passTimeInmin >= 60 && passTimeInmin < 1440) {
				passTimeInmin /= 60;
				ret = passTimeInmin + "小时";
			} else if (passTimeInmin >= 1440 && passTimeInmin < 43200) {
				passTimeInmin /= (60*24);
				ret = passTimeInmin + "天";
			} else if (passTimeInmin >= 43200 && passTimeInmin < 525600) {
				passTimeInmin /= (60 * 24);
				passTimeInmin /= 30L;
				ret = passTimeInmin + "个月";
			} else if (passTimeInmin >= 525600) {
				passTimeInmin /= (60 * 24);
				passTimeInmin /= 365L;
				ret = passTimeInmin + "年";
			}
		return ret;
	}
}
