package com.dalrolio.android.bento.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.dalrolio.android.R;
import com.dalrolio.android.TestApplication;
import com.dalrolio.android.bento.componentcontrollers.ListViewComponentController;
import com.dalrolio.android.bento.components.eliteportalnominationcomponent.ElitePortalNominationHolder;
import com.dalrolio.android.bento.components.onboarding.footer.NewUserOnboardingFooterComponentViewHolder;
import com.dalrolio.android.elitenomination.NominationPresenter;
import com.dalrolio.android.onboardingfooter.OnboardingFooterPresenter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's bento holders shown through the component list: a controller on a RecyclerView, the
 * components one after the other, each item bound by the holder its component names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BentoComponentListTest {

    /** One item: a holder class, with a presenter and data; records the local positions seen. */
    static final class OneItem extends Component {
        final Class<? extends ComponentViewHolder> holder;
        final Object presenter;
        Object data;
        final List<Integer> visible = new ArrayList<>();

        OneItem(Class<? extends ComponentViewHolder> holder, Object presenter, Object data) {
            this.holder = holder;
            this.presenter = presenter;
            this.data = data;
        }

        @Override public int getCount() { return 1; }
        @Override public Class<? extends ComponentViewHolder> getHolderType(int position) { return holder; }
        @Override public Object getPresenter(int position) { return presenter; }
        @Override public Object getItem(int position) { return data; }
        @Override public void onItemVisible(int position) { visible.add(position); }
    }

    /** A line of text, its holder visible only in this package. */
    static final class TextHolder extends ComponentViewHolder<Object, String> {
        private TextView text;

        @Override public View createView(ViewGroup parent) { return text = new TextView(parent.getContext()); }
        @Override public void bind(Object presenter, String data) { text.setText(data); }
    }

    private final List<String> clicks = new ArrayList<>();
    private RecyclerView list;
    private ComponentController controller;
    private OneItem footer;

    @Before
    public void showFooter() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(activity);
        activity.setContentView(list);
        controller = new ComponentController(list);
        footer = new OneItem(NewUserOnboardingFooterComponentViewHolder.class, new OnboardingFooterPresenter() {
            @Override public void onExpandCollapseClicked(View view) { clicks.add("expand"); }
            @Override public void onDismissClicked(View view) { clicks.add("dismiss"); }
        }, true);
        controller.addComponent(footer);
        layOut();
    }

    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void footerHolderRebindsWhenItsComponentChanges() {
        TextView seeMore = list.getChildAt(0).findViewById(R.id.see_more_button);
        View dismiss = list.getChildAt(0).findViewById(R.id.disable_button);
        assertEquals("See more", seeMore.getText().toString());
        assertEquals(View.GONE, dismiss.getVisibility());

        footer.data = false;
        footer.notifyDataChanged();
        layOut();
        seeMore = list.getChildAt(0).findViewById(R.id.see_more_button);
        dismiss = list.getChildAt(0).findViewById(R.id.disable_button);
        assertEquals("See less", seeMore.getText().toString());
        assertEquals(View.VISIBLE, dismiss.getVisibility());
        dismiss.performClick();
        seeMore.performClick();
        assertEquals(List.of("dismiss", "expand"), clicks);
    }

    @Test
    public void positionsGoToTheComponentThatHoldsThem() {
        NominationPresenter nominations = () -> clicks.add("nominate");
        OneItem nomination = new OneItem(ElitePortalNominationHolder.class, nominations, null);
        controller.addComponent(nomination);
        layOut();
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).findViewById(R.id.nomination_button).performClick();
        assertEquals(List.of("nominate"), clicks);
        // the second component's item is its own position 0, not the list's position 1
        assertEquals(List.of(0), nomination.visible);

        controller.removeComponent(footer);
        layOut();
        assertEquals(1, list.getChildCount());
        assertEquals(0, controller.indexOf(nomination));
        assertTrue(list.getChildAt(0).findViewById(R.id.nomination_button) != null);
    }

    @Test
    public void bottomSpacingSetOnAShownGroupAddsItsSpacerRow() {
        controller.getRootGroup().setBottomSpacing(40);
        layOut();
        assertEquals(2, list.getChildCount());
        assertEquals(40, list.getChildAt(1).getLayoutParams().height);
    }

    @Test
    public void aListViewShowsATextComponentWhoseHolderIsVisibleOnlyInItsPackage() {
        ListView listView = new ListView(list.getContext());
        ListViewComponentController listController = new ListViewComponentController(listView);
        listController.addComponent(new OneItem(TextHolder.class, null, "Recently viewed"));
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Recently viewed", ((TextView) row).getText().toString());
    }
}
