/*
 * Single comment on a task, read by Gson, with the commenting user, the text and the creation
 * time; it has getters only.
 */
package com.school.mode;

import java.io.Serializable;

/**
 * 任务评论 (Gson: baseUserResp, content, createTime)
 */
public class RespMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
	private UserInfoMode baseUserResp;
	private String content;
	private long createTime;

	public UserInfoMode getBaseUserResp() {
		return baseUserResp;
	}
	public String getContent() {
		return content;
	}
	public long getCreateTime() {
		return createTime;
	}
}
