/*
 * Holds fen and chiao as strings in package-access fields, so same-package code can skip the
 * accessors.
 */
package com.jaltatia.aps.selfservice.beans;

public class Cents {
	String fen;
	String chiao;
	
	public String getFen() {
		return fen;
	}
	public void setFen(String fen) {
		this.fen = fen;
	}
	public String getChiao() {
		return chiao;
	}
	public void setChiao(String chiao) {
		this.chiao = chiao;
	}
	
	

}
