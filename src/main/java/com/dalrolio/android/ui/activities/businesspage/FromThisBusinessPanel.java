/*
 * A panel inflated from its own layout that shows a teaser for the business's "From This Business"
 * content. It shows an optional representative photo and the teaser text, and a click opens the
 * more-info page with the business, source, referrer and useMap passed to showFromThisBusiness,
 * plus false. If the data is null or not available, the panel is hidden instead. teaserShown turns
 * true after either branch, so it records that the data was handled, not that the panel is
 * visible.
 */
package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.IriClickListener;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.model.network.BusinessRepresentative;
import com.dalrolio.android.model.network.FromThisBusiness;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;
import com.dalrolio.android.ui.util.ImageLoader;

/**
 * Shows a panel with a teaser for the "From This Business" elements.
 */
public class FromThisBusinessPanel extends LinearLayout {
    private RoundedImageView photoView;
    private TextView teaserText;
    private boolean teaserShown;

    public FromThisBusinessPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.businesspage_from_this_business, this);

        this.photoView = (RoundedImageView)findViewById(R.id.from_this_biz_image);
        this.teaserText = (TextView)findViewById(R.id.from_this_biz_text);
        this.teaserShown = false;
    }

    /**
     * This is true after any call to showFromThisBusiness, including one that hid the panel.
     */
    public boolean isTeaserShown() {
        return teaserShown;
    }

    public void showFromThisBusiness(final YelpBusiness business, final String source, final String referrer, final boolean useMap, FromThisBusiness data) {

        if (data == null || !data.isAvailable()) {
            setVisibility(GONE);
            this.teaserShown = true;

        } else {
            BusinessRepresentative rep = data.getRepresentative();
            // The photo needs both a representative and a photo. Otherwise it is hidden, so no
            // image from an earlier call is left showing.
            if (rep != null && rep.getPhoto() != null) {
                ImageLoader.with(getContext())
                        .load(rep.getPhoto().getUrl(), rep.getPhoto())
                        .placeholder(R.drawable.biz_nophoto)
                        .into(this.photoView);

                this.photoView.setVisibility(VISIBLE);
            } else {
                this.photoView.setVisibility(GONE);
            }

            this.teaserText.setText(data.getTeaserText());

            // Each call replaces the click listener, which captures this call's arguments.
            setOnClickListener(new IriClickListener(EventIri.BusinessOpenFromThisBusinessTeaser) {
                @Override
                public void onIriClick(View v) {
                    getContext().startActivity(ActivityMoreInfoPage.createIntent(getContext(), business, source, referrer, useMap, false));
                }
            });

            setVisibility(VISIBLE);
            this.teaserShown = true;
        }
    }
}
