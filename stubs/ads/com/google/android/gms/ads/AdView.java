package com.google.android.gms.ads;

/**
 * Stand-in for the ads service's banner view, which is not rebuilt here: NewsFragment only declares
 * a field of this type, so the type is all there is.
 */
public class AdView {
}
