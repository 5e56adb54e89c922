/*
 * Builds a RecyclerView list from the quoted businesses and renders each entry as either a
 * business row or a text row. Outside done mode, one non-business choice is appended after the
 * businesses. Construction fixes the item list. getItemViewType picks BIZ or NON_BIZ from each
 * item's class, onCreateViewHolder picks a layout from that type and the mode, and
 * onBindViewHolder fills in the name, the photo and, in done mode, the star widget. The inner
 * holders share the adapter's item list, mode and context, and they look items up by layout
 * position at click time. When the context is an ActivityUserReport, clicks either report the
 * chosen item to it or, in done mode, start the review flow from it.
 */
package com.dalrolio.android.messaging.userreport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.business.BusinessPhoto
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.messaging.R
import com.dalrolio.android.model.messaging.network.v2.Report
import com.dalrolio.android.model.reviews.enums.ReviewSource
import com.dalrolio.android.reportitems.BusinessReportItem
import com.dalrolio.android.reportitems.NonBusinessReportItem
import com.dalrolio.android.reportitems.ReportItem
import com.dalrolio.android.routers.WarFlowRouterImpl
import com.dalrolio.android.styleguide.widgets.StarsView
import com.dalrolio.android.ui.activities.reviews.WarFlowRouter
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.warflow.WarFlowRouterBase

/**
 * Adapter for the quoted businesses listed in [ActivityUserReport].
 *
 * QuotedBusinessAdapter and its view holders manage the data and view bindings
 * for the list of quoted businesses shown in a report flow screen.
 *
 * [mode] tells the adapter whether a business is reported or rated to start
 * the review flow.
 */
class QuotedBusinessAdapter(
        val context: Context,
        businesses: List<Business?>,
        val businessPhotoMap: Map<String, BusinessPhoto>,
        val mode: Mode,
        sourceFlow: ActivityUserReport.SourceFlow = ActivityUserReport.SourceFlow.POST_RAQ
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The mode selects the business row layout, whether the trailing non-business item exists, and
     * what a business click does.
     */
    enum class Mode {
        PABLO_REPORT,
        PABLO_DONE,
    }

    /**
     * The list is filled once, in init, and its order is the display order; positions index
     * straight into it.
     */
    val reportItems: MutableList<ReportItem> = ArrayList()

    init {
        for (business in businesses) {
            // Null entries are dropped, so with [a, null, b] in report mode the list becomes a, b,
            // then the trailing item: three rows.
            if (business != null) {
                reportItems.add(BusinessReportItem(business))
            }
        }

        // Add the 'hired-someone-else' option at the end
        if (mode != Mode.PABLO_DONE) {
            // Only the label text depends on the source flow; the report type is the same in both
            // cases.
            val text = if (sourceFlow == ActivityUserReport.SourceFlow.HIRE_SIGNAL) {
                context.getString(R.string.i_hired_someone_else)
            } else {
                context.getString(R.string.hired_someone_else)
            }
            reportItems.add(NonBusinessReportItem(text, Report.ReportType.HIRED_ANOTHER_PRO))
        }
    }

    /**
     * Returns the ids of the business items only, in list order, leaving out the trailing
     * non-business item; it is empty if there are no businesses.
     */
    fun getBusinessIds(): Array<String> {
        return reportItems.filterIsInstance<BusinessReportItem>()
                .map { it.businessInfo.mId }
                .toTypedArray()
    }

    override fun getItemCount(): Int = reportItems.size

    /**
     * Any item that is not a BusinessReportItem, including the trailing choice, maps to NON_BIZ.
     */
    override fun getItemViewType(position: Int): Int {
        return when (reportItems[position]) {
            is BusinessReportItem -> BIZ
            else -> NON_BIZ
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val reportItem = reportItems[position]
        when (holder.itemViewType) {
            NON_BIZ -> {
                // Safe casts mean a holder or item that does not match the view type is skipped
                // rather than crashing.
                val displayItem = reportItem as? NonBusinessReportItem
                val vh = holder as? NonBizViewHolder
                if (displayItem != null && vh != null) {
                    vh.textView.text = displayItem.itemName
                }
            }
            BIZ -> {
                val displayItem = reportItem as? BusinessReportItem
                val vh = holder as? BusinessViewHolder
                if (displayItem != null && vh != null) {
                    val textView = vh.textView
                    textView.text = displayItem.businessInfo.mName

                    val businessInfo = displayItem.businessInfo
                    // The photo is looked up by the business's photo id; when it is missing, a
                    // blank avatar is drawn beside the name instead of loading an image.
                    if (businessPhotoMap[businessInfo.mPhotoId] == null) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blank_user_medium, 0, 0, 0)
                    } else {
                        // Use the Business Photo if available
                        val businessPhoto = businessPhotoMap[businessInfo.mPhotoId]
                        // The image view comes from the row layout, so both business layouts must
                        // contain R.id.imageView.
                        val imageView = vh.itemView.findViewById<ImageView>(R.id.imageView)
                        val imageRequest = ImageLoader.with(context)
                                .load(businessPhoto?.getUrl())
                        imageRequest.placeholder(R.drawable.default_biz_avatar_44x44_v2)
                        imageRequest.into(imageView)
                    }
                    // starsView is a lateinit property assigned only here, and startWarFlow reads
                    // it, so a done-mode row must be bound before it is clicked.
                    if (mode == Mode.PABLO_DONE) {
                        vh.starsView = vh.itemView.findViewById(R.id.warStarsView)
                        vh.starsView.mOnActionUp = { vh.startWarFlow(vh) }
                    }
                }
            }
            else -> YelpLog.e(TAG, "Unknown viewType in onBindViewHolder")
        }
    }

    /**
     * Inflating with attachToRoot false lets the RecyclerView attach the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result: RecyclerView.ViewHolder
        when (viewType) {
            NON_BIZ -> {
                val rootView = LayoutInflater.from(context)
                        .inflate(R.layout.pablo_biz_reporting_view, parent, false)
                result = NonBizViewHolder(rootView)
            }
            BIZ -> {
                // The when covers every Mode, so adding a mode requires a layout choice here.
                val viewId = when (mode) {
                    Mode.PABLO_REPORT -> R.layout.pablo_biz_reporting_view
                    Mode.PABLO_DONE -> R.layout.pablo_biz_review_card
                }
                val rootView = LayoutInflater.from(context).inflate(viewId, parent, false)
                result = BusinessViewHolder(rootView)
            }
            else -> {
                // Unknown view types are logged and fall back to a plain text row, so a holder is
                // still returned.
                YelpLog.e(TAG, "Unknown viewType in onCreateViewHolder")
                val rootView = LayoutInflater.from(context)
                        .inflate(R.layout.non_biz_reporting_view, parent, false)
                result = NonBizViewHolder(rootView)
            }
        }
        return result
    }

    /**
     * The inflated layout must contain R.id.textView, or findViewById fails when the holder is
     * built.
     */
    inner class NonBizViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.textView)

        init {
            // The listener is set once per holder rather than on each bind, because it reads the
            // item position at click time.
            itemView.setOnClickListener(NonBizClickListener(holder = this))
        }

        inner class NonBizClickListener(private val holder: NonBizViewHolder) : View.OnClickListener {
            override fun onClick(view: View?) {
                // layoutPosition is read at click time, so the lookup follows whatever item the
                // recycled view currently shows.
                val reportItem = reportItems[holder.layoutPosition]
                (context as? ActivityUserReport)?.onReportItemClicked(reportItem, getBusinessIds())
            }
        }
    }

    inner class BusinessViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val textView: TextView = view.findViewById(R.id.textView)
        /**
         * Only assigned in done mode during binding; in report mode it is never set.
         */
        lateinit var starsView: StarsView

        init {
            itemView.setOnClickListener(BusinessClickListener(holder = this))
        }

        inner class BusinessClickListener(private val holder: BusinessViewHolder) : View.OnClickListener {
            override fun onClick(view: View?) {
                // In report mode a click reports the item; in done mode it starts the review flow
                // with the current star rating.
                if (mode != Mode.PABLO_DONE) {
                    val reportItem = reportItems[holder.layoutPosition]
                    (context as? ActivityUserReport)?.onReportItemClicked(reportItem, getBusinessIds())
                } else {
                    holder.startWarFlow(holder)
                }
            }
        }

        fun startWarFlow(holder: BusinessViewHolder) {
            val reportItem = reportItems[holder.layoutPosition]
            (context as? ActivityUserReport)?.run {
                // The cast holds because only business rows reach this method.
                val businessId = (reportItem as BusinessReportItem).businessInfo.mId
                // Integer division halves the star count, so 7 active stars gives a rating of 3
                // and 8 gives 4.
                val rating = holder.starsView.mNumActiveStars / 2
                // Fails when no router instance is available
                WarFlowRouterBase.instance() as WarFlowRouterImpl
                // The intent carries the business id, the halved rating and PostRaqPush as the
                // review source, and it is started from the report activity.
                startActivity(
                    WarFlowRouter.createIntent(
                        businessId,
                        rating,
                        ReviewSource.PostRaqPush
                    )
                )
            }
        }
    }

    /**
     * NON_BIZ and BIZ are the only view types that getItemViewType returns.
     */
    companion object {
        @JvmField
        var TAG: String = QuotedBusinessAdapter::class.java.name
        const val NON_BIZ = 0
        const val BIZ = 1
    }
}
