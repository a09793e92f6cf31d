/*
 * Builds the app's external-storage directory paths, all under one fatfighter folder, once when
 * Path is first used. Nothing here creates the folders.
 */
package com.health.fatfighter.api;

import android.os.Environment;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * Directories on external storage. Every path ends with a separator, so a file name can be
     * appended directly.
     */
    public static class Path {
        /**
         * Fixed at class initialization. The paths below are concatenated onto it, e.g.
         * <root>/fatfighter/images/.
         */
        private static final String PATH_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fatfighter/";
        /** downloaded and cached images */
        public static final String PATH_IMAGES = PATH_ROOT + "images/";
        /** images the user saves from the viewers */
        public static final String PATH_IMAGES_SAVE = PATH_ROOT + "save/";
        /** temporary images (compressed copies before sending) */
        public static final String PATH_IMAGES_TEMP = PATH_ROOT + "temp/";
    }
}
