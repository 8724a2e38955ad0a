/*
 * Builds a presence request carrying a single status integer. The status constructor chains to the
 * no-argument one, which stamps the presence command and draws a sequence value.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

public class ClnUserPresence extends CommModel {
	private static final long serialVersionUID = 1L;

	public final static String[] models = new String[] { "i_status" };

	/**
	 * constructor
	 */
	public ClnUserPresence() {
		super.init(models);

		super.setCmd(CommConst.CommCMD.CMD_CLN_USER_PRESENCE.value());
		super.setSeq(Utils.getSeq());
	}
	
	public ClnUserPresence(int status) {
		this();
		
		// The status is stored as given, with no check against any set of allowed values.
		super.put(keys.status.key(), status);
	}
	
	public enum keys {
		status("status")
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
