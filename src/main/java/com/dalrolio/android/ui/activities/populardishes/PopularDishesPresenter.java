package com.dalrolio.android.ui.activities.populardishes;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.apis.mobileapi.models.GetBusinessBusinessIdOrAliasPopularDishPopularDishIdV1ResponseData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.bento.components.BentoComponents;
import com.dalrolio.android.bento.core.ComponentGroup;
import com.dalrolio.android.callbacks.ResponseCallback;
import com.dalrolio.android.datasources.PopularDishesDataSource;
import com.dalrolio.android.messagingdata.MessagingApiRequest;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.ui.bento.ErrorPanelComponent;
import com.dalrolio.android.viewmodels.TabViewModel;

/**
 * One dish's page: loads the dish (GET business/&lt;id&gt;/popular_dish/&lt;dish id&gt;/v1) and shows its
 * name, how many reviews mention it and their snippets; a failed load shows the error panel, whose
 * button loads again.
 */
public class PopularDishesPresenter {
    private final PopularDishesContract.TabView view;
    private final PopularDishesDataSource dataSource;
    private final TabViewModel model;
    private final int position;
    private final Fragment host;
    private final BentoComponents bentoComponents;
    private final ComponentGroup content = new ComponentGroup();

    public PopularDishesPresenter(PopularDishesContract.TabView view, PopularDishesDataSource dataSource,
            TabViewModel model, int position, Fragment host, BentoComponents bentoComponents) {
        this.view = view;
        this.dataSource = dataSource;
        this.model = model;
        this.position = position;
        this.host = host;
        this.bentoComponents = bentoComponents;
    }

    public void start() {
        view.addComponent(content);
        load();
    }

    private void load() {
        content.clearComponents();
        dataSource.subscribe(new MessagingApiRequest<>(ApiRequest.RequestType.GET,
                "business/" + model.getBusinessId() + "/popular_dish/" + model.getPopularDishId() + "/v1",
                GetBusinessBusinessIdOrAliasPopularDishPopularDishIdV1ResponseData.Companion::parse).single(),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        showDish((GetBusinessBusinessIdOrAliasPopularDishPopularDishIdV1ResponseData) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        content.addComponent(new ErrorPanelComponent(ErrorType.getTypeFromException(e), () -> load()));
                    }
                });
    }

    private void showDish(GetBusinessBusinessIdOrAliasPopularDishPopularDishIdV1ResponseData dish) {
        content.addComponent(bentoComponents.text(dish.getName() != null ? dish.getName() : model.getName()));
        content.addComponent(bentoComponents.text(host.getResources().getQuantityString(
                R.plurals.popular_dish_review_mentions, dish.getReviewCount(), dish.getReviewCount())));
        for (String snippet : dish.getReviewSnippets()) {
            content.addComponent(bentoComponents.text(snippet));
        }
    }
}
