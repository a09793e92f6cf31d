// Stand-in for the Qiniu cloud-storage upload SDK (not served by any registry): its cloud cannot be reached, so uploads answer from the file itself.
package com.qiniu.android.storage;

/** Extra upload settings; callers here pass none. */
public final class UploadOptions {
}
