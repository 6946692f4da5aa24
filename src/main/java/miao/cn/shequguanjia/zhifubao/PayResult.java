/*
 * Reads the resultStatus and result values out of a raw string made of key={value} parts joined by
 * semicolons.
 */
package miao.cn.shequguanjia.zhifubao;

/** 解析支付结果 resultStatus={..};result={..};memo={..} */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		resultStatus = value(rawResult, "resultStatus");
		result = value(rawResult, "result");
	}

	/**
	 * Takes the text after key={ up to the next "};", or up to the last closing brace if there is
	 * none; for example, resultStatus={abc};memo={} gives abc. A missing key gives null.
	 */
	private static String value(String raw, String key) {
		String start = key + "={";
		int i = raw.indexOf(start);
		if (i < 0) {
			return null;
		}
		i += start.length();
		int end = raw.indexOf("};", i);
		return raw.substring(i, end < 0 ? raw.lastIndexOf('}') : end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
