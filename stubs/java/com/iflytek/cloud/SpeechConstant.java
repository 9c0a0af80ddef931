// Stand-in for iFlytek's parameter names (iFlytek speech SDK).
package com.iflytek.cloud;

/**
 * Only eleven parameter names are defined; the SDK defines many more.
 */
public class SpeechConstant {
    public static final String APPID = "appid";
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String RESULT_TYPE = "result_type";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String ASR_PTT = "asr_ptt";
    public static final String AUDIO_SOURCE = "audio_source";
    public static final String SAMPLE_RATE = "sample_rate";
}
