/*
 * Mirrors ShortBloodData field for field, except that the four nuber lists hold Strings instead of
 * Integers, so values arrive as text and need parsing before arithmetic. Every accessor stores or
 * returns the reference unchanged.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class ShortSugarData extends Data {
	private String dbpor1;
	private String dbpor2;
	/**
	 * Role and phone are plain text with no format checks.
	 */
	private String roleType;
	private String tel;
	/**
	 * Lower-case names here, so the setters use this. to reach fields shadowed by their
	 * parameters.
	 */
	private List<String> nuber1;
	private List<String> nuber2;
	private List<String> nuber3;
	private List<String> nuber4;
	/**
	 * Nothing links the lengths of these lists to the nuber lists; the class does not keep them in
	 * step.
	 */
	private List<String> insYmdHms;
	private List<String> insYmdHms1;
	/**
	 * Same DiastoleData element type as in ShortBloodData, stored by reference.
	 */
	private List<DiastoleData> bean;
	private List<DiastoleData> bean1;

	public List<DiastoleData> getBean1() {
		return bean1;
	}

	public void setBean1(List<DiastoleData> bean1) {
		this.bean1 = bean1;
	}

	public List<DiastoleData> getBean() {
		return bean;
	}

	public void setBean(List<DiastoleData> bean) {
		this.bean = bean;
	}

	public String getDbpor1() {
		return dbpor1;
	}

	public void setDbpor1(String dbpor1) {
		this.dbpor1 = dbpor1;
	}

	public String getDbpor2() {
		return dbpor2;
	}

	public void setDbpor2(String dbpor2) {
		this.dbpor2 = dbpor2;
	}

	public List<String> getInsYmdHms1() {
		return insYmdHms1;
	}

	public void setInsYmdHms1(List<String> insYmdHms1) {
		this.insYmdHms1 = insYmdHms1;
	}

	public List<String> getInsYmdHms() {
		return insYmdHms;
	}

	public void setInsYmdHms(List<String> insYmdHms) {
		this.insYmdHms = insYmdHms;
	}

	public List<String> getNuber1() {
		return nuber1;
	}

	public void setNuber1(List<String> nuber1) {
		this.nuber1 = nuber1;
	}

	public List<String> getNuber2() {
		return nuber2;
	}

	public void setNuber2(List<String> nuber2) {
		this.nuber2 = nuber2;
	}

	public List<String> getNuber3() {
		return nuber3;
	}

	public void setNuber3(List<String> nuber3) {
		this.nuber3 = nuber3;
	}

	public List<String> getNuber4() {
		return nuber4;
	}

	public void setNuber4(List<String> nuber4) {
		this.nuber4 = nuber4;
	}

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
