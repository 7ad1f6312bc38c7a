/*
 * Task read from the dynamic list reply by Gson. It holds counts for comments, likes and views,
 * two user records, the likers and the comments. Only agree has a setter, so the like state is the
 * one field code can change after parsing.
 */
package com.school.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 动态列表中的一个任务 (Gson, field names are the JSON keys)
 */
public class OrderItemMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	/**
	 * A double, so it can hold a fractional amount such as 2.5.
	 */
	private double reward;
	private int score;
	private int commentCount;
	private int agreeCount;
	private int lookCount;
	private long createTime;
	private String taskType;//DELIVER PURCHASE ACTIVITY ADVERTISEMENT
	private String status;//WAIT_ORDER UNDERWAY FINISH FINISH_NOJUDGE FINISH_JUDGE CANCEL
	private boolean agree;//当前用户是否已赞
	private UserInfoMode baseUserResp;
	private UserInfoMode baseUserRespPublisher;
	/**
	 * These two lists are null, not empty, when the reply leaves them out.
	 */
	private List<UserInfoMode> baseUserRespAgreeList;
	private List<RespMode> taskOrderCommentRespList;

	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public double getReward() {
		return reward;
	}
	public int getScore() {
		return score;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public int getAgreeCount() {
		return agreeCount;
	}
	public int getLookCount() {
		return lookCount;
	}
	public long getCreateTime() {
		return createTime;
	}
	public String getTaskType() {
		return taskType;
	}
	public String getStatus() {
		return status;
	}
	public boolean isAgree() {
		return agree;
	}
	public void setAgree(boolean agree) {
		this.agree = agree;
	}
	public UserInfoMode getBaseUserResp() {
		return baseUserResp;
	}
	public UserInfoMode getBaseUserRespPublisher() {
		return baseUserRespPublisher;
	}
	public List<UserInfoMode> getBaseUserRespAgreeList() {
		return baseUserRespAgreeList;
	}
	public List<RespMode> getTaskOrderCommentRespList() {
		return taskOrderCommentRespList;
	}
}
