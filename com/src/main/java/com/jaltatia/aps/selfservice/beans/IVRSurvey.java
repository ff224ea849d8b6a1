/*
 * Holds one survey question with the same fields as IVRPostCallSurvey plus a dnis string. Values
 * are stored and returned without checks. All fields are null until set except Question_Number, an
 * int that starts at 0.
 */
package com.jaltatia.aps.selfservice.beans;

public class IVRSurvey {

	private String Status;
	/**
	 * An int, so sorting or comparing questions by number needs no parsing, unlike every other
	 * field here.
	 */
	private int Question_Number;
	private String Question_Wave_File_Number;
	private String Menu_Wave_Files;
	private String Options;
	private String Option_Text;
	private String Question_Text;
	/**
	 * Lower-case like a regular field, so its setter needs this to tell the field apart from the
	 * parameter of the same name.
	 */
	private String dnis;
	
	public String getQuestion_Text() {
		return Question_Text;
	}
	public void setQuestion_Text(String question_Text) {
		Question_Text = question_Text;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public int getQuestion_Number() {
		return Question_Number;
	}
	public void setQuestion_Number(int question_Number) {
		Question_Number = question_Number;
	}
	public String getQuestion_Wave_File_Number() {
		return Question_Wave_File_Number;
	}
	public void setQuestion_Wave_File_Number(String question_Wave_File_Number) {
		Question_Wave_File_Number = question_Wave_File_Number;
	}
	public String getMenu_Wave_Files() {
		return Menu_Wave_Files;
	}
	public void setMenu_Wave_Files(String menu_Wave_Files) {
		Menu_Wave_Files = menu_Wave_Files;
	}
	public String getOptions() {
		return Options;
	}
	public void setOptions(String options) {
		Options = options;
	}
	public String getOption_Text() {
		return Option_Text;
	}
	public void setOption_Text(String option_Text) {
		Option_Text = option_Text;
	}
	public String getDnis() {
		return dnis;
	}
	public void setDnis(String dnis) {
		this.dnis = dnis;
	}
	
}
