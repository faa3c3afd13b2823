/*
 * Checks IdcardValidator.isValidatedAllIdcard on 18- and 15-character numbers. It must accept a
 * lower-case x as the check character and a 29 February in 1948. It must reject a changed check
 * character, numbers whose dates read 29 February 1949, the year 2099 or month 13, and a
 * 14-character number.
 */
package com.pelmevia.deliver.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdcardValidatorTest {

    /** The ID-number check of the card form: 18 and 15 characters, check character, birth date. */
    @Test
    public void checksLengthCheckCharacterAndBirthDate() {
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002X"));
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002x"));
        assertTrue(IdcardValidator.isValidatedAllIdcard("110105194802290021"));
        assertTrue(IdcardValidator.isValidatedAllIdcard("110105491231002"));

        assertFalse(IdcardValidator.isValidatedAllIdcard("110105194912310021"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105194902290029"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105209901010020"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105491331002"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("11010549123100"));
    }
}
