/*
 * Collects share content into a single ShareSDK ShareParams through the setters. show then lists
 * the registered platforms, minus those named as hidden, in a dialog, and the chosen platform
 * shares that same params object. Because the object is held, not rebuilt, setters called after
 * show still change what a later tap shares.
 */
package sdk.proxy.android_sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One-key share: a menu of ShareSDK's platforms (in their sort order, hidden ones left out); the
 * picked one shares the content set here.
 */
public class OnekeyShare {
	private final Platform.ShareParams params = new Platform.ShareParams();
	private final Set<String> hidden = new HashSet<String>();

	public void setTitle(String title) {
		params.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		params.titleUrl = titleUrl;
	}

	public void setText(String text) {
		params.text = text;
	}

	public void setImageUrl(String imageUrl) {
		params.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		params.url = url;
	}

	public void setSite(String site) {
		params.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		params.siteUrl = siteUrl;
	}

	public void addHiddenPlatform(String name) {
		hidden.add(name);
	}

	public void show(Context context) {
		// platforms and names are filled in step, so the dialog's index which maps straight back
		// to the platform at the same position.
		final List<Platform> platforms = new ArrayList<Platform>();
		List<String> names = new ArrayList<String>();
		for (Platform platform : ShareSDK.getPlatformList()) {
			// Hidden platforms are matched by exact name as getName returns it.
			if (!hidden.contains(platform.getName())) {
				platforms.add(platform);
				names.add(platform.getName());
			}
		}
		new AlertDialog.Builder(context).setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				platforms.get(which).share(params);
			}
		}).show();
	}
}
