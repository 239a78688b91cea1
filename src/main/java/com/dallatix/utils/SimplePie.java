package com.dallatix.utils;

import org.json.simple.JSONObject;

class SimplePie extends CustomChart {

	    private final String value;

	    /**
	     * Class constructor.
	     *
	     * @param chartId The id of the chart.
	     * @param value The value of the pie.
	     */
	    public SimplePie(String chartId, String value) {
	        super(chartId);
	        this.value = value;
	    }

	    /**
	     * JSONObject is a raw map, so put raises an unchecked warning.
	     */
	    @SuppressWarnings("unchecked")
		@Override
	    public JSONObject getRequestJsonObject() {
	        // For id "lang" and value "de" this builds {"chartId":"lang","data":{"value":"de"}}.
	        JSONObject chart = new JSONObject();

	        chart.put("chartId", chartId);

	        JSONObject data = new JSONObject();

	        data.put("value", value);

	        chart.put("data", data);

	        return chart;
	    }
}
