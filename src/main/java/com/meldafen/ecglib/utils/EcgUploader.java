/*
 * Uploads a file to an ECG analysis endpoint as a multipart/form-data POST and returns the
 * response body as one string. The body goes out in three pieces: a prefix holding one text part
 * per params entry plus the file part's headers, then the file bytes in 5 KB chunks, then a
 * closing boundary. Content-Length is computed from those three sizes before anything is sent, so
 * they must match what is actually written.
 */
package com.meldafen.ecglib.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class EcgUploader {
    /**
     * Returns "" without any network call when filepath does not exist. Every params key and value
     * is cast to String, so other types throw ClassCastException.
     */
    public static String upload( Map params,String filepath ) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        File file = new File( filepath );
        if ( !file.exists() ) {
            return "";
        }

        // The base URL comes from the lanxi.host system property and must end with a slash, since
        // the API path is appended directly.
        String urlStr = System.getProperty( "lanxi.host", "http://127.0.0.1:8090/" ) + "api/PublicApi/EcgAnalyze";
        URL url = new URL( urlStr );
        String BOUNDARY = "---------------------------7db1c523809b2";
        StringBuilder sb = new StringBuilder();
        for ( Object o : params.keySet() ) {
            String key = (String) o;
            sb.append( "--" + BOUNDARY + "\r\n" );
            sb.append( "Content-Disposition: form-data; name=\"" + key + "\"\r\n" );
            sb.append( "\r\n" );
            sb.append( (String) params.get( key ) + "\r\n" );
        }
        Log.e( "", "===============" + sb.toString() );
        sb.append( "--" + BOUNDARY + "\r\n" );
        // The full filepath, not just the file name, is sent as the part's filename.
        sb.append( "Content-Disposition: form-data; name=\"ecgData\"; filename=\"" + filepath + "\"\r\n" );
        sb.append( "Content-Type: application/octet-stream\r\n" );
        sb.append( "\r\n" );
        byte[] preBytes = sb.toString().getBytes( "UTF-8" );

        byte[] endBytes = ("\r\n--" + BOUNDARY + "--\r\n").getBytes( "UTF-8" );

        // With null key and trust managers, init uses the platform defaults; the resulting factory
        // is applied only when the URL is https.
        SSLContext sslContext = SSLContext.getInstance( "SSL" );
        // 使用系统默认的证书校验
        sslContext.init( null, null, new SecureRandom() );
        // 从上述SSLContext对象中得到SSLSocketFactory对象
        SSLSocketFactory ssf = sslContext.getSocketFactory();

        HttpURLConnection uc = (HttpURLConnection) url.openConnection();
        if ( uc instanceof HttpsURLConnection ) ((HttpsURLConnection) uc).setSSLSocketFactory( ssf );
        uc.setReadTimeout( /* milliseconds */1000 * 60 );
        uc.setConnectTimeout( /* milliseconds */1000 * 10 );
        uc.setRequestProperty( "ApiVersion", "1.3" );
        uc.setRequestProperty( "AppKey", "YOUR_APP_KEY" );
        uc.setRequestMethod( "POST" );
        uc.setRequestProperty( "Content-Type", "multipart/form-data; boundary=" + BOUNDARY );
        // Example: a 300-byte prefix, a 20000-byte file and a 45-byte suffix give Content-Length
        // 20345.
        uc.setRequestProperty( "Content-Length", "" + (preBytes.length + file.length() + endBytes.length) );
        uc.setDoOutput( true );
        uc.setDoInput( true );

        OutputStream os = null;
        InputStream is = null;
        try {
        os = uc.getOutputStream();
        is = new FileInputStream( file );
        os.write( preBytes );

        byte[] b = new byte[1024 * 5];
        int c;
        while ((c = is.read( b )) != -1) {
            os.write( b, 0, c );
        }

        os.write( endBytes );
        // HttpURLConnection throws IOException here for error status codes, so callers get an
        // exception rather than an error body.
        InputStream iss = uc.getInputStream();
        InputStreamReader isr = new InputStreamReader( iss );
        BufferedReader br = new BufferedReader( isr );
        String readLine = "";
        String result = "";

        while ((readLine = br.readLine()) != null) {
            // Lines are joined without separators, so line breaks in the response are lost.
            result = result + readLine;
        }
        Log.e( "fromServer", "result=" + result );
        if ( uc.getResponseCode() == 200 ) {
        }
        iss.close();
        is.close();
        os.close();

        uc.disconnect();
        return result;
        } finally {
            if ( is != null ) is.close();
            if ( os != null ) os.close();
            uc.disconnect();
        }
    }
}
