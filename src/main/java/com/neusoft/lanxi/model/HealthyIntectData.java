package com.neusoft.lanxi.model;

/**
 * A lab sheet thumbnail on HealthyInforActivity: its sheet id, name and first picture.
 */
public class HealthyIntectData extends Data {

	private int id;
	private String name;
	private String url;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
