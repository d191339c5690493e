/*
 * Shows a diary entry as editable styled text beneath a header drawable. Taps on the header's icon
 * or title go to a callback, and stickers are drawn under and over the text. setDrawableTop loads
 * an entry: it fills the header, parses the HTML into spans, wraps each image span in a click
 * span, sets the text, then reattaches the text watcher and reloads stickers. While input is on,
 * the watcher lets the style tools restyle newly typed text, and deleting the space after an image
 * also deletes the image. Tapping an audio image toggles playback; tapping any other image opens
 * it full screen.
 */
package com.calremex.xqrj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calremex.xqrj.activity.BigImgActivity;
import com.calremex.xqrj.adapter.span.AudioImgDrawable;
import com.calremex.xqrj.adapter.span.DiaryTopDrawable;
import com.calremex.xqrj.adapter.span.HtmlParser;
import com.calremex.xqrj.adapter.span.ImageClickSpan;
import com.calremex.xqrj.adapter.span.MoodLinkMovementMethod;
import com.calremex.xqrj.adapter.span.CalremexContentImgSpan;
import com.calremex.xqrj.adapter.span.CalremexEditTextCallback;
import com.calremex.xqrj.adapter.span.CalremexImageSpan;
import com.calremex.xqrj.adapter.span.CalremexTagHandlerCallback;
import com.calremex.xqrj.adapter.span.MyImageGetter;
import com.calremex.xqrj.adapter.span.ToolBold;
import com.calremex.xqrj.adapter.span.ToolTextColor;
import com.calremex.xqrj.adapter.span.WMToolItem;
import com.calremex.xqrj.response.UploadImgRes;
import com.calremex.xqrj.sticker.StickerItem;
import com.calremex.xqrj.sticker.StickerProxy;
import com.calremex.xqrj.widget.html.HtmlCompat;
import com.tc.library.LibraryInit;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.FileUtil;
import com.tc.library.utils.FontUtil;
import com.tc.library.utils.GsonUtils;
import com.tc.library.utils.StringUtil;
import com.tc.library.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CalremexEditText extends AppCompatEditText {

    /**
     * Kept so setDrawableTop can detach it before replacing the text; otherwise loading an entry
     * would run the typing logic over the whole body.
     */
    private TextWatcher textWatcher;
    /**
     * Style tools that get each selection change and restyle inserted text; setBold and
     * getToolTextColor find their entries by type.
     */
    private List<WMToolItem> tools=new ArrayList<>();

    /**
     * Set on ACTION_DOWN from the header hit tests and left unchanged until the next down, so the
     * up of the same gesture sees them.
     */
    private boolean clickedImg,clickedTitle;
    private DiaryTopDrawable topDrawable;
    private CalremexEditTextCallback callback;
    private StickerProxy stickerProxy;
    private Rect rect;
    /**
     * Set from outside; onSizeChanged only scrolls while it is true.
     */
    private boolean autoScroll;
    /**
     * The down position is kept so ACTION_UP can tell a tap from a drag.
     */
    private float actionDownX;
    private float actionDownY;
    private MediaPlayer player;

    /**
     * Gates the tools and the text watcher; hideInputPowerWhenClickImgSpan changes focus without
     * touching it, so it can be restored later.
     */
    private boolean inputPower;
    private HtmlParser htmlParser;
    /**
     * Source of the clip whose icon shows the playing state; null when nothing plays.
     */
    private String playingAudioSrc;
    /**
     * Holds the latest audio load only; stopPlayAudio nulls it, so a file arriving later is not
     * played.
     */
    private CustomTarget<File> audioTarget;
    private MyImageGetter myImageGetter;
    /**
     * Raised only around refreshNetDrawable's setText, so that pass over the same text is not
     * restyled.
     */
    private AtomicBoolean ignoreTextChanged=new AtomicBoolean(false);

    public CalremexEditText(Context context) {
        super(context);
        init();
    }

    public CalremexEditText(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public CalremexEditText(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here: it applies the user's text size and font and registers the bold
     * tool before the text colour tool.
     */
    private void init(){
        setTextSize(LibraryInit.getInstance().getAppSetting().userTextSize);
        setTypeface(FontUtil.getTypeface(getContext()));
        tools.add(new ToolBold(this));
        tools.add(new ToolTextColor(this));
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Tools follow the selection only while editing is enabled, so read-only viewing never
        // updates them.
        if(inputPower&&tools!=null&&tools.size()>0){
            for(WMToolItem tool:tools){
                tool.onSelectionChanged(selStart,selEnd);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Header handling starts only once setDrawableTop has created the header and a callback is
        // set; until then this is a plain EditText.
        if(topDrawable!=null&&callback!=null){
            // The sticker proxy sees each event first; if it reports the event as handled, the
            // text view never gets it.
            if(stickerProxy!=null&&stickerProxy.onTouchEvent(event)){
                return true;
            }
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    actionDownX=event.getX();
                    actionDownY=event.getY();
                    clickedImg=topDrawable.clickCalremexIcon(actionDownX,actionDownY);
                    clickedTitle=topDrawable.clickCalremexTitle(actionDownX,actionDownY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    if(clickedImg||clickedTitle){
                        float currentX=event.getX();
                        float currentY=event.getY();
                        // A tap allows up to 20 px of travel on each axis. A down at (100,50) and
                        // an up at (115,72) moves 22 px vertically, so no callback fires.
                        boolean moved=Math.abs(currentX-actionDownX)>20||Math.abs(currentY-actionDownY)>20;
                        if(!moved){
                            // The icon wins when one touch hits both the icon and the title.
                            if(clickedImg){
                                callback.clickedCalremexIcon(topDrawable.getMoodId());
                            }else if(clickedTitle){
                                callback.clickedCalremexTitle();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            // Every event of a gesture whose down hit the header is consumed, so tapping the
            // header never moves the cursor or starts a selection.
            if(clickTop()){
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lower-level stickers are painted before the text and upper-level ones after it, so the
        // text sits between the two layers.
        if(stickerProxy!=null){
            stickerProxy.drawDownLevel(canvas);
        }
        super.onDraw(canvas);
        if(stickerProxy!=null){
            stickerProxy.drawUpLevel(canvas);
        }
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    private void reloadLocalVisibleRect(ScrollView scrollView){
        if(rect==null){
            rect=new Rect();
        }
        // The visible part of the scroll view in its own coordinates; its top equals the current
        // scroll offset.
        scrollView.getLocalVisibleRect(rect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // When the text grows, the parent or grandparent ScrollView scrolls by the growth. Growing
        // from 800 to 860 px with the visible top at 300 scrolls to 360. Shrinking does nothing.
        if(autoScroll){
            ViewParent viewParent=getParent();
            ScrollView scrollView=null;
            if(viewParent instanceof ScrollView){
                scrollView=(ScrollView)viewParent;
            }else{
                ViewParent viewParent2=viewParent.getParent();
                if(viewParent2 instanceof ScrollView){
                    scrollView=(ScrollView)viewParent2;
                }
            }
            if(scrollView!=null){
                reloadLocalVisibleRect(scrollView);
                int distance=h-oldh;
                if(distance>0){
                    scrollView.scrollTo(0, rect.top+distance);
                }
            }
        }
    }

    public void onImageClick(String src){
        DebugLogUtil.d(src);
        if(StringUtil.isNotEmpty(src)){
            // An audio source toggles playback: tapping the playing clip stops it, and tapping
            // another clip stops the current one and starts the new one.
            if(StringUtil.isAudio(src)){
                if (playingAudioSrc==null){
                    playingAudioSrc=src;
                    // The icon switches to the playing state before the file has loaded.
                    audioUi(playingAudioSrc,true);
                    loadAudio(src);
                } else {
                    if(playingAudioSrc.equalsIgnoreCase(src)){
                        stopPlayAudio();
                    } else {
                        stopPlayAudio();
                        audioUi(src,true);
                        loadAudio(src);
                        // The source is recorded after stopPlayAudio, because stopPlayAudio clears
                        // it.
                        playingAudioSrc=src;
                    }
                }
            } else {
                BigImgActivity.launch(getContext(),src);
            }
        }
    }

    public void setDrawableTop(String day, String week,int moodId, String title,String imageUrl, String html,String stickerJson,boolean isOperation){
        // The watcher is detached first so the setText below is not treated as typing.
        if(textWatcher!=null){
            removeTextChangedListener(textWatcher);
        }
        initTopDrawable();
        topDrawable.setDay(day).setWeek(week).setCalremexId(moodId).setTitle(title);
        setCompoundDrawablesWithIntrinsicBounds(null,topDrawable,null,null);
        // Padding as tall as the header keeps the first line of text below the header drawable.
        setCompoundDrawablePadding(topDrawable.getDrawableHeight());

        // The separate image address and the HTML are merged into the one string parsed below.
        String newCompatHtmlData= StringUtil.compatHtmlDataNewAndOldHtml(imageUrl,html);

        // The getter and the parser are created once and then cancelled or reset before each later
        // load; insertFileUrl also relies on this getter.
        if(myImageGetter ==null){
            myImageGetter =new MyImageGetter(this);
        }else{
            myImageGetter.cancel();
        }
        if(htmlParser==null){
            htmlParser=new HtmlParser(new CalremexTagHandlerCallback(this));
        }else{
            htmlParser.reset();
        }

        Spanned spanned= HtmlCompat.fromHtml(newCompatHtmlData, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV, myImageGetter, htmlParser);

        // Image spans get their click spans before the text is set.
        addHtmlImageClick(spanned);

        setMovementMethod(MoodLinkMovementMethod.getInstance());
        setText(spanned);
        // Attached only after setText, so loading never reaches the tools or the image-removal
        // check.
        addTextChangedListener(getTextWatcher());

        // Stickers from a previous entry are cleared before this entry's JSON is loaded.
        if(stickerProxy!=null){
            stickerProxy.clear();
        }

        addStickItem(stickerJson,isOperation);
    }

    private TextWatcher getTextWatcher() {
        // A new watcher is built on each call. Its fields carry one edit's data from
        // beforeTextChanged through afterTextChanged.
        textWatcher =new TextWatcher() {
            String removed;
            int inputStart;
            int inputEnd;
            int inputBefore;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(inputPower){
                    // The character at start+after in the old text is the first one the edit
                    // removes. Backspacing a space at index 5 (start 5, after 0) records " ".
                    removed=getLastRemovedChar(s,start+after);
                }else{
                    removed=null;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(inputPower){
                    inputStart=start;
                    // count is 0 for a pure deletion, so inputEnd > inputStart below means
                    // characters were inserted.
                    inputEnd=start+count;
                    inputBefore=before;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(inputPower){
                    if(inputEnd>inputStart){
                        // The flag is set only while refreshNetDrawable re-sets the text, so that
                        // pass is not restyled; refreshNetDrawable clears it again afterwards.
                        if(ignoreTextChanged.getAndSet(false)){
                            return;
                        }
                        // Each tool styles only the newly inserted range.
                        for(WMToolItem tool:tools){
                            tool.applyStyle(inputStart,inputEnd);
                        }
                    }else if(inputBefore>0&&" ".equalsIgnoreCase(removed)){
                        try{
                            // inputEnd equals the deletion start here, because count was 0.
                            maybeRemoveImg(inputEnd,s);
                        } catch(Exception e){
                            ErrorReportUtil.reportError(e);
                        }
                    }
                }
            }
        };
        return textWatcher;
    }

    public String toHtml(){
        // Serialises the live text, spans included, back to HTML.
        String html=HtmlCompat.toHtml(getEditableText(),0);
        DebugLogUtil.d(html);
        return html;
    }

    public void setCalremexTitle(String title) {
        if(topDrawable!=null){
            topDrawable.setTitle(title);
        }
    }

    public void setCalremexIcon(int moodId) {
        if(topDrawable!=null){
            topDrawable.setCalremexId(moodId);
            invalidate();
        }
    }

    /**
     * Focusability, focus in touch mode and the cursor always change together with the flag.
     */
    public void setInputPower(boolean inputPower) {
        DebugLogUtil.d("--------------");
        this.inputPower = inputPower;
        setFocusable(inputPower);
        setCursorVisible(inputPower);
        setFocusableInTouchMode(inputPower);
    }

    /**
     * Turns editing off for a moment without changing inputPower, so
     * restoreInputPowerAfterClickImgSpan can apply the stored value again.
     */
    public void hideInputPowerWhenClickImgSpan(){
        DebugLogUtil.d("--------------");
        setFocusable(false);
        setCursorVisible(false);
        setFocusableInTouchMode(false);
    }

    public void restoreInputPowerAfterClickImgSpan(){
        setInputPower(inputPower);
    }

    public void setCalremexEditTextCallback(CalremexEditTextCallback callback) {
        this.callback = callback;
    }

    public void insertFileUrl(UploadImgRes data){
        String src=data.url;
        // An empty URL only shows a toast. A type other than IMAGE or AUDIO leaves the span null,
        // and insertFileSpan then inserts nothing.
        if(StringUtil.isNotEmpty(src)){
            ImageSpan imageSpan=null;
            if("IMAGE".equals(data.type)){
                // myImageGetter is created in setDrawableTop, so an entry must be loaded before a
                // file is inserted.
                imageSpan=new CalremexImageSpan(myImageGetter.getDrawable(src),src);
            }else if("AUDIO".equals(data.type)){
                imageSpan=new CalremexImageSpan(myImageGetter.getDrawable(src),src);
            }
            insertFileSpan(imageSpan);
        }else{
            ToastUtil.toast(getContext(),"添加失败，文件不存在或者手机无网");
        }
    }

    public void setBold() {
        // Only the first ToolBold is clicked.
        for(WMToolItem tool:tools){
            if(tool instanceof ToolBold){
                tool.viewClicked();
                break;
            }
        }
    }

    public ToolTextColor getToolTextColor() {
        for(WMToolItem tool:tools){
            if(tool instanceof ToolTextColor){
                return (ToolTextColor)tool;
            }
        }
        // Returns null only if no ToolTextColor is registered; init always adds one.
        return null;
    }

    public void addBitImage(String resName, StickerItem.StickerJson stickerJson){
        maybeInitStickerProxy();
        // The proxy is created on first use; a sticker past the proxy's maximum count is ignored.
        if(!stickerProxy.isMaxCount()){
            stickerProxy.addBitImage(resName,stickerJson);
        }
    }

    private void addStickItem(String stickerJson, boolean isOperation){
        maybeInitStickerProxy();
        stickerProxy.addStickItem(stickerJson,isOperation);
    }

    public void setIsOperation(boolean isOperation){
        maybeInitStickerProxy();
        stickerProxy.setIsOperation(isOperation);
    }

    public void refreshNetDrawable(){
        Editable editable=getText();
        ignoreTextChanged.set(true);
        setText(editable);
        ignoreTextChanged.set(false);
    }

    /**
     * Returns null when there is no proxy or no bank. Otherwise it serialises each item's
     * stickerJson in the bank's insertion order.
     */
    public String getTickerJson(){
        if(null == stickerProxy){
            return null;
        }
        LinkedHashMap<Integer, StickerItem> bank=stickerProxy.getBank();
        if(bank!=null){
            List<Object> stickerJsons = new ArrayList<>();
            for(Map.Entry<Integer,StickerItem> entry:bank.entrySet()){
                stickerJsons.add(entry.getValue().stickerJson);
            }
            return GsonUtils.GsonToString(stickerJsons);
        }
        return null;
    }

    private boolean clickTop(){
        return clickedImg||clickedTitle;
    }

    private void maybeInitStickerProxy() {
        if(stickerProxy==null){
            stickerProxy=new StickerProxy(this);
        }
    }

    private void insertFileSpan(ImageSpan imageSpan) {
        if(imageSpan==null){
            return;
        }
        Editable editable=getEditableText();
        int start=getSelectionStart();
        int end=getSelectionEnd();
        // With no selection (end is -1), the file goes at the start of the text.
        if(end==-1){
            start=0;
            end=0;
        }
        // the image span sits on the object replacement character, padded by a space and a line break on each side
        String insertString="\n"+" "+"\ufffc"+" "+"\n";

        SpannableStringBuilder builder=new SpannableStringBuilder();
        // The span covers index 2, the object replacement character between the two spaces.
        builder.append(insertString).setSpan(imageSpan,2,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The block replaces the current selection, so selected text is overwritten.
        editable.replace(start,end,builder);
        // The click span is added to the Editable, or to a copy if it is not a
        // SpannableStringBuilder.
        builder=getSpannableStringBuilder(editable);

        setClickableSpan(builder,imageSpan);
    }

    private void initTopDrawable() {
        if(topDrawable==null){
            topDrawable=new DiaryTopDrawable(getContext());
        }
    }

    private SpannableStringBuilder getSpannableStringBuilder(Spanned editable) {
        SpannableStringBuilder builder;
        if(editable instanceof SpannableStringBuilder){
            builder=(SpannableStringBuilder)editable;
        }else{
            builder=new SpannableStringBuilder(editable);
        }
        return builder;
    }

    private void addHtmlImageClick(Spanned editable) {
        SpannableStringBuilder builder=getSpannableStringBuilder(editable);
        // Every image span in the parsed text gets a click span over its own range.
        ImageSpan[] imageSpans=builder.getSpans(0,builder.length(),ImageSpan.class);
        for(ImageSpan span:imageSpans){
            setClickableSpan(builder,span);
        }
    }

    private void setClickableSpan(SpannableStringBuilder builder, ImageSpan imageSpan) {
        String src;
        // Content image spans keep their address in getCalremexSrc rather than in getSource.
        if(imageSpan instanceof CalremexContentImgSpan){
            src=((CalremexContentImgSpan)imageSpan).getCalremexSrc();
        }else{
            src=imageSpan.getSource();
        }

        int start=builder.getSpanStart(imageSpan);
        int end=builder.getSpanEnd(imageSpan);
        // Click spans already on the range are removed first, so running this again never stacks
        // handlers.
        ClickableSpan[] clickableSpans=builder.getSpans(start,end,ClickableSpan.class);
        if(clickableSpans!=null){
            for(ClickableSpan span:clickableSpans){
                builder.removeSpan(span);
            }
        }
        builder.setSpan(new ImageClickSpan(src),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns null when end is past the text, which happens when typing rather than deleting at
     * the end.
     */
    private String getLastRemovedChar(CharSequence s,int end){
        try{
            if(s.length()>end){
                return String.valueOf(s.charAt(end));
            }
        } catch(Exception e){
            ErrorReportUtil.reportError(e);
        }
        return null;
    }

    private void maybeRemoveImg(int inputEnd,Editable e){
        int end=inputEnd;
        int start=end-1;
        if(start<0){
            return;
        }
        ImageSpan[] imageSpans=e.getSpans(start,end,ImageSpan.class);
        if(imageSpans.length==1){
            e.delete(start,end);
        }
    }

    private void loadAudio(String src){
        // audioTarget is replaced before the load starts; the callback below plays the file only
        // if it is still the latest target.
        FileUtil.loadFile(src,audioTarget=new CustomTarget<File>(){

            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                // Only the load of the clip tapped last plays; one stopped or replaced by another
                // tap before it arrived does not.
                if(audioTarget==this){
                    startPlayAudio(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });
    }

    /**
     * Prepares synchronously. Both completion and an IOException go through stopPlayAudio, which
     * releases the player and resets the icon.
     */
    private void startPlayAudio(File resource){
        player=new MediaPlayer();
        try {
            player.setOnCompletionListener(mediaPlayer -> stopPlayAudio());
            player.setDataSource(resource.getAbsolutePath());
            player.prepare();
            player.start();
        } catch (IOException e) {
            DebugLogUtil.e(e);
            stopPlayAudio();
        }
    }

    public void stopPlayAudio(){
        // Clearing the target first means a load still in flight is ignored when it arrives.
        audioTarget=null;
        if(player!=null){
            player.release();
            player=null;
        }
        if(playingAudioSrc!=null){
            audioUi(playingAudioSrc,false);
            playingAudioSrc=null;
        }
    }

    /**
     * Matches image spans by source, ignoring case, and switches each AudioImgDrawable's bitmap.
     * The text is then set again so the new bitmap is drawn.
     */
    private void audioUi(String playingSrc,boolean isPlaying){
        if(playingSrc==null){
            return;
        }
        try {
            Editable editable = getEditableText();
            ImageSpan[] imageSpans = editable.getSpans(0, getEditableText().length(), ImageSpan.class);
            for (ImageSpan imageSpan : imageSpans) {
                if (playingSrc.equalsIgnoreCase(imageSpan.getSource())) {
                    Drawable drawable = imageSpan.getDrawable();
                    if (drawable instanceof AudioImgDrawable) {
                        ((AudioImgDrawable) drawable).decodeBitmap(isPlaying);
                        refreshNetDrawable();
                    }
                }
            }
        } catch (Exception e) {
            DebugLogUtil.e(e);
        }
    }
}
