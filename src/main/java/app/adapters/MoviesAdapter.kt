package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channels.ChannelOpener
import com.tv.xtvandroid.MyApplication
import com.tv.xtvandroid.R
import com.tv.xtvandroid.api.data.model.Channel

/**
 * One row of channels or movies; a selected item is remembered and opened through the listener.
 */
class MoviesAdapter(@JvmField val items: ArrayList<Channel>) : RecyclerView.Adapter<MoviesAdapter.ItemHolder>() {

    @JvmField
    var itemListener: ChannelOpener? = null
    var clickListener: ChannelOpener?
        get() = itemListener
        set(value) {
            itemListener = value
        }

    /** Each bound item with its view, so that the last opened item can get the focus back. */
    val itemViews = ArrayList<Map<Channel, View>>()

    class ItemHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.movie_item, parent, false) as TextView)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val channel = items[position]
        holder.name.text = channel.name
        itemViews.add(mapOf(channel to holder.itemView))
        holder.itemView.setOnClickListener {
            MyApplication.currentChannel = channel
            itemListener?.openPlayer(channel)
        }
    }
}
