/*
 * hasKnownPrefix checks the start of a string against a fixed list. stripPrefixes removes every
 * occurrence of each listed prefix anywhere in the string; for example, XWWYDatum=abc becomes abc.
 */
package com.synonia.cwzx.ui.main.datum.handover.util;

/**
 * 二维码中资料系统统一规范的前缀
 */
public class DatumPrefixUtil {
    private static String[] PREFIXES = {"DZFDatum=","XWWYDatum=","YDDZDatum=","WEBDatum="};

    /**
     * 判定是否为规范的前缀
     */
    public static boolean hasKnownPrefix(String source){
        for (String prefix : PREFIXES){
            // A null source throws NullPointerException here.
            if (source.startsWith(prefix)){
                return true;
            }
        }
        return false;
    }

    public static String stripPrefixes(String source){
        String ret = String.valueOf(source);
        for (String prefix : PREFIXES){
            ret = ret.replace(prefix,"");
        }
        return ret;
    }
}
