/*
 * Builds a version request with the version, channel and app id. The no-argument constructor
 * stamps the version command and draws a sequence value before any field is filled.
 * ClnUserLogin.getClnUserVersion also builds one of these from its stored values.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

public class ClnUserVersion extends CommModel {
	private static final long serialVersionUID = 1L;

	public final static String[] models = new String[] { "s_version", "s_channel_id", "i_app_id" };

	/**
	 * constructor
	 */
	public ClnUserVersion() {
		super.init(models);

		super.setCmd(CommConst.CommCMD.CMD_CLN_USER_VERSION.value());
		super.setSeq(Utils.getSeq());
	}
	
	/**
	 * Chains to the no-argument constructor first, so the command and sequence are set before the
	 * three fields are written.
	 */
	public ClnUserVersion(String version, String channel_id, int app_id) {
		this();

		super.put(keys.version.key(), version);
		super.put(keys.channel_id.key(), channel_id);
		super.put(keys.app_id.key(), app_id);
	}
	
	public enum keys {
		version("version"),
		channel_id("channel_id"),
		app_id("app_id")
		;

		String _key;

		keys(String key) {
			this._key = key;
		}

		public String key() {
			return _key;
		}
	}
}
