/*
 * An empty class whose instances differ only in type and carry no values.
 */
package com.pelmevia.deliver.event;

public class TimeEvent {

    public TimeEvent() {
    }
}
