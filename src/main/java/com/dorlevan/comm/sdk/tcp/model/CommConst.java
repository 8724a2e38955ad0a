/*
 * Gathers the protocol constants: fetch-direction strings, protocol versions, connection, socket
 * and login-flow states, sync-key types and command codes. Each enum fills a static map from its
 * wire value to its constant once, in a static block, and offers a lookup. The lookups fall back
 * differently on unknown input: VERSION returns V1_0_0, ConnectionStatus and SyncKeyType return
 * NONE, and CommCMD returns CMD_NONE. ClientUserStatus and ClientSocketStatus return null instead.
 */
package com.dorlevan.comm.sdk.tcp.model;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class CommConst {

	public static final String FETCH_TYPE_NEWER_THAN = "newer_than";

	public static final String FETCH_TYPE_OLDER_THAN = "older_than";
	
	/*
	 * 协议版本, 未知版本按V1_0_0处理
	 */
	public enum VERSION {
		V1_0_0("1.0.0"),
		V1_0_1("1.0.1");

		private static final Map<String, VERSION> map = new HashMap<String, VERSION>(values().length);
		static {
			for (VERSION version : VERSION.values()) {
				map.put(version._value, version);
			}
		}

		private String _value = "";

		VERSION(String value) {
			this._value = value;
		}

		public String value() {
			return this._value;
		}

		public static VERSION get(String value) {
			// Any unknown or null string maps to V1_0_0. Example: get("2.0.0") returns V1_0_0.
			return map.containsKey(value)  ? map.get(value) : V1_0_0;
		}
	}


	
	/**
	 * 客户端连接状态
	 * 
	 */
	public enum ConnectionStatus {
		// 非主动断开
		OFF_LINE(-3),
		BROKEN(-2),
		NONE(-1),

		// 在线
		ON_LINE(0);

		private static Map<Integer, ConnectionStatus> map = new HashMap<Integer, ConnectionStatus>();

		static {
			for (ConnectionStatus type : ConnectionStatus.values()) {
				map.put(type._value, type);
			}
		}

		private int _value;

		ConnectionStatus(int value) {
			this._value = value;
		}

		public int value() {
			return this._value;
		}

		public static ConnectionStatus lookup(int value) {
			// An unknown value comes back as NONE (-1), so it cannot be told apart from a real
			// NONE. Example: lookup(5) returns NONE.
			if (map.containsKey(value))
				return map.get(value);
			else
				return NONE;
		}
	}
	
	public enum SyncKeyType {
		NONE(0), 
        IM(73728),             // IM
        GROUP(73729),          // 群
        USER_INFO(256),        // 用户信息
        USER_STATUS(257),      // 关注用户状态
        SYSTEM_MSG(271)        // 系统消息
		;

		private static final Map<Integer, SyncKeyType> map = new HashMap<Integer, SyncKeyType>(values().length);
		static {
			for (SyncKeyType type : SyncKeyType.values()) {
				map.put(type._value, type);
			}
		}

		private int _value;

		SyncKeyType(int value) {
			this._value = value;
		}

		public int value() {
			return this._value;
		}

		public static SyncKeyType lookup(int value) {
			// Example: lookup(256) returns USER_INFO, while lookup(1) falls back to NONE (0).
			return map.containsKey(value) ? map.get(value) : NONE;
		}
	}
	
	/**
	 * 客户端用户登录状态
	 * 
	 */
	public enum ClientUserStatus {
		/**
		 * The values run from 0 to 4 in declaration order.
		 */
		version(0),
		login(1),
		sync(2),
		presence(3),
		complete(4);

		private static Map<Integer, ClientUserStatus> map = new HashMap<Integer, ClientUserStatus>();

		static {
			for (ClientUserStatus type : ClientUserStatus.values()) {
				map.put(type.value(), type);
			}
		}

		private int _value;

		ClientUserStatus(int value) {
			this._value = value;
		}

		public int value() {
			return this._value;
		}

		public static ClientUserStatus lookup(int value) {
			// Returns null for any value outside 0 to 4, so callers must check the result before
			// using it.
			return map.get(value);
		}
	}
	
	/**
	 * 客户端Socket线程状态
	 * 
	 */
	public enum ClientSocketStatus {
		thread_stop_force(-1),
		thread_stoped(0),
		thread_starting(1),
		thread_run_connecting(2),
		thread_run_connected(3);

		private static Map<Integer, ClientSocketStatus> map = new HashMap<Integer, ClientSocketStatus>();

		static {
			for (ClientSocketStatus type : ClientSocketStatus.values()) {
				map.put(type.value(), type);
			}
		}

		private int _value;

		ClientSocketStatus(int value) {
			this._value = value;
		}

		public int value() {
			return this._value;
		}

		public static ClientSocketStatus lookup(int value) {
			// Returns null for any value outside -1 to 3, with no default constant.
			return map.get(value);
		}
	}

	public enum CommCMD {
		CMD_NONE(0x00000000),
		
		/**
		 * CMD_COMM_RANGE and CMD_COMM_PING share 0xFF, and CMD_CLN_USER_RANGE and
		 * CMD_CLN_USER_PING share 0x01FF.
		 */
		CMD_COMM_RANGE(0xFF),
		CMD_COMM_ONLINE(0x11),
		CMD_COMM_OFFLINE(0x12),
		CMD_COMM_PING(0xFF),
		
		CMD_CLN_USER_RANGE(0x01FF),
		CMD_CLN_USER_VERSION(0x0101),
		CMD_CLN_USER_LOGIN(0x0102),
		CMD_CLN_USER_PRESENCE(0x0103),
		CMD_CLN_MSG_PULL(0x0104),
		CMD_CLN_MSG_PUSH(0x0201),
		CMD_CLN_MSG_SYSTEM_PUSH(0x0202),
		CMD_CLN_USER_PING(0x01FF),
		
		CMD_SRV_USER_PRESENCE(0x0213),
		
		CMD_APP_RANGE(0x0FFF0000),
		CMD_IM(0x00010000),
		CMD_IM_MSG_SND(0x00011000),
		CMD_IM_MSG_HISTORY_PULL(0x00012000),

		CMD_UC(0x00020000),
		CMD_SHOP(0x00030000),
		CMD_BAR(0x00040000),
		
		CMD_HANDER(0x10000000),
		;

		private static TreeMap<Integer, CommCMD> _map = new TreeMap<Integer, CommCMD>();
		static {
			for (CommCMD cmd : CommCMD.values()) {
				// Declaration order matters here, because a later constant with the same value
				// replaces the earlier one. As a result lookup(0xFF) returns CMD_COMM_PING and
				// lookup(0x01FF) returns CMD_CLN_USER_PING, and the two RANGE constants are never
				// returned by lookup.
				_map.put(cmd.value(), cmd);
			}
		}

		int _value = 0;

		CommCMD(int value) {
			_value = value;
		}

		public static CommCMD lookup(int cmd) {
			CommCMD ecmd = _map.get(cmd);
			// Unknown command values map to CMD_NONE rather than null.
			return ecmd == null ? CMD_NONE : ecmd;
		}

		public int value() {
			return _value;
		}

	}
	
	/**
	 * Prints every command value and then every sync key type value, one per line in declaration
	 * order. The first lines are 0, 255 and 17.
	 */
	public static void main(String[] args) {
		CommCMD[] cmds = CommCMD.values();
        for(CommCMD cmd : cmds) {
        	System.out.println(cmd._value);
        }
		
        SyncKeyType[] types = SyncKeyType.values();
        for(SyncKeyType type : types) {
        	System.out.println(type.value());
        }
	}

}
