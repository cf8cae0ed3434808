/*
 * Displays a native ad as plain text, its headline and body on two lines; setNativeAd overwrites
 * any earlier text, so the view only ever shows the latest ad.
 */
package com.mv.telugu.chitkalu.telugu.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/** Shows a native ad's headline and body; the layouts keep it gone until an ad arrives. */
public class TemplateView extends TextView {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setText(nativeAd.getHeadline() + "\n" + nativeAd.getBody());
    }
}
