/*
 * Holds the full record of one task: title, phones, media URLs, payment and status strings, price
 * and reward, vote counts, three linked users as UserInfoMode, coordinates and streets, times,
 * goods details and an order id. Accessors store and return values unchanged, with no validation.
 * Many String fields start as empty strings, but the image URLs, publishStreet, the three time
 * strings and every boxed number start null, so callers must check those before use. Two accessor
 * pairs share publishStreet.
 */
package com.school.mode.order;

import com.school.mode.BaseMode;
import com.school.mode.UserInfoMode;

import java.io.Serializable;

public class TaskResp extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A boxed Integer that is null when unset; auto-unboxing it into an int then throws
	 * NullPointerException.
	 */
	private Integer id;
	private String title = "";
	private String publisherPhone = "";
	private String receiverPhone = "";
	private String audioUrl = "";
	/**
	 * The three image URLs have no empty-string default and stay null until set.
	 */
	private String img1Url;
	private String img2Url;
	private String img3Url;
	/**
	 * Pickup image URLs, which stay null until set just like the img fields.
	 */
	private String pickupImg1Url;
	private String pickupImg2Url;
	private String pickupImg3Url;
	private String payType = "";
	private String taskType = "";
	private String status = "";
	/**
	 * goodsPrice and reward are boxed Floats that stay null until set, so any arithmetic that
	 * unboxes them needs a null check first.
	 */
	private Float goodsPrice;
	private String detail = "";
	private Float reward;
	private Integer score;
	/**
	 * agreeCount is a Long while disagreeCount is an Integer, and both stay null until set.
	 */
	private Long agreeCount;
	private Integer disagreeCount;
	/**
	 * Each linked user is null until set. Once a UserInfoMode is created, it carries its own
	 * defaults, such as id -1 and an empty nickname.
	 */
	private UserInfoMode NUserByPublisherIdResp;
	/**
	 * Coordinates are stored as boxed Floats and are null when absent.
	 */
	private Float publisherLongitude;
	private Float publisherLatitude;
	/**
	 * Read and written both by getPublishStreet/setPublishStreet and by
	 * getPublisherStreet/setPublisherStreet.
	 */
	private String publishStreet;
	private UserInfoMode NUserByReceiverId;
	private String receiverName = "";
	private Float receiverLongitude;
	private Float receiverLatitude;
	private String receiverStreet = "";
	private UserInfoMode NUserBySenderIdResp;
	/**
	 * A boxed Long that is null until set, whereas acceptTime below defaults to 0.
	 */
	private Long createTime;
	private String goodsType = "";
	private String choiceSendType = "";
	private String city = "";
	/**
	 * Primitive fields default to 0, so a missing audio length or weight reads as 0 rather than
	 * null.
	 */
	private int audioTime = 0;
	private float weight = 0;
	private String isOverVolume = "";
	private String goodsName = "";
	/**
	 * A value of 0 means no accept time has been stored yet.
	 */
	private long acceptTime = 0;
	private String orderId = "";
	
	
	public float getWeight() {
		return weight;
	}
	public void setWeight(float weight) {
		this.weight = weight;
	}
	public String getIsOverVolume() {
		return isOverVolume;
	}
	public void setIsOverVolume(String isOverVolume) {
		this.isOverVolume = isOverVolume;
	}
	public int getAudioTime() {
		return audioTime;
	}
	public void setAudioTime(int audioTime) {
		this.audioTime = audioTime;
	}
	public String getPublishStreet() {
		return publishStreet;
	}
	public void setPublishStreet(String publishStreet) {
		this.publishStreet = publishStreet;
	}
	public String getPickupImg1Url() {
		return pickupImg1Url;
	}
	public void setPickupImg1Url(String pickupImg1Url) {
		this.pickupImg1Url = pickupImg1Url;
	}
	public String getPickupImg2Url() {
		return pickupImg2Url;
	}
	public void setPickupImg2Url(String pickupImg2Url) {
		this.pickupImg2Url = pickupImg2Url;
	}
	public String getPickupImg3Url() {
		return pickupImg3Url;
	}
	public void setPickupImg3Url(String pickupImg3Url) {
		this.pickupImg3Url = pickupImg3Url;
	}
	public long getAcceptTime() {
		return acceptTime;
	}
	public void setAcceptTime(long acceptTime) {
		this.acceptTime = acceptTime;
	}
	public String getImg2Url() {
		return img2Url;
	}
	public void setImg2Url(String img2Url) {
		this.img2Url = img2Url;
	}
	public String getImg1Url() {
		return img1Url;
	}
	public void setImg1Url(String img1Url) {
		this.img1Url = img1Url;
	}
	public String getImg3Url() {
		return img3Url;
	}
	public void setImg3Url(String img3Url) {
		this.img3Url = img3Url;
	}
	/**
	 * These time values are kept as text and are null until set, unlike most other Strings in this
	 * class.
	 */
	private String hopeSendTime;
	private String gettime;
	private String hopeArrivetime;
	
	public String getHopeSendTime() {
		return hopeSendTime;
	}
	public void setHopeSendTime(String hopeSendTime) {
		this.hopeSendTime = hopeSendTime;
	}
	public String getGettime() {
		return gettime;
	}
	public void setGettime(String gettime) {
		this.gettime = gettime;
	}
	public String getHopeArrivetime() {
		return hopeArrivetime;
	}
	public void setHopeArrivetime(String hopeArrivetime) {
		this.hopeArrivetime = hopeArrivetime;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPublisherPhone() {
		return publisherPhone;
	}
	public void setPublisherPhone(String publisherPhone) {
		this.publisherPhone = publisherPhone;
	}
	public String getReceiverPhone() {
		return receiverPhone;
	}
	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}
	public String getAudioUrl() {
		return audioUrl;
	}
	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getTaskType() {
		return taskType;
	}
	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Float getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsPrice(Float goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public Float getReward() {
		return reward;
	}
	public void setReward(Float reward) {
		this.reward = reward;
	}
	public Integer getScore() {
		return score;
	}
	public void setScore(Integer score) {
		this.score = score;
	}
	public Long getAgreeCount() {
		return agreeCount;
	}
	public void setAgreeCount(Long agreeCount) {
		this.agreeCount = agreeCount;
	}
	public Integer getDisagreeCount() {
		return disagreeCount;
	}
	public void setDisagreeCount(Integer disagreeCount) {
		this.disagreeCount = disagreeCount;
	}
	public UserInfoMode getNUserByPublisherIdResp() {
		return NUserByPublisherIdResp;
	}
	public void setNUserByPublisherIdResp(UserInfoMode nUserByPublisherIdResp) {
		NUserByPublisherIdResp = nUserByPublisherIdResp;
	}
	public UserInfoMode getNUserBySenderIdResp() {
		return NUserBySenderIdResp;
	}
	public void setNUserBySenderIdResp(UserInfoMode nUserBySenderIdResp) {
		NUserBySenderIdResp = nUserBySenderIdResp;
	}
	public Float getPublisherLongitude() {
		return publisherLongitude;
	}
	public void setPublisherLongitude(Float publisherLongitude) {
		this.publisherLongitude = publisherLongitude;
	}
	public Float getPublisherLatitude() {
		return publisherLatitude;
	}
	public void setPublisherLatitude(Float publisherLatitude) {
		this.publisherLatitude = publisherLatitude;
	}
	/**
	 * Reads and writes the same publishStreet field as getPublishStreet and setPublishStreet.
	 */
	public String getPublisherStreet() {
		return publishStreet;
	}
	public void setPublisherStreet(String publisherStreet) {
		this.publishStreet = publisherStreet;
	}
	public UserInfoMode getNUserByReceiverId() {
		return NUserByReceiverId;
	}
	public void setNUserByReceiverId(UserInfoMode nUserByReceiverId) {
		NUserByReceiverId = nUserByReceiverId;
	}
	public String getReceiverName() {
		return receiverName;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public Float getReceiverLongitude() {
		return receiverLongitude;
	}
	public void setReceiverLongitude(Float receiverLongitude) {
		this.receiverLongitude = receiverLongitude;
	}
	public Float getReceiverLatitude() {
		return receiverLatitude;
	}
	public void setReceiverLatitude(Float receiverLatitude) {
		this.receiverLatitude = receiverLatitude;
	}
	public String getReceiverStreet() {
		return receiverStreet;
	}
	public void setReceiverStreet(String receiverStreet) {
		this.receiverStreet = receiverStreet;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public String getGoodsType() {
		return goodsType;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	public String getChoiceSendType() {
		return choiceSendType;
	}
	public void setChoiceSendType(String choiceSendType) {
		this.choiceSendType = choiceSendType;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
