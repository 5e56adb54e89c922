/*
 * Renders one onboarding task row: an icon chosen by task type, a title and description taken from
 * that type, and a check mark and dimming overlay for completed tasks. createView inflates the
 * row, stores its views and context, and tints the check box drawable green once. bind maps the
 * task's API type string to a ProfileTaskType and fills the row from it.
 */
package com.dalrolio.android.bento.components.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.drawables.DrawableTintUtils;
import com.dalrolio.android.profiletasks.ProfileTask;
import com.dalrolio.android.services.job.util.ProfileTaskType;

public class NewUserOnboardingTaskViewHolder extends ComponentViewHolder {
    public View contentOverlay;
    public TextView title;
    public TextView description;
    public ImageView icon;
    public ImageView checkBox;
    public Context context;

    @Override
    public final View createView(ViewGroup viewGroup) {
        this.context = viewGroup.getContext();
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.profile_onboarding_task_item, viewGroup, false);
        this.title = (TextView) inflate.findViewById(R.id.title);
        this.description = (TextView) inflate.findViewById(R.id.description);
        this.icon = (ImageView) inflate.findViewById(R.id.icon);
        this.checkBox = (ImageView) inflate.findViewById(R.id.check_box);
        this.contentOverlay = inflate.findViewById(R.id.content_overlay);
        // Tinting here rather than in bind runs it once per holder; the tinted result replaces the
        // check box drawable, and if the check box had no drawable it is set to none.
        ImageView imageView = this.checkBox;
        Drawable drawable = imageView.getDrawable();
        Resources resources = this.context.getResources();
        int color = resources.getColor(R.color.green_regular_interface);
        Drawable tinted = null;
        if (drawable != null) {
            Drawable unwrapped = com.dalrolio.android.t6.a.k(drawable);
            tinted = DrawableTintUtils.tint(unwrapped, color, new Rect(unwrapped.getBounds()));
        }
        imageView.setImageDrawable(tinted);
        return inflate;
    }

    @Override
    public final void bind(Object presenter, Object data) {
        ProfileTask task = (ProfileTask) data;
        ProfileTaskType taskType = ProfileTaskType.fromApiString(task.type);
        // An unrecognized type string gives null, and the whole bind is then skipped, leaving the
        // row's views as they were.
        if (taskType != null) {
            int i = 0;
            ImageView imageView = this.icon;
            switch (taskType) {
                case BOOKMARK_BUSINESS:
                    i = R.drawable.bookmark_v2_24x24;
                    break;
                case GIVE_REVIEW_FEEDBACK:
                    i = R.drawable.useful_v2_24x24;
                    break;
                case GIVE_PHOTO_FEEDBACK:
                    i = R.drawable.like_v2_24x24;
                    break;
                case FIND_FACEBOOK_FRIENDS:
                    i = R.drawable.add_friend_v2_24x24;
                    break;
                case FOLLOW_ELITE:
                    i = R.drawable.following_v2_24x24;
                    break;
                case WRITE_REVIEW:
                    i = R.drawable.review_v2_24x24;
                    break;
                case UPLOAD_BIZ_PHOTO:
                    i = R.drawable.add_photo_v2_24x24;
                    break;
                // A type with no icon case here throws IllegalArgumentException, so each
                // ProfileTaskType needs a matching case.
                default:
                    throw new IllegalArgumentException();
            }
            imageView.setImageResource(i);
            // The icon just set is tinted black; mutate keeps the tint off other users of the same
            // drawable resource, and the original bounds are copied back onto the wrapped
            // drawable.
            Drawable drawable = this.icon.getDrawable();
            int color = com.dalrolio.android.q6.a.getColor(this.context, R.color.ref_color_black_100);
            if (drawable != null) {
                Drawable unwrapped = com.dalrolio.android.t6.a.k(drawable);
                Rect rect = new Rect(unwrapped.getBounds());
                Drawable wrapped = com.dalrolio.android.t6.a.l(unwrapped.mutate());
                com.dalrolio.android.t6.a.h(wrapped, color);
                wrapped.setBounds(rect);
            }
            this.title.setText(taskType.getTitleRes());
            this.description.setText(taskType.getDescriptionRes());
            // Completed tasks get the overlay at 0.7 alpha and a visible check box. Incomplete
            // ones get a fully transparent overlay and a check box set to 4, View.INVISIBLE, which
            // hides it but keeps its space.
            this.contentOverlay.setAlpha(task.isCompleted() ? 0.7f : 0.0f);
            this.checkBox.setVisibility(task.isCompleted() ? 0 : 4);
        }
    }
}
