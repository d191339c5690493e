// Stand-in for com.rex.editor's RichEditorNew (the diary variant of RichEditor: a header with the
// mood icon, title and day above the text, audio and file inserts, text and console listeners),
// which no registry serves. Members are those the app calls; see RichEditor for how the document
// is held and shown. Console messages come from the WebView's own page, image requests of the page
// go through interceptImageRequest.
package com.rex.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RichEditorNew extends RichEditor {

    public interface OnTextChangeNewListener {
        void onTextChange(String text);
    }

    public interface OnConsoleMessageListener {
        void onTextChange(String message, int lineNumber, String sourceID);
    }

    private static final String LINK_TITLE = "calremex://title";

    private OnTextChangeNewListener mTextChangeListener;
    private OnConsoleMessageListener mConsoleMessageListener;
    private String calremexTitle = "";
    private String calremexIcon = "";
    private String calremexWeek = "";
    private String calremexDay = "";
    private String fontFamily = "sans-serif";

    public RichEditorNew(Context context) {
        super(context);
        init();
    }

    public RichEditorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditorNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RichEditorNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public RichEditorNew(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init();
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return interceptImageRequest(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (mConsoleMessageListener != null) {
                    mConsoleMessageListener.onTextChange(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
                }
                return true;
            }
        });
    }

    /** Lets a subclass answer a request of the page (e.g. an image) itself; null loads it normally. */
    protected WebResourceResponse interceptImageRequest(WebView view, String url) {
        return null;
    }

    public void setOnTextChangeListener(OnTextChangeNewListener listener) {
        mTextChangeListener = listener;
    }

    public void setOnConsoleMessageListener(OnConsoleMessageListener listener) {
        mConsoleMessageListener = listener;
    }

    @Override
    protected void onContentChanged(String html) {
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(html);
        }
    }

    public void insertAudio(String url) {
        append("<audio src=\"" + attr(url) + "\" controls></audio><br>");
    }

    public void insertFileWithDown(String url, String text) {
        append("<a href=\"" + attr(url) + "\" download>" + attr(text) + "</a><br>");
    }

    /** "left", "right" or "center". */
    public void setTextAlign(String align) {
        setAlign(align);
    }

    public void setEditorEnable(boolean enable) {
        setEditable(enable);
    }

    public void setCalremexTitle(String title) {
        calremexTitle = title == null ? "" : title;
        render();
    }

    /** The address of the mood icon, e.g. file:///android_res/drawable/&lt;name&gt;. */
    public void setCalremexIcon(String iconUrl) {
        calremexIcon = iconUrl == null ? "" : iconUrl;
        render();
    }

    public void setCalremexDay(String week, String day) {
        calremexWeek = week == null ? "" : week;
        calremexDay = day == null ? "" : day;
        render();
    }

    /** A CSS font-family list, e.g. "ygywst,sans-serif". */
    public void setCalremexFontFamily(String family) {
        fontFamily = family;
        render();
    }

    @Override
    protected String pageStyle() {
        return "font-family:" + fontFamily + ";";
    }

    @Override
    protected String headerHtml() {
        return "<div id=\"calremex\" contenteditable=\"false\"><span>" + attr(calremexDay) + " " + attr(calremexWeek) + "</span>"
                + "<img src=\"" + attr(calremexIcon) + "\" width=\"48\" height=\"48\">"
                + "<a href=\"" + LINK_TITLE + "\">" + attr(calremexTitle) + "</a></div>";
    }

    /** The header's icon reports type 1, its title type 2; other images are reported as images. */
    @Override
    protected void onClickLink(int hitType, String extra) {
        if (!calremexIcon.isEmpty() && extra.equals(calremexIcon)) {
            mClickImageTagListener.userClickCalremex(1, calremexTitle);
        } else if (LINK_TITLE.equals(extra)) {
            mClickImageTagListener.userClickCalremex(2, calremexTitle);
        } else {
            super.onClickLink(hitType, extra);
        }
    }
}
