/*
 * Comment record used in two directions. Local code sets the ids and person type before opening a
 * comment screen. The server's comment fields have getters only and are filled by Gson.
 */
package com.school.mode;

import java.io.Serializable;

/**
 * 评论: built locally to open a comment or rating screen (taskId, userId, replyedUserId,
 * personType), and filled by Gson from JudgeAction/getMyJudge (baseUserView, content, startLevel).
 */
public class CommentsMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
	private String taskId;
	private String userId;//评论人
	private String replyedUserId;//被评论人
	private int personType;//2 派单人
	/**
	 * Null until Gson fills it; records built locally leave it unset.
	 */
	private UserInfoMode baseUserView;
	private String content;
	/**
	 * A float, so a fractional rating such as 4.5 is kept.
	 */
	private float startLevel;

	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getReplyedUserId() {
		return replyedUserId;
	}
	public void setReplyedUserId(String replyedUserId) {
		this.replyedUserId = replyedUserId;
	}
	public int getPersonType() {
		return personType;
	}
	public void setPersonType(int personType) {
		this.personType = personType;
	}
	public UserInfoMode getBaseUserView() {
		return baseUserView;
	}
	public String getContent() {
		return content;
	}
	public float getStartLevel() {
		return startLevel;
	}
}
