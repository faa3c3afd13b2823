package com.pelmevia.deliver.utils;

import java.util.Calendar;

/**
 * Checks Chinese resident ID numbers: 15 digits (first generation, birth date as yyMMdd in the
 * 1900s) or 18 characters (17 digits, birth date as yyyyMMdd, and a check character by ISO 7064
 * MOD 11-2, 0-9 or X). The region code is not checked.
 */
public class IdcardValidator {

    /**
     * Weights of the first 17 digits, 2^(17-i) mod 11.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character for each value of the weighted sum mod 11.
     */
    private static final String CHECK_CHARS = "10X98765432";

    private IdcardValidator() {
    }

    /**
     * True for a valid 15- or 18-character number; x is taken as X.
     */
    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        if (idcard.length() == 15) {
            return isDigits(idcard)
                    && isValidDate(1900 + Integer.parseInt(idcard.substring(6, 8)),
                    Integer.parseInt(idcard.substring(8, 10)), Integer.parseInt(idcard.substring(10, 12)));
        }
        if (idcard.length() == 18) {
            String body = idcard.substring(0, 17);
            if (!isDigits(body) || !isValidDate(Integer.parseInt(body.substring(6, 10)),
                    Integer.parseInt(body.substring(10, 12)), Integer.parseInt(body.substring(12, 14)))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            return Character.toUpperCase(idcard.charAt(17)) == CHECK_CHARS.charAt(sum % 11);
        }
        return false;
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * A real calendar day from 1900 up to today.
     */
    private static boolean isValidDate(int year, int month, int day) {
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        if (day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        date.set(Calendar.DAY_OF_MONTH, day);
        return !date.after(Calendar.getInstance());
    }
}
