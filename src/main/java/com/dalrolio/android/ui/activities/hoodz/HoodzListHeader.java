package com.dalrolio.android.ui.activities.hoodz;

import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.model.network.v2.PublicNeighborsStatus;

import com.dalrolio.android.R;

/**
 * The header above a topic list: the user's neighborhood, a new topic button and the public
 * neighbors button. Without a status only the neighborhood line shows, empty.
 */
public class HoodzListHeader {

    public interface NewTopicListener {
        void onNewTopicClick();
    }

    public interface PublicNeighborsListener {
        void onPublicNeighborsClick(PublicNeighborsStatus response);
    }

    public final View view;

    public HoodzListHeader(View view) {
        this.view = view;
    }

    public void bind(final PublicNeighborsStatus status, String userId, final NewTopicListener newTopicListener,
            final PublicNeighborsListener publicNeighborsListener) {
        TextView name = (TextView) view.findViewById(R.id.hoodz_name);
        View newTopic = view.findViewById(R.id.hoodz_new_topic);
        View neighbors = view.findViewById(R.id.hoodz_public_neighbors);
        name.setText(status != null && status.getNeighborhood() != null ? status.getNeighborhood().getName() : null);
        newTopic.setVisibility(newTopicListener != null ? View.VISIBLE : View.GONE);
        neighbors.setVisibility(status != null && publicNeighborsListener != null ? View.VISIBLE : View.GONE);
        newTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newTopicListener.onNewTopicClick();
            }
        });
        neighbors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicNeighborsListener.onPublicNeighborsClick(status);
            }
        });
    }
}
