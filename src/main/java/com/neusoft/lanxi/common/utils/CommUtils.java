/*
 * Stateless static helpers grouped by use: regex checks for mobile, landline, email and password
 * input; MD5 hex digests; date formatting and differences; density, screen and network queries;
 * package version lookup; and bitmap compression, saving and download. Each formatting call builds
 * its own SimpleDateFormat, so no format state is shared between calls. The validators return
 * false on null and do not throw.
 */
package com.neusoft.lanxi.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：输入校验(手机、固话、邮箱、密码)、MD5、日期与时间、屏幕尺寸、网络状态、版本号、图片的压缩保存与下载。
 */
public class CommUtils {

    /**
     * 大陆手机号：11位，以13-19开头
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 固定电话：可带0开头的3-4位区号(可用"-"分隔)，号码7-8位
     */
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * 密码：6-16位，只由字母和数字组成
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPhoneNumberValid(String phoneNumber) {
        return phoneNumber != null && TELEPHONE.matcher(phoneNumber).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean checkPassWord(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 小写十六进制的MD5(UTF-8)
     */
    public static String md5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps the signed byte to 0-255 so %02x prints exactly two
                // digits; byte -1 gives "ff" and no sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 must exist on every Java platform, so these branches are not expected;
            // they are rethrown as unchecked exceptions.
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentDataTime() {
        return getMillisSecsDate(getCurrentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒时间按格式输出
     */
    public static String getMillisSecsDate(long millis, String pattern) {
        // A new SimpleDateFormat per call because that class is not thread-safe; the device's
        // default locale and time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 毫秒时间显示为 "yyyy-MM-dd HH:mm"
     */
    public static String getFormatTime(long millis) {
        return getMillisSecsDate(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒数的字符串按格式输出；空串原样返回
     */
    public static String getFormatDate2(String millis, String pattern) {
        if (millis == null || millis.length() == 0) {
            // Null or empty text is returned as is; other non-numeric text makes Long.parseLong
            // throw NumberFormatException.
            return millis;
        }
        return getMillisSecsDate(Long.parseLong(millis), pattern);
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm:ss" 时间之差：{天, 时, 分, 秒}(时、分、秒为除去整天后的余数)
     */
    public static long[] getDistanceTimes(String from, String to) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long diff;
        try {
            // The absolute difference makes argument order irrelevant; text that cannot be parsed
            // gives all zeros.
            diff = Math.abs(df.parse(to).getTime() - df.parse(from).getTime());
        } catch (ParseException e) {
            diff = 0;
        }
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = diff / (60 * 60 * 1000) - day * 24;
        long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
        // Each unit subtracts the larger units already counted; 90061000 ms gives 1 day, 1 hour, 1
        // minute and 1 second.
        long sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        return new long[]{day, hour, min, sec};
    }

    /**
     * 周岁：今年的生日还没到时减一
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Compares month, then day of month: someone born on 15 June is one year younger than the
        // year difference on 14 June.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * 某年某月(1-12)的天数，年月为数字文本，如 ("2016", "2") 得 29
     */
    public static int getDaysByYearAndMonth(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the given year and month count; the month
        // is shifted down because Calendar months start at 0.
        calendar.clear();
        calendar.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, 1);
        // getActualMaximum accounts for leap years, giving 29 for February 2016 and 28 for
        // February 2015.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel and does not truncate; 3 dp at density 1.5 is
        // 4.5, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both report false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 here, and empty text in getAppVersionName, mark a failed package lookup.
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * SD卡根目录，没有挂载时为 null
     */
    public static String getSDPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * 读取图片文件并压缩：先按边长缩小到 800 像素以内，再降低 JPEG 质量直到不超过 100KB
     */
    public static Bitmap compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles until both sides fit within 800; a 3000x2000 image goes 1, 2, 4
        // and decodes at 750x500. An unreadable file leaves the sample at 1, and the decode below
        // returns null.
        while (options.outWidth / sample > 800 || options.outHeight / sample > 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 until the JPEG is 100 KB or less or quality reaches 10, so there are
        // at most nine re-encodes. Size is compared in whole KB, so 100.9 KB counts as 100.
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        Bitmap compressed = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
        // Returns the re-decoded JPEG, or the downscaled bitmap if that decode fails.
        return compressed != null ? compressed : bitmap;
    }

    /**
     * 把图片以 JPEG 保存到 SD 卡根目录下的 name 文件，失败时为 null
     */
    public static File saveBitmapFile(Bitmap bitmap, String name) {
        // Writes straight under the external storage root and overwrites any file with the same
        // name.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * 把图片保存到 SD卡/revoeye/ 目录下
     */
    public static void saveFile(Bitmap bitmap, String fileName) throws IOException {
        File dir = new File(getSDPath() + "/revoeye/");
        if (!dir.exists()) {
            // mkdirs creates the folder and any missing parents on first use.
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(new File(dir, fileName));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
    }

    /**
     * 下载网络图片(须在子线程调用)，失败时为 null
     */
    public static Bitmap returnBitMap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            Bitmap bitmap;
            try {
                // decodeStream returns null for data that is not an image, and that null is
                // returned to the caller.
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                // The connection is released on success and on failure alike.
                conn.disconnect();
            }
        }
    }

    public static Bitmap getBitMBitmap(String url) {
        return returnBitMap(url);
    }
}
