/*
 * Holds two dbpor strings, role and phone text, four integer lists, two insYmdHms string lists and
 * two DiastoleData lists. All fields are plain references with matching accessors, null until set.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class ShortBloodData extends Data {
	private String dbpor1;
	private String dbpor2;
	private String roleType;
	private String tel;
	/**
	 * Integer lists may hold null elements, so unboxing one to int can throw a
	 * NullPointerException.
	 */
	private List<Integer> Nuber1;
	private List<Integer> Nuber2;
	private List<Integer> Nuber3;
	private List<Integer> Nuber4;
	/**
	 * The two insYmdHms lists are separate from the number lists; the class does not keep their
	 * sizes in step.
	 */
	private List<String> insYmdHms;
	private List<String> insYmdHms1;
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

	public List<Integer> getNuber1() {
		return Nuber1;
	}

	public List<Integer> getNuber2() {
		return Nuber2;
	}

	public List<Integer> getNuber3() {
		return Nuber3;
	}

	public List<Integer> getNuber4() {
		return Nuber4;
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

	/**
	 * Capitalised field names like Nuber4 differ from the lower-case setter parameters only in
	 * case; Java is case-sensitive, so the assignment needs no this prefix.
	 */
	public void setNuber4(List<Integer> nuber4) {
		Nuber4 = nuber4;
	}

	public void setNuber3(List<Integer> nuber3) {
		Nuber3 = nuber3;
	}

	public void setNuber2(List<Integer> nuber2) {
		Nuber2 = nuber2;
	}

	public void setNuber1(List<Integer> nuber1) {
		Nuber1 = nuber1;
	}

}
