package com.jaltatia.aps.selfservice.beans;

/**
 * Up to three plain arguments handed to a look-up.
 */
public class MethodParams {

	private String param1;
	private String param2;
	private String param3;

	/**
	 * @return the param1
	 */
	public String getParam1() {
		return this.param1;
	}

	/**
	 * @param param1
	 *            the param1 to set
	 */
	public void setParam1(final String param1) {
		this.param1 = param1;
	}

	/**
	 * @return the param2
	 */
	public String getParam2() {
		return this.param2;
	}

	/**
	 * @param param2
	 *            the param2 to set
	 */
	public void setParam2(final String param2) {
		this.param2 = param2;
	}

	/**
	 * @return the param3
	 */
	public String getParam3() {
		return this.param3;
	}

	/**
	 * @param param3
	 *            the param3 to set
	 */
	public void setParam3(final String param3) {
		this.param3 = param3;
	}
}
