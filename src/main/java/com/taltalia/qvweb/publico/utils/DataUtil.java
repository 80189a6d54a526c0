/*
 * Converts between ints, longs, shorts and byte arrays in both byte orders, reads and writes
 * single bits in bytes, ints and longs, turns bytes into hex text and back, and makes random
 * values. Each method works only on its arguments; the only shared state is the lazily created
 * singleton, so the helpers can be called in any order. Most of the readers index the array
 * directly and throw ArrayIndexOutOfBoundsException when it is shorter than the bytes they read.
 */
package com.taltalia.qvweb.publico.utils;

import java.util.Random;

public class DataUtil {
    private static volatile DataUtil mInstanse;

    /**
     * Double-checked locking: because the field is volatile, an instance written inside the lock
     * is visible to threads that read the field without locking.
     */
    public static DataUtil getInstanse() {
        if (mInstanse == null)
            synchronized (DataUtil.class) {
                if (mInstanse == null)
                    mInstanse = new DataUtil();
            }
        return mInstanse;
    }

    /**
     * 字节数组高低位 转换
     *
     * @param b
     * @param length
     * @return
     */
    public byte[] ChangeByteOrder(byte b[], int length) {
        // The result holds the first length bytes of b in reverse order; for b = {1,2,3} and
        // length 2 it is {2,1}, and a length above b.length throws.
        byte[] byteNew = new byte[length];
        for (int i = 0; i < length; i++) {
            byteNew[i] = b[length - i - 1];
        }
        return byteNew;
    }


    /**
     * Splits index into bytes lowest first, and bytes2int then reads them highest first, so the
     * byte order is swapped: 0x12345678 becomes 0x78563412, the same result as ntohl.
     */
    public int ChangeIndex(int index) {
        byte[] a = new byte[4];
        a[0] = (byte) (index & 0xff);
        a[1] = (byte) ((index & 0xff00) >> 8);
        a[2] = (byte) ((index & 0xff0000) >> 16);
        a[3] = (byte) ((index & 0xff000000) >> 24);

        return bytes2int(a);
    }

    /**
     * 字节数组转整型
     *
     * @param ary
     * @param b
     * @return
     */
    public int bytes2int(byte[] ary, int b) {
        // Reads the first b bytes of ary as an unsigned big-endian value. The first loop adds only
        // zeros, so the result comes from the second loop. For b = 2 and ary = {0x01, 0x02}, n is
        // 2, ary[0] is shifted by 8 and ary[1] by 0, giving 0x0102 = 258.
        int value = 0;
        int n = 4 - b;
        for (int i = 0; i < n; i++) {
            value += (0) << (8 * (n - 1 - i));
        }
        for (int i = n; i < 4; i++) {
            value += (ary[i + b - 4] & 0xff) << (8 * (4 - 1 - i));
        }
        return value;
    }

    // 无符号字节数组转整型数据
    public int bytes2int(byte[] ary) {
        // Each byte is masked to 0..255 and placed highest first. An array shorter than four fills
        // only the high bytes, so {0x01, 0x02} gives 0x01020000.
        int value = 0;
        for (int i = 0; i < ary.length; i++) {
            int shift = (3 - i) * 8;
            value += (ary[i] & 0x000000FF) << shift;//往高位游
        }
        return value;
    }

    /**
     * 无符号字节数组转长整形数据
     *
     * @param ary
     * @return
     */
    public long byte2long(byte[] ary) {
        // Reads exactly eight bytes, lowest first. Adding 256 to a negative byte makes it
        // unsigned, so {0xFF, 0, 0, 0, 0, 0, 0, 0} gives 255 rather than -1.
        long sum = 0;
        long val = 0;
        byte temp = 0;
        for (int i = 0; i < 8; i++) {
            temp = ary[i];
            val = temp;
            if (temp < 0)
                val = temp + 256;
            sum += val << (8 * i);
        }

        return sum;
    }

    /**
     * 长整数转换成小端存储的字节数组
     *
     * @param v
     * @return
     */
    public byte[] long2bytes(long v) {
        // b is built highest byte first and c reverses it, so 0x0102L yields {0x02, 0x01, 0, 0, 0,
        // 0, 0, 0}, the layout that byte2long reads back.
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            int offset = 64 - (i + 1) * 8;
            b[i] = (byte) ((v >> (offset)) & 0xff);
        }
        /*反向字节流，使之在网络中以小端存储，即低字节在前*/
        byte[] c = new byte[]{b[7], b[6], b[5], b[4], b[3], b[2], b[1],
                b[0]};
        return c;
    }

    /**
     * 字段byte转换成long，64个byte转一个long
     * @param x
     * @return
     */

    public long byteFuckLong(byte[] x) {
        // Needs at least 64 entries. Each entry equal to 1 sets bit i and any other value leaves
        // it clear, so x[0] = 1 and x[3] = 1 give 9, and x[63] = 1 makes the result negative.
        final int length = 64;//共有64个byte
        long y = 0;

        for (int i = 0; i < length; ++i) {
            if (1 == x[i]) {
                y += 1l << i;
            }
        }
        return y;
    }

    /**
     * 把整形数据转化为byte数组
     *
     * @param i
     * @return
     */
    public byte[] int2bytes(int i) {
        // Stores the highest byte first; the cast keeps only the low eight bits of each shifted
        // value, so 0x01020304 gives {1, 2, 3, 4}.
        byte[] ary = new byte[4];
        for (int j = 0; j < 4; j++) {
            int value = i >>> 8 * (4 - 1 - j);
            ary[j] = (byte) value;
        }
        return ary;
    }

    /**
     * byte数组转long(无符号转换为long)小端以及大端,以小端为例
     *
     * @param b      输入的原始字节数组
     * @param offset 开头偏移量
     * @param len    转换的长度
     * @return 返回的结果
     */
    public long byte2longB(byte[] b, int offset, int len) {
        long res;
        // Reads at most four bytes from offset, lowest first.
        len = len > 4 ? 4 : len;
        /*先拿到第一个字节，转换为long*/
        res = (b[offset] & 0x80l) | (b[offset] & 0x7fl);
        for (int i = 1; i < len; ++i) {
            res |= ((b[offset + i] & 0x80l) << (8 * i)) | ((b[offset + i] & 0x7fl) << (8 * i));
        }
        return res;
    }

    public short bytes2short(byte[] bytes) {
        short mask = 0x0ff;
        short temp;
        short res = 0;
        // bytes[1] is taken first and ends up in the high byte, so {0x34, 0x12} gives 0x1234; only
        // the first two entries are read.
        for (int i = 0; i < 2; i++) {
            temp = (short) (bytes[1 - i] & mask); // 注意此处要& mask
            res = (short) (res << 8 | temp);   // 注意此处要左移8在相或
        }
        return res;
    }

    /*
     * byte转16进制字符串
     */
    public String getHexString(byte[] bytes) {
        StringBuilder res = new StringBuilder();
        String stmp = "";
        for (int n = 0; n < bytes.length; n++) {
            stmp = Integer.toHexString(bytes[n] & 0xFF);
            stmp = (stmp.length() == 1) ? "0" + stmp : stmp;
            // A space goes before bytes 0, 4, 8 and so on, so the text starts with a space: {1, 2,
            // 3, 4, 5} gives " 01020304 05".
            if (n % 4 == 0) {
                res.append(" " + stmp.toUpperCase());
            } else {
                res.append(stmp.toUpperCase());
            }
        }
        return res.toString();
    }

    /*int型转换为网络字节序，即Big-Endian方式*/
    byte[] htonl(int i) {
        byte[] a = new byte[4];
        a[0] = (byte) ((i >> 24) & 0xFF);
        a[1] = (byte) ((i >> 16) & 0xFF);
        a[2] = (byte) ((i >> 8) & 0xFF);
        a[3] = (byte) (i & 0xFF);
        return a;
    }

    /*网络字节序转换为int型，即将Big-Endian转换为Little-Endian*/
    public int ntohl(int i) {
        // Swaps the four bytes; the last step uses >>> so the top byte does not spread sign bits,
        // and 0x12345678 becomes 0x78563412.
        int a = (i & 0xFF) << 24;
        a |= (i & 0xFF00) << 8;
        a |= (i & 0xFF0000) >> 8;
        a |= (i & 0xFF000000) >>> 24;
        return a;
    }

    public int random() {
        // Makes a new Random on every call and can return any int, negatives included.
        return new Random().nextInt();
    }

    // 将Short 转换为bytes[]，高字节在前
    public byte[] short2bytes(short data) {
        byte[] byteArray = new byte[2];

        byteArray[0] = (byte) ((data & 0xFF00) >> 8);
        byteArray[1] = (byte) (data & 0xFF);

        return byteArray;
    }




    /*随机生成length位的字符串*/
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(62) returns 0 to 61, which covers the 62 characters of str; a length of 0 or
            // less gives an empty string.
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    public static boolean getByteState(byte b, int position) {
        // Position counts from the least significant bit, 0 to 7; bit 7 of a negative byte still
        // reads true because the masked int is 128.
        return (b & (1 << position)) > 0;
    }

    public static byte setByteState(byte goal, int position, boolean result) {
        if (result) {
            // The compound assignment narrows the int result back to byte without an explicit
            // cast.
            goal |= 1 << position;
        } else {
            goal &= ~(1 << position);
        }
        return goal;
    }

    /**
     * Position counts from the least significant bit; Java uses only the low five bits of an int
     * shift distance, so position 32 acts like position 0.
     */
    public static int setIntState(int a, int position, boolean b) {
        if (b) {
            /* 使得将要置1的位为1，然后或操作就行了*/
            a |= (1 << position);
        } else {
            /* 使得将要置0的位为0，然后与操作就行了*/
            a &= ~(1 << position);
        }
        return a;
    }


    public static boolean getIntState(int a, int position) {
        return (a & (1 << position)) != 0;
    }

    public static boolean getLongState(long a, int position) {
        return (a & (1L << position)) != 0;
    }

    /**
     * Uses 1L so that positions 32 to 63 reach the high half of the long; with an int 1 the shift
     * would wrap at 32.
     */
    public static long setLongState(long a, int position, boolean b) {
        if (b) {
            /* 使得将要置1的位为1，然后或操作就行了*/
            a |= (1L << position);
        } else {
            /* 使得将要置0的位为0，然后与操作就行了*/
            a &= ~(1L << position);
        }
        return a;
    }

    /**
     * 获取位图
     *
     * @return
     */
    public static byte[] getBooleanArray(byte b) {
        // Entry 0 is the least significant bit, so 0x05 gives {1, 0, 1, 0, 0, 0, 0, 0}; the
        // sign-extending shift does not matter because only eight bits are read.
        byte[] array = new byte[8];
        for (int i = 0; i < 8; i++) {
            array[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
        }
        return array;
    }

    /**
     * 位图转字节
     *
     * @param array
     * @return
     */
    public static byte setBooleanArray(byte[] array) {

        // Inverse of getBooleanArray: array[7] goes in first and ends as the top bit, array[0]
        // ends as the lowest bit, and only the low bit of each entry counts.
        byte bitmap = 0;
        for (int i = 0; i < 8; i++) {
            bitmap = (byte) (bitmap << 1);
            bitmap = (byte) (bitmap | array[7 - i] & 0x01);
        }
        return bitmap;
    }


    private static final char[] HEX_CHAR = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Produces lowercase hex, two characters per byte with no separators. b >>> 4 works on the
     * sign-extended int and & 15 keeps just the high nibble, so 0xAB gives "ab".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] buf = new char[bytes.length * 2];
        int index = 0;
        for (int i = 0; i < bytes.length; ++i) {
            byte b = bytes[i];
            buf[index++] = HEX_CHAR[b >>> 4 & 15];
            buf[index++] = HEX_CHAR[b & 15];
        }
        return new String(buf);
    }

    public static byte[] hextoBytes(String hex) {
        // Null or blank input gives an empty array. Each pair of characters becomes one byte, an
        // odd last character is dropped, and non-hex text throws NumberFormatException; "ff"
        // parses to 255, which the cast stores as -1.
        if (hex != null && !hex.trim().equals("")) {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < hex.length() / 2; ++i) {
                String subStr = hex.substring(i * 2, i * 2 + 2);
                bytes[i] = (byte) Integer.parseInt(subStr, 16);
            }
            return bytes;
        } else {
            return new byte[0];
        }
    }

    public static long longFrom4Bytes(byte[] arr, int startOffset, boolean isLittleEndian) {
        long ret = 0L;
        for (int i = 0; i < 4; i++) {
            int shift;
            if (!isLittleEndian) {
                shift = (3 - i) << 3;
            } else {
                shift = i << 3;
            }
            // The mask cuts off sign-extended bits, so the result stays within 0 to 0xFFFFFFFF:
            // {0, 0, 1, 2} at offset 0 gives 258 big-endian and 0x02010000 little-endian.
            ret |= ((long) arr[startOffset + i] << shift) & (0xFFL << shift);
        }
        return ret;
    }

    public static long longFrom8Bytes(byte[] array, int startOffset, boolean isLittleEnding) {
        long ret = 0L;
        for (int i = 0; i < 8; ++i) {
            int index;
            if (!isLittleEnding) {
                index = (7 - i) << 3;
            } else {
                index = i << 3;
            }
            // Uses the same masking as longFrom4Bytes over eight bytes, so a top byte of 0x80 or
            // above gives a negative long.
            ret |= ((long) array[startOffset + i] << index) & (0xFFL << index);
        }
        return ret;
    }





}
