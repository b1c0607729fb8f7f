package com.prireno.common.utils;

import java.util.regex.Pattern;

//金する数字をコントロールする
public class NumberInputUtils {
	/**
	 * Lazily created shared instance. Every check method overwrites p before using it, so no
	 * method relies on a pattern left by another call.
	 */
	private static NumberInputUtils instance = null;
	private Pattern p;

	private NumberInputUtils() {
	}

	public static NumberInputUtils getInstance() {
		if (instance == null) {
			instance = new NumberInputUtils();
		}
		return instance;
	}

	/**
	 * 数字のユーザーたイプが適切に戻す
	 * @param intlen  ポジテブ整数の桁数値
	 * @param declen  小数点の桁数値を数える
	 * @param argo   入力された文字列を検査する
	 * @return  true:文字が数字の特定の桁数型に適する false:適しない
	 */
	public boolean isValidInput(int intlen, int declen, String argo) {
		// １　数字だけの対象か、をまず判定する
		if (!isNumeric(intlen, declen, argo)) return false;
		// ２ 桁数の指定があるか検証する
		if (!hasPrecisionLimit(intlen, declen, argo)) return false;
		// ３　整数部の桁数が０の場合
		if (!isValidZeroDecimal(intlen, declen, argo)) return false;
		// ４　整数部の桁検証
		if (!isValidIntegerPart(intlen, declen, argo)) return false;
		// ５　すべて桁検査
		if (!isValidNumber(intlen, declen, argo)) return false;				
		
		return true;
	}
	/** 文字は
	 * 
	 * @param argo 文字列
	 * @return true 文字が保持する false:文字がない
	 */
	public boolean isLetter(String argo) {
		// True when the lowercased input is a contiguous run of this alphabet, e.g. "b" or "cde"
		// but not "ace". An empty string also gives true.
		String chars = "abcdefghijklmnopqrstuvwxyz";
		return chars.indexOf(argo.toLowerCase()) > -1 ? true:false;
	}
	/** 全角を半角に変換する
	 * 
	 * @param ori
	 * @return　半角character変換する
	 * */
    public String toHalfWidth(String ori){
	     char[] buffer = ori.toCharArray();
	     for(int i =0; i < buffer.length;i++){
		     if(buffer[i] == '\u3000'){
			     buffer[i] = 0x20;
		     }else if(buffer[i] > 0xFF00&&buffer[i]<0xFF5F){
			     buffer[i] -=0xFEE0;
		     }
	     }
	     return new String(buffer);
    }
    /** 精度を要求したまま真かどうか
     * 
     * @param intlen
     * @param declen
     * @param argo
     * @return true:精度のテストができる false:精度の要求はまだ不足
     */
	public boolean hasPrecisionLimit(int intlen,int declen,String argo) {
		if(intlen + declen!= 0){
			return true;
		}
		else{
			return false;
		}
	}
	/** 判断してすべての小数点の場合に正しいかゼロか
	 * 
	 * @param intlen
	 * @param declen
	 * @param argo
	 * @return true：正しく false:不正
	 */
	public boolean isValidZeroDecimal(int intlen,int declen,String argo) {
		// With no integer digits allowed, only zeros or zeros plus a fraction pass. With declen 2,
		// "0.12" and ".5" pass but "1.2" does not.
		if(intlen == 0){
			p = Pattern.compile("^0*$|^0*\\.\\d{0," + declen + "}$");
			if(!p.matcher(argo).matches()){
				return false;
			}
		}
		
		return true;
	}
	/** 小数部がない場合、整数部の桁数を検証する
	 * @param intlen
	 * @param declen
	 * @param argo
	 * @return true:正しく false:不正
	 */
	public boolean isValidIntegerPart(int intlen,int declen,String argo) {	
		// ４　整数部の桁検証
		if (declen == 0) {
			// Leading zeros are free, then at most intlen significant digits, and no dot. With
			// intlen 3, "00123" passes but "1234" and "12." fail.
			if (intlen >= 1) {
				p = Pattern.compile("^0*$|^0*[1-9]\\d{0," + (intlen-1) + "}$");
				if(!p.matcher(argo).matches()){
					return false;
				}
			}
		}
		
		return true;
	}
	/** 検査はすべて数字か
	 * 
	 * @param intlen
	 * @param declen
	 * @param argo 
	 * @return true:正しく　形式 false:不正
	 */
	public boolean isNumeric(int intlen,int declen,String argo) {
		// 数字のみ。
		// １．非負整数　^\d*$
		// ２．非負小数 ^\d*\.\d*$

		p = Pattern.compile("^\\d*$|^\\d*\\.\\d*$");
		if(p.matcher(argo).matches()){
			return true;
		}else{
			return false;
		}
	}
	/** 整数小数はすべて正しいもの形式
	 * 
	 * @param intlen
	 * @param declen
	 * @param argo
	 * @return true:正しく　形式 false:不正
	 */
	public boolean isValidNumber(int intlen,int declen,String argo) {	
		
		if (intlen >= 1) {
			// Accepts a trailing dot or a bare fraction. With intlen 3 and declen 2, "123.45",
			// "123." and ".5" pass; "1234" and "1.234" fail.
			p = Pattern.compile("^0*$|^0*[1-9]{1}$|^0*[1-9]{1}\\d{0," + (intlen-1) + "}$|" 
					 	      + "^0*[1-9]{1}\\d{0," + (intlen-1) + "}\\.$|" 
						      + "^0*[1-9]{1}\\d{0," + (intlen-1) + "}\\.\\d{0," + declen + "}$|" 
					 	      + "^0*\\.\\d{0," + declen + "}$");
		}
		else {
			p = Pattern.compile("^0*$|^0*\\.$|^0*\\.\\d{0," + declen + "}$|^\\.\\d{0," + declen +"}$");
		}
		if(p.matcher(argo).matches()){
			return true;
		}else{
			return false;
		}
	}
	/** 対処できるのは予想できないケスです
	 * 
	 * @param intlen
	 * @param declen
	 * @param argo 入力された文字列
	 * @return
	 */
	public String format(int intlen, int declen, String argo){
		String str = argo;
		// Order matters. Padding runs first, so with declen 2 an empty input becomes ".00" and
		// then "0.00". emptyToZero only sees "" when declen is 0. Example: "007" with declen 2
		// becomes "007.00" and then "7.00".
		str = getInstance().padDecimals(intlen, declen, str);
		str = getInstance().addLeadingZero(intlen, declen, str);
		str = getInstance().emptyToZero(intlen, declen, str);
		str = getInstance().stripLeadingZeros(intlen, declen, str);
		return str;
	}
	/** パターンに従って  .034 to 0.034
	 * 
	 * @param intlen
	 * @param declen
	 * @param argo　文字列
	 * @return　変換した文字列
	 */
	public String addLeadingZero(int intlen, int declen, String argo){
		String re = argo;
		p = Pattern.compile("^\\.\\d*$");
		if(p.matcher(argo).matches()){
			re = "0" + argo;
		}		
		return re;
	}
	/** 34 -> 34.000 or  123.9 -> 123.90
	 * 
	 * @param intlen
	 * @param declen
	 * @param argo
	 * @return
	 */
	public String padDecimals(int intlen, int declen, String argo){
		String re = argo;
		// 34 -> 34.000 or  123.9 -> 123.90
		p = Pattern.compile("^\\d*$");
		if(p.matcher(argo).matches()){				
			// An all-digit input, including "", gets a dot plus declen zeros. With declen 0 it is
			// left unchanged.
			if (declen > 0) {
				re = re.concat(".");
			}
			for (int i=1; i<= declen; i++) {
				re = re.concat("0");
			}
		}else{
			// 123. -> 123.000
			p = Pattern.compile("^\\d+\\.$|^\\.$");
			if(p.matcher(argo).matches()){ 		
				for (int i=1; i<= declen; i++) {
					re = re.concat("0");
				}
			}else{
				// 123.9 -> 123.90
				p = Pattern.compile("^\\d+\\.\\d+$|^\\.\\d+$");
				if(p.matcher(argo).matches()){
					// The dot is swapped for a comma because split takes a regex, and "." would
					// match every character. When the fraction is already longer than declen,
					// NumberOfZero is negative and nothing is added or cut.
					String strDecimal = re.replace(".", ",");
					String[] listDecimal = strDecimal.split(",");
					int NumberOfZero = declen - listDecimal[listDecimal.length-1].length(); 
					for (int i=1; i<= NumberOfZero; i++) {
						strDecimal = strDecimal.concat("0");
					}
					re = strDecimal.replace(",", ".");
				}
			}
		}
		return re;
	}
	/**入力フィールドが空白の場合を処理する方法
	 * 
	 * @param intlen
	 * @param declen
	 * @param argo 入力された文字列
	 * @return
	 */
	public String emptyToZero(int intlen,int declen,String argo){
		// Returns "0" whenever no digits are allowed at all, whatever the input.
		if ((intlen+declen == 0) || (argo.length() == 0)) {
			return "0";
		}
		return argo;
	}

	/** 　
	 * 
	 * @param intlen
	 * @param declen
	 * @param argo 入力された文字列
	 * @return 0003 -> 3 to　0.34 -> 0.34
	 */
	public String stripLeadingZeros(int intlen, int declen, String argo){
		String re = argo;
		// 0003 -> 3
		p = Pattern.compile("^0+[1-9]+[\\.\\d]*$");
		while (p.matcher(re).matches()) {
			re = re.substring(1);
		}	
		// 00.345 -> 0.345
		p = Pattern.compile("^0{2,}\\.[\\.\\d]*$");
		while (p.matcher(re).matches()) {
			re = re.substring(1);
		}
		// 000 -> 0
		p = Pattern.compile("^0{2,}$");
		while (p.matcher(re).matches()) {
			re = re.substring(1);
		}		
		return re;
	}
}
