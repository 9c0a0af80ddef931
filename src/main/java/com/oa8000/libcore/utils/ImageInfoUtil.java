/*
 * Reads a JPEG's EXIF orientation from raw bytes and turns it into a rotation in degrees.
 * getOrientation walks the JPEG markers to find the APP1 EXIF segment, then reads the TIFF header
 * to learn the byte order. It then jumps to the first directory and scans its 12-byte entries for
 * tag 0x0112. pack decodes the multi-byte integers in either byte order. imageToByte supplies the
 * bytes from a file path, and getOrientationTo applies the same code-to-degrees mapping to a code
 * that is already known. Missing or malformed data gives 0.
 */
package com.oa8000.libcore.utils;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 获取图片信息操作类
 */
public class ImageInfoUtil {
    private static final String TAG = "CameraExif";

    /**
     * 从JPEG数据中读取EXIF方向信息，返回旋转角度
     *
     * @param data
     * @return
     */
    public static int getOrientation(byte[] data) {
        if (data == null) {
            return 0;
        }
        int pos = 0;
        int length = 0;

        // 查找EXIF所在的APP1段
        while (pos + 3 < data.length && (data[pos++] & 0xFF) == 0xFF) {
            int marker = data[pos] & 0xFF;
            // 填充字节
            if (marker == 0xFF)
                continue;
            pos++;
            // Start-of-image (0xD8) and 0x01 have no length field, so only the marker byte is
            // skipped.
            if (marker == 0xD8 || marker == 0x01)
                continue;
            // Reaching end-of-image or start-of-scan ends the search with length 0, which leads to
            // the "not found" return below.
            if (marker == 0xD9 || marker == 0xDA)
                break;

            // If it is Application Segment (i.e. the EXIF data), this is the
            // one. Otherwise, skip this segment by the length specified.
            length = pack(data, pos, 2, false);
            // The segment length counts its own two bytes, so a value below 2 or one that runs
            // past the array means the data is corrupt.
            if (length < 2 || pos + length > data.length)
                return 0;
            if (marker == 0xE1 && length >= 8
                    && pack(data, pos + 2, 4, false) == 0x45786966
                    && pack(data, pos + 6, 2, false) == 0) {
                // Skipping 8 bytes (2 length bytes plus the 6-byte identifier) leaves pos on the
                // TIFF header and length as the bytes remaining in the segment.
                pos += 8;
                length -= 8;
                break;
            }
            pos += length;
            length = 0;
        }

        // A length of 8 or less means no EXIF segment was found, or that it is too short for a
        // TIFF header.
        if (length <= 8) {
            Log.i(TAG, "Orientation not found");
            return 0;
        }

        int tag = pack(data, pos, 4, false);
        // The header is read big-endian: 0x49492A00 marks little-endian data and 0x4D4D002A marks
        // big-endian data.
        if (tag != 0x49492A00 && tag != 0x4D4D002A) {
            return 0;
        }
        boolean littleEndian = (tag == 0x49492A00);

        // The first directory offset is measured from the TIFF header. Adding 2 lands pos just
        // past the 2-byte entry count; for example, offset 8 gives count 10, and the count is then
        // read at pos - 2. Values below 10 would overlap the header.
        int count = pack(data, pos + 4, 4, littleEndian) + 2;
        if (count < 10 || count > length)
            return 0;
        pos += count;
        length -= count;

        // Get the number of directory entries contained in this APP1 block.
        int number_of_tags = pack(data, pos - 2, 2, littleEndian);

        // Find Orientation Tag if possible.
        while (number_of_tags > 0 && length >= 12) {
            number_of_tags--;

            int tagNr = pack(data, pos, 2, littleEndian);
            if (tagNr == 0x0112) {
                int ret = pack(data, pos + 8, 2, littleEndian);
                // Codes 1, 3, 6 and 8 map to 0, 180, 90 and 270 degrees; other codes fall through
                // to 0.
                switch (ret) {
                    case 1:
                        return 0;
                    case 3:
                        return 180;
                    case 6:
                        return 90;
                    case 8:
                        return 270;
                }
                Log.i(TAG, "Unsupported orientation");
                return 0;
            }
            pos += 12;
            length -= 12;
        }

        Log.i(TAG, "Orientation not found");
        return 0;
    }

    private static int pack(byte[] bytes, int offset, int length,
                            boolean littleEndian) {
        // Little-endian reads start at the last byte and step backwards, so both orders shift in
        // the most significant byte first. For example, bytes 0x12 0x34 give 0x1234 big-endian and
        // 0x3412 little-endian.
        int step = 1;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }

        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (bytes[offset] & 0xFF);
            offset += step;
        }
        return value;
    }

    /**
     * 读取图片文件的全部字节
     *
     * @param mPath
     * @return
     */
    public static byte[] imageToByte(String mPath) {
        // Returns null if the file can't be opened or read; the size is taken from available().
        byte[] data = null;
        InputStream in = null;
        try {
            in = new FileInputStream(mPath);
            // The buffer is sized from available() and filled with a single read() call.
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read image file", e);
            data = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.w(TAG, "Failed to close image file", e);
                }
            }
        }
        return data;
    }

    /**
     * Uses the same mapping as getOrientation: 6→90, 3→180, 8→270, and any other code gives 0.
     */
    public static int getOrientationTo(int orientation) {
        int to = 0;
        switch (orientation) {
            case 6:
                to = 90;
                break;
            case 3:
                to = 180;
                break;
            case 8:
                to = 270;
                break;
        }
        return to;
    }
}
