// Stand-in for Facebook Audience Network (an ad service, not rebuilt; there is no ad network here).
package com.facebook.ads;

public interface Ad {
}
