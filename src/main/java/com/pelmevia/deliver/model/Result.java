/*
 * Serializable class with no fields or methods of its own.
 */
package com.pelmevia.deliver.model;

import java.io.Serializable;

public class Result implements Serializable {

}
