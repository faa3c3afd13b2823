/*
 * Gives every caller the same Otto event bus, built on the first request; ThreadEnforcer.MAIN
 * makes Otto reject calls made off the main thread.
 */
package com.pelmevia.deliver;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * 事件发布给订阅者
 */
public class BusProvider {
    private static Bus bus;

    private BusProvider() {
    }

    public static Bus getBusInstance() {
        if (bus == null) {
            synchronized (BusProvider.class) {
                if (bus == null) {
                    bus = new Bus(ThreadEnforcer.MAIN);

                }
            }
        }
        return bus;
    }

}
