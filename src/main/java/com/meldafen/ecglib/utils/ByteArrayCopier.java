package com.meldafen.ecglib.utils;

/**
 * 字节拷贝
 */

public class ByteArrayCopier {

    public static void copyBytes(byte[] src, int srcPos, byte[] dest, int destPos, int length) {

        if (src == null || dest == null)
            return;

        if (src != dest) {
            System.arraycopy(src, srcPos, dest, destPos, length);
        } else if (srcPos != destPos) {
            int size = src.length;
            // copy within the same array, clamped to its bounds
            if (srcPos >= 0 && destPos >= 0 && srcPos < size && destPos < size) {
                if (srcPos + length > size)
                    length = size - srcPos;
                if (destPos + length > size)
                    length = size - destPos;
                // a destination after the source is copied from the end, so no byte is overwritten before it is read
                for (int i = 0; i < length; i++) {
                    int k = destPos > srcPos ? length - 1 - i : i;
                    dest[destPos + k] = src[srcPos + k];
                }
            }
        }
    }

}
