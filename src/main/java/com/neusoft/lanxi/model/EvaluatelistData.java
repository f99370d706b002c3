/*
 * Holds one user comment on a doctor: author, photo, text, time and score. The values pass through
 * unchanged.
 */
package com.neusoft.lanxi.model;

/**
 * A user's comment on a doctor (DoctorlistData.coList).
 */
public class EvaluatelistData extends Data {

	private String userName;
	private String photo;
	private String commentContent;
	/**
	 * The time is text, so it is shown as given unless parsed.
	 */
	private String dateTime;
	/**
	 * A float, so a missing score decodes as 0.0, and fractional scores such as 3.5 keep their
	 * fraction.
	 */
	private float score;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}
}
