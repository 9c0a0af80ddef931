// Stand-in for lame4android's FLameUtils (native MP3 encoder). MP3Recorder only declares a field of this
// type and writes WAV data itself, so no member is needed.
package com.csf.lame4android.utils;

public class FLameUtils {
}
