/*
 * Displays one tip as a title, body text and an image loaded from the tip's URL: createView
 * inflates the layout and keeps the views, and bind copies one tip's fields onto them.
 */
package com.dalrolio.android.bento.components.elitetipcomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.elite.EliteTip;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.viewutils.ViewInflater;

public class EliteTipHolder extends ComponentViewHolder {
    public TextView tipTitle;
    public TextView tipText;
    public ImageView tipImage;
    public Context context;

    @Override
    public final View createView(ViewGroup viewGroup) {
        // The context is captured here because bind uses it for the image loader; bind
        // before createView would fail.
        this.context = viewGroup.getContext();
        View view = ViewInflater.inflate(viewGroup, R.layout.elite_tip, viewGroup, false);
        this.tipTitle = (TextView) view.findViewById(R.id.tip_title);
        this.tipText = (TextView) view.findViewById(R.id.tip_text);
        this.tipImage = (ImageView) view.findViewById(R.id.tip_image);
        return view;
    }

    @Override
    public final void bind(Object presenter, Object data) {
        // The presenter argument is not used; the data must be an EliteTip, or the cast throws
        // ClassCastException.
        EliteTip tip = (EliteTip) data;
        this.tipTitle.setText(tip.title);
        this.tipText.setText(tip.text);
        ImageLoader.with(this.context).load(tip.imageUrl).into(this.tipImage);
    }
}
