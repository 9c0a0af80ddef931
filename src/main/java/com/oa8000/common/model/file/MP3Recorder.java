/*
 * Captures audio on a dedicated thread controlled by the volatile mIsRecording flag. start sets
 * the flag, checks the RECORD_AUDIO permission and opens an AudioRecord. The thread then loops,
 * reading samples into the raw file and updating mVolume, until stop clears the flag. After the
 * loop the thread builds the WAV file and releases the recorder, while stop waits for it to end.
 * getVolume and getMaxVolume let a caller show a level capped at MAX_VOLUME. Capture and header
 * both use SAMPLE_RATE_IN_HZ with 16-bit mono samples.
 */
package com.oa8000.common.model.file;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.csf.lame4android.utils.FLameUtils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records 16-bit mono PCM from the microphone into a raw file on a background thread. It then
 * writes that data after a WAV header to the second path; the file-and-context constructor records
 * into the given file's path plus ".raw" and writes the WAV to the given file.
 */
public class MP3Recorder {
    private static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
    private static final int DEFAULT_LAME_MP3_QUALITY = 7;
    private static final int DEFAULT_LAME_IN_CHANNEL = 1;
    private static final int DEFAULT_LAME_MP3_BIT_RATE = 32;

    private static final int SAMPLE_RATE = 8000;
    private static final int FRAME_COUNT = 160;
    /**
     * Ceiling for getVolume. The RMS of 16-bit samples can reach about 32768, far above this
     * value.
     */
    private static final int MAX_VOLUME = 2000;
    private static final int DEFAULT_SAMPLING_RATE = 44100;
    /**
     * Sets both the AudioRecord's capture rate and the WAV header's sample and byte rates, so
     * changing it here keeps the two in step.
     */
    static final int SAMPLE_RATE_IN_HZ = 16000;

    private int mBufferSize;
    private short[] mPCMBuffer;
    private AudioRecord mAudioRecord = null;
    /**
     * Written by the caller's thread in start and stop and read by the recording loop. volatile
     * lets the loop see the write made by stop.
     */
    private volatile boolean mIsRecording = false;
    private File mRecordFile;
    private byte[] mTempBuffer;
    private int mVolume;
    private DataEncodeThread mEncodeThread;
    private FLameUtils fLameUtils;
    private Context mContext;
    private Thread mRecordThread;

    public MP3Recorder(File recordFile, Context context) {
        mRecordFile = recordFile;
        // The raw samples go next to the target file with ".raw" appended. So "/a/b.mp3" records
        // into "/a/b.mp3.raw", and the WAV is written to "/a/b.mp3".
        mRecordRawPath = recordFile.getPath() + ".raw";
        mRecordMp3Path = recordFile.getPath();
        mContext = context;
    }

    private String mRecordRawPath;
    private String mRecordMp3Path;


    public MP3Recorder(String recorRawFilePath, String recordMp3Path, Context context) {
        mRecordRawPath = recorRawFilePath;
        mRecordMp3Path = recordMp3Path;
        // Here mRecordFile names the raw file, whereas the other constructor points it at the
        // output file.
        mRecordFile = new File(mRecordRawPath);
        mContext = context;
    }

    public void start() throws IOException {
        if (mIsRecording) {
            return;
        }
        mIsRecording = true;// 提早，防止init或startRecording被多次调用
        // initAudioRecorder assigns mAudioRecord only when RECORD_AUDIO is granted. Otherwise the
        // field keeps its old value, which is null once a previous run's thread has cleared it.
        initAudioRecorder();
        if (mAudioRecord == null) {
            // 未获得录音权限，无法录音
            mIsRecording = false;
            return;
        }
        mAudioRecord.startRecording();
        // The thread keeps its own reference, so it stops and releases this recorder even if the
        // field changes later.
        final AudioRecord record = mAudioRecord;
        mRecordThread = new Thread() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                // The order matters. The raw file must be complete and closed before copyWaveFile
                // measures its size for the header, and the recorder is released only after both
                // steps.
                startBufferedWrite(new File(mRecordRawPath));
                copyWaveFile(mRecordRawPath, mRecordMp3Path);
                // 关闭
                record.stop();
                record.release();// 释放
                // Clears the field only if it still holds this thread's recorder, leaving in place
                // any instance that a later start assigned.
                if (mAudioRecord == record) {
                    mAudioRecord = null;
                }
            }

            /**
             * 根据读取的数据计算音量
             *
             * @param mPCMBuffer
             *            buffer
             * @param readSize
             *            readSize
             */
            private void calculateRealVolume(byte[] mPCMBuffer, int readSize) {
                double sum = 0;
                for (int i = 0; i < readSize; i++) {
                    sum += mPCMBuffer[i] * mPCMBuffer[i];
                }
                if (readSize > 0) {
                    mVolume = (int) Math.sqrt(sum / readSize);
                }
            }
        };
        mRecordThread.start();
    }

    public int getRealVolume() {
        return mVolume;
    }

    /**
     * 获取音量，不超过最大音量
     *
     */
    public int getVolume() {
        // Caps the level for display. An RMS of 2500 is reported as 2000, while getRealVolume
        // still returns 2500.
        if (mVolume >= MAX_VOLUME) {
            return MAX_VOLUME;
        }
        return mVolume;
    }

    /**
     * 获得最大音量
     *
     */
    public int getMaxVolume() {
        return MAX_VOLUME;
    }

    /**
     * 停止录音
     */
    public void stop() {
        // Clears the flag, then waits while the recording thread notices after its current read
        // returns, finishes the file and releases the recorder itself, so the file is whole here.
        mIsRecording = false;
        if (mRecordThread != null) {
            try {
                // join blocks until the WAV file has been written too. If the wait is interrupted,
                // it ends early and the interrupt status is restored.
                mRecordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    private void initAudioRecorder() throws IOException {
        // 未获得录音权限时不初始化
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Minimum buffer size in bytes for 16 kHz 16-bit input. The short array gets that many
        // elements, so each read asks for up to mBufferSize samples.
        mBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT);
        mPCMBuffer = new short[mBufferSize];
        //用手机麦克风进行录制
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, mBufferSize);

    }

    private void startBufferedWrite(File file) {
        DataOutputStream output = null;
        try {
            output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            while (mIsRecording) {
                double sum = 0;
                // A zero or negative readSize, such as an error code, writes nothing and leaves
                // mVolume unchanged.
                int readSize = mAudioRecord.read(mPCMBuffer, 0, mPCMBuffer.length);

                for (int i = 0; i < readSize; i++) {
                    // DataOutputStream writes big-endian, so reversing the bytes stores each
                    // sample little-endian, as WAV expects. For example, 0x1234 goes out as 0x34,
                    // 0x12.
                    output.writeShort(Short.reverseBytes(mPCMBuffer[i]));
                    // Sums the squares for the root-mean-square level. For samples 3 and -4 the
                    // sum is 25, and mVolume becomes (int) sqrt(12.5) = 3.
                    sum += mPCMBuffer[i] * mPCMBuffer[i];
                }

                if (readSize > 0) {
                    mVolume = (int) Math.sqrt(sum / readSize);
                }
            }
        } catch (IOException e) {
            Log.e("MP3Recorder", "recording write failed", e);
            // A failed write ends the loop and removes the partial raw file. copyWaveFile then
            // fails to open it and only logs the error.
            mIsRecording = false;
            file.delete();
        } finally {
            // Flush and close sit in nested finally blocks so that close runs even when flush
            // throws. Both errors are ignored.
            if (output != null) {
                try {
                    output.flush();
                } catch (IOException e) {
                } finally {
                    try {
                        output.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Writes a 44-byte WAV header, then copies the raw file byte for byte after it. Header values
     * come from SAMPLE_RATE_IN_HZ and one channel: byteRate = 16 * 16000 * 1 / 8 = 32000.
     */
    private void copyWaveFile(String inFilename, String outFilename) {
        long totalAudioLen = 0;
        long totalDataLen = 0;
        long longSampleRate = SAMPLE_RATE_IN_HZ;
        int channels = 1;
        long byteRate = 16 * SAMPLE_RATE_IN_HZ * channels / 8;
        // This buffer, sized for 8000 Hz input, only sets the copy chunk size and does not affect
        // the header or the data.
        byte[] buffer = new byte[AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT)];
        int readCount = 0;

        try (//音频文件输入流
                FileInputStream in = new FileInputStream(inFilename);
                //音频文件输出流
                FileOutputStream out = new FileOutputStream(outFilename)) {
            //录音数据长度
            totalAudioLen = in.getChannel().size();
            //录音数据长度+36
            totalDataLen = totalAudioLen + 36;

            /**
             * 写入wav文件头
             */
            WriteWaveFileHeader(out, totalAudioLen, totalDataLen, longSampleRate, channels, byteRate);

            while ((readCount = in.read(buffer)) != -1) {
                out.write(buffer, 0, readCount);
            }
        } catch (IOException e) {
            // Any failure is only logged, and a partly written WAV file may remain at the output
            // path.
            Log.e("MP3Recorder", "wav conversion failed", e);
        }
    }

    /**
     * 写Wave文件头
     *
     * @param out
     *            文件输出流
     * @param totalAudioLen
     *            录音数据长度
     * @param totalDataLen
     *            Wave文件总长度-8
     * @param longSampleRate
     *            采样频率
     * @param channels
     *            声道数
     * @param byteRate
     *            采样频率*采样深度*声道数/8
     * @throws IOException
     */
    private void WriteWaveFileHeader(
            FileOutputStream out,
            long totalAudioLen,
            long totalDataLen, long longSampleRate, int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];

        //0-3:RIFF标志
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        /*
  * 4-7:后面的文件大小（单位为字节）
  */
        header[4] = (byte) (totalDataLen & 0xff);//后面的文件大小
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W';//4字节，格式WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f'; // 'fmt ' FORMAT CHUNK规定(fmt标识）
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        /*
  * 16-19（4字节，FORMAT CHUNK的长度）
  */
        header[16] = 16; // 4 bytes: size of 'fmt ' chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        //20-21:编码方式 01表示PCM编码
        header[20] = 1; // format = 1
        header[21] = 0;
        //声道数  01单声道 02表示双声道
        header[22] = (byte) channels;
        header[23] = 0;
        //24-27:采样率
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
        /*
   * 28-31（4字节，每秒字节数，等于通道数 * 每次采样得到的样本位数 * 采样频率/8）
   */
        //采样频率*采样深度*声道数/8
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        /*
   * 32-33（2字节，通道数 * 每次采样得到的样本位数 / 8，每个采样点的字节数）
   */
        header[32] = (byte) (channels * 16 / 8);
        header[33] = 0;
        /*
   * 34-35（2字节，每个采样点的比特位数，一般为8,16,32）
   */
        header[34] = 16; // bits per sample
        header[35] = 0;
        /*
  * 36-39（4字节，BODY数据标志符（数据开始标记））：
  */
        header[36] = 'd'; // data
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';

        /*
  * 40-43:表示数据大小
  */
        header[40] = (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        out.write(header, 0, 44);
    }
}
