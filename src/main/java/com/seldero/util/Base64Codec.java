/*
 * Standard Base64 encoder and decoder using the A-Z, a-z, 0-9, + and / alphabet with '=' padding
 * and no line breaks. Two static blocks build the alphabet and a 128-entry reverse table, in which
 * -1 marks characters that are not in the alphabet; decode relies on that table to reject invalid
 * input.
 */
package com.seldero.util;

public final class Base64Codec {
  private static final String lineSeparator = System
     .getProperty("line.separator");
  /**
   * Fills indices 0-25 with A-Z, 26-51 with a-z, 52-61 with 0-9, then 62 '+' and 63 '/'.
   */
  private static final char[] alphabet = new char[64];
  static {
    int i = 0;
    for (char c = 'A'; c <= 'Z'; c = (char) (c + 1)) {
      alphabet[i] = c;
      i++;
    }
    for (char c = 'a'; c <= 'z'; c = (char) (c + 1)) {
      alphabet[i] = c;
      i++;
    }
    for (char c = '0'; c <= '9'; c = (char) (c + 1)) {
      alphabet[i] = c;
      i++;
    }
    alphabet[i++] = '+';
    alphabet[i++] = '/';

  }

  private static final byte[] decodeTable = new byte[128];
  static {
    for (int i = 0; i < decodeTable.length; i++) {
      decodeTable[i] = -1;
    }
    for (int i = 0; i < 64; i++) {
      decodeTable[alphabet[i]] = (byte) i;
    }
  }

  public static byte[] decode(String s) {
    char[] in = s.toCharArray();
    int iOff = 0;
    int iLen = in.length;
    // Padded input is required; whitespace or line breaks make the length check or the table
    // lookup fail.
    if (iLen % 4 != 0) {
      throw new IllegalArgumentException(
         "Length of Base64 encoded input string is not a multiple of 4.");
    }
    while (iLen > 0 && in[iOff + iLen - 1] == '=') {
      iLen--;
    }
    // Trailing '=' is stripped first, so "TWE=" has 3 data characters and 3*3/4 = 2 output bytes.
    int oLen = (iLen * 3) / 4;
    byte[] out = new byte[oLen];
    int ip = iOff;
    int iEnd = iOff + iLen;
    int op = 0;
    while (ip < iEnd) {
      int i0 = in[ip++];
      int i1 = in[ip++];
      // A missing third or fourth character in the last group is treated as 'A', which is 0, and
      // only the oLen bound keeps the extra bytes out.
      int i2 = ip < iEnd ? in[ip++] : 'A';
      int i3 = ip < iEnd ? in[ip++] : 'A';
      // Rejects characters above 127 before they are used as an index into the 128-entry table.
      if (i0 > 127 || i1 > 127 || i2 > 127 || i3 > 127) {
        throw new IllegalArgumentException(
           "Illegal character in Base64 encoded data.");
      }
      int b0 = decodeTable[i0];
      int b1 = decodeTable[i1];
      int b2 = decodeTable[i2];
      int b3 = decodeTable[i3];
      if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
        throw new IllegalArgumentException(
           "Illegal character in Base64 encoded data.");
      }
      // Four 6-bit values are repacked into three bytes; for example T, W, E, A (19, 22, 4, 0)
      // give 77 and 97.
      int o0 = (b0 << 2) | (b1 >>> 4);
      int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
      int o2 = ((b2 & 3) << 6) | b3;
      out[op++] = (byte) o0;
      if (op < oLen) {
        out[op++] = (byte) o1;
      }
      if (op < oLen) {
        out[op++] = (byte) o2;
      }
    }
    return out;
  }

  public static char[] encode(byte[] in) {
    int iOff = 0;
    int iLen = in.length;
    // oDataLen counts real characters and oLen rounds up to a multiple of 4; two input bytes give
    // 3 and 4, so one '=' is added, and one byte gives 2 and 4, so two are added.
    int oDataLen = (iLen * 4 + 2) / 3;
    int oLen = ((iLen + 2) / 3) * 4;
    char[] out = new char[oLen];
    int ip = iOff;
    int iEnd = iOff + iLen;
    int op = 0;
    while (ip < iEnd) {
      int i0 = in[ip++] & 0xff;
      int i1 = ip < iEnd ? in[ip++] & 0xff : 0;
      int i2 = ip < iEnd ? in[ip++] & 0xff : 0;
      int o0 = i0 >>> 2;
      int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
      int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
      int o3 = i2 & 0x3f;
      out[op++] = alphabet[o0];
      out[op++] = alphabet[o1];
      out[op] = op < oDataLen ? alphabet[o2] : '=';
      op++;
      out[op] = op < oDataLen ? alphabet[o3] : '=';
      op++;
    }
    return out;
  }
}
