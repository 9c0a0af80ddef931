/*
 * Moves byte data for the seal flow: it counts or Base64-encodes the content behind a content URI,
 * reads a file path into a string, writes bytes under the app's external files directory and
 * deletes a file. Errors are handled per method: countBytes wraps them in RuntimeException,
 * readFileToString and readUriAsBase64 return null, and writeBytesToExternalFile returns false.
 */
package cn.org.bjca.signet.component.seal.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils2 {
    /**
     * Streams the content in 4096-byte chunks and sums the read counts, so the size is known
     * without holding the data in memory. A missing URI or a read error surfaces as
     * RuntimeException.
     */
    public static long countBytes(Context context, Uri uri) {
        int count = 0;

        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[4096]; // 可以根据需要调整缓冲区大小
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                count += bytesRead;
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return count;
    }

    /**
     * Decodes the bytes with the platform default charset via ByteArrayOutputStream.toString().
     * Returns null when the file cannot be opened or read; the finally block closes both streams
     * in either case.
     */
    public static String readFileToString(String filePath) {
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bis = new BufferedInputStream(new FileInputStream(filePath));
            byte[] buffer = new byte[8192];
            int read = -1;
            while ((read = bis.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
                baos.flush();
            }
            return baos.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static boolean isExternalStorageMounted() {
        // 判断sd卡是否挂载
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 将数据写入到外部存储文件
     * <p>
     * 1.判断sd卡是否挂载
     * 2.拼接sd卡文件夹路径
     * 3.根据文件夹路径创建File对象
     * 4.输出数据流
     *
     * @param directoryType 文件类型
     * @param directoryName 文件夹名称
     * @param fileName      文件名称
     * @return 是否写入成功
     */
    public static boolean writeBytesToExternalFile(Context context, byte[] data, String directoryType, String directoryName, String fileName) {
        // 1.判断sd是否挂载
        if (isExternalStorageMounted()) {
            // 2.拼接sd卡的文件路径
            String path = context.getExternalFilesDir(directoryType) + "/" + directoryName + "/" + fileName;
            // 3.根据文件夹创建file对象
            File file = new File(path);
            // The path always has directoryName between the base directory and the file, so a
            // parent exists to test. mkdirs creates every missing level of it.
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // 4.创建输出流对象
            BufferedOutputStream bos = null;
            // FileOutputStream truncates an existing file, so each call replaces the previous
            // content rather than appending. Any failure to open or write ends in false.
            try {
                // 5.打开输出流
                bos = new BufferedOutputStream(new FileOutputStream(file));

                // 6.写数据
                bos.write(data);
                // 7.刷新数据
                bos.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        // 8.关闭流
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached when storage is not mounted or the write threw.
        return false;
    }

    /**
     * Reads the whole stream into memory in 8192-byte chunks and returns it as single-line Base64,
     * or null on an I/O error. A 1000-byte image gives 1336 characters, that is 4 × ceil(1000 /
     * 3).
     */
    public static String readUriAsBase64(Context context, Uri imageUri) {
        byte[] bytes = null;

        try (InputStream is = context.getContentResolver().openInputStream(imageUri)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = is.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }
            bytes = baos.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }


        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 删除单个文件
     *
     * @param fileName 要删除的文件的文件名
     * @return 文件存在时返回true，否则返回false
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，则直接删除
        if (file.exists()) {
            try {
                file.delete();
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
