/*
 * Stand-in for Google's analytics tracker, which no registry reached here serves: it holds its
 * tracking id and sends nothing anywhere.
 */
package com.google.android.gms.analytics;

public class Tracker {

    final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }
}
