/*
 * Wraps a response whose object holds four lists of BaseListMode entries, which callers read
 * through the inner Data accessors once setObject or deserialization has filled them. Data is a
 * non-static inner class, so each Data instance is bound to the StartListMode that created it and
 * is serialized along with it.
 */
package com.school.mode;

import java.io.Serializable;
import java.util.List;

public class StartListMode  extends BaseMode implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setObject is called; getObject then returns that same reference.
	 */
	private Data object;

	public Data getObject() {
		return object;
	}

	public void setObject(Data object) {
		this.object = object;
	}
	
	/**
	 * Being an inner class, it can only be constructed from an enclosing instance, as in mode.new
	 * Data(), and it keeps a hidden reference to that instance.
	 */
	public class Data implements Serializable{
		
		private List<BaseListMode> AREA_RESP_LIST;
		private List<BaseListMode> GOODS_TYPE_LIST;
		private List<BaseListMode> PICK_GOODS_TIME_LIST;
		private List<BaseListMode> HOPE_SEND_TIME_LIST;
		

		public List<BaseListMode> getAreaRespList() {
			return AREA_RESP_LIST;
		}

		public void setAreaRespList(List<BaseListMode> areaRespList) {
			this.AREA_RESP_LIST = areaRespList;
		}

		/**
		 * The Map-named accessors get and set the LIST fields; no map is involved, and each stores
		 * or returns the list reference as given.
		 */
		public List<BaseListMode> getGoodsTypeMap() {
			return GOODS_TYPE_LIST;
		}

		public void setGoodsTypeMap(List<BaseListMode> goodsTypeMap) {
			this.GOODS_TYPE_LIST = goodsTypeMap;
		}

		public List<BaseListMode> getPickGoodsTimeMap() {
			return PICK_GOODS_TIME_LIST;
		}

		public void setPickGoodsTimeMap(List<BaseListMode> pickGoodsTimeMap) {
			this.PICK_GOODS_TIME_LIST = pickGoodsTimeMap;
		}
		
		public List<BaseListMode> getHOPE_SEND_TIME_LIST() {
			return HOPE_SEND_TIME_LIST;
		}

		public void setHOPE_SEND_TIME_LIST(List<BaseListMode> hOPE_SEND_TIME_LIST) {
			HOPE_SEND_TIME_LIST = hOPE_SEND_TIME_LIST;
		}

		@Override
		public String toString() {
			return "StartListMode [areaRespList=" + AREA_RESP_LIST + ", goodsTypeMap=" + GOODS_TYPE_LIST
					+ ", pickGoodsTimeMap=" + PICK_GOODS_TIME_LIST + "]";
		}
		
		
	}
	
}
