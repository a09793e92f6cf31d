/*
 * Holds the data for one banner slide, which the community screen shows and saves.
 */
package com.health.fatfighter.ui.community;

public class BannerModule {
    public String bannerId;
    public String title;
    public String imageUrl;
    public String sourceType;
    public String sourceLink;
    public String quotation;
    public int leafletType;
}
