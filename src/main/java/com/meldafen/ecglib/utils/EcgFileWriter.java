/*
 * Writes one ECG record file into the external storage root. saveEcgFile starts from an
 * EcgRecordHeader with its defaults, sets 7500 samples per channel and a frame width of 324, and
 * writes the header fields in a fixed sequence through a DataOutputStream. It then appends the
 * first 7500 samples. Single bytes and byte arrays are written directly, while short, int, long,
 * float and short-array values go through ByteEncoder.toBytes. An exception while opening or
 * writing the file becomes a false return.
 */
package com.meldafen.ecglib.utils;

import android.os.Environment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EcgFileWriter {

    public static final String storageDirectory = Environment.getExternalStorageDirectory() + File.separator + ""
            + File.separator;
    public static int recordSequenceNumber = 0;


    /**
     * @return 当前时间的格式化字符串
     */
    public static String currentTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("");
        return sdf.format(date);
    }


    /**
     * 保存文件
     *
     * @return 返回true表示生成成功
     */
    public static boolean saveEcgFile(final short[] ecgData, String filename,
                                      int eventCount)
    {
        boolean result = true;
        EcgRecordHeader ecgRecordHeader = new EcgRecordHeader();

        // frameWidth is changed after the constructor has already derived scaleFactor from the
        // default 0x0147, so the written scaleFactor stays 200.
        ecgRecordHeader.samplesPerChannel = 7500;// 设置通道数据样本数信息
        // 设置数据长度信息
        ecgRecordHeader.frameWidth = 324;

        // This copy runs outside the try block, so ecgData needs at least 7500 samples. A shorter
        // array throws ArrayIndexOutOfBoundsException to the caller instead of returning false.
        // Samples past 7500 are ignored.
        short shortEcgData[] = new short[7500];
        for (int i = 0; i < 7500; i++) {
            shortEcgData[i] = ecgData[i];
        }

        ByteEncoder byteEncoder = new ByteEncoder();
        File ecgFile = new File(storageDirectory, filename);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(ecgFile);
            ecgFile.createNewFile();
            DataOutputStream outputStream = new DataOutputStream(fileOutputStream);

            // The write order is the file layout. The inline numbers label the successive fields,
            // and moving or resizing one shifts every field after it.
            outputStream.write(ecgRecordHeader.deviceCode);// 8 bytes long
            outputStream.write(ecgRecordHeader.recordTime);// 6 bytes long
            // DataOutputStream.write(int) emits only the low byte of this literal 1.
            outputStream.write(1);// 1.开了导/通道数

            // 2.整个属性块区域所占字节数
            outputStream.write(ecgRecordHeader.versionMinor);
            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.pad)); // 3

            outputStream.write(ecgRecordHeader.serialNumber); // 4.仪器序列号

            outputStream.write(ecgRecordHeader.formatVersion);//5.格式化数据格式
            outputStream.write(ecgRecordHeader.infoSize); // 6.文件描述大小
            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.startOffset));// 7.数据开始字节

            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.frameWidth));  // 8.帧长
            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.rate));  // 9.采样频率
            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.gain));// 10 增益值
            outputStream.write(ecgRecordHeader.leadMode); // 11 0-ecg，1-ecg吹气模式

            // eventCount is the only header value taken from the caller.
            ecgRecordHeader.eventCount = eventCount;
            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.eventCount));//12.事件数

            outputStream.write(ecgRecordHeader.waveData);// 13：波形描述

            // 14 标识位
            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.magic));
            outputStream.write(ecgRecordHeader.encoding); // 15压缩算法代号
            outputStream.write(ecgRecordHeader.filterType); // 16
            outputStream.write(1); // 17 通道数据个数

            outputStream.write(ecgRecordHeader.resolutionBits);//18分辨率
            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.scaleFactor));//19A/D扩展倍数
            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.sampleRate));//20扫描率

            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.samplesPerChannel));//22每个导界数据点数
            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.durationSamples));//23ECG数据时间长度
            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.offset));//24所有采样数据均数

            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.startTicks));//25采集时间戳的开始
            outputStream.write(byteEncoder.toBytes(ecgRecordHeader.endTicks));//26时间戳的结束

            // 27
            outputStream.write(ecgRecordHeader.patientName);
            // 28
            outputStream.write(ecgRecordHeader.auxData);
            // 29
            outputStream.write(byteEncoder.toBytes(shortEcgData));//心电波形数据
            outputStream.close();
        } catch (Exception e) {
            // Any exception after the sample copy, such as a missing directory or full storage,
            // gives false.
            result = false;
        }
        return result;
    }
}
