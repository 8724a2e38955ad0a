package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for UnionPay's pay assistant (billing service, not rebuilt): opens the pay activity. */
public class UPPayAssistEx {

	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode), 10);
		return 0;
	}
}
