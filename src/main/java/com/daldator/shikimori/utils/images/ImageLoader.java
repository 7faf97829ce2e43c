/*
 * Fetches a picture with OkHttp on the io scheduler, decodes it to a bitmap and sets it on the
 * main thread, unless the view was given another address in the meantime.
 */
package com.daldator.shikimori.utils.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.daldator.shikimori.AppSettings;
import com.daldator.shikimori.utils.CommonExtensionsKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture by its address (relative ones are on the API host) into an image view.
 */
public class ImageLoader {
    private final OkHttpClient client;

    public ImageLoader(OkHttpClient client) {
        this.client = client;
    }

    public void load(final String url, final ImageView target) {
        target.setImageDrawable(null);
        // The tag records the latest address asked for this view; a result is applied only while
        // the tag still matches, so a null or empty address also voids any earlier pending load.
        target.setTag(url);
        if (url == null || url.isEmpty()) return;
        Single.fromCallable(() -> {
            Request request = new Request.Builder().url(CommonExtensionsKt.appendHostIfNeed(url, AppSettings.baseUrl())).build();
            // try-with-resources closes the response and its body once decoding is done.
            try (Response response = client.newCall(request).execute()) {
                Bitmap bitmap = response.body() == null ? null : BitmapFactory.decodeStream(response.body().byteStream());
                // A missing body or undecodable data becomes an error, which the empty handler
                // drops, leaving the view cleared.
                if (bitmap == null) throw new IllegalStateException("No picture at " + url);
                return bitmap;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // The view may have been given another picture while this one loaded.
                    if (url.equals(target.getTag())) target.setImageBitmap(bitmap);
                }, error -> {
                });
    }
}
