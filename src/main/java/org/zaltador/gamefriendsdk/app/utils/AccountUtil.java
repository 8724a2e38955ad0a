/*
 * Keeps saved login accounts in the store behind SPUtils, one entry per passport whose value is
 * the token and the save time in milliseconds joined by a comma. It also reads all entries,
 * removes one or all of them, and sorts Long lists in descending order.
 */
package org.zaltador.gamefriendsdk.app.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;

public class AccountUtil {

    /**
     * save account info
     * format: token,currentTime
     * 
     * @param context
     */
    public static void saveAccount(Context context) {
        
        // An account is skipped only when the try-passport postfix is "@t"; any other postfix,
        // null included, is saved, because the literal is the receiver of equals.
        if(!"@t".equals(BJMGFGlobalData.getTryPassportPostfix())){
            // Example: token "abc" saved at time T in milliseconds is stored under the passport
            // key as "abc,T".
            SPUtils.put(context, BJMGFCommon.getPassport(),
                    BJMGFCommon.getToken()+","+
                            System.currentTimeMillis());
        }
    }
    
    /**
     * get all account info
     * 
     * @param context
     */
    public static Map<String, String> getAllPassport(Context context){
        // The cast is unchecked, so every stored value must be a String, which is the form
        // saveAccount writes.
        return (Map<String, String>) SPUtils.getAll(context);
    }

    /**
     * clear account info
     * 
     * @param context
     */
    public static void clearInfos(Context context){
        Map<String, String> maps = getAllPassport(context);
        for(Map.Entry<String, String> entry : maps.entrySet()){
            remove(context,entry.getKey());
        }
    }
    
    /**
     * remove account info
     * 
     * @param context
     * @param passport
     */
    public static void remove(Context context,String passport) {
        SPUtils.remove(context, passport);
    }

    /**
     * sort ArrayList[big to small]
     * 
     * @param arraylist
     */
    public static void sort(ArrayList<Long> arraylist) {
        // Bubble-sorts into ascending order with size full passes, then reverses. For example, [3,
        // 1, 2] becomes [1, 2, 3] and then [3, 2, 1]. An empty list is left unchanged, and a null
        // element throws NullPointerException in compareTo.
        for (int i = 0; i < arraylist.size(); i++) {
            for (int j = 1; j < arraylist.size(); j++) {
                if (arraylist.get(j - 1).compareTo(arraylist.get(j)) > 0) {
                    Long temp = arraylist.get(j - 1);
                    arraylist.set(j - 1, arraylist.get(j));
                    arraylist.set(j, temp);
                }
            }
        }
        Collections.reverse(arraylist);
    }
}
