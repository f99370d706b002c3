/*
 * Holds one entry of the drug type code list as eight string fields, each passed through unchanged
 * by its getter and setter.
 */
package com.neusoft.lanxi.model;

public class DrugTypeData extends Data {
	private String CDClassNM;
	private String CDClass;
	private String CD;
	private String CDNM;
	/**
	 * DispIndex is a String, so ordering by it compares text unless parsed: "10" sorts before "9".
	 */
	private String DispIndex;
	private String language;
	private String modifiable;
	private String UPDCNT;

	public String getCD() {
		return CD;
	}

	/**
	 * The parameter differs from the field only in case, so this bare assignment writes the field
	 * CD without needing this; the other upper-case setters work the same way.
	 */
	public void setCD(String cD) {
		CD = cD;
	}

	public String getCDClass() {
		return CDClass;
	}

	public void setCDClass(String cDClass) {
		CDClass = cDClass;
	}

	public String getCDClassNM() {
		return CDClassNM;
	}

	public void setCDClassNM(String cDClassNM) {
		CDClassNM = cDClassNM;
	}

	public String getCDNM() {
		return CDNM;
	}

	public void setCDNM(String cDNM) {
		CDNM = cDNM;
	}

	public String getDispIndex() {
		return DispIndex;
	}

	public void setDispIndex(String dispIndex) {
		DispIndex = dispIndex;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getModifiable() {
		return modifiable;
	}

	public void setModifiable(String modifiable) {
		this.modifiable = modifiable;
	}

	public String getUPDCNT() {
		return UPDCNT;
	}

	public void setUPDCNT(String uPDCNT) {
		UPDCNT = uPDCNT;
	}
}
