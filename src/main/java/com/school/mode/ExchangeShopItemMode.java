package com.school.mode;

/**
 * 兑换商城的商品(暂无数据, 格子内容由布局给出)
 */
public class ExchangeShopItemMode {
}
