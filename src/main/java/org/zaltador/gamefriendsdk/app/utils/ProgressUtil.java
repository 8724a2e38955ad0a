/*
 * Keeps at most one progress dialog in a static field shared by all callers. showProgressDialog
 * opens one with the submitting message, or closes it if one is already held; dismiss closes it
 * and forgets it.
 */
package org.zaltador.gamefriendsdk.app.utils;

import android.app.Dialog;
import android.content.Context;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;

public class ProgressUtil {
    protected static Dialog mProgressDialog;
    public static void showProgressDialog(Context context) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        } else {
            // The string resource is looked up by name at run time through ReflectResourceId, so
            // that name must exist in the app's resources.
            String info =
                    context.getResources().getString(
                            ReflectResourceId.getStringId(context, 
                                    "bjmgf_sdk_dataSubmitingStr"));
            mProgressDialog = Util.createTransparentProgressDialog(
                    context, info);
            mProgressDialog.show();
        }
    }
    
    /**
     * release the Dialog
     *
     */
    public static void dismiss() {
        if(mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

}
