/*
 * Pages through message attachments full screen, one fragment per attachment. Callers build the
 * launch intent with createIntent. onCreate reads back the attachment list and start position,
 * backs the ViewPager with AttachmentAdapter, and jumps to the start page. The Done button is
 * wired to DoneClickListener.
 */
package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.attachments.MessageAttachment;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.viewer.DoneClickListener;
import com.dalrolio.parcelgen.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityMessageAttachmentPreview extends YelpActivity {
    public ViewPager pager;
    public Button doneButton;
    public AttachmentAdapter adapter;

    /**
     * Static accessors expose the pager and adapter to code that only holds the activity.
     */
    public static ViewPager pagerOf(ActivityMessageAttachmentPreview preview) {
        return preview.pager;
    }

    public static AttachmentAdapter adapterOf(ActivityMessageAttachmentPreview preview) {
        return preview.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_attachment_preview);
        Intent intent = getIntent();
        // The list must be present; createIntent always puts it. A null list would fail in
        // getCount.
        ArrayList<MessageAttachment> attachments = intent.getParcelableArrayListExtra("attachments");
        this.pager = (ViewPager) findViewById(R.id.viewpager);
        this.adapter = new AttachmentAdapter(getSupportFragmentManager(), attachments);
        this.pager.setAdapter(this.adapter);
        // Defaults to 0, so the first page, when the extra is missing. It is applied after
        // setAdapter so the page exists.
        int startPos = getIntent().getIntExtra("start_pos", 0);
        this.pager.setCurrentItem(startPos);
        this.doneButton = (Button) findViewById(R.id.done);
        this.doneButton.setOnClickListener(new DoneClickListener(this));
    }

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, ArrayList<MessageAttachment> attachments, int startPosition) {
        Intent intent = new Intent(context, ActivityMessageAttachmentPreview.class);
        intent.putParcelableArrayListExtra("attachments", attachments);
        intent.putExtra("start_pos", startPosition);
        return intent;
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    /**
     * The state adapter builds a new fragment whenever the pager asks for a page. It passes that
     * attachment through the fragment's arguments, so the fragment can be rebuilt from its
     * arguments.
     */
    public class AttachmentAdapter extends FragmentStatePagerAdapter {
        public List<MessageAttachment> attachments;

        public AttachmentAdapter(FragmentManager fm, List<MessageAttachment> attachments) {
            super(fm);
            this.attachments = attachments;
        }

        @Override
        public int getCount() {
            return this.attachments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions from 0 to getCount() - 1.
            MessageAttachment attachment = this.attachments.get(position);
            Fragment fragment = new MessageAttachmentPreviewFragment();
            Bundle args = new Bundle();
            args.putParcelable("attachment", attachment);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
