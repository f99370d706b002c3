/*
 * Holds the service home page: a banner picture and link, a video and its cover, two lists, and
 * the userId the cached copy belongs to. Fields are stored as set, and the lists are kept as the
 * same list objects that were passed in.
 */
package com.neusoft.lanxi.model;

import java.util.List;

/**
 * Reply of 2050011, the service home page, cached with LitePal for the user userId.
 */
public class ServiceFragentDate extends Data {

	private String userId;
	private String bannerPic;
	private String bannerUrl;
	private String videoUrl;
	private String videoCover;
	/**
	 * An absent list stays null rather than empty, so callers check before iterating
	 * familyServiceTeam or lxRecommend.
	 */
	private List<FamilyServiceTeamData> familyServiceTeam;
	private List<LxRecommendDate> lxRecommend;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getBannerPic() {
		return bannerPic;
	}

	public void setBannerPic(String bannerPic) {
		this.bannerPic = bannerPic;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoCover() {
		return videoCover;
	}

	public void setVideoCover(String videoCover) {
		this.videoCover = videoCover;
	}

	public List<FamilyServiceTeamData> getFamilyServiceTeam() {
		return familyServiceTeam;
	}

	public void setFamilyServiceTeam(List<FamilyServiceTeamData> familyServiceTeam) {
		this.familyServiceTeam = familyServiceTeam;
	}

	public List<LxRecommendDate> getLxRecommend() {
		return lxRecommend;
	}

	public void setLxRecommend(List<LxRecommendDate> lxRecommend) {
		this.lxRecommend = lxRecommend;
	}
}
