/*
 * Stand-in for the Alipay mobile payment SDK (com.alipay.sdk.app.PayTask), which cannot be had
 * here. Only the members the app calls exist. It never takes money: pay() answers "not paid"
 * (resultStatus 6001, cancelled by the user) unless a test has called setResultStatus itself.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	/** Blocking in the real SDK; answers "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "}";
	}

	/** For tests only: the status the next payments answer ("9000" = paid). */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}
}
