/*
 * Each method splits a value by shifting right and casting to byte, which keeps the low eight
 * bits, and places the bytes least significant first. bytesToInt reverses the two-byte case.
 */
package com.meldafen.ecglib.utils;

/**
 * 数值与字节的转换：.ecg 文件头和波形数据按小端（低字节在前）写出，设备包里的两字节数值也按低字节在前读取。
 */
public class ByteEncoder {

    public byte[] toBytes(short value) {
        // Example: 2400 (0x0960) gives {0x60, 0x09}.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public byte[] toBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public byte[] toBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Byte i holds bits 8i to 8i+7 of the value.
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /**
     * IEEE 754 单精度，按 int 的字节序写出。
     */
    public byte[] toBytes(float value) {
        return toBytes(Float.floatToIntBits(value));
    }

    /**
     * 每个采样点两个字节，依次排列。
     */
    public byte[] toBytes(short[] values) {
        byte[] bytes = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            bytes[2 * i] = (byte) values[i];
            bytes[2 * i + 1] = (byte) (values[i] >> 8);
        }
        return bytes;
    }

    public byte[] shortsToBytes(short[] values) {
        // Same result as toBytes(short[]).
        return toBytes(values);
    }

    /**
     * 把低字节、高字节拼成 0-65535 的无符号数，例如 0x60, 0x09 得到 2400。
     */
    public static int bytesToInt(byte low, byte high) {
        // Masking with 0xFF removes the sign extension of a Java byte; without it, a low byte of
        // 0x80 would make the result negative.
        return (low & 0xFF) | ((high & 0xFF) << 8);
    }
}
