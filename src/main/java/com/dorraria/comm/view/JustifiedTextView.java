/*
 * A TextView that draws its own text in onDraw and does not call the superclass drawing. It walks
 * the lines of the TextView's layout. Each line that is not the last and does not end in a newline
 * has its spare width spread evenly between characters, so it reaches the view's right edge. Other
 * lines are drawn left-aligned in a single call. Lines are stacked from a baseline equal to the
 * text size, moved down each time by a line height built from the font metrics and the layout's
 * spacing settings.
 */
package com.dorraria.comm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JustifiedTextView extends AppCompatTextView {

    public final static String INDENT = "  ";

    private int baseline;
    private int viewWidth;

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawJustifiedLine(Canvas canvas, int lineStartPosition, String line, float lineWidth) {
        float x = 0;
        int i;
        // A line longer than three characters that starts with two ASCII spaces keeps them as an
        // indent drawn at its natural width, not stretched.
        if (hasIndent(lineStartPosition, line)) {
            String indent = INDENT;
            canvas.drawText(indent, x, baseline, getPaint());
            x += StaticLayout.getDesiredWidth(indent, getPaint());
            line = line.substring(INDENT.length());
        }

        int spacingCount = line.length() - 1;
        // Two leading ideographic spaces are handled the same way and are taken out of the gap
        // count.
        if (line.length() > 2 && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
            String indent = line.substring(0, 2);
            float wordWidth = StaticLayout.getDesiredWidth(indent, getPaint());
            canvas.drawText(indent, x, baseline, getPaint());
            x += wordWidth;
            spacingCount -= 2;
            i = 2;
        } else {
            i = 0;
        }

        // Example: a 300 px view, a 270 px line and 11 characters give 10 gaps, so 3 px is added
        // after each character. lineWidth covers the whole line, including any indent.
        float spacing = spacingCount > 0 ? (viewWidth - lineWidth) / spacingCount : 0;
        for (; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float wordWidth = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, baseline, getPaint());
            x += wordWidth + spacing;
        }
    }

    private boolean hasIndent(int lineStartPosition, String line) {
        int length = line.length();
        if (length > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ') {
            return true;
        }
        return false;
    }

    private boolean isJustifiable(String line) {
        // A line ending in '\n' closes a paragraph and is drawn left-aligned.
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();

        baseline = 0;
        baseline += getTextSize();

        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Example: ascent −38 and descent 10 give 48 px; with multiplier 1.2 and add 0, each line
        // moves the baseline down 57 px.
        int lineSpace = (int) Math.ceil(fm.descent - fm.ascent);
        lineSpace = (int) (lineSpace * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            if (i < layout.getLineCount() - 1) {
                if (isJustifiable(line)) {
                    drawJustifiedLine(canvas, lineStart, line, width);
                } else {

                    canvas.drawText(line, 0, baseline, paint);
                }
            } else {
                canvas.drawText(line, 0, baseline, paint);
            }
            baseline += lineSpace;
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
