// Stand-in for the Baidu map SDK's route search (plain stand-in): start and end of a biking route plan.
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {

	PlanNode from;
	PlanNode to;

	public BikingRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public BikingRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}
}
