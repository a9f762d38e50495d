/*
 * Empty FileProvider subclass; all behavior comes from androidx FileProvider unchanged.
 */
package com.sybevex.advance.downloadmanager;

import androidx.core.content.FileProvider;

public class DownloadFileProvider extends FileProvider {
}
