// Stands in for the Alipay SDK's PayTask (billing, not on Maven Central): answers unpaid unless a test sets it to paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean sPaid;

	public PayTask(Activity activity) {
	}

	/** 只给测试用：让之后的 pay() 回答已支付 */
	public static void setAnswerPaid(boolean paid) {
		sPaid = paid;
	}

	/**
	 * Unlike the SDK, sPaid alone picks the answer.
	 */
	public String pay(String payInfo) {
		if (sPaid) {
			return "resultStatus={9000};result={" + payInfo + "&success=\"true\"};memo={}";
		}
		return "resultStatus={6001};result={};memo={用户中途取消}";
	}
}
