/*
 * Records a location attachment in a keyed CommModel record: link, type, street address, thumbnail
 * link and coordinates. The constructor registers the typed field list. The accessors then get or
 * put single entries by their keys strings.
 */
package com.dorlevan.comm.sdk.tcp.model.media;

import com.dorlevan.comm.sdk.tcp.model.CommModel;

public class LocationModel extends CommModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Latitude and longitude are "l_" entries, so they are held as long and read with getLong.
	 * Fractional degrees therefore cannot be passed as they are through these setters.
	 */
	final static String[] models = new String[] { "s_url", "s_type", "s_address", "l_latitude", "l_longitude", "s_img_url" };

	public static enum keys {
		/**
		 * url地址
		 */
		url("url"),
		/**
		 * 类型
		 */
		type("type"),
		/**
		 * 地址
		 */
		address("address"),
		/**
		 * 纬度
		 */
		latitude("latitude"),
		/**
		 * 经度
		 */
		longitude("longitude"),
		/**
		 * 图片缩略图url
		 */
		img_url("img_url");

		String _key;

		keys(String key) {
			this._key = key;
		}

		public String key() {
			return _key;
		}
	}

	public LocationModel() {
		super.init(models);
	}

	public String getUrl() {
		return getString(keys.url.key());
	}

	public void setUrl(String value) {
		put(keys.url.key(), value);
	}

	public String getType() {
		return getString(keys.type.key());
	}

	public void setType(String value) {
		put(keys.type.key(), value);
	}

	public String getAddress() {
		return getString(keys.address.key());
	}

	public void setAddress(String value) {
		put(keys.address.key(), value);
	}

	/**
	 * Returns the long stored under "latitude"; setLatitude writes the same key.
	 */
	public long getLatitude() {
		return getLong(keys.latitude.key());
	}

	public void setLatitude(long value) {
		put(keys.latitude.key(), value);
	}

	public long getLongitude() {
		return getLong(keys.longitude.key());
	}

	public void setLongitude(long value) {
		put(keys.longitude.key(), value);
	}

	public String getImgUrl() {
		return getString(keys.img_url.key());
	}

	public void setImgUrl(String value) {
		put(keys.img_url.key(), value);
	}

}
