/*
 * Loads network images through Volley's ImageLoader, backed by a BitmapLruCache and
 * RequestManager's queue. The convenience overloads pass null drawables and 0 for the sizes they
 * omit. The ImageView overloads funnel into the six-argument one, which tags the view with the URL
 * and builds a listener, and it then calls the ImageListener overload that asks ImageLoader.get
 * for the bitmap. http and https URLs are passed through StringUtils.formatUrl to handle Chinese
 * characters; other values are used as given. The listener writes into a view only while the
 * view's tag still equals the requested URL, so a reused view is not overwritten by an older
 * response.
 */
package com.neusoft.lanxi.common.net;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.utils.StringUtils;

/**
 * @description 图片下载、图片缓存、显示
 */
public class ImageManager {

    /**
     * One eighth of the app's memory class, in bytes. For example, a 64 MB class gives 64 × 1024 ×
     * 1024 / 8 = 8,388,608. It is computed at class load, so AppContext must already be created.
     */
    private final static int MEM_CACHE_SIZE = ((ActivityManager) AppContext.getInstance()
            .getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 8;
    private static BitmapLruCache mBitmapLruCache = new BitmapLruCache(MEM_CACHE_SIZE);
    /**
     * The loader sends its requests through RequestManager's shared queue and keeps decoded
     * bitmaps in mBitmapLruCache.
     */
    private static ImageLoader mImageLoader = new ImageLoader(RequestManager.getInstance().getRequestQueue(),
            mBitmapLruCache);

    /**
     * 加载图片
     *
     * @param requestUrl
     * @param imageView
     * @return
     */
    public static ImageContainer loadImage(String requestUrl, ImageView imageView) {

        // Only http and https URLs are formatted; null, local paths and other values pass through
        // unchanged.
        if (requestUrl != null
                && (requestUrl.startsWith("http://") || requestUrl.startsWith("https://"))) {
            // 处理url含有中文
            StringBuilder sb = StringUtils.formatUrl(requestUrl);
            requestUrl = sb.toString();
        }
        // No placeholder or error drawable, and 0 for width and height, which Volley treats as no
        // size limit.
        return loadImage(requestUrl, imageView, null, null, 0, 0);
    }

    /**
     * 加载图片
     *
     * @param requestUrl
     * @param imageView
     * @param defaultImageDrawable
     * @param errorImageDrawable
     * @return 显示网络图片
     */
    public static ImageContainer loadImage(String requestUrl, ImageView imageView,
                                           Drawable defaultImageDrawable, Drawable errorImageDrawable) {
        if (requestUrl != null
                && (requestUrl.startsWith("http://") || requestUrl.startsWith("https://"))) {
            // 处理url含有中文
            StringBuilder sb = StringUtils.formatUrl(requestUrl);
            requestUrl = sb.toString();
        }
        return loadImage(requestUrl, imageView, defaultImageDrawable, errorImageDrawable, 0, 0);

    }

    /**
     * 加载图片
     *
     * @param requestUrl
     * @param imageView
     * @param maxWidth
     * @param maxHeight
     * @return
     */
    public static ImageContainer loadImage(String requestUrl, ImageView imageView,
                                           int maxWidth, int maxHeight) {

        if (requestUrl != null
                && (requestUrl.startsWith("http://") || requestUrl.startsWith("https://"))) {
            // 处理url含有中文
            StringBuilder sb = StringUtils.formatUrl(requestUrl);
            requestUrl = sb.toString();
        }
        return loadImage(requestUrl, imageView, null, null, maxWidth, maxHeight);
    }

    /**
     * 加载图片
     *
     * @param requestUrl
     * @param imageView            定位显示图片的ImageView
     * @param defaultImage
     * @param errorImage
     * @param maxWidth
     * @param maxHeight
     * @return
     */
    public static ImageContainer loadImage(String requestUrl, ImageView imageView,
                                           Drawable defaultImage, Drawable errorImage, int maxWidth, int maxHeight) {
        if (requestUrl != null
                && (requestUrl.startsWith("http://") || requestUrl.startsWith("https://"))) {
            // 处理url含有中文
            StringBuilder sb = StringUtils.formatUrl(requestUrl);
            requestUrl = sb.toString();
        }
        // The tag records which URL this view is waiting for, so callbacks for an earlier URL on
        // the same view can be ignored.
        if (imageView != null) {
            //set tag to imageview,can verify the imageview is reliable
            imageView.setTag(R.id.image_loader_tag, requestUrl);
        }
        // The listener captures the same URL value written into the tag, which is what its
        // comparisons test against.
        ImageListener ImageListener = getImageListener(requestUrl, imageView, defaultImage,
                errorImage);
        return loadImage(requestUrl, ImageListener, maxWidth, maxHeight);

    }

    public static ImageContainer loadImage(String requestUrl, ImageListener imageListener,
                                           int maxWidth, int maxHeight) {
        // Despite the name, this is the URL handed to ImageLoader.get; Volley builds its own cache
        // key from it and the size limits.
        String cacheKey = null;
        if (requestUrl != null
                && (requestUrl.startsWith("http://") || requestUrl.startsWith("https://"))) {
            // 处理url含有中文
            StringBuilder sb = StringUtils.formatUrl(requestUrl);
            cacheKey = sb.toString();
        } else {
            cacheKey = requestUrl;
        }
        // Volley calls the listener at once with isImmediate true, carrying either a cached bitmap
        // or null, and later again with the network result.
        return mImageLoader.get(cacheKey, imageListener, maxWidth, maxHeight);
    }

    public static ImageListener getImageListener(final String requestUrl,
                                                 final ImageView imageView, final Drawable defaultImage, final Drawable errorImage) {
        return new ImageListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors show errorImage only if one was given and the view is still tagged with
                // this URL; otherwise the view is left as it is.
                if (errorImage != null) {
                    // String.valueOf turns a missing tag into the text "null", which never equals
                    // a non-null URL.
                    if (imageView != null && String.valueOf(imageView
                            .getTag(R.id.image_loader_tag)).equals(requestUrl)) {
                        imageView.setImageDrawable(errorImage);
                    }
                }
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {

                if (response.getBitmap() != null) {
                    if (imageView != null) {
                        // The fade from placeholder to image is used only for results that arrive
                        // later from the network and have a placeholder. Cached hits are set
                        // directly.
                        if (!isImmediate && defaultImage != null) {
                            // 通知更新，图片缓动效果
                            TransitionDrawable transitionDrawable = new TransitionDrawable(
                                    new Drawable[] {
                                            defaultImage,
                                            new BitmapDrawable(
                                                    AppContext.getInstance().getContext().getResources(),
                                                    response.getBitmap())});
                            String tagUrl = String.valueOf(imageView
                                    .getTag(R.id.image_loader_tag));
                            if (tagUrl.equals(requestUrl)) {
                                imageView.setImageDrawable(transitionDrawable);
                            }
                        } else {
                            String tagUrl = String.valueOf(imageView
                                    .getTag(R.id.image_loader_tag));
                            if (tagUrl.equals(requestUrl)) {
                                imageView.setImageBitmap(response.getBitmap());
                            }
                        }
                    }

                }
                else if (defaultImage != null) {
                    if (imageView != null) {
                        imageView.setImageDrawable(defaultImage);
                    }
                }

            }
        };
    }

}
