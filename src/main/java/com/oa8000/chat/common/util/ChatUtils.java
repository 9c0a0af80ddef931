/*
 * Static helpers for the chat screens: stripping a leading byte order mark before JSON parsing,
 * turning a voice clip length into a bar width in pixels, picking a file icon from a name's
 * extension, and testing a jid for its group marker character.
 */
package com.oa8000.chat.common.util;

import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ScreenUtils;

/**
 * 聊天模块的公用方法
 * 编码通用助手类
 * 
 */
public class ChatUtils {



    /**
     * 转换json字符串以'\ufeff'开头的bom字节。
     * "\ufeff"UTF-16密码的带字节顺序标记
     * java中直接使用JSONObject.parseObject(String) 时候会报异常,
     * 所以需要使用这个方法过滤一下这个BOM
     * 
     * @param json 需要转换的json字符串
     * @return
     */
    public static String trimToJsonString(String json) {
        if (json != null) {
            // Only one leading U+FEFF is removed; null and strings without it come back unchanged.
            if (json.startsWith("\uFEFF")) {
                return json.substring(1);
            }
        }
        return json;
    }

    /**
     * 得到音频条的长度
     *
     */
    public static long getAudioLength(Long length) {
        // length must be non-null because it is unboxed. Width grows 5dp per unit up to 9, then
        // about 3dp per 5 units up to 59, and is 160dp from 60; for example 5 gives dip2px(80) +
        // dip2px(5) * 3, which is 95dp.
        if (length < 2L) {
            length = (long) ScreenUtils.dip2px(Utils.getContext(), 80);
        } else if (length < 10L) {
            length = (long) ScreenUtils.dip2px(Utils.getContext(), 80) + (long) ScreenUtils.dip2px(Utils.getContext(), 5) * (length - 2L);
        } else if (length < 60L) {
            length = (long) ScreenUtils.dip2px(Utils.getContext(), 80) + (long) ScreenUtils.dip2px(Utils.getContext(), 5) * 8L + (long) ScreenUtils.dip2px(Utils.getContext(), 3) * (length - 10L) / 5L;
        } else {
            length = (long) ScreenUtils.dip2px(Utils.getContext(), 160);
        }
        return length;
    }

    /**
     * 根据文件名称获取对应的图标资源ID
     */
    public static int getFileIconByName(String name) {
        //1.从名称中获取扩展名,并转换为小写字母
        String extensionName = FileUtils.getFileType(name).toLowerCase();


        //2.根据扩展名获得文件对应的图标
        int bitmapResID = FileUtil.getNewFileIcon(extensionName);

        return bitmapResID;
    }

    /**
     * 是否群聊id
     * jid中第一个数字n表示倒数第n+1个字符,该字符为'g'时为群聊id
     */
    public static boolean isGroupId(String jid) {
    	if(StringUtils.isTrimEmpty(jid)) {
    		return false;
    	}
    	int idex = 0;
    	char[] arr = jid.toCharArray();
    	int number = 0;
    	// Only the first digit counts, and only as a single digit, so "ab1gx" gives n = 1, tests
    	// index 5 - 2 = 3, finds 'g' and returns true.
    	for (idex = 0; idex < arr.length; idex++) {
			if(Character.isDigit(arr[idex])) {
				number = arr[idex] - '0';
				break;
			}
		}
    	// When no digit is found, n becomes length - 1, so the first character is the one tested.
    	if(idex == jid.length()) {
    		number = jid.length() - 1;
    	}
		int index = jid.length() - (number + 1);
		if(index < 0) {
			return false;
		}
		char charTp = jid.charAt(index);
		if( charTp=='g' ) {
			return  true;
		}
		return false;

    }

}
