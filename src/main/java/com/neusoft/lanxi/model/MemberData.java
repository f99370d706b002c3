/*
 * Groups one member's info object, several health data objects, a string list and binding button
 * data, each in its own field with a plain getter and setter. Every field starts null and stays so
 * until set, so a reader must null-check any part before using it.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class MemberData extends Data {

	private MemberInforData memberInforData;
	private BloodPressureData bloodPressureData;
	private BloodSugarData bloodSugarData;
	/**
	 * Stored by reference like the other parts; setting one part leaves the others unchanged.
	 */
	private BinDingButtonData binDingButtonData;

	private EcgData ecgData;
	private BalanceData balanceData;
	/**
	 * The getter hands back the same list object the setter received, so changes made through
	 * either side show up in this object.
	 */
	private List<String> array;
	private SleeperData sleeperData;

	public SleeperData getSleeperData() {
		return sleeperData;
	}

	public void setSleeperData(SleeperData sleeperData) {
		this.sleeperData = sleeperData;
	}

	public EcgData getEcgData() {
		return ecgData;
	}

	public void setEcgData(EcgData ecgData) {
		this.ecgData = ecgData;
	}

	public BalanceData getBalanceData() {
		return balanceData;
	}

	public void setBalanceData(BalanceData balanceData) {
		this.balanceData = balanceData;
	}

	public List<String> getArray() {
		return array;
	}

	public void setArray(List<String> array) {
		this.array = array;
	}

	public MemberInforData getMemberInforData() {
		return memberInforData;
	}

	public void setMemberInforData(MemberInforData memberInforData) {
		this.memberInforData = memberInforData;
	}

	public BloodPressureData getBloodPressureData() {
		return bloodPressureData;
	}

	public void setBloodPressureData(BloodPressureData bloodPressureData) {
		this.bloodPressureData = bloodPressureData;
	}

	public BloodSugarData getBloodSugarData() {
		return bloodSugarData;
	}

	public void setBloodSugarData(BloodSugarData bloodSugarData) {
		this.bloodSugarData = bloodSugarData;
	}

	public BinDingButtonData getBinDingButtonData() {
		return binDingButtonData;
	}

	public void setBinDingButtonData(BinDingButtonData binDingButtonData) {
		this.binDingButtonData = binDingButtonData;
	}

}
