package com.aldatra.imquestion.conf;

/**
 * Standard Base64 using A-Z, a-z, 0-9, + and /, with = padding. Encoding adds no line breaks.
 * Decoding skips spaces, tabs, CR and LF, and returns null on any malformed input.
 */
public final class Base64 {
    private static final int BYTE_BITS = 8;
    private static final int SIXTEEN_BITS = 16;
    private static final int ASCII_LIMIT = 128;
    private static final int LOOKUP_LENGTH = 64;
    private static final int SIGN_BIT_MASK = -128;
    private static final int FOUR_BITS = 4;
    private static final int BLOCK_SIZE = 24;
    private static char PAD_CHAR;
    private static byte[] DECODE_TABLE;
    private static char[] ENCODE_TABLE;

    private static boolean isWhitespace(char ws) {
        return ws == ' ' || ws == '\r' || ws == '\n' || ws == '\t';
    }

    private static boolean isPad(char pad) {
        return pad == PAD_CHAR;
    }

    private static boolean isValidBase64Char(char ch) {
        // ch < 128 keeps the table index in range. = is also invalid here because its entry stays
        // -1.
        return ch < 128 && DECODE_TABLE[ch] != -1;
    }

    public static String encode(byte[] bytes) {
        String ret = null;
        int bits;
        int byteIndex;
        if (bytes == null) {
            ret = null;
        } else if ((bits = bytes.length * BYTE_BITS) == 0) {
            ret = "";
        } else {
            // e.g. 5 bytes = 40 bits gives 1 full triplet plus 16 leftover bits, so (1 + 1) * 4 =
            // 8 chars.
            int fewerThan24bits = bits % BLOCK_SIZE;
            int numberTriplets = bits / BLOCK_SIZE;
            bits = 0;
            if (fewerThan24bits != 0) {
                bits = 1;
            }
            char[] chars = new char[(numberTriplets + bits) * 4];
            bits = 0;
            int index = 0;
            // bits is reused here as the triplet counter.
            for (byteIndex = 0; bits < numberTriplets; ++bits) {
                byte first = bytes[index++];
                byte second = bytes[index++];
                byte third = bytes[index++];
                byte low4 = (byte) (second & 15);
                byte low2 = (byte) (first & 3);
                // Shift right without carrying the sign bit into the value
                byte b0 = (first & -128) == 0 ? (byte) (first >> 2) : (byte) (first >> 2 ^ 192);
                byte b1 = (second & -128) == 0 ? (byte) (second >> 4) : (byte) (second >> 4 ^ 240);
                byte b2 = (third & -128) == 0 ? (byte) (third >> 6) : (byte) (third >> 6 ^ 252);
                chars[byteIndex++] = ENCODE_TABLE[b0];
                // Low 2 bits of the first byte go above the high 4 bits of the second byte.
                chars[byteIndex++] = ENCODE_TABLE[b1 | low2 << 4];
                chars[byteIndex++] = ENCODE_TABLE[b2 | low4 << 2];
                chars[byteIndex++] = ENCODE_TABLE[third & 63];
            }
            // One leftover byte gives two chars and two pads. Two leftover bytes give three chars
            // and one pad.
            if (fewerThan24bits == 8) {
                byte b = bytes[index];
                byte b1 = (byte) (b & 3);
                byte b0 = (b & -128) == 0 ? (byte) (b >> 2) : (byte) (b >> 2 ^ 192);
                chars[byteIndex++] = ENCODE_TABLE[b0];
                chars[byteIndex++] = ENCODE_TABLE[b1 << 4];
                chars[byteIndex++] = PAD_CHAR;
                chars[byteIndex++] = PAD_CHAR;
            } else if (fewerThan24bits == 16) {
                byte b = bytes[index];
                byte b1 = bytes[index + 1];
                byte b2 = (byte) (b1 & 15);
                byte b0 = (byte) (b & 3);
                byte b3 = (b & -128) == 0 ? (byte) (b >> 2) : (byte) (b >> 2 ^ 192);
                byte b4 = (b1 & -128) == 0 ? (byte) (b1 >> 4) : (byte) (b1 >> 4 ^ 240);
                chars[byteIndex++] = ENCODE_TABLE[b3];
                chars[byteIndex++] = ENCODE_TABLE[b4 | b0 << 4];
                chars[byteIndex++] = ENCODE_TABLE[b2 << 2];
                chars[byteIndex++] = PAD_CHAR;
            }
            ret = new String(chars);
        }
        return ret;
    }

    public static byte[] decode(String str) {
        byte[] bytes = null;
        char[] chars;
        if (str != null) {
            chars = str.toCharArray();
            int len = removeWhitespace(chars);
            // After whitespace is removed, the length must be a multiple of 4, else null.
            if (len % 4 != 0) {
                bytes = null;
            } else {
                int chunks = len / 4;
                if (chunks == 0) {
                    // Input with no non-whitespace characters decodes to an empty array.
                    bytes = new byte[0];
                } else {
                    int retLen = chunks * 3;
                    byte[] ret = new byte[retLen];
                    int j = 0;
                    int chunkPos = 0;
                    int retPos = 0;
                    // Every quantum but the last must be four alphabet characters. Padding or any
                    // other character there returns null.
                    for (j = 0; j < chunks - 1; ++j) {
                        char ch0 = chars[chunkPos++];
                        char ch1 = chars[chunkPos++];
                        char ch2 = chars[chunkPos++];
                        char ch3 = chars[chunkPos++];
                        if (!isValidBase64Char(ch0) || !isValidBase64Char(ch1) || !isValidBase64Char(ch2) || !isValidBase64Char(ch3)) {
                            return null;
                        }
                        byte b0 = DECODE_TABLE[ch0];
                        byte b1 = DECODE_TABLE[ch1];
                        byte b2 = DECODE_TABLE[ch2];
                        byte b3 = DECODE_TABLE[ch3];
                        // The byte cast drops bits above the lowest 8. e.g. 5 and 46 as b2 and b3
                        // give 5 << 6 | 46 = 366, stored as 110.
                        ret[retPos++] = (byte) (b0 << 2 | b1 >> 4);
                        ret[retPos++] = (byte) (((b1 & 15) << 4 | b2 >> 2 & 15));
                        ret[retPos++] = (byte) (b2 << 6 | b3);
                    }
                    // The last quantum may carry one or two padding characters
                    char ch0 = chars[chunkPos++];
                    char ch1 = chars[chunkPos++];
                    if (isValidBase64Char(ch0) && isValidBase64Char(ch1)) {
                        byte b0 = DECODE_TABLE[ch0];
                        byte b1 = DECODE_TABLE[ch1];
                        char ch2 = chars[chunkPos++];
                        char ch3 = chars[chunkPos++];
                        if (isValidBase64Char(ch2) && isValidBase64Char(ch3)) {
                            byte b2 = DECODE_TABLE[ch2];
                            byte b3 = DECODE_TABLE[ch3];
                            ret[retPos++] = (byte) (b0 << 2 | b1 >> 4);
                            ret[retPos++] = (byte) (((b1 & 15) << 4 | b2 >> 2 & 15));
                            ret[retPos++] = (byte) (b2 << 6 | b3);
                            bytes = ret;
                        } else if (isPad(ch2) && isPad(ch3)) {
                            // With two pads, the unused low 4 bits of the second char must be
                            // zero, else null.
                            if ((b1 & 15) == 0) {
                                // Length is 3 per full quantum plus 1. retPos equals j * 3 here.
                                byte[] tmp = new byte[j * 3 + 1];
                                System.arraycopy(ret, 0, tmp, 0, j * 3);
                                tmp[retPos] = (byte) (b0 << 2 | b1 >> 4);
                                bytes = tmp;
                            } else {
                                bytes = null;
                            }
                        } else if (!isPad(ch2) && isPad(ch3)) {
                            byte b2 = DECODE_TABLE[ch2];
                            // With one pad, the unused low 2 bits of the third char must be zero,
                            // else null.
                            if ((b2 & 3) == 0) {
                                byte[] tmp = new byte[j * 3 + 2];
                                System.arraycopy(ret, 0, tmp, 0, j * 3);
                                tmp[retPos] = (byte) (b0 << 2 | b1 >> 4);
                                tmp[retPos + 1] = (byte) (((b1 & 15) << 4 | b2 >> 2 & 15));
                                bytes = tmp;
                            } else {
                                bytes = null;
                            }
                        } else {
                            // A pad followed by a non-pad, as in xx=x, returns null.
                            bytes = null;
                        }
                    } else {
                        // A pad or invalid char among the first two of the last quantum returns
                        // null.
                        bytes = null;
                    }
                }
            }
        }
        return bytes;
    }

    // Compacts the array in place and returns the number of non-whitespace characters
    private static int removeWhitespace(char[] chars) {
        // Characters past the returned count keep their old values.
        int ret = 0;
        int currPos = 0;
        if (chars != null) {
            for (char ch : chars) {
                if (!isWhitespace(ch)) {
                    chars[currPos++] = ch;
                    ++ret;
                }
            }
        }
        return ret;
    }

    static {
        // 61 is '='. Its DECODE_TABLE entry stays -1, so padding never decodes as data.
        PAD_CHAR = 61;
        DECODE_TABLE = new byte[128];
        ENCODE_TABLE = new char[64];
        int i;
        for (i = 0; i < 128; ++i) {
            DECODE_TABLE[i] = -1;
        }
        // Both tables follow the standard order: A-Z are 0-25, a-z 26-51, 0-9 52-61, + 62 and /
        // 63.
        for (i = 90; i >= 65; --i) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (i = 122; i >= 97; --i) {
            DECODE_TABLE[i] = (byte) (i - 97 + 26);
        }
        for (i = 57; i >= 48; --i) {
            DECODE_TABLE[i] = (byte) (i - 48 + 52);
        }
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;
        for (i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) (65 + i);
        }
        for (i = 26; i <= 51; ++i) {
            ENCODE_TABLE[i] = (char) (97 + i - 26);
        }
        for (i = 52; i <= 61; ++i) {
            ENCODE_TABLE[i] = (char) (48 + i - 52);
        }
        ENCODE_TABLE[62] = 43;
        ENCODE_TABLE[63] = 47;
    }
}
