/*
 * Holds one upload's key, hash, size and dimensions, and joins all six fields into a single
 * '?'-separated string.
 */
package com.health.fatfighter.api;

public class UploadInfo {
    public String key;
    public String hash;
    public long width;
    public long height;
    public long fsize;
    public int scope;

    public String getUploadString() {
        return key + "?" + hash + "?" + width + "?" + height + "?" + fsize + "?" + scope;
    }
}
