/*
 * Builds TextView content where chosen substrings get their own colour, underline and tap handler,
 * and offers two regex input checks. Both setClickText variants pass the blocks to apply. apply
 * finds each block's words in the full text, wraps the match in a ClickableSpan and installs link
 * movement only when some block has a handler.
 */
package com.taltalia.qvlib.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Input checks and text with coloured, clickable parts.
 */
public class QvTextUtil {
    /**
     * A part of a text: its words, whether it is underlined, its colour and what a tap does
     * (null: only coloured).
     */
    public static class ClickBlock {
        /**
         * The words to find in the text; null or empty blocks are skipped.
         */
        private final String text;
        private final boolean underline;
        /**
         * A colour resource id, resolved against the view's context when the text is applied.
         */
        private final int colorRes;
        private final View.OnClickListener listener;

        public ClickBlock(String text, boolean underline, int colorRes, View.OnClickListener listener) {
            this.text = text;
            this.underline = underline;
            this.colorRes = colorRes;
            this.listener = listener;
        }
    }

    public static boolean checkNumber(String s) {
        // The whole string must be digits, so null and "" both give false.
        return s != null && s.matches("\\d+");
    }

    public static boolean checkLetterAndNum(String s) {
        return s != null && s.matches("[a-zA-Z0-9]+");
    }

    /**
     * Marks the first place of each block's words in the text.
     */
    public static void setClickText(TextView view, String text, ClickBlock... blocks) {
        apply(view, text, false, blocks);
    }

    /**
     * Marks the last place of each block's words in the text.
     */
    public static void setClickText2(TextView view, String text, ClickBlock... blocks) {
        apply(view, text, true, blocks);
    }

    private static void apply(TextView view, String text, boolean last, ClickBlock... blocks) {
        if (view == null || text == null) return;
        SpannableString span = new SpannableString(text);
        boolean clickable = false;
        if (blocks != null) {
            for (ClickBlock block : blocks) {
                if (block == null || block.text == null || block.text.isEmpty()) continue;
                // Each block is searched on its own in the full text, so blocks may overlap or
                // mark the same words. In "Read the Terms and Terms", the block "Terms" starts at
                // 9 for the first place and at 19 for the last.
                int start = last ? text.lastIndexOf(block.text) : text.indexOf(block.text);
                if (start < 0) continue;
                final int color = ContextCompat.getColor(view.getContext(), block.colorRes);
                // Blocks whose words are not in the text are skipped above, so they never make the
                // view tappable.
                clickable |= block.listener != null;
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // A block without a listener still gets a ClickableSpan, which then only
                        // paints the words.
                        if (block.listener != null) block.listener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(block.underline);
                    }
                }, start, start + block.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(span);
        // A ClickableSpan gets no taps without LinkMovementMethod; when no block is tappable, the
        // view's movement method is left as it was.
        if (clickable) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight keeps the tapped words from staying tinted after a touch.
            view.setHighlightColor(0);
        }
    }
}
