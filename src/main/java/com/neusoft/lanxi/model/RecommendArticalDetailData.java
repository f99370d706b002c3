/*
 * Describes one recommended article as seven String fields with plain accessors.
 */
package com.neusoft.lanxi.model;

public class RecommendArticalDetailData extends Data {

	/**
	 * Type tag kept as a plain String, with no fixed set of allowed values enforced.
	 */
	private String type;
	private String infomationTitle;
	private String recommendThumbnailUrl;
	/**
	 * Held as text, so callers compare its string value rather than a boolean.
	 */
	private String praiseFlag;
	/**
	 * Comment and praise counts are Strings, so arithmetic on them needs parsing first and no
	 * numeric limit applies here.
	 */
	private String commentCnt;
	private String praiseCnt;
	/**
	 * Also text; it is never parsed or checked.
	 */
	private String scienceId;

	public String getScienceId() {
		return scienceId;
	}

	public void setScienceId(String scienceId) {
		this.scienceId = scienceId;
	}

	public String getCommentCnt() {
		return commentCnt;
	}

	public void setCommentCnt(String commentCnt) {
		this.commentCnt = commentCnt;
	}

	public String getInfomationTitle() {
		return infomationTitle;
	}

	public void setInfomationTitle(String infomationTitle) {
		this.infomationTitle = infomationTitle;
	}

	public String getPraiseCnt() {
		return praiseCnt;
	}

	public void setPraiseCnt(String praiseCnt) {
		this.praiseCnt = praiseCnt;
	}

	public String getPraiseFlag() {
		return praiseFlag;
	}

	public void setPraiseFlag(String praiseFlag) {
		this.praiseFlag = praiseFlag;
	}

	public String getRecommendThumbnailUrl() {
		return recommendThumbnailUrl;
	}

	public void setRecommendThumbnailUrl(String recommendThumbnailUrl) {
		this.recommendThumbnailUrl = recommendThumbnailUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
