/*
 * Pairs one BaseConversion with its settings map, and turns an init call or a Conversion event
 * into the matching do method on it.
 */
package sdk.proxy.android_conversion;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ConversionFactory {
	public enum Conversion {
		register, login, download
	}
	/**
	 * Defaults to a no-op conversion, so exec does nothing before setConversion is called. mBase
	 * is null only after setConversion(null), and in that case init and exec just log.
	 */
	private BaseConversion mBase = new BaseConversion();
	private Map<String, Object> maps = null;

	public void setConversion(BaseConversion mta) {
		mBase = mta;
	}
	public void setMaps(Map<String, Object> map)
    {
        maps = map;
    }
	public Map<String, Object> getMaps()
    {
        return maps;
    }

	public BaseConversion getConversion() {
		return mBase;
	}

	/**
	 * Uses the map passed in rather than the maps field; the mediator passes getMaps().
	 */
	public void init(Map<String, Object> map,Context context) {
		if (mBase != null) {
			mBase.doInit(map,context);
		} else
			Log.i("BJMEngine", "conversion is null");
	}
	public void exec(Conversion conv, Context context) {
		if (mBase != null) {
			switch (conv) {
			case register: {
				mBase.doRegister(context);
				break;
			}
			case login: {
				mBase.doLogin(context);
				break;
			}
			case download: {
				mBase.doDownload(context);
				break;
			}
			default:
				break;
			}
		} else
			Log.i("BJMEngine", "conversion is null");
	}
}
