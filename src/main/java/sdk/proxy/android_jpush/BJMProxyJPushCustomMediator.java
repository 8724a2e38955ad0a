/*
 * Folds a batch of push payloads into at most three summary entries, one for each btype category
 * (0, 1 and 2). Each entry is a JSON object with a title "k", a body "v" and a fixed id "n". A
 * first pass counts the items in each category and keeps the last item per uid. A second pass then
 * picks either a single-sender text or a multi-sender text for each category.
 */
package sdk.proxy.android_jpush;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BJMProxyJPushCustomMediator
{
	//btype：0别人给好朋友。1别人发来消息。2小秘书
	/**
	 * 好玩友的推送解析规则模版，把多条推送合并为通知摘要
	 */
	public static JSONArray parseHWYExtras(Context ctx, Bundle bundle, ArrayList<JSONObject> jsonList)
	{
		JSONArray ret_check = new JSONArray();
		
		//0--------------------------------------------------------
		//FRIEND
		HashMap<String, JSONObject> p0 = new HashMap<String, JSONObject>();
		// t0 counts every btype-0 item, including repeats from the same uid, while p0 keeps only
		// the last item per uid, so p0.size() is the number of distinct senders.
		int t0 = 0;
		int flower = 0;
		int gift = 0;
			
		//1--------------------------------------------------------
		//MSG
		HashMap<String, JSONObject> p1 = new HashMap<String, JSONObject>();
		int t1 = 0;
		
		//2--------------------------------------------------------
		//SECRETARY
		int t2 = 0;
		JSONObject j_secretary = null;
		
		for(JSONObject j_ext: jsonList)
		{
			// 单条数据出错时跳过，继续处理其余数据
			try {
				// A missing or non-integer btype throws and skips only this item; btype values
				// other than 0, 1 and 2 are ignored without error.
				int btype = j_ext.getInt("btype");
				
				if(btype==0)
				{
					t0++;
					String user = j_ext.getString("uid");
					
					p0.put(user, j_ext);
					
					// If type is missing, getInt throws after t0 and p0 are already updated, so
					// the item still counts but adds to neither flower nor gift.
					int type = j_ext.getInt("type");
					if(type==0)
					{
						flower++;
					}
					else if(type==2)
					{
						gift++;
					}
				}
				else if(btype==1)
				{
					t1++;
					String user = j_ext.getString("uid");
					
					p1.put(user, j_ext);
				}
				else if(btype==2)
				{
					t2++;
					j_secretary = j_ext;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// A single try covers all three categories, so a missing nick or msg stops every later
		// entry while entries already added stay in the result.
		try {
			//0
			if(p0.size()==1)
			{
				// With one distinct sender, the title combines that sender's nick with the total
				// t0, so three greetings from one uid show a count of 3.
				JSONObject j_ext = p0.values().iterator().next();
				
				JSONObject item_top = new JSONObject();
				item_top.put("k", j_ext.getString("nick") + "\u7ed9\u4f60\u6253\u4e86"+t0+"\u4e2a\u62db\u547c");
				item_top.put("v", j_ext.getString("msg"));
				item_top.put("n", 100000);
				ret_check.put(item_top);
				
			}
			//多个用户
			else if(p0.size()>1)
			{
				JSONObject item_top = new JSONObject();
				item_top.put("k", p0.size()+"\u4e2a\u4eba\u7ed9\u4f60\u6253\u62db\u547c");
				// Each type-0 item is shown as three flowers, e.g. flower=2 gives 6, and a part
				// whose count is zero is left out of the text.
				item_top.put("v", "\u6536\u5230"+t0+"\u4e2a\u62db\u547c" + (flower==0?"":("\uff0c" + flower * 3 + "\u6735\u9c9c\u82b1")) + (gift==0?"":("\uff0c" + gift + "\u4e2a\u793c\u7269")));
				item_top.put("n", 100000);
				ret_check.put(item_top);
			}
			
			//1
			if(p1.size()==1)
			{
				JSONObject j_ext = p1.values().iterator().next();
				
				JSONObject item_top = new JSONObject();
				item_top.put("k", j_ext.getString("nick")+"\u53d1\u6765"+t1+"\u6761\u6d88\u606f");
				item_top.put("v", j_ext.getString("msg"));
				item_top.put("n", 100001);
				ret_check.put(item_top);
				
			}
			//多个用户
			else if(p1.size()>1)
			{
				JSONObject item_top = new JSONObject();
				item_top.put("k", "\u597d\u73a9\u53cb");
				item_top.put("v", p1.size()+"\u4e2a\u8054\u7cfb\u4eba\u53d1\u6765" + t1+"\u6761\u6d88\u606f");
				item_top.put("n", 100001);
				ret_check.put(item_top);
			}
			
			//2
			if(t2==1)
			{
				JSONObject item_top = new JSONObject();
				item_top.put("k", "\u597d\u73a9\u53cb\u5c0f\u79d8\u4e66");
				// Only the last btype-2 item is kept, so its msg is the one shown when exactly one
				// arrived.
				item_top.put("v", j_secretary.getString("msg"));
				item_top.put("n", 100002);
				ret_check.put(item_top);
			}
			else if(t2>1)
			{
				JSONObject item_top = new JSONObject();
				item_top.put("k", "\u597d\u73a9\u53cb\u5c0f\u79d8\u4e66");
				item_top.put("v", "\u53d1\u6765"+t2+"\u6761\u6d88\u606f");
				item_top.put("n", 100002);
				ret_check.put(item_top);
			}
			
			

		} catch (Exception e) {
			e.printStackTrace();
		}
				
			
		// An empty or null-free list with no recognised items yields an empty array.
		return ret_check;
	}
}
