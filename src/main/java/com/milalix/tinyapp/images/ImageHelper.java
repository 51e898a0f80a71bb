/*
 * Starts a Picasso load with a placeholder. An empty or null URL is passed as null, so Picasso
 * shows only the placeholder and makes no request.
 */
package com.milalix.tinyapp.images;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageHelper {
    public static RequestCreator loadImage(Context context, String url, int placeholderResId) {
        return Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url).placeholder(placeholderResId);
    }
}
