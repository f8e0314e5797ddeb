/*
 * Holds the shared download directory path and a comma separator, plus small helpers for number
 * text and blank checks. formatDouble rounds to at most digit decimals with the default-locale
 * NumberFormat, then cuts trailing zeros. formatDoubleOrDefault adds a null fallback in front of
 * it.
 */
package com.synonia.cwzx.utils;

import android.os.Environment;

import java.io.File;
import java.text.NumberFormat;

/**
 * 项目中的目录文件
 */
public class AppDirs {

	/**
	 * 数据目录：所有下载的图片、资源都放在这个目录下
	 */
	public final static String DATA_DIR =	Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dzf";

	/*
	 * 逗号
	 */
	public final static String SEPARATOR = ",";


	/**
	 * 将double格式化为指定小数位的String，不足小数位不补0
	 */
	public static String formatDouble(double d, int digit) {
		// The format follows the default locale, so the "." trimming below only runs where that
		// locale writes "." as its decimal mark.
		NumberFormat nf = NumberFormat.getNumberInstance();
		// 设置最多保留的小数位数
		nf.setMaximumFractionDigits(digit);
		//去掉数字里边的","号
		nf.setGroupingUsed(false);

		String double2Str = nf.format(d);
		if (double2Str.contains(".")) {
			String currencyFirst  = double2Str.split("\\.")[0];
			String currencyLast  = double2Str.split("\\.")[1];
			int currencyLastLength = currencyLast.length();

			Boolean flag = false;
			// Scans the decimals from the right and cuts after the first non-zero digit: "1.50"
			// gives "1.5". If every decimal is zero, as in "1.00", the loop never returns and the
			// integer part "1" is returned below.
			for (int i = currencyLastLength; i > 0; i--) {
				if (!currencyLast.substring(i - 1 , i ).equals("0")) {// 判断小数点后的字符是不是等于0
					flag = true;
					int num = i;
					String c = currencyLast.substring(0, num);
					String currency =  currencyFirst + "." + c;
					return currency;
				}
			}

			if (!flag) {
				return currencyFirst;
			}
		}
		return double2Str;
	}

	/*
	 * 将double格式化为指定需要的小数格式，如果被格式化的对象为空，则返回默认值。
	 */
	public static String formatDoubleOrDefault(Double d, int digit, String defaultValue) {
		return d == null ? defaultValue : formatDouble(d, digit);
	}

	/**
	 * 返回对象是否为空、空白字符串或"null"
	 */
	public static boolean isBlank(Object obj){
		// Because of equalsIgnoreCase, the text "NULL" and " null " also count as blank, along
		// with null and whitespace-only text.
		return obj == null || "".equalsIgnoreCase(obj.toString().trim())
				|| "null".equalsIgnoreCase(obj.toString().trim());
	}
	
}
