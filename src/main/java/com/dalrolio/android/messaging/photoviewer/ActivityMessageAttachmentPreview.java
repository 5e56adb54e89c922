/*
 * Displays the attachments passed in the launching intent under "attachments", one
 * AttachmentPreviewFragment per ViewPager page, and lets the user return one of them as the
 * result. onCreate builds the adapter over that list and passes the "start_pos" extra (default 0)
 * to the pager. The delete listener indexes the adapter's list with the pager's g field, puts that
 * attachment under "attachment_to_remove" with RESULT_OK, and finishes the activity.
 */
package com.dalrolio.android.messaging.photoviewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q;
import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.attachments.Attachment;
import com.dalrolio.android.compat.ResourceColors;
import com.dalrolio.android.preview.AttachmentPreviewFragment;
import com.dalrolio.android.support.YelpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos the user is attaching. All the photos are contained in a ViewPager
 * for easy swiping between different photos; the delete button returns the current one as the result.
 */
public class ActivityMessageAttachmentPreview extends YelpActivity {

    /**
     * Page index passed to the pager when the intent carries no "start_pos" extra.
     */
    public static final int DEFAULT_START_POS = 0;

    public ViewPager viewPager;
    public AttachmentPagerAdapter pagerAdapter;
    public View deleteButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_attachment_preview);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_qoc));

        // The status bar color set next only takes effect once the window draws system bar
        // backgrounds, so this flag has to be added first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourceColors.Resolver.getColor(this, R.color.core_color_grayscale_white));

        // Precondition: the launching intent supplies this list; the adapter keeps this same
        // reference and reads its size and elements directly.
        ArrayList<Attachment> attachments = getIntent().getParcelableArrayListExtra("attachments");

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new AttachmentPagerAdapter(getSupportFragmentManager(), attachments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.B(getIntent().getIntExtra("start_pos", DEFAULT_START_POS));

        deleteButton = findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The result carries exactly one attachment, and the caller receives it through
                // onActivityResult only after finish() runs.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("attachment_to_remove",
                        pagerAdapter.attachments.get(viewPager.g));

                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    @Override
    public final Iri getIri() {
        return null;
    }

    /**
     * A pager adapter that shows each attachment in its own {@link AttachmentPreviewFragment}.
     */
    public final class AttachmentPagerAdapter extends q {

        /**
         * This is the same list the delete listener reads from, so the attachment returned always
         * comes from the list the pages were built from.
         */
        public List<Attachment> attachments;

        public AttachmentPagerAdapter(FragmentManager fm, List<Attachment> attachments) {
            super(fm, 0);
            this.attachments = attachments;
        }

        @Override
        public final Fragment getItem(int position) {
            // Each call builds a fresh fragment, and the attachment reaches it only through its
            // arguments Bundle under "attachment", which the platform keeps when the fragment is
            // recreated.
            Attachment attachment = attachments.get(position);
            Fragment fragment = new AttachmentPreviewFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("attachment", attachment);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public final int getCount() {
            return attachments.size();
        }
    }
}
