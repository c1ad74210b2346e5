/*
 * A TextView that loads its typeface from an asset file under fonts/, named by the first attribute
 * of the MyTextView styleable.
 */
package com.app.msergiofc.jogoforca;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView  extends TextView {

    public MyTextView(final Context context, final AttributeSet attrs,
                      final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public MyTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyTextView(final Context context) {
        super(context);
        init(null);
    }

    /**
     * Only constructors that receive layout attributes can set a font. With no attributes or no
     * font attribute, the default typeface stays. The TypedArray is recycled after the single
     * read.
     */
    private void init(final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.MyTextView);
            final String ttf = a.getString(0);
            if (ttf != null) {
                final Typeface tf = Typeface.createFromAsset(
                        this.getContext().getAssets(), "fonts/" + ttf);
                setTypeface(tf);
            }
            a.recycle();
        }

    }

}
