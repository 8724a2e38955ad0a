/*
 * Holds one entry of the user's wish list as public fields with defaults, set either directly or
 * through the nine-argument constructor.
 */
package org.zaltador.gamefriendsdk.app.model;

public class MyWishDetailData {

	public long orderSeqTime = 0;
	public String description = "";
	public long expirTime = 0;
	public String gameId = "";
	public String gameToolId = "";
	public int status = -1;
	public String uid = "";
	public String wishId = "";
	public String id = "";
	public float price = 0;

	public MyWishDetailData() {

	}

	/**
	 * price is not a parameter here, so it keeps its default of 0 unless it is assigned
	 * afterwards.
	 */
	public MyWishDetailData(long orderSeqTime, String description,
			long expirTime, String gameId, String gameToolId, int status,
			String uid, String wishId, String id) {
		super();
		this.orderSeqTime = orderSeqTime;
		this.description = description;
		this.expirTime = expirTime;
		this.gameId = gameId;
		this.gameToolId = gameToolId;
		this.status = status;
		this.uid = uid;
		this.wishId = wishId;
		this.id = id;
	}

}
