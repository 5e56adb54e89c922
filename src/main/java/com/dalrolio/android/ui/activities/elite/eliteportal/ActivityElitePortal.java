/*
 * Shows the elite portal as a vertical list of components built by a presenter. onCreate sets up
 * the RecyclerView with a vertical linear layout, wraps it in a caption component controller, then
 * creates an ElitePortalPresenter from the data repository, the component factory, schedulers
 * bound to this activity's lifecycle, this view and a fresh view model. After start, the presenter
 * calls back into the view to add components, set the title, and open nominations, links, pages or
 * events, each of which starts a new activity.
 */
package com.dalrolio.android.ui.activities.elite.eliteportal;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import androidx.lifecycle.Lifecycle;
import com.dalrolio.android.componentcontrollers.CaptionComponentViewController;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.elitemodels.ElitePortalViewModel;
import com.dalrolio.android.eliteportal.ElitePortalPresenter;
import com.dalrolio.android.eliteportal.ElitePortalView;
import com.dalrolio.android.intents.LinkIntentFactory;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.navitems.EliteNavItem;
import com.dalrolio.android.pageintents.PageIntents;
import com.dalrolio.android.recyclerviews.RecyclerViews;
import org.koin.java.KoinJavaComponent;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.elite.ActivityEliteNomination;
import com.dalrolio.android.ui.activities.events.ActivityEventPage;
import com.dalrolio.android.usermodels.EliteLink;

import java.util.Iterator;
import java.util.List;

public class ActivityElitePortal extends YelpActivity implements ElitePortalView {
    /**
     * Created in onCreate before the presenter starts, so addComponents always finds it set.
     */
    public CaptionComponentViewController adapter;
    public ElitePortalPresenter presenter;

    @Override
    public final void openEliteNomination() {
        startActivity(new Intent(this, (Class<?>) ActivityEliteNomination.class));
    }

    @Override
    public final void addComponents(List<Component> list) {
        // Components are appended in list order; an empty list adds nothing.
        Iterator<Component> it = list.iterator();
        while (it.hasNext()) {
            this.adapter.addComponent(it.next());
        }
    }

    @Override
    public final void openEliteLink(EliteLink link) {
        // The factory is looked up from Koin on each call, and only the link's id is passed on.
        startActivity(((LinkIntentFactory) KoinJavaComponent.get(LinkIntentFactory.class)).createIntent(this, link.id));
    }

    @Override
    public final Iri getIri() {
        return ViewIri.ElitePortal;
    }

    @Override
    public final Class<Object> getNavItem() {
        // The double cast turns Class<EliteNavItem> into the declared Class<Object> return type,
        // which a single cast cannot do.
        return (Class<Object>) (Class) EliteNavItem.class;
    }

    @Override
    public final void openPage(String str) {
        startActivity(PageIntents.instance.createIntent(this, str));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_elite_portal);
        ElitePortalViewModel viewModel = new ElitePortalViewModel();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerViews.configure(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.adapter = new CaptionComponentViewController(recyclerView);
        // Schedulers built from this lifecycle tie the presenter's work to the activity's life.
        Lifecycle yelpLifecycle = getYelpLifecycle();
        ElitePortalPresenter elitePresenter = new ElitePortalPresenter(AppData.instance().getDataRepository(), com.dalrolio.android.bento.components.BentoComponents.getInstance(), SchedulerProvider.forLifecycle(yelpLifecycle), this, viewModel);
        this.presenter = elitePresenter;
        setPresenter(elitePresenter);
        // Started last, after the adapter and presenter fields are assigned, because its callbacks
        // use both.
        this.presenter.start();
    }

    @Override
    public final void openEvent(String str) {
        // The third argument is passed as null, and the portal is given as the source.
        startActivity(ActivityEventPage.createIntent(this, str, null, IriSource.ElitePortal));
    }

    @Override
    public final void setPortalTitle(String str) {
        // A null title leaves the current title unchanged; otherwise the string is inserted into
        // the portal title format.
        if (str != null) {
            setTitle(getString(R.string.elite_portal_title, str));
        }
    }
}
