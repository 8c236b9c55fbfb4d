/*
 * Stand-in for the Google Analytics v3 SDK (no registry serves it). It only keeps the dispatch
 * period, since the stand-in Tracker logs each hit at once.
 */
package com.google.analytics.tracking.android;

public class GAServiceManager {

    private static final GAServiceManager INSTANCE = new GAServiceManager();

    private int localDispatchPeriod;

    public static GAServiceManager getInstance() {
        return INSTANCE;
    }

    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }
}
