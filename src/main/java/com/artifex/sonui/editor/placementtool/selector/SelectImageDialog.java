/*
 * Yields a Bitmap either from one of three built-in drawables chosen in a grid or from an image
 * picked through the content chooser. Grid taps only record a selected position in
 * TemplateImageAdapter. OK turns the drawable at that position into a bitmap, while the gallery
 * button decodes the picked stream. Both routes store the bitmap in mBitmap, pass it to the
 * optional SelectListener and dismiss. onStart clears mBitmap, so getBitmap returns null unless
 * the current showing produced an image.
 */
package com.artifex.sonui.editor.placementtool.selector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.artifex.solib.FileUtils;
import com.artifex.sonui.editor.R;
import com.artifex.sonui.editor.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectImageDialog extends Dialog {
    private Bitmap mBitmap;
    private SelectListener mListener;

    public SelectImageDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The bitmap is stored even without a listener so getBitmap can fetch it later; it may be null
     * if decoding failed.
     */
    private void imageSelected(Bitmap bitmap) {
        mBitmap = bitmap;
        if (mListener == null)
            return;
        mListener.onSelected(bitmap);
    }

    private void onImagePicked(Uri uri) {
        // A null Uri means nothing was picked; the dialog stays open.
        if (uri == null)
            return;

        InputStream inputStream = null;

        try {
            inputStream = getContext().getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode, and that null is passed on as
            // the selection.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            imageSelected(bitmap);
        } catch (IOException exception) {
            Log.e("SelectImageDialog", "Failed to copy bytes of picked image.", exception);
        } finally {
            FileUtils.closeStream(inputStream);
        }

        // Dismisses after both a decoded image and a read failure.
        dismiss();
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is rendered onto a new
     * ARGB_8888 bitmap of its intrinsic size.
     */
    private Bitmap saveDrawableAsBitmap(int resId) {
        Bitmap ret = null;
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable == null) {
            return null;
        }
        if ((drawable instanceof BitmapDrawable)) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                ret = bitmapDrawable.getBitmap();
            }
        } else {
            // Drawables without a size, such as a ColorDrawable reporting -1, get a 1x1 bitmap so
            // createBitmap never receives a non-positive dimension.
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                ret = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                ret = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(ret);
            // Bounds match the canvas, so the drawable fills the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return ret;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.sodk_select_image_dialog);
        Button okBtn = findViewById(R.id.sodk_select_image_dialog_ok_btn);
        Button showGalleryBtn = findViewById(R.id.sodk_select_image_dialog_show_gallery_btn);
        GridView gridView = findViewById(R.id.sodk_select_image_dialog_grid);

        TemplateImageAdapter adapter = new TemplateImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        });
        okBtn.setOnClickListener(v -> {
            int position = adapter.getSelectedPosition();
            // A position of -1 means no cell was tapped; OK then just dismisses, leaving mBitmap
            // null and the listener uncalled.
            if (position >= 0) {
                int resId = adapter.getItem(position).first;
                Bitmap bitmap = saveDrawableAsBitmap(resId);
                imageSelected(bitmap);
            }
            dismiss();
        });
        showGalleryBtn.setOnClickListener(v -> Utilities.launchGetContents("image/*", this::onImagePicked));
    }

    @Override
    public void onStart() {
        // Cleared on every show so a bitmap from an earlier showing is not reported again.
        mBitmap = null;
    }

    public void setSelectListener(SelectListener listener) {
        mListener = listener;
    }

    public interface SelectListener {
        void onSelected(Bitmap bitmap);
    }

    public class TemplateImageAdapter extends BaseAdapter {
        /**
         * -1 marks no selection until a grid cell is tapped.
         */
        private int mSelectedPosition = -1;
        /**
         * Each pair holds the resource id, which OK uses to rebuild a bitmap, and a preloaded
         * drawable for display.
         */
        private List<Pair<Integer, Drawable>> drawables = new ArrayList<>();

        private TemplateImageAdapter() {
            super();
            add(R.drawable.sodk_editor_icon_epub);
            add(R.drawable.sodk_editor_icon_digital_signature);
            add(R.drawable.sodk_editor_icon_any);
        }

        private void add(int resId) {
            drawables.add(Pair.create(resId, ContextCompat.getDrawable(getContext(), resId)));
        }

        @Override
        public int getCount() {
            return drawables.size();
        }

        @Override
        public Pair<Integer, Drawable> getItem(int position) {
            return drawables.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public int getSelectedPosition() {
            return mSelectedPosition;
        }

        @Override
        public ImageView getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call builds a fresh 300x300 view with no
            // background.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(300, 300);
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setImageDrawable(drawables.get(position).second);
            imageView.setPadding(10, 10, 10, 10);
            // Only the selected cell gets a yellow background; notifyDataSetChanged after a tap
            // rebuilds the views so the old highlight disappears.
            if (position == mSelectedPosition) {
                imageView.setBackgroundColor(Color.YELLOW);
            }

            return imageView;
        }

        public void setSelectedPosition(int i) {
            mSelectedPosition = i;
        }
    }
}
