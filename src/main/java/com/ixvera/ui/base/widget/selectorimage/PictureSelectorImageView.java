/*
 * The selected list is the state everything here shares: a gallery answer replaces it, a delete
 * mark removes one entry, and after each change the grid is redrawn and, for a removal, the host
 * is told. The add cell appears only while fewer than MAX items are picked. A host must pass its
 * own onActivityResult calls on to this view, because that is the only path by which gallery picks
 * enter the grid.
 */
package com.ixvera.ui.base.widget.selectorimage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the picked pictures/videos (each with a delete mark) and an add cell that opens the
 * PictureSelector gallery; its result (given on to onActivityResult) becomes the selection, and a
 * removal is given to the host's onActivityResult in the same form.
 */
public class PictureSelectorImageView extends RecyclerView {
    /**
     * Equal to PictureSelector's own request code; a host compares results against it, and
     * resultToHost sends removals under it too.
     */
    public static final int REQUEST_CODE = PictureConfig.CHOOSE_REQUEST;
    private static final int COLUMNS = 4, MAX = 9;
    /**
     * getSelectImageList returns this list itself, the adapter reads it for every cell, and
     * openGallery passes it as the preselection.
     */
    private final List<LocalMedia> selected = new ArrayList<>();
    private boolean camera = true;

    public PictureSelectorImageView(@NonNull Context context) {
        this(context, null);
    }

    public PictureSelectorImageView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(new GridAdapter());
    }

    /** Whether the gallery offers taking a new picture. */
    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public List<LocalMedia> getSelectImageList() {
        return selected;
    }

    /** Takes the gallery's answer (the whole new selection); other results are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or another request leaves the current selection as it is.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Cleared rather than appended to, because the gallery was opened with the current picks
        // preselected, so its answer is the complete new selection.
        selected.clear();
        selected.addAll(PictureSelector.obtainSelectorList(data));
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Hands the selection left after a removal to the host's onActivityResult, as the gallery's
     * answer is handed, so a screen that reads the selection there sees the removal too.
     */
    private void resultToHost() {
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        try {
            // onActivityResult is protected, so it is looked up on Activity and opened with
            // setAccessible; invoke still dispatches to the host's override.
            Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onResult.setAccessible(true);
            // A copy of the list is sent, so what the host keeps is not the view's live list.
            onResult.invoke(c, REQUEST_CODE, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(selected)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void openGallery() {
        // The gallery's own images load through the same GLIDE engine; camera and MAX are read at
        // the moment of the tap.
        PictureSelector.create(getContext())
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GLIDE)
                .isDisplayCamera(camera)
                .setMaxSelectNum(MAX)
                .setSelectedData(selected)
                .forResult(REQUEST_CODE);
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // One extra cell for adding while there is room: 3 picks give 4 cells, the last being
            // the add cell; 9 picks give 9 cells and no add cell.
            return selected.size() < MAX ? selected.size() + 1 : MAX;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            // Cell height is 80 dp in pixels, e.g. 160 px at density 2.0; the padding of 6 is in
            // raw pixels.
            int size = (int) (80 * c.getResources().getDisplayMetrics().density);
            FrameLayout cell = new FrameLayout(c);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            cell.setPadding(6, 6, 6, 6);
            // The children are added in the order image, mark, add; onBindViewHolder finds them by
            // index 0, 1 and 2, so this order must stay.
            ImageView image = new ImageView(c);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFF2F2F2);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(c);
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(0x99000000);
            mark.setPadding(10, 0, 10, 0);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            TextView add = new TextView(c);
            add.setText("+");
            add.setTextSize(30);
            add.setTextColor(0xFF999999);
            add.setGravity(Gravity.CENTER);
            cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            View add = cell.getChildAt(2);
            // Any position at or past the list's size is the add cell, which with getItemCount can
            // only be the last cell.
            boolean isAdd = position >= selected.size();
            add.setVisibility(isAdd ? VISIBLE : GONE);
            mark.setVisibility(isAdd ? GONE : VISIBLE);
            if (isAdd) {
                image.setImageDrawable(null);
                cell.setOnClickListener(v -> openGallery());
                return;
            }
            LocalMedia media = selected.get(position);
            // An item with a positive duration, such as a video, gets a play sign before its
            // delete mark.
            mark.setText(media.getDuration() > 0 ? "▶ ×" : "×");
            mark.setOnClickListener(v -> {
                // The position is read at tap time since the bound one may be out of date; -1 (no
                // position) or an index past the list is ignored.
                int at = holder.getAdapterPosition();
                if (at >= 0 && at < selected.size()) {
                    selected.remove(at);
                    notifyDataSetChanged();
                    resultToHost();
                }
            });
            cell.setOnClickListener(null);
            GLIDE.loadGridImage(cell.getContext(), media.getAvailablePath(), image);
        }
    }

    /**
     * One static Glide-backed loader shared by the gallery and every grid; album covers and grid
     * cells are centre-cropped, and the sized variant limits loading to maxWidth by maxHeight.
     */
    private static final ImageEngine GLIDE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };
}
