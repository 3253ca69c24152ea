/*
 * Immutable order handed to the adapter; FusionSDK.pay builds one per call.
 */
package com.oblelio.fusionsdk.entity;

/**
 * FusionSDK 根据游戏订单生成的订单信息
 */
public class FsOrderInfo {
	/**
	 * The 32-character bill number from FusionSDK.pay, sent to the server as bill_no.
	 */
	private final String fsBillNo;
	private final double payMoney;
	/**
	 * The rate is copied at creation, so a later config change does not alter this order.
	 */
	private final double exchangeGoldRate;
	private final String goodsName;

	public FsOrderInfo(String fsBillNo, double payMoney, double exchangeGoldRate, String goodsName) {
		this.fsBillNo = fsBillNo;
		this.payMoney = payMoney;
		this.exchangeGoldRate = exchangeGoldRate;
		this.goodsName = goodsName;
	}

	public String getFsBillNo() {
		return fsBillNo;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public double getExchangeGoldRate() {
		return exchangeGoldRate;
	}

	public String getGoodsName() {
		return goodsName;
	}
}
