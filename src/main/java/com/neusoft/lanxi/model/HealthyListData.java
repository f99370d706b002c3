package com.neusoft.lanxi.model;

import java.util.List;

/**
 * Reply of 2080022: the health proposals (target ranges) of a member.
 */
public class HealthyListData extends Data {

	private List<GetHealthyData> healthProposalList;

	public List<GetHealthyData> getHealthProposalList() {
		return healthProposalList;
	}

	public void setHealthProposalList(List<GetHealthyData> healthProposalList) {
		this.healthProposalList = healthProposalList;
	}
}
