/*
 * Binds question-and-answer items into rows, setting the question and the answer text, each
 * wrapped by leadingMargin. The span leaves the first line at the left edge and indents each later
 * line of the paragraph by 14dp, so wrapped text hangs under the first line.
 */
package com.tc.library.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tc.library.R;
import com.tc.library.event.QAResponse;
import com.tc.library.utils.DimenUtil;

public class QRAdapter extends BaseQuickAdapter<QAResponse, BaseViewHolder> {

    public QRAdapter() {
        super(R.layout.adapter_qr);
    }

    @Override
    protected void convert(BaseViewHolder holder, QAResponse item) {
        holder.setText(R.id.tv_q, leadingMargin(item.question));
        holder.setText(R.id.tv_a, leadingMargin(item.answer));
    }

    private SpannableString leadingMargin(String text) {
        LeadingMarginSpan.Standard ls = new LeadingMarginSpan.Standard(0, DimenUtil.dp2px(getContext(), 14));
        // SpannableString needs non-null text, so a null question or answer throws here.
        SpannableString ss = new SpannableString(text);
        //为段落设置 缩进效果
        ss.setSpan(ls, 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }
}
