/*
 * Holds one health manager's id, name and type as strings, all null until set.
 */
package com.neusoft.lanxi.model;

public class DoctorUserData extends Data {

	/**
	 * The fields use snake case, so the accessor names keep the underscores, as in
	 * getHealth_manager_id.
	 */
	private String health_manager_id;
	private String dname;
	private String health_manager_type;

	public String getHealth_manager_id() {
		return health_manager_id;
	}

	public void setHealth_manager_id(String health_manager_id) {
		this.health_manager_id = health_manager_id;
	}

	public String getDname() {
		return dname;
	}

	public void setDname(String dname) {
		this.dname = dname;
	}

	public String getHealth_manager_type() {
		return health_manager_type;
	}

	public void setHealth_manager_type(String health_manager_type) {
		this.health_manager_type = health_manager_type;
	}

}
