/*
 * Gallery adapter for the picker's preset swatches. The item count is the number of preset
 * colours, each item and id is its own position, and each view shows the matching prerendered
 * swatch bitmap over the theme's gallery item background.
 */
package com.elvavik.android.games.mjfjpfree.admin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.elvavik.android.games.mjfjpfree.R;

public final class SwatchAdapter extends BaseAdapter {
    int itemBackgroundResId;
    final MJColorPicker colorPicker;
    private Context mContext;

    public SwatchAdapter(MJColorPicker picker, Context c) {
        super();
        this.colorPicker = picker;
        this.mContext = c;

        // Reads galleryItemBackground from the Gallery styleable; when the theme lacks it the id
        // is 0, and setBackgroundResource(0) then sets no background.
        TypedArray styledAttributes = picker.obtainStyledAttributes(R.styleable.Gallery);

        this.itemBackgroundResId = styledAttributes.getResourceId(R.styleable.Gallery_android_galleryItemBackground, 0);

        styledAttributes.recycle();
    }

    @Override
    public final int getCount() {
        return this.colorPicker.swatchColors.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call and convertView is not reused. Each item is 110
        // by 100 pixels, and CENTER_INSIDE scales the bitmap down only when it does not fit.
        ImageView imageView = new ImageView(this.mContext);
        imageView.setImageBitmap((Bitmap) this.colorPicker.swatchBitmaps.elementAt(position));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setLayoutParams(new Gallery.LayoutParams(110, 100));
        imageView.setBackgroundResource(this.itemBackgroundResId);
        return imageView;
    }
}
