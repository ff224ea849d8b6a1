/*
 * Helpers that pad a cents string and split a cents amount into chiao and fen parts on a Cents
 * bean.
 */
package com.jaltatia.aps.utils;

import com.jaltatia.aps.selfservice.beans.Cents;

public class ConvertCentValue {

	public static String convertCent(String cents) {
		if(cents.length() > 1)
			return cents;
		return cents.concat("0");
	}
	

	public static Cents getFenAndChiaoFromCents(int cents) {
		Cents centsObj = new Cents();
		String chiao = null;
		String fen = null;
		
		// 25 gives chiao "2" and fen "5"; 20 and 10 give only a chiao; 7 gives only a fen, and the
		// unset part stays null.
		if(cents>10 && cents%10 !=0){
			chiao = String.valueOf(cents).substring(0,1);
			fen = String.valueOf(cents).substring(1);
		}else if(cents>9){
			chiao= String.valueOf(cents).substring(0,1);
		}else{
			fen = String.valueOf(cents);
		}
		
		centsObj.setChiao(chiao);
		centsObj.setFen(fen);
		return centsObj;

	}
}
