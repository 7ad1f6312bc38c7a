package com.school.mode;

/**
 * 兑换订单(暂无数据, 行内容由布局给出)
 */
public class ExChangeOrderMode {
}
