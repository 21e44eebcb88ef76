/*
 * Plain holder for one entry of the "more" grid: a display name, an icon address that the adapter
 * hands to Glide, and the package id whose market page a click on the entry opens. Fields stay
 * null until set.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel;

/**
 * An entry of the "more" list: another sticker pack with its store package.
 */
public class StickerPack {
    private String name;
    private String iconUrl;
    private String packageName;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
