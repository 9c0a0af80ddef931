package com.oa8000.common.model.file;

/**
 * 录音的 PCM 采样格式
 */
public enum PCMFormat {
    PCM_16BIT
}
