/*
 * TextView that refreshes spannableText with its current text whenever the text, text colour,
 * compound drawables or drawable padding are set. Each of those setters calls rebuildText after
 * the superclass call.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {
    /**
     * Holds a copy of the current text, rebuilt on each setter call.
     */
    SpannableStringBuilder spannableText = new SpannableStringBuilder();

    public CenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void rebuildText() {
        // The TextView constructor calls the overridden setters before this field is initialized
        if (spannableText == null) {
            return;
        }
        // Clearing first keeps only the current text in the builder instead of appending to
        // earlier copies.
        spannableText.clear();
        spannableText.append(getText());
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 0 is
        // the left drawable.
        Drawable[] drawables = getCompoundDrawables();
        Drawable leftDrawable = drawables[0];
        leftDrawable = drawables[0];
        leftDrawable = drawables[0];
        leftDrawable = drawables[0];


    }

    @Override
    public void setCompoundDrawablePadding(int pad) {
        super.setCompoundDrawablePadding(pad);
        rebuildText();
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        rebuildText();

    }

    /**
     * TextView's setText(CharSequence) calls this overload, so plain text changes also reach
     * rebuildText.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        rebuildText();

    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        rebuildText();

    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        rebuildText();

    }
}
