/*
 * Stand-in for Google's ad sizes, which no registry reached here serves.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
