/*
 * A full-screen overlay whose only always-visible part is the hub; the mood items are ImageViews
 * built by changeMoodIcon from the app setting's list and placed on a circle by placeItems. The
 * open flag is the single state: openTurntable and closeTurntable flip it together with item
 * visibility, hub text, background dim and the overlay's own clickability. Both return early when
 * already in the wanted state. The views read the setting only inside changeMoodIcon, so it must
 * be called again after that list changes.
 */
package com.calremex.xqrj.widget.turntable;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calremex.xqrj.utils.MoodManager;
import com.tc.library.LibraryInit;

/**
 * Round menu for adding a mood. A hub at the bottom opens and closes it; when open, the moods of
 * AppSetting.getDefaultMoodId (the 9 default moods and 9999, "more") sit on a circle, and a tap on
 * one passes its mood id to ClickMenuListener.clickMenuItem. Closing calls menuClosed.
 */
public class TurntableView extends FrameLayout {

    public interface ClickMenuListener {
        void clickMenuItem(int moodId);

        void menuClosed();
    }

    private ClickMenuListener clickMenuListener;
    private final TextView hubView;
    /**
     * Both arrays start empty, so the constructor's first changeMoodIcon sees a different count
     * and builds the items.
     */
    private ImageView[] itemViews = new ImageView[0];
    /**
     * Item click handlers read this array at tap time, so replacing it retargets every item
     * without rebuilding the views.
     */
    private int[] moodIds = new int[0];
    private boolean open;
    /**
     * 56dp in pixels, used for the hub, for every item and as the smallest circle radius; at
     * density 3 it is 168px.
     */
    private final int itemSize;

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        itemSize = (int) (56 * density);

        hubView = new TextView(context);
        hubView.setText("+");
        hubView.setTextSize(32);
        hubView.setTextColor(Color.WHITE);
        hubView.setGravity(Gravity.CENTER);
        hubView.setBackgroundColor(0xFFE07A5F);
        LayoutParams hubParams = new LayoutParams(itemSize, itemSize,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hubParams.bottomMargin = (int) (24 * density);
        addView(hubView, hubParams);
        hubView.setOnClickListener(v -> {
            if (open) {
                closeTurntable();
            } else {
                openTurntable();
            }
        });
        // A tap beside the items closes the open menu; while closed, touches pass to the views below.
        setOnClickListener(v -> closeTurntable());
        // setOnClickListener makes the view clickable, so this must come after it, or the closed
        // overlay would swallow touches meant for the views below.
        setClickable(false);
        changeMoodIcon();
    }

    public void setClickItemListener(ClickMenuListener listener) {
        this.clickMenuListener = listener;
    }

    /**
     * Reads the turntable's moods again from the app setting (after the user replaced some).
     */
    public void changeMoodIcon() {
        int[] ids = LibraryInit.getInstance().getAppSetting().getDefaultMoodId();
        // Views are rebuilt only when the count changes; with the same count only their images are
        // swapped below.
        if (ids.length != itemViews.length) {
            for (ImageView itemView : itemViews) {
                removeView(itemView);
            }
            itemViews = new ImageView[ids.length];
            for (int i = 0; i < ids.length; i++) {
                ImageView itemView = new ImageView(getContext());
                itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                itemView.setVisibility(open ? VISIBLE : GONE);
                final int index = i;
                itemView.setOnClickListener(v -> {
                    if (clickMenuListener != null) {
                        clickMenuListener.clickMenuItem(moodIds[index]);
                    }
                });
                addView(itemView, new LayoutParams(itemSize, itemSize, Gravity.CENTER));
                itemViews[i] = itemView;
            }
            // Positions new items at once, since onSizeChanged does not fire again if the size
            // stays the same; before layout both sizes are 0 and the radius falls back to
            // itemSize.
            placeItems(getWidth(), getHeight());
        }
        // A private copy, so the ids used by taps change only through this method.
        moodIds = ids.clone();
        for (int i = 0; i < ids.length; i++) {
            itemViews[i].setImageResource(MoodManager.getImageResByMoodId(ids[i]));
        }
    }

    public void openTurntable() {
        if (open) {
            return;
        }
        open = true;
        for (ImageView itemView : itemViews) {
            itemView.setVisibility(VISIBLE);
        }
        hubView.setText("×");
        setBackgroundColor(0x99000000);
        // Lets taps that miss the hub and the items reach the overlay's own listener, which closes
        // the menu.
        setClickable(true);
    }

    public void closeTurntable() {
        if (!open) {
            return;
        }
        open = false;
        for (ImageView itemView : itemViews) {
            itemView.setVisibility(GONE);
        }
        hubView.setText("+");
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(false);
        // Reached only on a real open-to-closed change, so menuClosed fires once per closing.
        if (clickMenuListener != null) {
            clickMenuListener.menuClosed();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeItems(w, h);
    }

    /**
     * Puts the items on a circle around the middle of the view, the first one at the top.
     */
    private void placeItems(int w, int h) {
        // Half the shorter side minus one item, but never less than itemSize: 1080x1920 px at
        // density 3 gives 540 − 168 = 372.
        float radius = Math.max(Math.min(w, h) / 2f - itemSize, itemSize);
        for (int i = 0; i < itemViews.length; i++) {
            // Equal steps shifted by −π/2 so index 0 points up; items are centred by gravity and
            // moved by translation, so with 10 items and radius 372 item 1 sits at −54°, about
            // (219, −301) from the centre.
            double angle = 2 * Math.PI * i / itemViews.length - Math.PI / 2;
            itemViews[i].setTranslationX((float) (radius * Math.cos(angle)));
            itemViews[i].setTranslationY((float) (radius * Math.sin(angle)));
        }
    }
}
