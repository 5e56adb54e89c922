package com.dalrolio.android.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.model.guide.network.DiscoverComponent
import com.dalrolio.android.ui.util.ImageLoader

/** The items of a city guide: each its picture and its header, which a tap opens. */
class GuideAdapter(
    private val context: Context?,
    private val listener: Listener,
) : RecyclerView.Adapter<GuideAdapter.GuideItemHolder>() {

    fun interface Listener {
        fun onGuideItemClicked(guideItemHeader: String)
    }

    var items: List<DiscoverComponent> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideItemHolder =
        GuideItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.city_guide_item, parent, false))

    override fun onBindViewHolder(holder: GuideItemHolder, position: Int) {
        val item = items[position]
        val header = item.discoverManager?.name.orEmpty()
        holder.title.text = header
        if (context != null && item.imageUrl != null) {
            ImageLoader.with(context).load(item.imageUrl).into(holder.image)
        }
        holder.itemView.setOnClickListener { listener.onGuideItemClicked(header) }
    }

    class GuideItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.guide_item_title)
        val image: ImageView = view.findViewById(R.id.guide_item_image)
    }
}
