/*
 * Serializable plain data holder for one posted delivery request, extending BaseMode with sixteen
 * text fields covering the publisher, the receiver, the goods and the reward. Each field has a
 * matching getter and setter that store and return the reference unchanged, with no parsing,
 * trimming or checks, so nulls and empty strings pass straight through.
 */
package com.school;

import com.school.mode.BaseMode;

import java.io.Serializable;

/**
 * 简易信息
 * 1)title:发布记录 2)goodsTypeCode：物品类别或者物品快递标识 3)pickTime:上门时间 4)goodsPrice:物品价格
 * 5)hopeSendTime:希望时间 6)publishAreaId:小区ID 7)receiverAreaId:小区ID
 * 8)publishStreet:小区街道 9)receiverStreet:小区街道 10) reward:赏金
 * 11)publisherId:发布者ID 12)receiverName 收件人姓名
 * 13)publisherPhone:发布者电话 14) score:积分 15)detail:备注 16) receiverPhone:领取人电话
 */
public class PaiInfoMode extends BaseMode implements Serializable {

	/**
	 * Fixed serial version; changing it stops previously serialized instances from being read back
	 * into this class.
	 */
	private static final long	serialVersionUID	= 1L;
	private String				title;					// 发布记录
	private String				goodsTypeCode;			// 服务类别编号
	/**
	 * Both times stay in whatever text format the caller supplies; no date format is enforced
	 * here.
	 */
	private String				pickTime;				// 上门时间
	/**
	 * Price is kept as text, so any numeric parsing or validation is left to the caller.
	 */
	private String				goodsPrice;				// 物品价格
	private String				hopeSendTime;			// 希望送件时间
	/**
	 * Publisher and receiver each carry their own area ID and street, so the two ends of the
	 * delivery are stored independently.
	 */
	private String				publishAreaId;			// 小区ID
	private String				receiverAreaId;			// 小区ID
	private String				publishStreet;			// 发布者所在小区街道
	private String				receiverStreet;			// 收件者所在小区街道
	/**
	 * Reward and score are also text; nothing here checks that they are numbers or that they are
	 * non-negative.
	 */
	private String				reward;					// 赏金
	/**
	 * Publisher identity and contact, paired with the receiver name and phone below; none of these
	 * is required to be set.
	 */
	private String				publisherId;
	private String				receiverName;
	private String				publisherPhone;
	private String				score;
	private String				detail;
	private String				receiverPhone;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getGoodsTypeCode()
	{
		return goodsTypeCode;
	}

	public void setGoodsTypeCode(String goodsTypeCode)
	{
		this.goodsTypeCode = goodsTypeCode;
	}

	public String getPickTime()
	{
		return pickTime;
	}

	public void setPickTime(String pickTime)
	{
		this.pickTime = pickTime;
	}

	public String getGoodsPrice()
	{
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice)
	{
		this.goodsPrice = goodsPrice;
	}

	public String getHopeSendTime()
	{
		return hopeSendTime;
	}

	public void setHopeSendTime(String hopeSendTime)
	{
		this.hopeSendTime = hopeSendTime;
	}

	public String getPublishAreaId()
	{
		return publishAreaId;
	}

	public void setPublishAreaId(String publishAreaId)
	{
		this.publishAreaId = publishAreaId;
	}

	public String getReceiverAreaId()
	{
		return receiverAreaId;
	}

	public void setReceiverAreaId(String receiverAreaId)
	{
		this.receiverAreaId = receiverAreaId;
	}

	public String getPublishStreet()
	{
		return publishStreet;
	}

	public void setPublishStreet(String publishStreet)
	{
		this.publishStreet = publishStreet;
	}

	public String getReceiverStreet()
	{
		return receiverStreet;
	}

	public void setReceiverStreet(String receiverStreet)
	{
		this.receiverStreet = receiverStreet;
	}

	public String getReward()
	{
		return reward;
	}

	public void setReward(String reward)
	{
		this.reward = reward;
	}

	public String getPublisherId()
	{
		return publisherId;
	}

	public void setPublisherId(String publisherId)
	{
		this.publisherId = publisherId;
	}

	public String getReceiverName()
	{
		return receiverName;
	}

	public void setReceiverName(String receiverName)
	{
		this.receiverName = receiverName;
	}

	public String getPublisherPhone()
	{
		return publisherPhone;
	}

	public void setPublisherPhone(String publisherPhone)
	{
		this.publisherPhone = publisherPhone;
	}

	public String getScore()
	{
		return score;
	}

	public void setScore(String score)
	{
		this.score = score;
	}

	public String getDetail()
	{
		return detail;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}

	public String getReceiverPhone()
	{
		return receiverPhone;
	}

	public void setReceiverPhone(String receiverPhone)
	{
		this.receiverPhone = receiverPhone;
	}

}
