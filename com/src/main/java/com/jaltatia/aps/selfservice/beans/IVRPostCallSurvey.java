/*
 * Describes one survey question: its Status, number, wave file references, options and texts. The
 * fields are stored with no checks. Question_Number is an int, so it reads 0, not null, before it
 * is set.
 */
package com.jaltatia.aps.selfservice.beans;

public class IVRPostCallSurvey {

	private String Status;
	/**
	 * A primitive int, so a question number that was never set cannot be told apart from an
	 * explicit 0.
	 */
	private int Question_Number;
	private String Question_Wave_File_Number;
	private String Menu_Wave_Files;
	private String Options;
	private String Option_Text;
	private String Question_Text;
	
	public String getQuestion_Text() {
		return Question_Text;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment reaches the field without needing this.
	 */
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

	
	

}
