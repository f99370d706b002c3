package com.neusoft.lanxi.model;

import android.graphics.Bitmap;

/**
 * A picture in a photo grid: its local path, its bitmap, or its name on the server.
 */
public class GridviewImageData extends Data {

	private String path;
	private String imagename;
	private Bitmap imagebit;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getImagename() {
		return imagename;
	}

	public void setImagename(String imagename) {
		this.imagename = imagename;
	}

	public Bitmap getImagebit() {
		return imagebit;
	}

	public void setImagebit(Bitmap imagebit) {
		this.imagebit = imagebit;
	}
}
