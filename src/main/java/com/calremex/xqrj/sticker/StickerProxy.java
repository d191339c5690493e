/*
 * Manages bitmap stickers drawn over an edit text: it loads images through Glide, keeps them in an
 * insertion-ordered map keyed by an increasing counter, draws them in two passes, and turns touch
 * gestures into moving, rotating, deleting or restacking a sticker. The host view must call
 * drawDownLevel before drawUpLevel each frame, because the first pass fills the shared list that
 * the second pass draws. Touch handling runs only while isOperation is set. ACTION_DOWN picks the
 * target sticker and action, and later events act on currentItem using the stored previous pointer
 * position.
 */
package com.calremex.xqrj.sticker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.calremex.xqrj.sticker.StickerItem.StickerJson;
import com.calremex.xqrj.widget.CalremexEditText;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.DimenUtil;
import com.tc.library.utils.GsonUtils;
import com.tc.library.utils.StringUtil;
import com.tc.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class StickerProxy implements EditFunctionOperationInterface {

    private CalremexEditText editText;
    private Paint rectPaint = new Paint();

    /**
     * Status codes shared by the touch cases: ACTION_DOWN picks one, and ACTION_MOVE acts only on
     * MOVE or ROTATE. DELETE, UPLEVEL and DOWNLEVEL are applied and reset to IDLE within the same
     * ACTION_DOWN.
     */
    private static int STATUS_IDLE = 0;
    private static int STATUS_MOVE = 1;
    private static int STATUS_DELETE = 2;
    private static int STATUS_ROTATE = 3;
    private static int STATUS_UPLEVEL = 4;
    private static int STATUS_DOWNLEVEL = 5;

    /**
     * Last key handed out by addItem; only clear resets it, so removals leave gaps and keys keep
     * growing.
     */
    private int imageCount;

    /**
     * The selected sticker whose helper tools are drawn; move and rotate deltas are applied to it.
     */
    private StickerItem currentItem;

    private int currentStatus;

    /**
     * The iteration order of this map is both the drawing order within a level and the hit-test
     * order, so re-adding a sticker under a new key puts it on top.
     */
    private LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();

    /**
     * Pointer position from the previous event, used to turn absolute coordinates into per-event
     * deltas.
     */
    private float oldx;
    private float oldy;

    /**
     * Set when a gesture starts on a sticker; it lets the later events of that gesture pass the
     * guard in onTouchEvent.
     */
    private boolean claimed;

    public StickerProxy(CalremexEditText editText) {
        this.editText = editText;
        init();
    }

    private void init() {
        currentStatus = STATUS_IDLE;
        rectPaint.setColor(Color.RED);
        rectPaint.setAlpha(100);
    }

    /**
     * @param stickerJson 不为null代表是已有数据
     */
    private void addBitImage(Bitmap bitmap, String resName, StickerJson stickerJson) {
        // A non-null stickerJson restores a saved sticker with its position, angle and scale,
        // unselected and at its saved level. A null one creates a new sticker on the upper level.
        // Either way the previous selection loses its helper tools.
        StickerItem item = new StickerItem(editText.getContext());
        item.stickerJson.setTickerResName(resName);
        item.init(bitmap, editText, stickerJson);
        if(currentItem != null)
            currentItem.setDrawHelpTool(false);
        if(stickerJson != null) {
            item.setDrawHelpTool(false);
            item.updatePos(stickerJson.getMoveX(), stickerJson.getMoveY());
            item.updateRotateScale(stickerJson.getAngle(), stickerJson.getSavedRootViewPercent());
            // The saved object replaces the item's json, so its own fields, including the resource
            // name, win over the one set above.
            item.stickerJson = stickerJson;
        } else {
            item.stickerJson.setUplevel(true);
        }
        addItem(item );
        editText.invalidate();
    }

    /**
     * Resolves resName to a resource id and loads it asynchronously at 67 dp square; the sticker
     * is only added in onResourceReady. The load is skipped for a destroyed or finishing activity,
     * since Glide rejects loads for a destroyed activity.
     */
    public void addBitImage(String resName, StickerJson stickerJson) {
        Context context = editText.getContext();
        if(context instanceof Activity) {
            if(((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        Glide.with(context).asBitmap()
                .load(StringUtil.getResId(context, resName))
                .into(new CustomTarget<Bitmap>(DimenUtil.dp2px(context, 67), DimenUtil.dp2px(context, 67)) {
                          @Override
                          public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                              addBitImage(bitmap, resName, stickerJson);
                          }

                          @Override
                          public void onLoadCleared(@Nullable Drawable placeholder) {
                          }
                      }
                );
    }

    /**
     * @param isOperation 是否需要操作
     */
    public void addStickItem(String stickersJson, boolean isOperation) {
        // Parses a JSON array of saved stickers and, after a 500 ms delay posted on the edit text,
        // sets isOperation and re-adds each one. Stickers are appended to those already present.
        // Parse failures are only logged, an empty parsed list changes nothing, and an empty
        // string clears every sticker.
        if(StringUtil.isNotEmpty(stickersJson)) {
            try {
                List<StickerJson> list = GsonUtils.getGSON().fromJson(stickersJson, new TypeToken<List<StickerJson>>(){}.getType());
                if (list != null && list.size() > 0) {
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setIsOperation(isOperation);
                            for (StickerJson stickerJson : list) {
                                addBitImage(stickerJson.getTickerResName(), stickerJson);
                            }
                        }
                    }, 500);
                }
            } catch (Exception e) {
                DebugLogUtil.e(e);
            }
        } else {
            clear();
            invalidate();
        }
    }

    /**
     * Scratch list of upper-level stickers, refilled by drawDownLevel and read by drawUpLevel;
     * drawing the upper level first would use the previous frame's set.
     */
    List<StickerItem> list = new ArrayList<>();
    public void drawUpLevel(Canvas canvas) {
        drawUplevel(canvas, list);
    }

    /**
     * Draws lower-level stickers at once in bank order and defers upper-level ones into list, so
     * anything drawn between the two calls sits between the two levels.
     */
    public void drawDownLevel(Canvas canvas) {
        list.clear();
        Iterator<Integer> iterator = bank.keySet().iterator();
        while (iterator.hasNext()) {
            Integer index = iterator.next();
            StickerItem item = bank.get(index);
            if(item == null) {
                continue;
            }
            if(item.stickerJson.isUplevel()) {
                list.add(item);
            } else {
                item.draw(canvas);
            }
        }
    }

    private void drawUplevel(Canvas canvas, List<StickerItem> list) {
        Iterator<StickerItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            StickerItem item = iterator.next();
            item.draw(canvas);
        }
    }

    private void addItem(StickerItem item) {
        // Pre-increment makes keys start at 1. The hitIndex > 0 checks in onTouchEvent depend on
        // this, since -1 means no hit.
        bank.put(++imageCount, item);
    }

    /**
     * Gate for all touch handling; it is set through setIsOperation, including from addStickItem.
     */
    private boolean isOperation = false;

    /**
     * Returns true to consume the events of a gesture that began on a sticker. Events outside such
     * a gesture, or any event while isOperation is off, return false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if(isOperation && (claimed || (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)) {
            float x = event.getX();
            float y = event.getY();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    claimed = false;
                    Iterator<Integer> iterator = bank.keySet().iterator();
                    int hitIndex = -1;
                    // Every sticker is tested, and a later hit overwrites hitIndex and the status.
                    // The topmost sticker therefore wins.
                    while (iterator.hasNext()) {
                        Integer index = iterator.next();
                        StickerItem item = bank.get(index);
                        // Within one sticker the checks run in a fixed order, so a touch where a
                        // control icon overlaps the body counts as that control.
                        if (item.detectDeleteRect.contains(x, y)) {
                            claimed = true;
                            hitIndex = index;
                            currentStatus = STATUS_DELETE;
                            continue;
                        }
                        if (item.detectUplevelRect.contains(x, y)) {
                            claimed = true;
                            hitIndex = index;
                            currentStatus = STATUS_UPLEVEL;
                            continue;
                        }
                        if (item.detectDownlevelRect.contains(x, y)) {
                            claimed = true;
                            hitIndex = index;
                            currentStatus = STATUS_DOWNLEVEL;
                            continue;
                        }
                        if (item.detectRotateRect.contains(x, y)) {
                            claimed = true;
                            if(currentItem != null)
                                currentItem.setDrawHelpTool(false);
                            currentItem = item;
                            currentItem.setDrawHelpTool(true);
                            currentStatus = STATUS_ROTATE;
                            oldx = x;
                            oldy = y;
                            hitIndex = index;
                            continue;
                        }
                        if (item.dstRect.contains(x, y)) {
                            claimed = true;
                            if(currentItem != null)
                                currentItem.setDrawHelpTool(false);
                            currentItem = item;
                            currentItem.setDrawHelpTool(true);
                            currentStatus = STATUS_MOVE;
                            oldx = x;
                            oldy = y;
                            hitIndex = index;
                        }
                    }
                    if (claimed) {
                        editText.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // A tap that hits nothing, with no status pending, deselects the current
                    // sticker.
                    if (currentItem != null && !claimed && currentStatus == STATUS_IDLE) {
                        currentItem.setDrawHelpTool(false);
                        currentItem = null;
                        invalidate();
                    }
                    // Delete, up-level and down-level act once on the down event and reset to
                    // IDLE, so the later MOVE events of that gesture change nothing.
                    if (hitIndex > 0 && currentStatus == STATUS_DELETE) {
                        bank.remove(hitIndex);
                        currentStatus = STATUS_IDLE;
                        invalidate();
                    } else if (hitIndex > 0 && currentStatus == STATUS_UPLEVEL) { //上层
                        StickerItem item = bank.get(hitIndex);
                        if(item != null) {
                            item.stickerJson.setUplevel(true);
                        }
                        currentStatus = STATUS_IDLE;
                        invalidate();
                    } else if (hitIndex > 0 && currentStatus == STATUS_DOWNLEVEL) { //下层
                        StickerItem item = bank.get(hitIndex);
                        if(item != null) {
                            item.stickerJson.setUplevel(false);
                        }
                        currentStatus = STATUS_IDLE;
                        invalidate();
                    } else if(hitIndex > 0 && (currentStatus == STATUS_MOVE || currentStatus == STATUS_ROTATE) && currentItem != null) {
                        /*当操作任意一个（移动或旋转）自动把他移到最上面去*/
                        bank.remove(hitIndex);
                        // Re-keying the sticker moves it to the end of bank, so it is drawn last
                        // within its level and tested last, winning the next overlapping touch.
                        // For example, keys 1, 2, 3 with sticker 1 touched become 2, 3, 4.
                        currentItem.stickerJson.setUplevel(true);
                        addItem(currentItem);
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE: {
                    claimed = true;
                    if (currentStatus == STATUS_MOVE) {
                        // Deltas are taken from the last event, not the down point, so updatePos
                        // gets increments: a pointer going from 100 to 104 gives dx 4.
                        float dx = x - oldx;
                        float dy = y - oldy;
                        if(currentItem != null) {
                            currentItem.updatePos(dx, dy);
                            invalidate();
                        }
                        oldx = x;
                        oldy = y;
                    } else if (currentStatus == STATUS_ROTATE) {
                        float dx = x - oldx;
                        float dy = y - oldy;
                        if(currentItem != null) {
                            // The rotate handle passes the same incremental deltas to
                            // updateRotateAndScale.
                            currentItem.updateRotateAndScale(dx, dy);
                            invalidate();
                        }
                        oldx = x;
                        oldy = y;
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    // CANCEL and UP only reset the status; currentItem stays selected with its
                    // helper tools until a tap on empty space.
                    currentStatus = STATUS_IDLE;
                    break;
                // claimed is not reset here, so the ACTION_UP of a claimed gesture is still
                // consumed.
                case MotionEvent.ACTION_UP:
                    currentStatus = STATUS_IDLE;
                    break;
            }

            DebugLogUtil.d("-----------" + claimed);
            if(claimed) {
                return true;
            }
        }
        return false;
    }

    private void invalidate() {
        editText.invalidate();
    }


    /**
     * 判断ACTION_DOWN时事件是否要交给自己处理
     */
    public boolean actionDownEvent(MotionEvent event) {
        // Tests only the delete, rotate and body rects of every sticker, so a down that lands only
        // on an up-level or down-level rect returns false here.
        if(!isOperation) return isOperation;
        float x = event.getX();
        float y = event.getY();
        boolean ret = false;
        Iterator<Integer> iterator = bank.keySet().iterator();
        while (iterator.hasNext()) {
            Integer index = iterator.next();
            StickerItem item = bank.get(index);
            if (item.detectDeleteRect.contains(x, y) || item.detectRotateRect.contains(x, y) || item.dstRect.contains(x, y)) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns the live map, so a caller's changes directly affect drawing and hit-testing.
     */
    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    /**
     * Resetting the counter makes keys restart at 1. No redraw happens here, so callers invalidate
     * themselves, as addStickItem does.
     */
    public void clear() {
        currentStatus = STATUS_IDLE;
        imageCount = 0;
        currentItem = null;
        bank.clear();
    }

    @Override
    public Boolean getIsOperation() {
        return null;
    }

    @Override
    public void setIsOperation(boolean isOperation) {
        this.isOperation = isOperation;
    }


    /**
     * Callers check this before adding; addBitImage itself does not enforce the limit.
     */
    public boolean isMaxCount() {
        // The toast appears and true is returned once there are 15 entries.
        if(bank.keySet().size() >= 15) {
            ToastUtil.toast(editText.getContext(), "贴纸不能超过15张哦~");
            return true;
        }
        return false;
    }
}
