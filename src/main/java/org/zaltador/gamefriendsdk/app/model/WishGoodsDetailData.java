/*
 * Holds one wished-for goods item, built either from explicit values or from a fastjson object
 * whose keys match the field names. The JSON constructor reads each known key that is present and
 * keeps the declared default for any key that is absent. It also keeps the source object in a
 * private field.
 */
package org.zaltador.gamefriendsdk.app.model;

import com.alibaba.fastjson.JSONObject;

public class WishGoodsDetailData {
	public int id = 0; // 好友愿望id
	public int level = -1; // 心愿状态
	public String desc = ""; // 描述
	public int gameid = 0; // 游戏数字id
	public String name = ""; // 游戏工具名
	public String gamen = ""; // 游戏名
	public String goodid = ""; // 商品标识
	public String icon = ""; // 商品icon
	public String price = ""; // 商品标价
	public String ver = ""; // 商品支持游戏版本
	public String repealt = ""; // 商品下架时间
	public String sellt = ""; // 商品预售开始时间
	public int pid = 0; // 存储id
	
	private JSONObject jsonObject;


	public WishGoodsDetailData(int id, int level, String desc, int type, int subType,
			int gameID, String name, String gameName, String goodID, String icon, String price, String version, String repealTime,
			String sellTime, int pid) {
		super();
		this.id = id;
		this.level = level;
		this.desc = desc;
		this.gameid = gameID;
		this.name = name;
		this.gamen = gameName;
		this.goodid = goodID;
		this.icon = icon;
		this.price = price;
		this.ver = version;
		this.repealt = repealTime;
		this.sellt = sellTime;
		this.pid = pid;
	}

	/**
	 * jsonObject must be non-null. level is never read from the JSON, so here it always stays -1.
	 * A key that is present with a null value gives 0 through getIntValue and null through
	 * getString, and the null replaces the default empty string.
	 */
	public WishGoodsDetailData(JSONObject jsonObject){
		this.jsonObject = jsonObject;
		if(jsonObject.containsKey("id")){
			this.id = jsonObject.getIntValue("id");
		}
		if(jsonObject.containsKey("desc")){
			this.desc = jsonObject.getString("desc");
		}
		
		if(jsonObject.containsKey("gameid")){
			this.gameid = jsonObject.getIntValue("gameid");
		}
		
		if(jsonObject.containsKey("name")){
			this.name = jsonObject.getString("name");
		}
		if(jsonObject.containsKey("gamen")){
			this.gamen = jsonObject.getString("gamen");
		}
		if(jsonObject.containsKey("goodid")){
			this.goodid = jsonObject.getString("goodid");
		}
		if(jsonObject.containsKey("icon")){
			this.icon = jsonObject.getString("icon");
		}
		if(jsonObject.containsKey("price")){
			this.price = jsonObject.getString("price");
		}
		if(jsonObject.containsKey("ver")){
			this.ver = jsonObject.getString("ver");
		}
		if(jsonObject.containsKey("repealt")){
			this.repealt = jsonObject.getString("repealt");
		}
		if(jsonObject.containsKey("sellt")){
			this.sellt = jsonObject.getString("sellt");
		}
		if(jsonObject.containsKey("pid")){
			this.pid = jsonObject.getIntValue("pid");
		}
		
	}

	@Override
	public String toString() {
		// Four labels differ from the field names: gameid, gamen, goodid and ver are printed as
		// gameID, gameName, goodID and version.
		return "id=" + id + "  level=" + level + " desc=" + desc + " gameID="
				+ gameid + " name=" + name + " gameName=" + gamen
				+ " goodID=" + goodid + " icon=" + icon + " price="
				+ price + " version=" + ver
				+ " repealt=" + repealt + " sellt=" + sellt + " pid=" + pid;
	}
}
