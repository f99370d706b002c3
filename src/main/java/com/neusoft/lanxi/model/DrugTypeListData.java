/*
 * Wraps the codeList of DrugTypeData entries; the list is null until setCodeList is called.
 */
package com.neusoft.lanxi.model;

import java.util.List;

/**
 * 药品的typemodel
 * 
 */
public class DrugTypeListData extends Data {

	private List<DrugTypeData> codeList;

	public List<DrugTypeData> getCodeList() {
		return codeList;
	}

	public void setCodeList(List<DrugTypeData> codeList) {
		this.codeList = codeList;
	}

}
