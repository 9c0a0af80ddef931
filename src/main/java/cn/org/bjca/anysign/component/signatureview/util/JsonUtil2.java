/*
 * Wraps Gson for parsing and serialising without throwing, and tests whether a key uses any
 * character from the configured rare-word string.
 */
package cn.org.bjca.anysign.component.signatureview.util;

import android.util.Log;

import cn.org.bjca.anysign.component.signatureview.consts.AnySignViewConfig;

import com.google.gson.Gson;

public class JsonUtil2 {

	public static <T> T fromJson2(String jsonStr, Class<T> c) {
		try {
			// Trimming drops surrounding whitespace; a null jsonStr throws here and is caught, so
			// it returns null like any parse error.
			jsonStr = jsonStr.trim();
			Gson gson = new Gson();
			return  gson.fromJson(jsonStr, c);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static String toJson2(Object obj) {
		try {
			Gson gson = new Gson();
			return gson.toJson(obj);
		} catch (Exception e) {
			Log.e("JSONERR", e.getMessage());
			e.printStackTrace();
		}
		return "{}";
	}
	
	/**
	 * Each char of key is checked on its own, so "张三" counts if rareWrods contains "三". A blank
	 * list gives false, and a null key throws.
	 */
	public static boolean containsRareWord(String key) {
		if(isBlank(AnySignViewConfig.rareWrods)){
			return false;
		}
		if(key.length()==1){
			return AnySignViewConfig.rareWrods.contains(key);
		}
		char[] c = key.toCharArray();
		for(int i=0;i<c.length;i++){
			String word=String.valueOf(c[i]);
			if(AnySignViewConfig.rareWrods.contains(word)){
				return true;
			}
		}
		return false;
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
