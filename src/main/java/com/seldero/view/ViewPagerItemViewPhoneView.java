/*
 * Shows one ViewPager image page inside a PhotoView and loads the picture over the network with a
 * Volley ImageLoader backed by the shared BitmapCache singleton. setData stores the URL and starts
 * the load, and reload repeats the load with a different placeholder. recycle clears the image,
 * evicts that URL's cache entry and stops this page's own request queue. setData must run first so
 * that reload and recycle use the right URL.
 */
package com.seldero.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.catche.BitmapCache;

/**
 * ViewPager中的单张图片页，使用Volley加载图片
 */
public class ViewPagerItemViewPhoneView extends FrameLayout {

    private PhotoView mAlbumImageView;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;
    /**
     * The cache is shared by every page, so a loaded bitmap outlives its page unless recycle
     * evicts it.
     */
    private BitmapCache bitmapCache = BitmapCache.getInstance();
    private Handler handler;
    private String picUrl;

    public ViewPagerItemViewPhoneView(Context context) {
        super(context);
        setupViews(context);
    }

    public ViewPagerItemViewPhoneView(Context context, Handler handler) {
        super(context);
        // Set before setupViews, which passes the handler on to the PhotoView; the other
        // constructors leave it null.
        this.handler = handler;
        setupViews(context);
    }

    public ViewPagerItemViewPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        // 创建请求队列对象
        mQueue = Volley.newRequestQueue(context);
        // 实例化一个ImageLoader对象
        mImageLoader = new ImageLoader(mQueue, bitmapCache);

        View v = LayoutInflater.from(getContext()).inflate(R.layout.viewpager_itemviewphoneview, null);
        mAlbumImageView = (PhotoView) v.findViewById(R.id.album_imgview);
        mAlbumImageView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAlbumImageView.setHandler(handler);
        addView(v);
    }

    public PhotoView getPhotoView() {
        return mAlbumImageView;
    }

    @SuppressLint("NewApi")
    public void recycle() {
        // Clears the bitmap from the view before the cache drops its entry.
        mAlbumImageView.setImageBitmap(null);
        // This removes the bitmapCache entry that mImageLoader.get(picUrl, ...) stored: the loader
        // keys it by size 0 x 0, CENTER_INSIDE and the address. The page is dropped, so its queue stops.
        bitmapCache.lruCache.remove("#W0#H0#S" + ImageView.ScaleType.CENTER_INSIDE.ordinal() + picUrl);
        mQueue.stop();
        System.gc();
    }

    /**
     * 重新加载图片
     */
    public void reload(int otherWidth) {
        // Loads the same URL as setData, but with mr_big as both the loading and the error image.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(mAlbumImageView, R.drawable.mr_big, R.drawable.mr_big);
        // 调用ImageLoader的get()获取图片，按图片的原始大小来显示
        mImageLoader.get(picUrl, listener);
    }

    /**
     * 设置图片地址并加载图片
     *
     * @param picUrl 图片的URL
     */
    public void setData(String picUrl, int mCoverWidth, int otherWidth) {
        this.picUrl = picUrl;

        // The launcher icon serves as both the placeholder and the error image until the network
        // load finishes.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(mAlbumImageView, R.drawable.ic_launcher, R.drawable.ic_launcher);
        // 调用ImageLoader的get()获取图片，按图片的原始大小来显示
        mImageLoader.get(this.picUrl, listener);
    }


}
