/*
 * Builds a multipart/form-data POST body in memory: one text part per params entry, then an
 * optional file part copied from disk, then the closing delimiter. The Content-Type header and the
 * part separators both use BOUNDARY, so the server can split the body only while they match. The
 * text response is decoded by its charset and passed to the listener.
 */
package com.neusoft.lanxi.common.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 文件上传请求：multipart/form-data，params 中的每一项为文本字段，文件放在 filePartName 字段中；
 * 应答按文本交给监听。
 */
class MultipartRequest extends Request<String> {

    /**
     * Fixed once when the class loads, so every request in the process uses the same boundary.
     */
    private static final String BOUNDARY = "----LanxiFormBoundary" + System.currentTimeMillis();
    private static final String LINE_END = "\r\n";

    private final Response.Listener<String> mListener;
    private final String mFilePartName;
    private final File mFile;
    private final Map<String, Object> mParams;

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
            String filePartName, File file, Map<String, Object> params) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFilePartName = filePartName;
        mFile = file;
        mParams = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (mParams != null) {
                for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                    write(bos, "--" + BOUNDARY + LINE_END);
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END);
                    // Values go through String.valueOf, so a null value is sent as the text
                    // "null".
                    write(bos, String.valueOf(entry.getValue()) + LINE_END);
                }
            }
            if (mFile != null) {
                write(bos, "--" + BOUNDARY + LINE_END);
                write(bos, "Content-Disposition: form-data; name=\"" + mFilePartName + "\"; filename=\""
                        + mFile.getName() + "\"" + LINE_END);
                write(bos, "Content-Type: application/octet-stream" + LINE_END + LINE_END);
                // The whole file is copied into the byte array, so a 2 MB report produces a body
                // slightly larger than 2 MB in memory.
                InputStream in = new FileInputStream(mFile);
                try {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                // This line break ends the file data before the closing delimiter; without it the
                // delimiter would run into the file content.
                write(bos, LINE_END);
            }
            // The closing delimiter is the boundary followed by two dashes.
            write(bos, "--" + BOUNDARY + "--" + LINE_END);
        } catch (IOException e) {
            // A read failure is reported as Volley's AuthFailureError, the checked exception that
            // getBody is declared to throw.
            throw new AuthFailureError("cannot read " + mFile, e);
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        // All part headers and text values are encoded as UTF-8, including non-ASCII field and
        // file names.
        bos.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset from Content-Type, or UTF-8 when none is named; an unknown charset
            // name falls back to the platform default.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
