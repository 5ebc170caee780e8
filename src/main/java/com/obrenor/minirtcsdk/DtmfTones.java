/*
 * Maps one DTMF character to its Android ToneGenerator constant.
 */
package com.obrenor.minirtcsdk;

import android.media.ToneGenerator;

/**
 * The tone that plays a DTMF digit.
 */
final class DtmfTones {
    private DtmfTones() {
    }

    /** The ToneGenerator tone of a digit (0-9, *, #, A-D), or -1 for any other text. */
    static int getDTMFToneForDigit(String digit) {
        // Null, empty and multi-character text all give -1.
        if (digit == null || digit.length() != 1) {
            return -1;
        }
        // Upper-casing lets 'a' to 'd' match the letter cases.
        char c = Character.toUpperCase(digit.charAt(0));
        if (c >= '0' && c <= '9') {
            // The digit constants run in order from TONE_DTMF_0, so "7" gives TONE_DTMF_0 + 7.
            return ToneGenerator.TONE_DTMF_0 + (c - '0');
        }
        switch (c) {
            case '*':
                return ToneGenerator.TONE_DTMF_S;
            case '#':
                return ToneGenerator.TONE_DTMF_P;
            case 'A':
                return ToneGenerator.TONE_DTMF_A;
            case 'B':
                return ToneGenerator.TONE_DTMF_B;
            case 'C':
                return ToneGenerator.TONE_DTMF_C;
            case 'D':
                return ToneGenerator.TONE_DTMF_D;
            default:
                return -1;
        }
    }
}
