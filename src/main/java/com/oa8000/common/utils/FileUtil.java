/*
 * Static helpers for local file handling: checking external storage, creating directories, copying
 * a file, testing existence, and building file names with a timestamp. Most of the code maps a
 * file extension, compared in lower case, to one of three icon sets, a display type name or a
 * group of extensions. getFileIcon and getAttachIcon test for "meeting", "trace" and "msg"
 * substrings before their exact-match switch. getNewFileIcon uses only the switch.
 * fileSizeToString formats a byte count for display. The class keeps no state between calls.
 */
package com.oa8000.common.utils;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.oa8000.common.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
	/**
	 * Keys for getSuffAryByFileType; TYPE_APK has no case there, so it yields null.
	 */
	public static final int TYPE_DOC = 0;
	public static final int TYPE_APK = 1;
	public static final int TYPE_OTHER = 2;
	/**
	 * getFileTypeName tests an extension with contains("." + ext) against this space-separated
	 * string, so each entry must keep its leading dot.
	 */
	public final static String video = ".avi .mpg .mpeg .mpe .m1v .m2v .mpv2 .mp2v .dat .ts .tp .tpr .pva .pss .mp4 .m4v .m4p .m4b .3gp .3gpp .3g2 .3gp2 .ogg .mov .qt .rm .ram .rmvb .rpm";
	public final static String music = ".mp3 .wav .mid .cda .ape .au .dts .midi .rmi .mp5 .mpa .mpga .dsm .flac .mac .tta .m4a .aac .ac3 .amr";

	// 如果SD卡可用
	public static boolean isCanUseSD() {
		try {
			// Any exception from the storage query is treated as storage not usable.
			return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns the File's path whether the directory already existed or was just made; null only
	 * when an exception is thrown and logged.
	 */
	public static String makeDirectory(final String dirPath) {
		try {
			File file = new File(dirPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			return file.getPath();
		} catch (Exception e) {
			KLog.e("Create Dir Error");
			return null;
		}
	}

	/**
	 * 根据文件扩展名返回相应图标
	 *
	 * @param suffix 文件扩展名
	 * @return 图标id
	 */
	@SuppressLint("DefaultLocale")
	public static int getNewFileIcon(String suffix) {
		// A null suffix gets the same generic icon as an unknown one.
		if (suffix == null) {
			return R.mipmap.icon_file_suffix_hel;
		}
		// Lower-casing makes the match case-insensitive, so "PDF" and "pdf" both reach the pdf
		// case.
		String tmpSuffix = suffix.toLowerCase();
		// Expects the bare extension without a dot; for example "DOCX" becomes "docx" and returns
		// the word icon, while "jpg." or ".jpg" falls to default.
		switch (tmpSuffix) {
			case "folder":
				return R.mipmap.icon_file_suffix_folder;
			case "ie":
				return R.mipmap.file_suffix_ie;
			case "ps":
				return R.mipmap.icon_file_suffix_ps;
			case "rp":
				return R.mipmap.icon_file_suffix_rp;
			case "avi":
				return R.mipmap.icon_file_suffix_avi;
			case "bmp":
				return R.mipmap.icon_file_suffix_bmp;
			case "chm":
				return R.mipmap.file_suffix_chm;
			case "csv":
				return R.mipmap.icon_file_suffix_csv;
			case "dll":
				return R.mipmap.file_suffix_dll;
			case "doc":
			case "docx":
				return R.mipmap.icon_file_suffix_word;
			case "eml":
				return R.mipmap.icon_file_suffix_email;
			case "exe":
				return R.mipmap.icon_file_suffix_exe;
			case "gif":
				return R.mipmap.icon_file_suffix_gif;
			case "hel":
				return R.mipmap.icon_file_suffix_hel;
			case "htm":
			case "html":
				return R.mipmap.icon_file_suffix_web;
			case "ini":
				return R.mipmap.icon_file_suffix_ini;
			case "jar":
			case "rar":
			case "zip":
				return R.mipmap.icon_file_suffix_rar;
			case "jpg":
			case "jpeg":
				return R.mipmap.icon_file_suffix_jpg;
			case "log":
				return R.mipmap.icon_file_suffix_log;
			case "mdb":
				return R.mipmap.file_suffix_mdb;
			case "mp3":
				return R.mipmap.icon_file_suffix_mp3;
			case "mp4":
				return R.mipmap.icon_file_suffix_mp4;
			case "pdf":
				return R.mipmap.icon_file_suffix_pdf;
			case "png":
				return R.mipmap.icon_file_suffix_png;
			case "ppt":
			case "pptx":
				return R.mipmap.icon_file_suffix_ppt;
			case "rtf":
				return R.mipmap.icon_file_suffix_rtf;
			case "sql":
				return R.mipmap.icon_file_suffix_sql;
			case "sys":
				return R.mipmap.icon_file_suffix_sys;
			case "txt":
				return R.mipmap.icon_file_suffix_txt;
			case "war":
				return R.mipmap.icon_file_suffix_war;
			case "wav":
				return R.mipmap.icon_file_suffix_wav;
			case "wma":
				return R.mipmap.icon_file_suffix_wma;
			case "xls":
			case "xlsx":
				return R.mipmap.icon_file_suffix_excel;
			case "font":
				return R.mipmap.icon_file_suffix_font;
			case "mpeg":
				return R.mipmap.icon_file_suffix_mpeg;
			case "media":
				return R.mipmap.file_suffix_media;
			case "xmind":
				return R.mipmap.icon_file_suffix_xmind;
			default:
				return R.mipmap.icon_file_suffix_hel;
		}
	}


	/**
	 * 根据文件扩展名返回相应图标
	 *
	 * @param suffix 文件扩展名
	 * @return 图标id
	 */
	public static int getFileIcon(String suffix) {
		// Null gets the default icon of this set, not the one used by getNewFileIcon.
		if (suffix == null) {
			return R.mipmap.file_suffix_default;
		}
		String tmpSuffix = suffix.toLowerCase();
		// These substring tests run before the switch and in this order, so any suffix containing
		// "meeting" wins over "trace", and "trace" wins over "msg".
		if (tmpSuffix.contains("meeting")) {
			return R.mipmap.file_suffix_meeting;
		}
		// The value is already lower-case, so in practice the plain "trace" test decides this
		// branch; "trace_1" and "trace_2" also contain it.
		if (tmpSuffix.contains("trace") || tmpSuffix.contains("traceOnlyFile") || tmpSuffix.contains("trace_1") || tmpSuffix.contains("traceOnlyFile_1") || tmpSuffix.contains("trace_2") || tmpSuffix.contains("traceOnlyFile_2")) {
			return R.mipmap.file_suffix_trace;
		}
		if (tmpSuffix.contains("msg")) {
			return R.mipmap.file_suffix_msg;
		}

		// This set covers fewer extensions than getNewFileIcon: "png", "jpg", "htm" and "pptx"
		// fall to the default icon here, and "html" shares the ie icon.
		switch (tmpSuffix) {
			case "folder":
				return R.mipmap.file_suffix_folder;
			case "ie":
				return R.mipmap.file_suffix_ie;
			case "ps":
				return R.mipmap.file_suffix_ps;
			case "bmp":
				return R.mipmap.file_suffix_bmp;
			case "chm":
				return R.mipmap.file_suffix_chm;
			case "csv":
				return R.mipmap.file_suffix_csv;
			case "dll":
				return R.mipmap.file_suffix_dll;
			case "doc":
			case "docx":
				return R.mipmap.file_suffix_word;
			case "eml":
				return R.mipmap.file_suffix_eml;
			case "exe":
				return R.mipmap.file_suffix_exe;
			case "gif":
				return R.mipmap.file_suffix_gif;
			case "hel":
				return R.mipmap.file_suffix_hel;
			case "html":
				return R.mipmap.file_suffix_ie;
			case "ini":
				return R.mipmap.file_suffix_ini;
			case "mdb":
				return R.mipmap.file_suffix_mdb;
			case "pdf":
				return R.mipmap.file_suffix_pdf;
			case "ppt":
				return R.mipmap.file_suffix_ppt;
			case "rar":
			case "zip":
				return R.mipmap.file_suffix_rar;
			case "jpeg":
				return R.mipmap.file_suffix_jpeg;
			case "rtf":
				return R.mipmap.file_suffix_rtf;
			case "sql":
				return R.mipmap.file_suffix_sql;
			case "sys":
				return R.mipmap.file_suffix_sys;
			case "txt":
				return R.mipmap.file_suffix_txt;
			case "xls":
			case "xlsx":
				return R.mipmap.file_suffix_excle;
			case "font":
				return R.mipmap.file_suffix_font;
			case "media":
				return R.mipmap.file_suffix_media;
			default:
				return R.mipmap.file_suffix_default;
		}
	}

	/**
	 * 根据文件扩展名返回相应图标
	 * @param suffix 文件扩展名
	 * @return int 图标id
	 */
	public static int getAttachIcon(String suffix) {
		// Same flow as getFileIcon but with the attach_icon drawable family; null gets the attach
		// default.
		if (suffix == null) {
			return R.mipmap.attach_icon_default;
		}
		String tmpSuffix;
		tmpSuffix = suffix.toLowerCase();
		// The substring checks come first, so a suffix such as "meetingdoc" gets the meeting icon
		// even though no switch case matches it.
		if (tmpSuffix.contains("meeting")) {
			return R.mipmap.attach_icon_meeting;
		}

		if (tmpSuffix.contains("trace") || tmpSuffix.contains("traceOnlyFile") || tmpSuffix.contains("trace_1") || tmpSuffix.contains("traceOnlyFile_1") || tmpSuffix.contains("trace_2") || tmpSuffix.contains("traceOnlyFile_2")) {
			return R.mipmap.attach_icon_trace;
		}

		if (tmpSuffix.contains("msg")) {
			return R.mipmap.attach_icon_msg;
		}
		// Unlike getFileIcon there is no "sys" case, so "sys" returns the attach default.
		switch (tmpSuffix) {
			case "folder":
				return R.mipmap.attach_icon_folder;
			case "ie":
				return R.mipmap.attach_icon_ie;
			case "ps":
				return R.mipmap.attach_icon_ps;
			case "bmp":
				return R.mipmap.attach_icon_bmp;
			case "chm":
				return R.mipmap.attach_icon_chm;
			case "csv":
				return R.mipmap.attach_icon_csv;
			case "dll":
				return R.mipmap.attach_icon_dll;
			case "doc":
			case "docx":
				return R.mipmap.attach_icon_word;
			case "eml":
				return R.mipmap.attach_icon_eml;
			case "exe":
				return R.mipmap.attach_icon_exe;
			case "gif":
				return R.mipmap.attach_icon_gif;
			case "hel":
				return R.mipmap.attach_icon_hel;
			case "html":
				return R.mipmap.attach_icon_ie;
			case "ini":
				return R.mipmap.attach_icon_ini;
			case "mdb":
				return R.mipmap.attach_icon_mdb;
			case "pdf":
				return R.mipmap.attach_icon_pdf;
			case "ppt":
				return R.mipmap.attach_icon_ppt;
			case "rar":
			case "zip":
				return R.mipmap.attach_icon_rar;
			case "jpeg":
				return R.mipmap.attach_icon_jpeg;
			case "rtf":
				return R.mipmap.attach_icon_rtf;
			case "sql":
				return R.mipmap.attach_icon_sql;
			case "txt":
				return R.mipmap.attach_icon_txt;
			case "xls":
			case "xlsx":
				return R.mipmap.attach_icon_excle;
			case "font":
				return R.mipmap.attach_icon_font;
			case "media":
				return R.mipmap.attach_icon_media;
			default:
				return R.mipmap.attach_icon_default;
		}
	}

	/**
	 * A missing source does nothing, and open, read or write errors are caught with no signal to
	 * the caller. The target is created or overwritten, and try-with-resources closes both
	 * streams.
	 */
	public static void copyFile(String sourcePath, String targetPath) {
		try {
			File oldFile = new File(sourcePath);
			if (oldFile.exists()) {
				try (InputStream inStream = new FileInputStream(oldFile); // 读入原文件
						FileOutputStream fs = new FileOutputStream(targetPath)) {
					byte[] buffer = new byte[2048];
					int length;
					// read returns -1 at end of file; writing only length bytes keeps the last
					// partial chunk from carrying stale buffer bytes.
					while ((length = inStream.read(buffer)) != -1) {
						fs.write(buffer, 0, length);
					}
				}
			}
		} catch (FileNotFoundException e) {
			// 复制失败时静默忽略
		} catch (IOException e) {
			// 复制失败时静默忽略
		}
	}

	/**
	 * 判断文件是否存在
	 *
	 * @param fileName 文件名（包含物理路径）
	 * @return 如果文件存在，返回TRUE 如果文件不存在，返回FALSE
	 */
	public static boolean isExists(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}
	/**
	 * 根据分类，返回相应的文件扩展名
	 *
	 * @param fileKind 文件分类
	 * @return 扩展名数组，未知分类返回null
	 */
	public static String[] getSuffAryByFileType(int fileKind) {
		// Each call builds a new array; TYPE_APK and any unknown kind return null.
		switch (fileKind) {
			case TYPE_DOC: {
				return new String[]{"doc", "docx", "xls", "xlsx", "pdf"};
			}
			case TYPE_OTHER: {
				return new String[]{"zip", "rar",};
			}
			default: {

			}
		}
		return null;
	}

	/**
	 * 获取文件类型名
	 */
	@SuppressLint("DefaultLocale")
	public static String getFileTypeName(String filePathName) {
		// Takes a bare extension despite the parameter name; for example "XLSX" gives "EXCEL" and
		// "exe" gives null.
		if (filePathName == null) {
			return null;
		}
		String fileType = filePathName.toLowerCase();
		switch (fileType) {
			case "js":
				return "JS";
			case "zip":
				return "ZIP";
			case "rar":
				return "RAR";
			case "gz":
				return "GZ";
			case "tar":
				return "TAR";
			case "doc":
			case "docx":
				return "WORD";
			case "txt":
				return "TXT";
			case "xls":
			case "xlsx":
				return "EXCEL";
			case "pdf":
				return "PDF";
			case "ppt":
			case "pptx":
				return "PPT";
			case "sql":
				return "SQL";
			default:
				// The video list is checked before music, so "ogg", listed only as video, gives
				// the video string, and "wav" misses video and gives the music string. Both come
				// from resources through Utils.getContext().
				if (video.contains("." + fileType)) {
					return Utils.getContext().getString(R.string.common_video);
				} else if (music.contains("." + fileType)) {
					return Utils.getContext().getString(R.string.common_music);
				} else {
					return null;
				}
		}
	}

	/**
	 * 判断文件是否是图片
	 *
	 * @param picStr 文件名
	 * @return 是否为图片
	 */
	public static boolean isPicFile(String picStr) {
		// Case-insensitive suffix test on the full name; only .jpg, .jpeg and .png count, so
		// "A.PNG" is true and "a.gif" is false.
		picStr = picStr.toLowerCase();
		if (picStr.endsWith(".jpg") || picStr.endsWith(".jpeg") || picStr.endsWith(".png")) {
			return true;
		}
		return false;
	}

    /**
     * 转换文件大小
     *
     * @param fileSizeLong 文件字节数
     * @return 带单位的大小字符串
     */
    @SuppressLint("DefaultLocale")
    public static String fileSizeToString(long fileSizeLong) {
        // Binary thresholds with one decimal and parentheses included: 500 gives "(500.0B)", 1536
        // gives "(1.5KB)", 3145728 gives "(3.0MB)". The decimal separator follows the default
        // locale.
        double fileSizeDouble = fileSizeLong;
        String size = "";
        if (fileSizeDouble >= (1024 * 1024)) {
            fileSizeDouble = fileSizeDouble / (1024 * 1024);
            size = "(" + String.format(Locale.getDefault(), "%.1f", fileSizeDouble) + "MB)";
        } else if (fileSizeDouble >= 1024) {
            fileSizeDouble = fileSizeDouble / 1024;
            size = "(" + String.format(Locale.getDefault(), "%.1f", fileSizeDouble) + "KB)";
        } else {
            size = "(" + String.format(Locale.getDefault(), "%.1f", fileSizeDouble) + "B)";
        }
        return size;
    }

	/**
	 * 获取文件名
	 *
	 * @param prefixStrr 前缀
	 * @param suffixStr 扩展名
	 * @return 前缀 + 当前时间戳 + 扩展名
	 */
	public static String gainedFileName(String prefixStrr, String suffixStr) {
		// The result is prefix, then milliseconds since the epoch, then a dot and the suffix;
		// "img_" and "jpg" give "img_<millis>.jpg", so two calls in the same millisecond return
		// the same name.
		Date date = new Date();
		return prefixStrr + date.getTime() + "." + suffixStr;
	}
}
