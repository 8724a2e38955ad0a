/*
 * Splits the raw answer on ";" and keeps only parts shaped key={value}. Only resultStatus and
 * result are stored, and a null answer leaves both empty.
 */
package alipay;

/** Alipay's answer "resultStatus={..};memo={..};result={..}", taken apart. */
public class PayResult {

	private String resultStatus = "";
	private String result = "";

	public PayResult(String raw) {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			int open = part.indexOf("={");
			if (open < 0 || !part.endsWith("}")) {
				continue;
			}
			// For example, "result={ok}" has open at 6, so the value runs from index 8 up to the
			// final brace: "ok".
			String value = part.substring(open + 2, part.length() - 1);
			String key = part.substring(0, open);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

}
