/*
 * Builds the carousel's item views and binds items to them. onCreateViewHolder picks a
 * CarouselViewFactory from the content type once, measures the screen, sizes the item frame for
 * the ItemSize and item count, then wraps the factory's inner holder in a CarouselItemViewHolder.
 * onBindViewHolder hands each item to that wrapper, which sets edge padding by position, lets the
 * inner holder bind, loads the photo and wires the click. calculateItemWidth depends on the
 * mutable static lowerRatio and upperRatio.
 */
package com.dalrolio.android.bento.components.carousel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalrolio.android.bento.components.R;
import com.dalrolio.android.carouselfactory.BusinessCarouselFactory;
import com.dalrolio.android.carouselfactory.CarouselViewFactory;
import com.dalrolio.android.carouselfactory.FoodDiscoveryCarouselFactory;
import com.dalrolio.android.carouselfactory.RecommendedSearchCarouselFactory;
import com.dalrolio.android.carouselfactory.SearchResultCarouselFactory;
import com.dalrolio.android.model.network.v2.GenericCarousel;

/**
 * This file contains:
 * GenericCarouselAdapter: Defines the set of carousel items to be displayed.
 * CarouselItemViewHolder defines the toplevel carousel view for each item
 * and wraps the inner view holder made by the carousel's view factory.
 */

public final class GenericCarouselAdapter extends RecyclerView.Adapter {

    /**
     * Fractions of one item slot (width plus padding). If the partial slot left at the edge is
     * under lowerRatio or over upperRatio, calculateItemWidth rescales items so upperRatio of the
     * last slot shows. Both are public and static, so a change affects every adapter.
     */
    public static double lowerRatio = 0.15;
    public static double upperRatio = 0.8;

    /**
     * Photo height as a fraction of item width for LARGE and SMALL items: a 300px item gets a
     * 200px photo. tallRatio gives TALL items 360px for the same width.
     */
    private static double heightRatio = 0.6666666666666666;
    private static double tallRatio = 1.2;
    /**
     * viewFactory is set on the first onCreateViewHolder call and then shared by every holder.
     */
    private GenericCarousel carousel;
    private CarouselViewFactory viewFactory;
    private CarouselListeners.OnItemClickListener listener;

    public GenericCarouselAdapter(GenericCarousel carousel, CarouselListeners.OnItemClickListener listener) {
        this.carousel = carousel;
        this.listener = listener;
    }

    /**
     * A single view type, so every holder shares one sizing and factory and can be recycled for
     * any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // pick the view factory from the carousel's content type, the first time only
        if (viewFactory == null) {
            // Unknown content types fall back to the search-result factory.
            switch (carousel.getContentType()) {
                case "business_search_result":
                    viewFactory = new SearchResultCarouselFactory();
                    break;
                case "business":
                    viewFactory = new BusinessCarouselFactory();
                    break;
                case "food_discovery":
                    viewFactory = new FoodDiscoveryCarouselFactory();
                    break;
                case "recommended_search":
                    viewFactory = new RecommendedSearchCarouselFactory();
                    break;
                default:
                    viewFactory = new SearchResultCarouselFactory();
                    break;
            }
        }

        // get screen width and size
        int ScreenWidth = ((WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getWidth();
        // ItemSize.fromString throws for an unsupported size name, so such a carousel fails here.
        // The sizing object carries screen width, item count and size to the width code, the
        // factory and each holder.
        CarouselSizing sizing = new CarouselSizing(ScreenWidth,
                carousel.getItems().size(), ItemSize.fromString(carousel.getItemSize()));

        ViewGroup toplevelView;
        // A one-item carousel uses the single-item layout unchanged in every size; otherwise the
        // image holder gets a computed width and the photo frame a height derived from it.
        switch (sizing.itemSize) {
            case LARGE:
                if (sizing.itemCount == 1) {
                    toplevelView = (ViewGroup) inflateSinglePhoto(parent, inflater);
                } else {
                    int padding = (int) parent.getResources().getDimension(R.dimen.carousel_item_padding);
                    int widePadding = (int) parent.getResources().getDimension(R.dimen.carousel_edge_padding);
                    toplevelView = (ViewGroup) inflater.inflate(R.layout.carousel_item, parent, false);
                    View imageHolder = toplevelView.findViewById(R.id.carousel_image_holder);
                    int width = calculateItemWidth((int) parent.getResources().getDimension(R.dimen.carousel_large_item_width),
                            sizing, padding, widePadding);
                    imageHolder.getLayoutParams().width = width;
                    View photo = imageHolder.findViewById(R.id.carousel_photo_frame);
                    photo.getLayoutParams().height = (int) (width * heightRatio);
                }
                break;
            case TALL:
                if (sizing.itemCount == 1) {
                    toplevelView = (ViewGroup) inflateSinglePhoto(parent, inflater);
                } else {
                    int padding = (int) parent.getResources().getDimension(R.dimen.carousel_item_padding);
                    int widePadding = (int) parent.getResources().getDimension(R.dimen.carousel_edge_padding);
                    toplevelView = (ViewGroup) inflater.inflate(R.layout.carousel_item, parent, false);
                    View imageHolder = toplevelView.findViewById(R.id.carousel_image_holder);
                    View photo = imageHolder.findViewById(R.id.carousel_photo_frame);
                    int width = calculateItemWidth((int) parent.getResources().getDimension(R.dimen.carousel_small_item_width),
                            sizing, padding, widePadding);
                    // With two items the calculated width is replaced so both fill the screen
                    // exactly: at 1080px wide, 40px edge padding and 10px item padding each is
                    // (1080 - 80 - 10) / 2 = 495px, matching bindItem's padding (40 left of the
                    // first, 10 left and 40 right of the second).
                    if (sizing.itemCount == 2) {
                        width = (sizing.screenWidth - (widePadding * 2) - padding) / 2;
                    }
                    imageHolder.getLayoutParams().width = width;
                    photo.getLayoutParams().height = (int) (width * tallRatio);
                }
                break;
            case SMALL:
                int padding = (int) parent.getResources().getDimension(R.dimen.carousel_item_padding);
                int widePadding = (int) parent.getResources().getDimension(R.dimen.carousel_edge_padding);
                if (sizing.itemCount == 1) {
                    toplevelView = (ViewGroup) inflateSinglePhoto(parent, inflater);
                } else {
                    toplevelView = (ViewGroup) inflater.inflate(R.layout.carousel_item, parent, false);
                    View imageHolder = toplevelView.findViewById(R.id.carousel_image_holder);
                    View photo = imageHolder.findViewById(R.id.carousel_photo_frame);
                    int width;
                    // ensure size is consistent if only 2 items
                    if (sizing.itemCount == 2) {
                        // Same two-item split as the TALL case.
                        width = (sizing.screenWidth - (widePadding * 2) - padding) / 2;
                    } else {
                        width = calculateItemWidth((int) parent.getResources().getDimension(R.dimen.carousel_small_item_width),
                                sizing, padding, widePadding);
                    }
                    imageHolder.getLayoutParams().width = width;
                    photo.getLayoutParams().height = (int) (width * heightRatio);
                }

                break;
            default:
                throw new IllegalStateException("If you add a new itemsize you must handle it here!");
        }

        // get the inner view
        CarouselViewHolder inner = viewFactory.createViewHolder(toplevelView, inflater, sizing, listener);

        // create the toplevel and homogenous viewholder to return
        RecyclerView.ViewHolder viewHolder = new CarouselItemViewHolder(
                toplevelView, inner, viewFactory, listener, sizing, carousel.getItems().size());
        return viewHolder;

    }

    /**
     * Example with defaultWidth 300, padding 10, widePadding 40: a 1080px screen gives slot 310,
     * working width 1050, 3 full slots and a 120px remainder, between 46.5 and 248, so 300 is
     * kept. A 960px screen leaves remainder 0, so the count drops to 2 and the width becomes
     * (int)(930 / 2.8) - 10 = 322. A 1220px screen leaves 260, above 248, so the count rises to 4
     * and the width becomes (int)(1190 / 3.8) - 10 = 303.
     */
    public static int calculateItemWidth(int defaultWidth, CarouselSizing sizing, int padding, int widePadding) {
        // Make sure we don't end up with negative numbers here due to screen size
        if (sizing.screenWidth < defaultWidth) {
            return defaultWidth;
        }
        // These calculations make sure there enough cells to cover the screen width without the last item
        // substantially overlapping the screen edge (e.g., just enough to represent that there are more items)
        int itemWidth = defaultWidth + padding;
        // Only the first item's padding differs, so its extra (widePadding - padding) is removed
        // before dividing into uniform slots.
        int workingWidth = sizing.screenWidth - (widePadding - padding);
        int maxAllowedItems = workingWidth / itemWidth;

        double delta = (double) workingWidth % (double) itemWidth;
        // scale the size of the final item if it's outside the range of the lower bounds for offscreen
        if (delta < (double) itemWidth * lowerRatio) {
            // Keeps the count from going below zero when the working width is shorter than one
            // slot.
            if (maxAllowedItems != 0) {
                maxAllowedItems--;
            }
            // Width at which maxAllowedItems full slots plus upperRatio of one more fill the
            // working width; the raised count below uses maxAllowedItems - 1 full slots the same
            // way.
            return (int) (workingWidth / (maxAllowedItems + upperRatio)) - padding;
        } else if (delta > (double) itemWidth * upperRatio) { // Measure the full size item + padding off the screen edge
            if (delta != 0) {
                maxAllowedItems++;
            }
            return (int) (workingWidth / (maxAllowedItems - 1 + upperRatio)) - padding;
        }
        return defaultWidth;
    }

    private static View inflateSinglePhoto(ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.carousel_single_item, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //confirm correct type received and call bind for handler
        if (holder instanceof CarouselViewHolder) {
            CarouselViewHolder innerHolder = (CarouselViewHolder) holder;
            // position indexes the same list getItemCount measures.
            innerHolder.bindItem(carousel.getItems().get(position), position);
        } else {
            throw new IllegalArgumentException("Generic Carousel Adapter received wrong holder type");
        }
    }

    @Override
    public int getItemCount() {
        return carousel == null ? 0 : carousel.getItems().size();
    }

    public static enum ItemSize {
        LARGE,
        SMALL,
        TALL;

        /**
         * medium_one_photo shares SMALL sizing with small_one_photo. Any other name throws
         * IllegalArgumentException; a null name throws NullPointerException from the string
         * switch.
         */
        public static GenericCarouselAdapter.ItemSize fromString(String name) {
            switch (name) {
                case "small_one_photo":
                    return SMALL;
                case "medium_one_photo":
                    return SMALL;
                case "large_one_photo":
                    return LARGE;
                case "tall_one_photo":
                    return TALL;
                default:
                    throw new IllegalArgumentException("Generic Carousel content size must be one of " +
                            "small_one_photo, medium_one_photo, large_one_photo, or tall_one_photo. Got " +
                            String.valueOf(name));
            }
        }
    }

    /**
     * Outer holder for every item: owns the sized frame, photo view and click handling, and
     * delegates content to the factory's holder.
     */
    static final class CarouselItemViewHolder extends CarouselViewHolder {

        private CarouselViewHolder contentHolder;
        private ImageView photoView;
        private CarouselViewFactory strategy;
        View itemView;
        CarouselListeners.OnItemClickListener clickListener;
        private CarouselSizing sizing;
        /**
         * Carousel size when the holder was created; bindItem uses it to find the last position.
         */
        private int itemCount = 0;

        private CarouselItemViewHolder(ViewGroup itemView, CarouselViewHolder holder,
                                       CarouselViewFactory strategy,
                                       CarouselListeners.OnItemClickListener listener,
                                       CarouselSizing sizing,
                                       int itemCount) {
            super(itemView);
            this.contentHolder = holder;
            this.photoView = (ImageView) itemView.findViewById(R.id.carousel_photo);
            this.strategy = strategy;
            this.itemView = itemView;
            this.clickListener = listener;
            this.sizing = sizing;
            this.itemCount = itemCount;
        }

        @Override
        public void bindItem(final GenericCarousel.CarouselItem item, int pos) {
            // Single-item carousels skip edge padding. Otherwise the row is inset by widePadding
            // at both ends with padding between items, and padding is reset on every bind because
            // holders are recycled across positions.
            if (sizing.itemCount != 1) {
                int padding = (int) itemView.getResources().getDimension(R.dimen.carousel_item_padding);
                int widePadding = (int) itemView.getResources().getDimension(R.dimen.carousel_edge_padding);
                if (pos == 0) {
                    itemView.setPadding(widePadding, 0, 0, 0);
                } else if (pos == itemCount - 1) {
                    itemView.setPadding(padding, 0, widePadding, 0);
                } else {
                    itemView.setPadding(padding, 0, 0, 0);
                }
            }
            itemView.setTag(item);
            contentHolder.bindItem(item, pos);
            // The URL comes from the same factory that built the inner holder, so each content
            // type chooses its own image.
            String photoUrl = strategy.getPhotoUrl(item);
            com.bumptech.glide.g.b(photoView.getContext()).a(photoUrl).e(R.drawable.carousel_photo_placeholder).a(photoView);

            // Set again on each bind so a recycled view reports the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(item, itemView);
                }
            });
        }
    }
}
