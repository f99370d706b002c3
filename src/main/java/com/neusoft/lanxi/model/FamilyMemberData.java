/*
 * Declares private string fields for one member: heart, high and low values, a show flag, contrast
 * color and mark, and member id.
 */
package com.neusoft.lanxi.model;

/**
 * 得到每个家庭成员
 * 得到血压
 */
public class FamilyMemberData extends Data {

	private static final long serialVersionUID = 1L;
	private String heartVal;

	private String highVal;

	private String lowVal;

	private String isShowBpVal;

	private String bp_contrast_color;

	private String bp_contrast_mark;
	private String member_id;

}
