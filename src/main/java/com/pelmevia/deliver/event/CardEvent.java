/*
 * Carries no data; an instance conveys meaning by its type alone.
 */
package com.pelmevia.deliver.event;

public class CardEvent {

    public CardEvent() {
    }
}
