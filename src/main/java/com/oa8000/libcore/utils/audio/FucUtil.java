package com.oa8000.libcore.utils.audio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads a recorded audio file and cuts audio data into pieces for the speech recognizer.
 */
public class FucUtil {

    /**
     * The bytes of the file, or null when it can't be read.
     */
    public static byte[] readAudioFile(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int len;
            while (off < data.length && (len = in.read(data, off, data.length - off)) != -1) {
                off += len;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The first length bytes of buffer in pieces of spsize bytes; the last piece may be shorter.
     */
    public static ArrayList<byte[]> splitBuffer(byte[] buffer, int length, int spsize) {
        ArrayList<byte[]> pieces = new ArrayList<>();
        if (buffer == null || length <= 0 || spsize <= 0) {
            return pieces;
        }
        for (int start = 0; start < length; start += spsize) {
            int size = Math.min(spsize, length - start);
            byte[] piece = new byte[size];
            System.arraycopy(buffer, start, piece, 0, size);
            pieces.add(piece);
        }
        return pieces;
    }
}
