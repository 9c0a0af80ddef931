package com.oa8000.common.model.file;

/**
 * 录音数据的编码线程
 */
public class DataEncodeThread extends Thread {
}
