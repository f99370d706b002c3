/*
 * Default field values for the ECG record header, which EcgFileWriter writes field by field. Its
 * fields are package-private so that writer can override some of them before writing. The
 * constructor writes six ASCII characters into deviceCode, stamps recordTime from the clock and
 * derives scaleFactor from resolutionBits and frameWidth.
 */
package com.meldafen.ecglib.utils;

import java.util.Date;

/**
 * ecg记录文件的头部信息
 */

public class EcgRecordHeader {
    //标识位
    int magic = 0x42454347;

    byte encoding = 0; // 压缩算法代号

    byte filterType = 0;

    /**
     * 通道个数
     */
    byte channelCount = 4;

    //分辨率
    byte resolutionBits = 16;

    // A/D扩展倍数
    short scaleFactor = 0;
    //扫描率
    short sampleRate = 250;
    /**
     * 采样数量
     */
    int samplesPerChannel = 2500;// 样本个数

    /**
     * ECG数据时间长度
     */
    int durationSamples = 1155;

    // 所有采样数据均数

    int offset = 0;
    // 采集时间戳的开始
    long startTicks = 0;
    // 时间戳的结束
    long endTicks = 0;
    /**
     * These blocks are written as raw bytes of fixed length, so their sizes are part of the file
     * layout; unfilled bytes stay zero.
     */
    byte patientName[] = new byte[24];
    byte deviceCode[] = new byte[8];
    byte recordTime[] = new byte[6];

    // 每个导联的类型ecg,dgs,p
    byte leadSpec = 4;

    byte versionMinor = 2;
    int pad = 0;
    // 仪器序列号
    byte serialNumber[] = new byte[16];
    //格式化数据格式
    byte formatVersion = 1;
    // 文件描述大小
    byte infoSize = 22;
    // 7.数据开始字节偏移
    short startOffset = 0;

    // 8.帧长
    short frameWidth = 0x0147;
    // 9.采样频率

   short rate = 250;
    // 10 增益值
    float gain = 4;
    // 11 0-ecg，1-ecg吹气模式
    byte leadMode = 1;
    /**
     * 事件数,诊断时间个数
     */
    int eventCount = 0;
    // 13：波形描述 info
    byte waveData[] = new byte[0x18b];
    //留给程序自己使用的空间
    byte auxData[] = new byte[1024];

    public EcgRecordHeader() {
        this.deviceCode[0] = (byte) 'E';
        this.deviceCode[1] = (byte) 'M';
        this.deviceCode[2] = (byte) '-';
        this.deviceCode[3] = (byte) '9';
        this.deviceCode[4] = (byte) '8';
        this.deviceCode[5] = (byte) 'X';
        Date date = new Date();
        // Year comes first, as years since 2005, then the zero-based month, day, hour, minute and
        // second. This is the reverse of EcgFileHeader's order.
        this.recordTime[0] = (byte) (date.getYear() + 1900 - 2005);
        this.recordTime[1] = (byte) date.getMonth();
        this.recordTime[2] = (byte) date.getDate();
        this.recordTime[3] = (byte) date.getHours();
        this.recordTime[4] = (byte) date.getMinutes();
        this.recordTime[5] = (byte) date.getSeconds();
        // 2^16 / 0x0147 in integer arithmetic is 65536 / 327 = 200. It is computed only here, so
        // later changes to frameWidth or resolutionBits leave it unchanged.
        this.scaleFactor = (short) ((1 << this.resolutionBits) / this.frameWidth);
    }
}
