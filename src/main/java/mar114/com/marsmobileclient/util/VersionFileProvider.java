/*
 * Subclasses the support library's FileProvider and adds nothing of its own.
 */
package mar114.com.marsmobileclient.util;

import android.support.v4.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
