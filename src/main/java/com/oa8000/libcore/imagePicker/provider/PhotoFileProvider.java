/*
 * Subclasses FileProvider without adding any behaviour.
 */
package com.oa8000.libcore.imagePicker.provider;

import androidx.core.content.FileProvider;

public class PhotoFileProvider extends FileProvider {

}
