/*
 * Justifies a TextView's text by turning its spaces into image spans of chosen widths. justify
 * posts a Runnable that walks every line except the last and gives each interior space an equal
 * share of the width the line's non-space characters leave free. Leading and trailing spaces on a
 * line, found by findBlankIndexSet, shrink to zero width. The spans go on the view's own text when
 * it is Spannable, otherwise on a new copy, and the result is set back on the view.
 */
package com.dorraria.comm.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 两端对齐
 */
public class TextJustifier {
    public static void justify(final TextView textView) {

        // Set after the spans are applied, so running the same Runnable again does nothing.
        final AtomicBoolean justify = new AtomicBoolean(false);

        final String textString = textView.getText().toString();

        final TextPaint textPaint = textView.getPaint();

        final Spannable spannableString;

        CharSequence text = textView.getText();
        if (text instanceof Spannable ) {
            spannableString = (Spannable) text;
        }
        else {
            spannableString = new SpannableString(textString);
        }

        // Posting runs the work on a later turn of the UI thread's message queue, after a pending
        // layout has normally completed, so getWidth and getLayout reflect the current text.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (!justify.get()) {
                    final int textViewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

                    int lineCount = textView.getLineCount();

                    for (int i = 0; i < lineCount; i++) {
                        int lineStart = textView.getLayout().getLineStart(i);

                        int lineEnd = textView.getLayout().getLineEnd(i);

                        String lineString = textString.substring(lineStart, lineEnd);

                        // The last line is left as it is, like the final line of a paragraph.
                        if (i == lineCount - 1) {
                            break;
                        }

                        String trimmedLineString = lineString.trim();


                        String blankCharacterStrippedLineString = trimmedLineString.replaceAll(" ", "");

                        // Example: 300 px of room, 260 px of non-space text and 4 interior spaces
                        // (trimmed length minus stripped length) give each space 10 px.
                        float newCharWidth = (textViewWidth - textPaint.measureText(blankCharacterStrippedLineString)) / (trimmedLineString.length() - blankCharacterStrippedLineString.length());

                        Set<Integer> blankIndexSet = findBlankIndexSet(lineString);
                        for (int j = 0; j < lineString.length(); j++) {

                            char currentChar = lineString.charAt(j);

                            ColorDrawable colorDrawable = new ColorDrawable(0xFFFFFF);
                            Drawable drawable = (Drawable)colorDrawable;
                            if (currentChar == ' ') {
                                if(blankIndexSet.contains(j))
                                {
                                    // An ImageSpan takes its size from the drawable bounds, so a
                                    // zero-width span makes an edge space take no room.
                                    drawable.setBounds(0,0,0, 0);
                                }
                                else
                                {
                                    drawable.setBounds(0,0,(int)newCharWidth, 0);
                                }

                                ImageSpan imageSpan = new ImageSpan((Drawable) drawable);
                                spannableString.setSpan(imageSpan, lineStart + j, lineStart + j + 1,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    textView.setText(spannableString);
                    justify.set(true);
                }
            }
        });
    }
    /**
     * Example: "  ab c " gives {0, 1} from the front and {6} from the back, leaving the space at
     * index 4 as interior. A line of only spaces returns every index after the first loop.
     */
    private static Set<Integer> findBlankIndexSet(String str) {
        Set<Integer> blankIndexSet = new HashSet<Integer>();
        for(int i=0; i<str.length(); i++)
        {
            if(str.charAt(i) == ' ')
            {
                blankIndexSet.add(i);
            }
            else
            {
                break;
            }
        }
         if(blankIndexSet.size() == str.length()) {
             return blankIndexSet;
         }
         for(int j=str.length()-1; j>0; j--)
         {
             if(str.charAt(j) == ' ')
             {
                 blankIndexSet.add(j);
             }
             else
             {
                 break;
             }
         }
         return blankIndexSet;
    }
}
