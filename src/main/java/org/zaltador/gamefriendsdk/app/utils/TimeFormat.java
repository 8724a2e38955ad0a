/*
 * Turns a seconds timestamp into a short label. It formats both now and the timestamp with one
 * yyyy-MM-dd-HH:mm pattern in the default time zone and compares the split fields.
 */
package org.zaltador.gamefriendsdk.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.zaltador.core.utils.LogProxy;

public class TimeFormat {
	// mss is a timestamp in seconds; returns the time for today, "昨天" for yesterday, otherwise the date
	public static  String formatDuring(long mss) {  
		Date nowDate = new Date(System.currentTimeMillis());
		String nowTimeString = new SimpleDateFormat("yyyy-MM-dd-HH:mm").format(nowDate);
		LogProxy.i("BJMEngine", "nowTimeString = "+ nowTimeString);
		String nowDay = nowTimeString.split("-")[2];
		String nowMonth = nowTimeString.split("-")[0] + "-" + nowTimeString.split("-")[1];
		Date date = new Date(mss* 1000);
		String[] resultStr = new SimpleDateFormat("yyyy-MM-dd-HH:mm").format(date).split("-");
		String nowDayTime = resultStr[3];
		String yesterDayTime = "昨天";
		String detailDayTime = resultStr[0]+"-"+resultStr[1]+"-"+resultStr[2];
		LogProxy.i("BJMEngine", "nowDay = "+ nowDay +"  resultStr[2] = "+resultStr[2] +" mss = " + mss);
		// Any year-month mismatch, including a timestamp from the previous month, returns the full
		// date.
		if(!nowMonth.equals(resultStr[0] + "-" + resultStr[1]))return detailDayTime;
		// In the same month, a day difference of 0 gives HH:mm and 1 gives 昨天; anything else, e.g.
		// 10 - 7 = 3 or a future day, gives the date.
		if(Integer.parseInt(nowDay) - Integer.parseInt(resultStr[2]) ==0)return nowDayTime;
		else if(Integer.parseInt(nowDay) - Integer.parseInt(resultStr[2]) == 1)return yesterDayTime;
		else return detailDayTime;
	}  
}
