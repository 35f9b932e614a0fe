package com.galrito.booking.utils.zxing;

import android.graphics.Bitmap;

import java.nio.charset.Charset;

/**
 * Draws a QR code (ISO/IEC 18004, byte mode, error correction level L, the level every caller asks for).
 */
public class QRCodeBitmap {

    private static final int[] EC_PER_BLOCK = {7, 10, 15, 20, 26, 18, 20, 24, 30, 18, 20, 24, 26, 30, 22, 24, 28, 30, 28, 28,
            28, 28, 30, 30, 26, 28, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30};
    private static final int[] BLOCKS = {1, 1, 1, 1, 1, 2, 2, 2, 2, 4, 4, 4, 4, 4, 6, 6, 6, 6, 7, 8,
            8, 9, 9, 10, 12, 12, 12, 13, 14, 15, 16, 17, 18, 19, 19, 20, 21, 22, 24, 25};

    /**
     * @param errorCorrection only "L" is drawn
     * @param margin          quiet zone in modules
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String charset,
                                            String errorCorrection, String margin, int colorBlack, int colorWhite) {
        if (!"L".equals(errorCorrection)) {
            throw new IllegalArgumentException("error correction " + errorCorrection);
        }
        boolean[][] qr = encode(content.getBytes(Charset.forName(charset)));
        int quiet = Integer.parseInt(margin);
        int n = qr.length + 2 * quiet;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x * n / width - quiet, my = y * n / height - quiet;
                boolean dark = mx >= 0 && my >= 0 && mx < qr.length && my < qr.length && qr[my][mx];
                pixels[y * width + x] = dark ? colorBlack : colorWhite;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int totalCodewords(int v) {
        int bits = (16 * v + 128) * v + 64;
        if (v >= 2) {
            int align = v / 7 + 2;
            bits -= (25 * align - 10) * align - 55;
            if (v >= 7) bits -= 36;
        }
        return bits / 8;
    }

    private static boolean[][] encode(byte[] data) {
        int v = 1;
        while (true) {
            int capacity = (totalCodewords(v) - EC_PER_BLOCK[v - 1] * BLOCKS[v - 1]) * 8;
            if (4 + (v < 10 ? 8 : 16) + data.length * 8 <= capacity) break;
            if (++v > 40) throw new IllegalArgumentException("content too long");
        }
        int dataLen = totalCodewords(v) - EC_PER_BLOCK[v - 1] * BLOCKS[v - 1];
        // data bits: byte mode, count, bytes, terminator, padding
        byte[] cw = new byte[dataLen];
        int[] pos = {0};
        put(cw, pos, 4, 4);
        put(cw, pos, data.length, v < 10 ? 8 : 16);
        for (byte b : data) put(cw, pos, b & 0xFF, 8);
        put(cw, pos, 0, Math.min(4, dataLen * 8 - pos[0]));
        pos[0] = (pos[0] + 7) / 8 * 8;
        for (int i = pos[0] / 8, pad = 0xEC; i < dataLen; i++, pad ^= 0xEC ^ 0x11) cw[i] = (byte) pad;
        byte[] all = interleave(cw, v);
        int size = 4 * v + 17;
        boolean[][] m = new boolean[size][size];
        boolean[][] fn = new boolean[size][size];
        drawFunctions(m, fn, v);
        int bit = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    int y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    if (!fn[y][x] && bit < all.length * 8) {
                        m[y][x] = ((all[bit >> 3] >> (7 - (bit & 7))) & 1) != 0;
                        bit++;
                    }
                }
            }
        }
        int best = 0;
        long bestPenalty = Long.MAX_VALUE;
        for (int mask = 0; mask < 8; mask++) {
            applyMask(m, fn, mask);
            drawFormat(m, mask);
            long p = penalty(m);
            if (p < bestPenalty) {
                bestPenalty = p;
                best = mask;
            }
            applyMask(m, fn, mask);
        }
        applyMask(m, fn, best);
        drawFormat(m, best);
        return m;
    }

    private static void put(byte[] buf, int[] pos, int value, int len) {
        for (int i = len - 1; i >= 0; i--, pos[0]++) {
            if (((value >> i) & 1) != 0) buf[pos[0] >> 3] |= (byte) (0x80 >> (pos[0] & 7));
        }
    }

    private static byte[] interleave(byte[] data, int v) {
        int blocks = BLOCKS[v - 1], ec = EC_PER_BLOCK[v - 1], total = totalCodewords(v);
        int shortLen = total / blocks, shortBlocks = blocks - total % blocks;
        byte[][] dataBlocks = new byte[blocks][];
        byte[][] ecBlocks = new byte[blocks][];
        for (int i = 0, k = 0; i < blocks; i++) {
            int len = shortLen - ec + (i < shortBlocks ? 0 : 1);
            dataBlocks[i] = new byte[len];
            System.arraycopy(data, k, dataBlocks[i], 0, len);
            k += len;
            ecBlocks[i] = reedSolomon(dataBlocks[i], ec);
        }
        byte[] out = new byte[total];
        int k = 0;
        for (int i = 0; i <= shortLen - ec; i++) {
            for (int b = 0; b < blocks; b++) {
                if (i < dataBlocks[b].length) out[k++] = dataBlocks[b][i];
            }
        }
        for (int i = 0; i < ec; i++) {
            for (int b = 0; b < blocks; b++) out[k++] = ecBlocks[b][i];
        }
        return out;
    }

    private static int gfMul(int a, int b) {
        int r = 0;
        for (int i = 7; i >= 0; i--) {
            r = (r << 1) ^ ((r >> 7) * 0x11D);
            if (((b >> i) & 1) != 0) r ^= a;
        }
        return r;
    }

    private static byte[] reedSolomon(byte[] data, int degree) {
        int[] gen = new int[degree];
        gen[degree - 1] = 1;
        for (int i = 0, root = 1; i < degree; i++, root = gfMul(root, 2)) {
            for (int j = 0; j < degree; j++) {
                gen[j] = gfMul(gen[j], root) ^ (j + 1 < degree ? gen[j + 1] : 0);
            }
        }
        int[] rem = new int[degree];
        for (byte b : data) {
            int factor = (b & 0xFF) ^ rem[0];
            System.arraycopy(rem, 1, rem, 0, degree - 1);
            rem[degree - 1] = 0;
            for (int j = 0; j < degree; j++) rem[j] ^= gfMul(gen[j], factor);
        }
        byte[] out = new byte[degree];
        for (int i = 0; i < degree; i++) out[i] = (byte) rem[i];
        return out;
    }

    private static void set(boolean[][] m, boolean[][] fn, int x, int y, boolean dark) {
        m[y][x] = dark;
        fn[y][x] = true;
    }

    private static void drawFunctions(boolean[][] m, boolean[][] fn, int v) {
        int size = m.length;
        for (int i = 0; i < size; i++) {
            set(m, fn, 6, i, i % 2 == 0);
            set(m, fn, i, 6, i % 2 == 0);
        }
        int[][] finders = {{3, 3}, {size - 4, 3}, {3, size - 4}};
        for (int[] c : finders) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int x = c[0] + dx, y = c[1] + dy;
                    if (x < 0 || y < 0 || x >= size || y >= size) continue;
                    int d = Math.max(Math.abs(dx), Math.abs(dy));
                    set(m, fn, x, y, d != 2 && d != 4);
                }
            }
        }
        if (v >= 2) {
            int count = v / 7 + 2;
            int step = v == 32 ? 26 : (v * 4 + count * 2 + 1) / (count * 2 - 2) * 2;
            int[] p = new int[count];
            p[0] = 6;
            for (int i = count - 1, q = size - 7; i >= 1; i--, q -= step) p[i] = q;
            for (int i = 0; i < count; i++) {
                for (int j = 0; j < count; j++) {
                    if ((i == 0 && j == 0) || (i == 0 && j == count - 1) || (i == count - 1 && j == 0)) continue;
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dx = -2; dx <= 2; dx++) {
                            set(m, fn, p[i] + dx, p[j] + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                        }
                    }
                }
            }
        }
        drawFormat(m, 0);
        for (int i = 0; i < 9; i++) {
            fn[8][i] = fn[i][8] = true;
        }
        for (int i = 0; i < 8; i++) {
            fn[8][size - 1 - i] = fn[size - 1 - i][8] = true;
        }
        if (v >= 7) {
            int rem = v;
            for (int i = 0; i < 12; i++) rem = (rem << 1) ^ ((rem >> 11) * 0x1F25);
            int bits = v << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean dark = ((bits >> i) & 1) != 0;
                int a = size - 11 + i % 3, b = i / 3;
                set(m, fn, a, b, dark);
                set(m, fn, b, a, dark);
            }
        }
    }

    /** Format bits for level L (01) and the mask; also the dark module. */
    private static void drawFormat(boolean[][] m, int mask) {
        int size = m.length;
        int data = 1 << 3 | mask;
        int rem = data;
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >> 9) * 0x537);
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) m[i][8] = bit(bits, i);
        m[7][8] = bit(bits, 6);
        m[8][8] = bit(bits, 7);
        m[8][7] = bit(bits, 8);
        for (int i = 9; i < 15; i++) m[8][14 - i] = bit(bits, i);
        for (int i = 0; i < 8; i++) m[8][size - 1 - i] = bit(bits, i);
        for (int i = 8; i < 15; i++) m[size - 15 + i][8] = bit(bits, i);
        m[size - 8][8] = true;
    }

    private static boolean bit(int x, int i) {
        return ((x >> i) & 1) != 0;
    }

    private static void applyMask(boolean[][] m, boolean[][] fn, int mask) {
        for (int y = 0; y < m.length; y++) {
            for (int x = 0; x < m.length; x++) {
                boolean invert;
                switch (mask) {
                    case 0: invert = (x + y) % 2 == 0; break;
                    case 1: invert = y % 2 == 0; break;
                    case 2: invert = x % 3 == 0; break;
                    case 3: invert = (x + y) % 3 == 0; break;
                    case 4: invert = (x / 3 + y / 2) % 2 == 0; break;
                    case 5: invert = x * y % 2 + x * y % 3 == 0; break;
                    case 6: invert = (x * y % 2 + x * y % 3) % 2 == 0; break;
                    default: invert = ((x + y) % 2 + x * y % 3) % 2 == 0; break;
                }
                if (!fn[y][x] && invert) m[y][x] = !m[y][x];
            }
        }
    }

    /** Penalty rules of the standard: runs, 2x2 blocks, finder-like patterns, dark balance. */
    private static long penalty(boolean[][] m) {
        int size = m.length;
        long p = 0;
        int dark = 0;
        for (int pass = 0; pass < 2; pass++) {
            for (int a = 0; a < size; a++) {
                int run = 0;
                int pattern = 0;
                for (int b = 0; b < size; b++) {
                    boolean c = pass == 0 ? m[a][b] : m[b][a];
                    boolean prev = b > 0 && (pass == 0 ? m[a][b - 1] : m[b - 1][a]);
                    run = b > 0 && c == prev ? run + 1 : 1;
                    if (run == 5) p += 3;
                    else if (run > 5) p++;
                    pattern = ((pattern << 1) | (c ? 1 : 0)) & 0x7FF;
                    if (b >= 10 && (pattern == 0x5D0 || pattern == 0x05D)) p += 40;
                    if (pass == 0 && c) dark++;
                }
            }
        }
        for (int y = 0; y < size - 1; y++) {
            for (int x = 0; x < size - 1; x++) {
                boolean c = m[y][x];
                if (c == m[y][x + 1] && c == m[y + 1][x] && c == m[y + 1][x + 1]) p += 3;
            }
        }
        int total = size * size;
        p += Math.abs(dark * 20 - total * 10) / total * 10;
        return p;
    }
}
