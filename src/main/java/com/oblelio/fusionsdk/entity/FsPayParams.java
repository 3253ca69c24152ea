/*
 * Mutable order the game fills before FusionSDK.pay, which reads payMoney and goodsName through
 * the two getters and copies them into an FsOrderInfo.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 游戏的订单
 */
public class FsPayParams {
	/**
	 * A double, so an amount of 6 reaches the server as "6.0" through notifyPay.
	 */
	private double payMoney;
	private String goodsName;
	private String goodsDesc;
	private String goodsId;
	private String cpNotifyUrl;
	private String cpOrderId;
	private String cpExt;
	private int payType;

	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setCpNotifyUrl(String cpNotifyUrl) {
		this.cpNotifyUrl = cpNotifyUrl;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setCpExt(String cpExt) {
		this.cpExt = cpExt;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
}
