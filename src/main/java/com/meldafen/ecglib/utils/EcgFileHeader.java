/*
 * Holds default values for an ECG data file header: fixed-size byte blocks for identification,
 * record time, device info, reserved space, labels, payload and program use, plus scalar format
 * fields. The constructor writes six ASCII characters into the eight-byte idCode, leaving the last
 * two zero, and stamps recordTime from the current clock. Every other field keeps its initializer.
 */
package com.meldafen.ecglib.utils;

import java.util.Date;

/**
 * ecg数据文件的头部
 */

public class EcgFileHeader {
    //文件特征识别码。byte *8
    byte idCode[] = new byte[8];

    // 存储系列心电记录开始的时间
    byte recordTime[] = new byte[6];

    /**
     * 通道数
     */
    byte channelCount = 4;
    /**
     * 每个数据点的字节数
     */
    byte sampleSize = 2;
    /**
     * 设备信息。byte*16
     */
    byte deviceInfo[] = new byte[16];
    /**
     * 数据压缩方式
     */
    byte flags = 1;
    /**
     * 信息区长度
     */
    byte infoLength = 22;
    /**
     * 数据区起始字节相对于文件头的偏移
     */
    short startOffset = 0;
    /**
     * 数据宽度
     */
    short dataWidth = 0x0148;

    /**
     * 每秒采集样本的数量
     */
    short sampleRate = 250;
    /**
     * 增益
     */
   int gainField = 10;
    /**
     * 数据样本总数
     */
    int samplesPerChannel = 2500;

    //保留区(16)
    byte reserved[] = new byte[16];

    //诊断数据或其它表示数据含义的标签(48)
    byte labelBlock[] = new byte[48];

    //版本号
    byte version = 1;

    //校验和
    int checksum = 0;

    /**
     * 心电数据
     */
    byte payload[] = new byte[0x18b];

    //留给程序自己使用的空间
    byte extraBlock[] = new byte[1024];

    public EcgFileHeader() {
        this.idCode[0] = (byte) 'E';
        this.idCode[1] = (byte) 'M';
        this.idCode[2] = (byte) '-';
        this.idCode[3] = (byte) '9';
        this.idCode[4] = (byte) '8';
        this.idCode[5] = (byte) 'X';
        Date date = new Date();
        // recordTime runs from seconds at index 0 to year at index 5, the reverse of
        // EcgRecordHeader. The year is stored as years since 2005, and the month is zero-based as
        // Date.getMonth returns it.
        this.recordTime[5] = (byte) (date.getYear() + 1900 - 2005);
        this.recordTime[4] = (byte) date.getMonth();
        this.recordTime[3] = (byte) date.getDate();
        this.recordTime[2] = (byte) date.getHours();
        this.recordTime[1] = (byte) date.getMinutes();
        this.recordTime[0] = (byte) date.getSeconds();
    }
}
