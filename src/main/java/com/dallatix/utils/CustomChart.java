package com.dallatix.utils;

import org.json.simple.JSONObject;

/**
 * Base for a chart identified by chartId, whose request JSON is built by the subclass.
 */
public abstract class CustomChart {

	// The id of the chart
	public final String chartId;

	/**
	 * Class constructor.
	 *
	 * @param chartId
	 *            The id of the chart.
	 */
	public CustomChart(String chartId) {
		this.chartId = chartId;
	}

	public abstract JSONObject getRequestJsonObject();
}
