// Stand-in for com.rex.editor's RichEditor (a WebView rich-text editor driven by its own page
// script), which no registry serves. Members are those the app calls. It runs no script engine of
// its own: the document is held here as HTML (setHtml/getHtml round-trip, inserts append their
// element at the end), the WebView shows it as a plain editable page, formatting calls are handed
// to that page as document.execCommand, and what is typed there comes back through a JavaScript
// interface. The listeners are called as the original calls them: initial load once the editor is
// ready, image taps from the WebView's hit test.
package com.rex.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class RichEditor extends WebView {

    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    public interface OnClickImageTagListener {
        void onClick(String imgUrl);

        /** calremexType 1: the mood icon of the header, 2: the mood title. */
        void userClickCalremex(int calremexType, String emotion);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String mContents = "";
    private boolean isReady;
    private AfterInitialLoadListener mLoadListener;
    protected OnClickImageTagListener mClickImageTagListener;
    private int fontSize = 16;
    private String textAlign = "left";
    private String hint = "";
    private boolean editable = true;

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @SuppressWarnings("deprecation")
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onInput(String html) {
                MAIN.post(() -> {
                    mContents = html;
                    onContentChanged(html);
                });
            }
        }, "RE");
        // The editor page is ready once the view is constructed and its first page is shown.
        MAIN.post(() -> {
            isReady = true;
            render();
            if (mLoadListener != null) {
                mLoadListener.onAfterInitialLoad(true);
            }
        });
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        mLoadListener = listener;
    }

    public void setOnClickImageTagListener(OnClickImageTagListener listener) {
        mClickImageTagListener = listener;
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        documentChanged();
    }

    public String getHtml() {
        return mContents;
    }

    public void setHint(String placeholder) {
        hint = placeholder == null ? "" : placeholder;
        render();
    }

    public void setEditorFontSize(int px) {
        fontSize = px;
        render();
    }

    public void setAlignCenter() {
        textAlign = "center";
        render();
    }

    protected void setAlign(String align) {
        textAlign = align;
        render();
    }

    protected void setEditable(boolean enable) {
        editable = enable;
        render();
    }

    public void setBold() {
        exec("bold", null);
    }

    public void setItalic() {
        exec("italic", null);
    }

    public void setUnderline() {
        exec("underline", null);
    }

    public void setStrikeThrough() {
        exec("strikeThrough", null);
    }

    public void setSubscript() {
        exec("subscript", null);
    }

    public void setSuperscript() {
        exec("superscript", null);
    }

    public void setBlockquote() {
        exec("formatBlock", "blockquote");
    }

    public void setNumbers() {
        exec("insertOrderedList", null);
    }

    public void setBullets() {
        exec("insertUnorderedList", null);
    }

    public void setIndent() {
        exec("indent", null);
    }

    public void setOutdent() {
        exec("outdent", null);
    }

    public void setTextColor(int color) {
        exec("foreColor", String.format("#%06X", 0xFFFFFF & color));
    }

    public void insertImage(String url) {
        append("<img src=\"" + attr(url) + "\"><br>");
    }

    public void insertVideo(String url) {
        append("<video src=\"" + attr(url) + "\" controls></video><br>");
    }

    protected void append(String element) {
        mContents = mContents + element;
        documentChanged();
    }

    protected static String attr(String value) {
        return TextUtils.htmlEncode(value == null ? "" : value);
    }

    private void documentChanged() {
        render();
        onContentChanged(mContents);
    }

    /** Called after every change of the document, typed or set through the methods here. */
    protected void onContentChanged(String html) {
    }

    /** Header shown above the document; the document itself never holds it. */
    protected String headerHtml() {
        return "";
    }

    protected String pageStyle() {
        return "";
    }

    /** Shows the document; until the editor is ready only the state is kept. */
    protected void render() {
        if (!isReady) {
            return;
        }
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>"
                + "body{margin:0;font-size:" + fontSize + "px;text-align:" + textAlign + ";" + pageStyle() + "}"
                + "#editor{outline:0;min-height:2em}#editor:empty:before{content:attr(placeholder);color:#999}"
                + "</style></head><body>" + headerHtml()
                + "<div id=\"editor\" contenteditable=\"" + editable + "\" placeholder=\"" + attr(hint) + "\""
                + " oninput=\"RE.onInput(this.innerHTML)\">" + mContents + "</div></body></html>";
        loadDataWithBaseURL("file:///android_res/", page, "text/html", "utf-8", null);
    }

    private void exec(String command, String value) {
        if (!isReady) {
            return;
        }
        evaluateJavascript("document.execCommand('" + command + "', false, "
                + (value == null ? "null" : "'" + value + "'") + ");", null);
    }

    /** A tap that ends on an image or a link of the page is reported by the WebView's hit test. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mClickImageTagListener != null) {
            HitTestResult result = getHitTestResult();
            if (result != null && result.getExtra() != null) {
                onClickLink(result.getType(), result.getExtra());
            }
        }
        return handled;
    }

    protected void onClickLink(int hitType, String extra) {
        if (hitType == HitTestResult.IMAGE_TYPE || hitType == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            mClickImageTagListener.onClick(extra);
        }
    }
}
