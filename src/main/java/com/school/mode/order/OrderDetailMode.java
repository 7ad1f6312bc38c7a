/*
 * Pairs a task type string with two TaskResp slots, one for a purchase task and one for a
 * deliver-goods task. This class does not tie taskType to which slot holds a value, so callers
 * should check each slot for null before reading it.
 */
package com.school.mode.order;

import com.school.mode.BaseMode;

import java.io.Serializable;

public class OrderDetailMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String taskType;
	private TaskResp taskAgentPurchaseResp;//代买
	private TaskResp taskDeliverGoodsResp;
	public TaskResp getTaskDeliverGoodsResp() {
		return taskDeliverGoodsResp;
	}
	public void setTaskDeliverGoodsResp(TaskResp taskDeliverGoodsResp) {
		this.taskDeliverGoodsResp = taskDeliverGoodsResp;
	}
	public TaskResp getTaskAgentPurchaseResp() {
		return taskAgentPurchaseResp;
	}
	public void setTaskAgentPurchaseResp(TaskResp taskAgentPurchaseResp) {
		this.taskAgentPurchaseResp = taskAgentPurchaseResp;
	}
	public String getTaskType() {
		return taskType;
	}
	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}
}
