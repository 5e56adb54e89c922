/*
 * Defines a fixed set of in-app tooltips, each holding a configuration built once when the enum
 * loads. Each constant chains calls on a nested builder and passes the result of build() to the
 * one-argument constructor. The getters read fields of that stored config. Builder fields start at
 * 0, so anything a constant does not set reads back as 0. No constant here sets priority or
 * minimum app start count, and constants without withTooltipText or withFadeInAnimation report 0
 * for text or animation.
 */
package com.dalrolio.android.inappeducation;

public enum TooltipData {
    /**
     * withFadeInAnimation stores the platform's fade_in animation id, so getAnimationId is
     * non-zero only for constants that call it.
     */
    MyImpactTooltip(TooltipConfig.createBuilder().withMaxViews(1).withFadeInAnimation().build()),
    /**
     * Sets neither text nor animation, so getTooltipText and getAnimationId both return 0 for this
     * constant.
     */
    OnboardingTaskCompletedTooltip(TooltipConfig.createBuilder().withMaxViews(0).build()),
    UpdatingReviewTooltip(TooltipConfig.createBuilder().withMaxViews(0).withTooltipText(R.string.tooltip_updating_review).build()),
    CollectionDetailsFollowCollectionTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_follow_collection).build()),
    TopBusinessHeaderTapToGridTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_tap_to_grid).withFadeInAnimation().build()),
    SearchPopularCategoriesTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_search_popular_categories).build()),
    ViewYourPreferencesTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_view_your_preferences).withFadeInAnimation().build()),
    SearchFiltersTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_search_filters).build()),
    SearchHomeServicesTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_search_home_services).build()),
    RAQTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_raq).build()),
    SearchTakeoutDeliveryTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_search_takeout_delivery).build()),
    StartOrderTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_start_order).build()),
    SearchReservationsTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_search_reservations).build()),
    ReservationTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_reservation).build()),
    SearchCashBackTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_search_cash_back).build()),
    CashBackAddCardTooltip(TooltipConfig.createBuilder().withMaxViews(1).withTooltipText(R.string.tooltip_cash_back_add_card).build()),
    OmakaseToolTip(TooltipConfig.createBuilder().withMaxViews(0).withTooltipText(R.string.tooltip_omakase).build());

    /**
     * 1 for most constants here, and 0 for those built with withMaxViews(0).
     */
    public final int getMaxViews() {
        return this.mTooltipConfig.maxViews;
    }

    public final int getPriority() {
        // 0 for every constant shown, since the builder has no method that sets priority and
        // build() copies its default.
        return this.mTooltipConfig.priority;
    }

    /**
     * 0 for every constant shown, for the same reason as getPriority.
     */
    public final int getMinAppStartCount() {
        return this.mTooltipConfig.minAppStartCount;
    }

    /**
     * A string resource id, or 0 when the constant was built without withTooltipText.
     */
    public final int getTooltipText() {
        return this.mTooltipConfig.tooltipText;
    }

    /**
     * Returns the declared identifier, for example "SearchFiltersTooltip". Enum.name() is final,
     * so the result always matches what valueOf accepts.
     */
    public final String getTooltipName() {
        return super.name();
    }

    /**
     * Assigned once by a constructor and never reassigned.
     */
    private final TooltipConfig mTooltipConfig;

    public final int getAnimationId() {
        return this.mTooltipConfig.animationId;
    }

    private TooltipData(TooltipConfig tooltipConfig) {
        this.mTooltipConfig = tooltipConfig;
    }

    private TooltipData() {
        this.mTooltipConfig = TooltipConfig.defaultConfig;
    }

    /**
     * Holds the five tooltip settings. The enclosing enum reads its private fields directly, and
     * within this file only the constructor writes them.
     */
    private static final class TooltipConfig {
        private int minAppStartCount;
        private int priority;
        private int maxViews;
        int animationId;
        private int tooltipText;
        /**
         * Built with only maxViews set, so priority, minAppStartCount, tooltipText and animationId
         * are all 0.
         */
        public static final TooltipConfig defaultConfig =
                TooltipConfig.createBuilder()
                        .withMaxViews(1)
                        .build();

        /**
         * The trailing byte is ignored. build() calls this overload, which forwards to the private
         * five-argument constructor.
         */
        TooltipConfig(int maxViews, int priority, int minAppStartCount, int tooltipText, int animationId, byte b) {
            this(maxViews, priority, minAppStartCount, tooltipText, animationId);
        }

        private TooltipConfig(int maxViews, int priority, int minAppStartCount, int tooltipText, int animationId) {
            this.maxViews = maxViews;
            this.priority = priority;
            this.minAppStartCount = minAppStartCount;
            this.tooltipText = tooltipText;
            this.animationId = animationId;
        }

        private static TooltipConfigBuilder createBuilder() {
            // The byte argument carries no value; it only selects the package-private builder
            // constructor.
            return new TooltipConfigBuilder((byte) 0);
        }

        private static final class TooltipConfigBuilder {
            private int maxViews;
            int priority;
            int minAppStartCount;
            private int animationId;
            private int tooltipText;

            private TooltipConfigBuilder() {
            }

            TooltipConfigBuilder(byte b) {
                this();
            }

            /**
             * Returns this builder so calls chain. A later call overwrites an earlier value.
             */
            final TooltipConfigBuilder withMaxViews(int i) {
                this.maxViews = i;
                return this;
            }

            final TooltipConfigBuilder withFadeInAnimation() {
                this.animationId = android.R.anim.fade_in;
                return this;
            }

            final TooltipConfigBuilder withTooltipText(int i) {
                this.tooltipText = i;
                return this;
            }

            /**
             * Copies the builder's current values into a new config. priority and minAppStartCount
             * keep their default of 0 unless they are assigned directly.
             */
            final TooltipConfig build() {
                return new TooltipConfig(this.maxViews, this.priority, this.minAppStartCount, this.tooltipText, this.animationId, (byte) 0);
            }
        }
    }
}
