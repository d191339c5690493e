/*
 * Rich-text editor view that layers draggable bitmap stickers over the editor's own content.
 * Stickers live in an insertion-ordered map keyed by a growing counter. onDraw paints the stickers
 * not flagged uplevel, then the editor, then the uplevel ones on top. When isOperation is on, a
 * down event hit-tests each sticker's control rects, and later move events drag or rotate/scale
 * the chosen item while the enclosing scroll view is held still until up or cancel. Stickers come
 * either singly by resource name or as a JSON list loaded through Glide. The view also serves WebP
 * image requests from the WebView through Glide and merges old-style image markup into the html it
 * shows.
 */
package com.calremex.xqrj.sticker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.calremex.xqrj.App;
import com.rex.editor.view.RichEditorNew;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.DimenUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.FontUtil;
import com.tc.library.utils.GsonUtils;
import com.tc.library.utils.StringUtil;
import com.tc.library.utils.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class StickerView extends RichEditorNew implements EditFunctionOperationInterface {
    /**
     * Set on a down that hits a sticker; while true, later events of the gesture are handled and
     * consumed here instead of reaching the editor.
     */
    private boolean claimed;
    /**
     * Created lazily and refilled by reloadLocalVisibleRect with the scroll view's visible area in
     * its own coordinates.
     */
    private Rect rect;
    /**
     * Enables the scroll adjustment in onSizeChanged when the content grows.
     */
    private boolean autoScroll;
    /**
     * Last pointer position; each move computes its delta against oldx/oldy and then overwrites
     * them.
     */
    private float oldx;
    private float oldy;
    private static int STATUS_IDLE = 0;//当前操作状态 - 无状态
    private static int STATUS_MOVE = 1;//当前操作状态 - 移动
    private static int STATUS_DELETE = 2;//当前操作状态 - 删除
    private static int STATUS_ROTATE = 3;//当前操作状态 - 旋转缩放
    private static int STATUS_UPLEVEL = 4;//当前操作状态 - 前
    private static int STATUS_DOWNLEVEL = 5;//当前操作状态 - 后
    /**
     * Chosen on down and read on move; reset to STATUS_IDLE on up or cancel and after each
     * one-shot delete or layer change.
     */
    private int currentStatus;
    private MyScrollView scrollView;
    /**
     * Largest bottom extent of any sticker added so far; it only grows, and clear() does not reset
     * it.
     */
    private float stickMaxHeight;
    /**
     * Edge length in px that intercepted WebP images are decoded to, set to 170dp in init.
     */
    private int image_size;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr, boolean useLogForRendering) {
        super(context, attrs, defStyleAttr, useLogForRendering);
        init(context);
    }


    /**
     * rectPaint and bank are declared further down, but their field initializers run before the
     * constructor body calls init, so they already exist here.
     */
    private void init(Context context) {
        currentStatus = STATUS_IDLE;
        rectPaint.setColor(Color.RED);
        rectPaint.setAlpha(100);
        // Starts the editor with the user's saved text size, alignment and typeface.
        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
        setEditorFontSize((int) appSetting.userTextSize);
        setTextAlign(appSetting.getTextGravity());
        setCalremexFontFamily(FontUtil.getTypeFace());
        image_size = DimenUtil.dp2px(context, 170.0F);
    }

    //绘制矩形的画笔
    private Paint rectPaint = new Paint();

    //装在贴图的集合，key是从1开始的递增数字
    private LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<Integer, StickerItem>();
    /**
     * Y of the latest down event, recorded in onInterceptTouchEvent and later used by
     * scrollToClickedPosition.
     */
    private float downTouchY;

    /**
     * Wraps a loaded bitmap in a StickerItem. With saved JSON, the sticker's position, angle and
     * scale are restored, its handles hidden, and the saved object replaces its own JSON. A
     * brand-new sticker is marked uplevel so it draws above the text. The previous selection loses
     * its handles, but currentItem itself is left unchanged.
     */
    private void addBitImage(Bitmap bm, String imageName, StickerItem.StickerJson stickerJson) {
        StickerItem sticker = new StickerItem(getContext());
        sticker.stickerJson.setTickerResName(imageName);
        sticker.init(bm, this, stickerJson);
        if (currentItem != null) {
            currentItem.setDrawHelpTool(false);
        }

        if (stickerJson != null) {
            sticker.setDrawHelpTool(false);
            sticker.updatePos(stickerJson.getMoveX(), stickerJson.getMoveY());
            sticker.updateRotateScale(stickerJson.getAngle(), stickerJson.getSavedRootViewPercent());
            sticker.stickerJson = stickerJson;
        } else {
            sticker.stickerJson.setUplevel(true);
        }

        addItem(sticker);
        invalidate();
    }

    /**
     * Does nothing if the hosting Activity is destroyed or finishing, because Glide loads against
     * this view's context. Otherwise the drawable resource is looked up by name and the sticker is
     * added once its bitmap is ready.
     */
    public void addBitImage(String imageName, final StickerItem.StickerJson stickerJson) {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // Stickers are loaded as 67dp square bitmaps.
        int sticker_size = DimenUtil.dp2px(getContext(), 67);

        Glide.with(getContext())
                .asBitmap()
                .load(com.tc.library.utils.StringUtil.getResId(getContext(), imageName))
                .into(new SimpleTarget<Bitmap>(sticker_size, sticker_size) {
                    @Override
                    public void onResourceReady(Bitmap bm, Transition<? super Bitmap> transition) {
                        // Resolves to the private overload by its argument types; the bank key is
                        // assigned only when this load finishes.
                        addBitImage(bm, imageName, stickerJson);
                    }
                });
    }

    /**
     * Gate for sticker editing: while false, onTouchEvent passes every event to the editor and
     * actionDownEvent returns false.
     */
    private boolean isOperation;

    /**
     * Parses a JSON array of saved stickers and adds each one without clearing the existing ones.
     * An empty string clears all stickers instead. A parse exception is logged and leaves the
     * current stickers as they are.
     */
    public void addStickItem(String sticker_data, final boolean isOperation) {
        if (StringUtil.isNotEmpty(sticker_data)) {
            try {
                List<StickerItem.StickerJson> list = GsonUtils.getGSON().fromJson(sticker_data, new TypeToken<List<StickerItem.StickerJson>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    // Both setIsOperation and the additions are deferred by 500 ms, so until then
                    // the old isOperation value still applies.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setIsOperation(isOperation);
                            for (final StickerItem.StickerJson stickerJson : list) {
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
        }
    }

    /**
     * Must be called before setAutoScroll or scrollToClickedPosition, which use scrollView without
     * a null check.
     */
    public void setScrollView(MyScrollView verticalScrollView) {
        this.scrollView = verticalScrollView;
    }


    /**
     * Scratch list of uplevel stickers, reused on every frame and emptied at the start of onDraw.
     */
    List<StickerItem> list = new ArrayList<>();

    /**
     * Draw order gives two layers: stickers with uplevel false go under the editor's text, the
     * rest go over it. Within each layer, bank order decides which sticker sits on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        list.clear();
        //绘制贴图，置前的贴图留到文字之后绘制
        for (Integer id : bank.keySet()) {
            StickerItem item = bank.get(id);
            if (item == null) continue;
            if (item.stickerJson.isUplevel()) {
                list.add(item);
                continue;
            }

            item.draw(canvas);
        }

        // The editor content is drawn between the two sticker layers.
        super.onDraw(canvas);
        drawUplevel(canvas, list);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void drawUplevel(Canvas canvas, List<StickerItem> toDrawList) {
        for (StickerItem item : toDrawList) {
            item.draw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Besides storing the flag, this scrolls to the last touched point right away.
     */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        scrollToClickedPosition();
    }

    /**
     * Records the down Y before any child handles the event; the event is still passed to super
     * unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downTouchY = ev.getY();
        }

        return super.onInterceptTouchEvent(ev);
    }


    /**
     * The visible rect is read now, while the scroll itself is deferred by 100 ms.
     */
    public void scrollToClickedPosition() {
        reloadLocalVisibleRect();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls so the touch point sits in the middle of the visible area. For example,
                // with a visible rect of 400..1400 and a stored touch of 1500, the target is 1500
                // - 900 + 400 = 1000. downTouchY holds the Y of the last down event, and
                // scrollView must already be set.
                scrollView.scrollTo(0, ((int) downTouchY) - rect.centerY() + rect.top);
            }
        }, 100);
    }

    private void reloadLocalVisibleRect() {
        if (rect == null)
            rect = new Rect();
        scrollView.getLocalVisibleRect(rect);
    }

    /**
     * When autoScroll is on and the view grew, scrolls down by the growth from the current top.
     * For example, oldh 800, h 950 and rect.top 300 give scrollTo(0, 450). On first layout oldh is
     * 0, so the growth equals the whole height.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scrollView != null && autoScroll) {
            reloadLocalVisibleRect();
            int more = h - oldh;
            if (more > 0)
                scrollView.scrollTo(0, more + rect.top);
        }
    }


    //从集合中添加贴图
    private void addItem(StickerItem item) {
        // Pre-increment makes the first key 1, which the hitId > 0 checks in onTouchEvent rely on.
        // Re-adding an existing item gives it a new, highest key.
        bank.put(++imageCount, item);// 记录ID
        // A sticker's extent is its end point's y plus its dstRect width. For example, y 900 and
        // width 200 give 1100.
        stickMaxHeight = Math.max(stickMaxHeight, item.stickerJson.getEndPoint().y + item.dstRect.width());
        int currentHeight = getHeight();
        // Height 0 means the view is not laid out yet, so the layout is only enlarged once a real
        // height is smaller than the stickers need.
        if (currentHeight > 0 && currentHeight < stickMaxHeight) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = (int) stickMaxHeight;
            setLayoutParams(layoutParams);
        }
    }


    //用户操作的贴图
    private StickerItem currentItem;
    //用于生成贴图ID的计数
    private int imageCount;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();


        // Only a down can start sticker handling; every other event is handled here only while an
        // earlier down claimed the gesture.
        if (isOperation && (claimed || (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)) {
            //获得触屏坐标
            float x = event.getX();
            float y = event.getY();

            //当前指针触屏操作的类型
            switch (action & MotionEvent.ACTION_MASK) {
                //主要指针落下
                case MotionEvent.ACTION_DOWN: {
                    // Each new gesture starts unclaimed.
                    claimed = false;
                    int hitId = -1;
                    // 遍历集合
                    for (Integer id : bank.keySet()) {
                        // The loop has no break, so when rects of several stickers overlap the
                        // point, the last matching item in bank order sets hitId and
                        // currentStatus. Within one item, the delete, uplevel, downlevel, rotate
                        // and body rects are tested in that order.
                        StickerItem item = bank.get(id);
                        if (item.detectDeleteRect.contains(x, y)) {
                            claimed = true;
                            hitId = id;
                            currentStatus = STATUS_DELETE;
                        } else if (item.detectUplevelRect.contains(x, y)) {
                            claimed = true;
                            hitId = id;
                            currentStatus = STATUS_UPLEVEL;
                        } else if (item.detectDownlevelRect.contains(x, y)) {
                            claimed = true;
                            hitId = id;
                            currentStatus = STATUS_DOWNLEVEL;
                        } else if (item.detectRotateRect.contains(x, y)) {
                            claimed = true;
                            // 赋值旋转语句的相关变量
                            if (currentItem != null) {
                                currentItem.setDrawHelpTool(false);
                            }
                            currentItem = item;
                            currentItem.setDrawHelpTool(true);
                            currentStatus = STATUS_ROTATE;
                            oldx = x;
                            oldy = y;
                            hitId = id;
                        } else if (item.dstRect.contains(x, y)) {
                            claimed = true;
                            // 赋值移动
                            if (currentItem != null) {
                                currentItem.setDrawHelpTool(false);
                            }
                            currentItem = item;
                            currentItem.setDrawHelpTool(true);
                            currentStatus = STATUS_MOVE;
                            oldx = x;
                            oldy = y;
                            hitId = id;
                        }
                    }

                    // Stops the parent from scrolling during a sticker gesture; it is re-enabled
                    // on up or cancel.
                    if (claimed) {
                        if (scrollView != null)
                            scrollView.setScroll(false);
                    }

                    // A down on empty space while idle deselects the current sticker and hides its
                    // handles.
                    if (!claimed && currentItem != null && currentStatus == STATUS_IDLE) {
                        currentItem.setDrawHelpTool(false);
                        currentItem = null;
                        invalidate();
                    }
                    // **********删除贴图
                    if (hitId > 0 && currentStatus == STATUS_DELETE) {
                        bank.remove(hitId);
                        currentStatus = STATUS_IDLE;
                        invalidate();
                    } else if (hitId > 0 && currentStatus == STATUS_UPLEVEL) {
                        StickerItem item = bank.get(hitId);
                        if (item != null) {
                            item.stickerJson.setUplevel(true);
                        }
                        currentStatus = STATUS_IDLE;
                        invalidate();
                    } else if (hitId > 0 && currentStatus == STATUS_DOWNLEVEL) {
                        StickerItem item = bank.get(hitId);
                        if (item != null)
                            item.stickerJson.setUplevel(false);
                        currentStatus = STATUS_IDLE;
                        invalidate();
                    } else if (hitId > 0 && (currentStatus == STATUS_MOVE || currentStatus == STATUS_ROTATE)) {
                        if (currentItem != null) {
                            bank.remove(hitId);
                            currentItem.stickerJson.setUplevel(true);
                            // Re-adding also re-checks stickMaxHeight, so the view can grow to
                            // fit.
                            addItem(currentItem);
                            invalidate();
                        }

                    }

                }
                break;

                // Extra pointers are ignored; only the primary pointer drives moves and rotations.
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_MOVE: {
                    claimed = true;
                    // 根据变量，确定是移动还是旋转
                    if (currentStatus == STATUS_MOVE) {
                        // The delta is measured from the previous event, not from the down. For
                        // example, old (100,200) and now (112,195) give updatePos(12,-5).
                        float offsetx = x - oldx;
                        float offsety = y - oldy;

                        if (currentItem != null) {
                            currentItem.updatePos(offsetx, offsety);
                            invalidate();
                        }
                        oldx = x;
                        oldy = y;
                    } else if (currentStatus == STATUS_ROTATE) {
                        float offsetx = x - oldx;
                        float offsety = y - oldy;
                        if (currentItem != null) {
                            // The same deltas go to updateRotateAndScale, which turns drag
                            // distance into angle and scale.
                            currentItem.updateRotateAndScale(offsetx, offsety);
                            invalidate();
                        }
                        oldx = x;
                        oldy = y;
                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Ends any move or rotate; claimed stays as it is until the next down resets
                    // it.
                    currentStatus = STATUS_IDLE;
                    if (scrollView != null)
                        scrollView.setScroll(true);
                }
                break;
            }

            // Returns true only when a sticker claimed the gesture; otherwise the event falls
            // through to the editor. claimed is not reset on up; the next down resets it.
            if (claimed) {
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Reports whether a point lies on any sticker's delete rect, rotate rect or body. Unlike
     * onTouchEvent, it does not test the uplevel or downlevel rects and changes no state.
     */
    public boolean actionDownEvent(MotionEvent me) {

        if (!isOperation) return isOperation;

        float x = me.getX();
        float y = me.getY();
        boolean ret = false;
        for (Integer id : bank.keySet()) {
            StickerItem item = bank.get(id);
            if (item.detectDeleteRect.contains(x, y) ||
                    item.detectRotateRect.contains(x, y) ||
                    item.dstRect.contains(x, y)
            ) {ret = true;}
        }

        return ret;
    }

    /**
     * Returns the live map, so callers that change it change what is drawn and hit-tested.
     */
    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }


    /**
     * Resetting imageCount makes keys start again at 1; stickMaxHeight and the layout height are
     * left as they are.
     */
    public void clear() {
        currentStatus = STATUS_IDLE;// 当前的状态
        imageCount = 0;// 记录添加的bitmap的id
        currentItem = null;// 当前处于操作状态的贴图
        bank.clear();
        invalidate();
    }


    @Override
    public void setIsOperation(boolean isOperation) {
        this.isOperation = isOperation;
    }

    @Override
    public Boolean getIsOperation() {
        return null;
    }

    /**
     * Returns true and shows a toast only above 15 stickers. For example, 16 gives true while 15
     * gives false.
     */
    public boolean isMaxCount() {
        if (bank.keySet().size() > 15) {
            ToastUtil.toast(getContext(), "贴纸不能超过15张哦~");
            return true;
        }
        return false;
    }


    /**
     * Only URLs starting with "http" and ending exactly in upper-case ".WEBP" are handled.
     * futureTarget.get() blocks the calling thread until Glide has decoded the bitmap at
     * image_size. The bitmap is then re-encoded as WebP at quality 100. Other URLs and failed
     * loads return null.
     */
    @Override
    protected WebResourceResponse interceptImageRequest(WebView view, String weburl) {
        if (StringUtil.isNotEmpty(weburl) && weburl.startsWith("http") && weburl.endsWith(".WEBP")) {
            try {
                final FutureTarget<Bitmap> futureTarget =
                        Glide.with(App.getInstance())
                                .asBitmap()
                                .load(weburl)
                                .submit(image_size, image_size);

                Bitmap bitmap = futureTarget.get();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, bos);
                byte[] bitmapdata = bos.toByteArray();
                // The target is released only after its bitmap has been copied into bytes.
                Glide.with(App.getInstance()).clear(futureTarget);

                return new WebResourceResponse(
                        "image/webp",
                        "utf-8", new ByteArrayInputStream(bitmapdata));
            } catch (ExecutionException | InterruptedException e) {
                DebugLogUtil.e(e);
            }
        }

        return null;
    }

    //兼容旧版和新版的图片
    public void compatHtmlDataNewAndOld(String imageUrl, String html, boolean isEditMode) {
        // If the merged html is empty, edit mode shows a hint and read mode sets empty html.
        html = compatHtmlDataNewAndOldHtml(imageUrl, html);
        if (StringUtil.isNotEmpty(html)) {
            setHtml(html);
        } else {
            if (isEditMode) {
                setHint("点击这里记录您的心情吧~");
            } else {
                setHtml("");
            }
        }
    }

    /**
     * When imageUrl is set, its old-format markup goes in front of the html. Newlines then become
     * <br>. For example, html "hi\nthere" becomes the markup followed by "hi<br>there".
     */
    public static String compatHtmlDataNewAndOldHtml(String imageUrl, String html) {
        if (StringUtil.isNotEmpty(imageUrl)) {
            String imgHtml = StringUtil.buildOldImage(imageUrl);
            if (StringUtil.isNotEmpty(html)) {
                // The old-format image markup is prepended once and skipped if the html already
                // contains it. With no html, the markup alone becomes the content.
                if (!html.contains(imgHtml)) {
                    html = imgHtml + html;
                }
            } else {
                html = imgHtml;
            }
        }

        if (StringUtil.isNotEmpty(html)) {
            //支持html，先把\n的回车符，转成html的<br>换行
            html = html.replaceAll("\n", "<br>");
        }

        return html;
    }

    /**
     * An exception from super is reported, and the view then still reports itself as a text
     * editor.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        try {
            return super.onCheckIsTextEditor();
        } catch (Exception e) {
            ErrorReportUtil.reportError(e);
        }
        return true;
    }
}
