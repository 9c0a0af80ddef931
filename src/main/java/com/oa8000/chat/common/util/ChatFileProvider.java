/*
 * An empty FileProvider subclass, so all of its behavior comes from the androidx FileProvider.
 */
package com.oa8000.chat.common.util;

import androidx.core.content.FileProvider;

public class ChatFileProvider extends FileProvider {
}
