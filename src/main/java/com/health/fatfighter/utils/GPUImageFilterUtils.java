/*
 * Turns a FilterType into a new GPUImage filter on every call; nothing is cached. Each ACV_ type
 * derives an asset path from its enum name, and the tone curve filter is loaded from that file's
 * stream. Any read failure falls back to the pass-through filter, just as NORMAL and null do.
 */
package com.health.fatfighter.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

/**
 * Builds the photo filters of the picture beautifier. Every ACV_* type is a tone curve read from
 * the Photoshop curve file assets/acv/&lt;name&gt;.acv, where the name is the part after "ACV_" in
 * lower case (ACV_AIMEI reads acv/aimei.acv). NORMAL is the plain filter, which leaves the picture
 * unchanged.
 */
public class GPUImageFilterUtils {

    private static final String ACV_ASSET_DIR = "acv/";

    /**
     * The text after "ACV_" in each constant must match a file name in the asset folder. Renaming
     * a constant changes which file is read.
     */
    public enum FilterType {
        NORMAL,
        ACV_AIMEI,
        ACV_DANHUANG,
        ACV_DANLAN,
        ACV_FUGU,
        ACV_GAOLENG,
        ACV_HUAIJIU,
        ACV_JIAOPIAN,
        ACV_KEAI,
        ACV_LOMO,
        ACV_MORENJIAQIANG,
        ACV_NUANXIN,
        ACV_QINGXIN,
        ACV_RIXI,
        ACV_WENNUAN
    }

    /**
     * A null type, or a curve file that cannot be read, gives the plain filter, so the picture
     * shows unfiltered rather than failing.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        if (type == null || type == FilterType.NORMAL) {
            return new GPUImageFilter();
        }
        // Locale.US keeps the lower-casing independent of the device language; in Turkish, for
        // example, "I" would not become "i". ACV_LOMO gives "acv/lomo.acv".
        String assetName = ACV_ASSET_DIR + type.name().substring("ACV_".length()).toLowerCase(Locale.US) + ".acv";
        InputStream is = null;
        try {
            is = context.getAssets().open(assetName);
            GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
            // The curve is read here while the stream is open; the finally block closes the stream
            // afterwards.
            filter.setFromCurveFileInputStream(is);
            return filter;
        } catch (IOException e) {
            // A failed read is logged, and the plain filter is returned.
            MLog.e("GPUImageFilterUtils", "curve file missing: " + assetName);
            return new GPUImageFilter();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
