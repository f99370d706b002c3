/*
 * Packs four of the eight ECG lead rows into one interleaved sample array, then writes a
 * fixed-order header followed by those samples to a file in the ecg directory on external storage.
 * The header fields are written in exactly the order listed, so that order defines the file
 * layout; the multi-byte numeric fields and the sample block are converted by ByteEncoder first.
 * I/O errors are reported as a false return rather than thrown.
 */
package com.meldafen.ecglib.utils;

import android.os.Environment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class EcgFileWriter2 {
    /**
     * Built once when the class loads, from the external storage root plus "ecg" and a trailing
     * separator; the directory must already exist or opening the file fails and the save returns
     * false.
     */
    public static final String ECG_DIR = Environment.getExternalStorageDirectory() + File.separator + "ecg"
            + File.separator;

    /**
     * Expects ecgData to have rows 0, 1, 6 and 7 with at least 2500 samples each; the packing loop
     * runs before the try, so shorter input throws instead of returning false. The caller's header
     * object has its checksum overwritten with the checksum argument.
     */
    public static boolean saveEcgFile( short[][] ecgData, String fileName, EcgFileHeader header, int checksum ) {
        boolean success = true;
        // 2500 samples × 4 leads = 10000 slots, filled per sample as I, II, V1, V5, so sample 1
        // lands at indexes 4 to 7.
        short[] pingResult = new short[10000];
        ByteEncoder enc = new ByteEncoder();


        int index = 0;
        for ( int i = 0; i < 2500; i++ ) {
            // I ,II
            for ( int j = 0; j < 2; j++ ) {
                pingResult[index++] = ecgData[j][i];
            }
            // V1, V5
            for ( int j = 6; j < 8; j++ ) {
                pingResult[index++] = ecgData[j][i];
            }
        }


        File file = new File( ECG_DIR, fileName );
        DataOutputStream dos = null;

        try {
            FileOutputStream fos = new FileOutputStream( file );
            file.createNewFile();
            dos = new DataOutputStream( fos );
            // 标识符
            dos.write( header.idCode );
            // 记录时间
            dos.write( header.recordTime );
            // 通道数
            dos.write( header.channelCount );
            // 采样位数
            dos.write( header.sampleSize );
            // 设备信息
            dos.write( header.deviceInfo );
            // 标记集合
            dos.write( header.flags );
            // 信息域长度
            dos.write( header.infoLength );

            // 起始偏移
            byte[] temp = enc.toBytes( header.startOffset );
            dos.write( temp );
            // 数据宽度
            temp = enc.toBytes( header.dataWidth );
            dos.write( temp );
            // 采样频率
            temp = enc.toBytes( header.sampleRate );
            dos.write( temp );
            // 增益
            temp = enc.toBytes( header.gainField );
            dos.write( temp );
            // 数据点数量
            temp = enc.toBytes( header.samplesPerChannel );
            dos.write( temp );

            // 保留域
            dos.write( header.reserved );
            // 导联标记
            dos.write( header.labelBlock );
            header.checksum = checksum;
            // 版本号
            dos.write( header.version );
            // 校验
            temp = enc.toBytes( header.checksum );
            dos.write( temp );
            // 数据块标识
            dos.write( header.payload );
            // 扩展域长度
            dos.write( header.extraBlock );

            temp = enc.shortsToBytes( pingResult );
            dos.write( temp );

            dos.close();
        } catch ( Exception ex ) {
            success = false;
        }finally {
            try {
                if(dos != null){
                    dos.close();
                }
            }catch ( Exception es ){

            }
        }
        return success;
    }
}
