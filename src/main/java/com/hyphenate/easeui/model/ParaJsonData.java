package com.hyphenate.easeui.model;

/**
 * The parameters a server message carries as JSON (its paraJson): the member and month of a report,
 * or the url of a status page.
 */
public class ParaJsonData {
	private String userId;
	private String year;
	private String month;
	private String url;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
