/*
 * Gives no-op defaults for the four conversion steps, so a subclass overrides only the steps it
 * uses and the rest do nothing.
 */
package sdk.proxy.android_conversion;

import android.content.Context;

import java.util.Map;

public class BaseConversion {
	protected void doInit(Map<String, Object> map, Context context)
    {
        
    }
	protected void doRegister(Context context)
    {
        
    }
	protected void doLogin(Context context)
    {
        
    }
	protected void doDownload(Context context)
    {

    }
}
