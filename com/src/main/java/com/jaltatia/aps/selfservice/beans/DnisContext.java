/*
 * Groups five text values: hotlineSegment, voiceTalent, entity, stateName and wavFile. Each is
 * null until its setter runs, and each getter returns exactly what was stored, with no default,
 * trimming or validation. There is no equals override, so two instances with the same values still
 * compare as different objects.
 */
package com.jaltatia.aps.selfservice.beans;

public class DnisContext {

	private String hotlineSegment;

	private String voiceTalent;
	
	private String entity;

	private String stateName;

	private String wavFile;

	public String getHotlineSegment() {
		return hotlineSegment;
	}

	public void setHotlineSegment(String hotlineSegment) {
		this.hotlineSegment = hotlineSegment;
	}

	public String getVoiceTalent() {
		return voiceTalent;
	}

	public void setVoiceTalent(String voiceTalent) {
		this.voiceTalent = voiceTalent;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getWavFile() {
		return wavFile;
	}

	public void setWavFile(String wavFile) {
		this.wavFile = wavFile;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

}
