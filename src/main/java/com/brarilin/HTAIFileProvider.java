/*
 * Subclass of the androidx FileProvider that adds no behavior of its own.
 */
package com.brarilin;

import androidx.core.content.FileProvider;

public class HTAIFileProvider extends FileProvider {
}
