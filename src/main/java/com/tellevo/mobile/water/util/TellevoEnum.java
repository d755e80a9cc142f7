package com.tellevo.mobile.water.util;

/**
 * 枚举定义
 */
public class TellevoEnum {

	/**
	 * 广播类型
	 */
	public enum BroadcastType {
		/**
		 * Adding constants before existing ones shifts their ordinal values.
		 */
		PAY_ORDER_SUCESS, // 订单支付成功
		WATER_CLOSEALL_ACTION // 关闭所有界面
	}
}
