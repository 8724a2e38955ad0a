/*
 * Holds one reply to a support question, built empty, from all of the reply fields, or from just
 * the reply text and reply time.
 */
package org.zaltador.gamefriendsdk.app.model;

public class QuestionDetailData {
	public int fid = 0; //问题分发版ID
    public String content = null;  //问题回复内容
    public int disposer = 0; //问题处理客服ID
    public String disposetime = ""; //问题回复时间
    public String attachment = "";  //回复附件链接
    public String galleryPath = ""; //照片连接

    public QuestionDetailData(){};
    
    /**
     * The id argument is stored as fid.
     */
    public QuestionDetailData(int id, String content, int disposer, String disposetime, String attachment) {
    	this.fid = id;
    	this.content = content;
    	this.disposer = disposer;
    	this.disposetime = disposetime;
    	this.attachment = attachment;
    }
    /**
     * fid and disposer stay 0, and attachment and galleryPath stay empty.
     */
    public QuestionDetailData(String content, String disposetime) {
    	this.content = content;
    	this.disposetime = disposetime;
    }
	@Override
	public String toString() {
		// galleryPath is left out of this string.
		return "fid=" + fid + " content=" + content + " disposer=" + disposer + " disposetime=" + disposetime + " attachment=" + attachment;
	}
}
