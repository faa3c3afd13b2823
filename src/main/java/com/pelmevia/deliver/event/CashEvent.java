/*
 * Declares no fields, so an instance says nothing beyond its type.
 */
package com.pelmevia.deliver.event;

public class CashEvent {

    public CashEvent() {
    }
}
