/*
 * Holds one custom promo for NativeAdLoader: an image URL loaded with Glide and the package id
 * that a click opens in the store.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel;

public class PromoAd {
    private String imageUrl;
    private String packageId;

    public String getPackageId() {
        return packageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
    }

}
