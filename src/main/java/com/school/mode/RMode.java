/*
 * Serializable form state of a delivery-person application in public fields. It holds display
 * paths and upload ids for four pictures, the area, and personal details.
 */
package com.school.mode;

import java.io.Serializable;

/**
 * 申请派送人填写的资料
 */
public class RMode implements Serializable {

	private static final long serialVersionUID = 1L;
	// 图片显示地址
	public String half, handid, ida, idb;
	// 图片上传后的id
	public String imageview_picture_url, hand_idcard_url, imageidcard_a_url, imageidcard_b_url;
	public int city;// 地区id
	public String citys = "";// 地区名称
	public String name, idcardId, phone, school, knowledge, time, commend_id, fcode;
}
