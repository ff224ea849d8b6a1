/*
 * Pairs a menuDescription with an intent string; both are null until set, and nothing here ties
 * the intent to any other bean.
 */
package com.jaltatia.aps.selfservice.beans;

public class MenuDetails {
	private String menuDescription;
	private String intent;

	public String getMenuDescription() {
		return menuDescription;
	}

	public void setMenuDescription(String menuDescription) {
		this.menuDescription = menuDescription;
	}

	public String getIntent() {
		return intent;
	}

	public void setIntent(String intent) {
		this.intent = intent;
	}
	
	
}
