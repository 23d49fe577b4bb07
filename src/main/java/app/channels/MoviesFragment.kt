/*
 * Shows the channel, adult and movie lists as stacked category rows and reloads them on demand.
 * Each loader, and searchMovies, clears the container, shows progress and enqueues one
 * ApiTvService call, whose ChannelCallback code tells the responses apart. populateRows turns
 * grouped channels into rows and records each row's adapter in categoryAdapters. In movies mode, a
 * button pages through categories by categoryIndex through loadNextCategory. onResume first runs
 * install, VPN and package size checks that finish the activity. It then either logs out when no
 * token is stored or puts focus back on the current channel's view.
 */
package app.channels

import android.app.ActionBar
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MoviesAdapter
import app.base.ActivityNavigator
import app.databinding.MoviesBinding
import app.login.LoginFragment
import app.network.ApiClient
import app.util.SortComparator
import com.tv.xtvandroid.MyApplication
import com.tv.xtvandroid.R
import com.tv.xtvandroid.api.ApiTvService
import com.tv.xtvandroid.api.data.model.Channel
import com.tv.xtvandroid.api.model.GroupCategory
import com.tv.xtvandroid.api.model.LoginRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * onListCleared is called by each loader and by searchMovies just before the old rows are removed.
 */
class MoviesFragment(val onListCleared: () -> Unit, val onSecondAction: () -> Unit) :
    Fragment() {

    // The system re-creates a restored fragment through this constructor.
    constructor() : this({}, {})

    lateinit var binding: MoviesBinding
    lateinit var api: ApiTvService
    @JvmField var categories: List<GroupCategory> = ArrayList()
    /**
     * Holds one single-entry map per row built by populateRows, in display order, pairing the
     * category title with its adapter. onResume searches it to find a channel's view.
     */
    @JvmField val categoryAdapters: ArrayList<Map<String, MoviesAdapter>> = ArrayList()
    lateinit var containerLL: android.widget.LinearLayout
    /**
     * Position in categories of the next page to load. loadMovies resets it to 0, and
     * loadNextCategory reads categories at it.
     */
    @JvmField var categoryIndex = 0
    var isMoviesMode: Boolean = false
    /**
     * Assigned only by populateRows in movies mode, so reading it before a movies list is shown
     * throws UninitializedPropertyAccessException.
     */
    lateinit var moreButton: android.widget.Button
    lateinit var builder: android.app.AlertDialog.Builder
    @JvmField val pendingItems = ArrayList<Any?>()
    lateinit var loader: AnimationDrawable
    val scope = CoroutineScope(Dispatchers.Main)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // api must be set first, because the categories request below and every loader use it.
        api = ApiClient.getService(requireContext())
        val pref = requireContext().getSharedPreferences("shared_data_xtv", Context.MODE_PRIVATE)
        val editor = pref.edit()
        binding = MoviesBinding.inflate(layoutInflater)
        containerLL = binding.lineaMain
        loader = binding.loader.drawable as AnimationDrawable
        binding.scroll.isVerticalScrollBarEnabled = false
        binding.searchLayout.visibility = View.GONE

        binding.searchButton.setOnClickListener(ClickActionListener(this, 0))
        binding.searchEditText.setOnEditorActionListener(EditorActionListener(this, 0))
        // The movie categories request starts together with the view, before any list is loaded.
        // ChannelCallback handles its response under code 1.
        api.getCategoriesMovies().enqueue(ChannelCallback(this, 1))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val pm = requireContext().packageManager
        // Close the app when a known traffic inspection tool is installed
        val appsMaliciosas = arrayOf<String>(
            "org.wireshark.android",
            "com.xk72.charles",
            "com.telerik.fiddler",
            "com.portswigger.android.burp",
            "app.greyshirts.sslcapture",
            "com.guoshi.httpcanary",
            "jp.co.taosoftware.android.packetcapture",
            "org.proxydroid",
            "com.mobiwol.packetcapture",
            "com.kaitensoft.tcpiptool",
            "com.minhui.networkcapture",
            "com.tech.xxxx.android.v1",
            "com.minhui.networkcapture.pro",
            "tech.xxxx.android.v1"
        )
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // just moves on to the next name. finish() only schedules the close, so the checks and
        // lookups below still run in this call.
        for (s in appsMaliciosas) {
            try {
                pm.getPackageInfo(s, 0)
                requireActivity().finish()
                break
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        // A null or differently typed service ends in IllegalStateException instead of skipping
        // the VPN check.
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: throw IllegalStateException("Cannot cast to ConnectivityManager")
        val network: Network? = cm.activeNetwork
        var isVpnActive = false
        // With no active network, or no capabilities for it, the VPN flag stays false.
        if (network != null) {
            val capabilities: NetworkCapabilities? = cm.getNetworkCapabilities(network)
            isVpnActive =
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }
        if (isVpnActive) {
            requireActivity().finish()
        }
        //verify apk size
        val apkPath = requireContext().applicationInfo.sourceDir
        val apkSize = File(apkPath).length()
        // The range is half-open: a 5,110,000-byte file passes, 5,310,000 passes, and 5,310,001
        // closes the activity.
        if (apkSize in 5110000..<5310001) {
            Log.d("nat_test", "apk size ok")
        } else {
            requireActivity().finish()
        }
        Log.d("nat_test", "on resume")
        val pref = requireContext().getSharedPreferences("shared_data_xtv", Context.MODE_PRIVATE)
        val editor = pref.edit()
        // When no token is stored, the empty default comes back, so the non-null assertion holds
        // in that case.
        val token = pref.getString("USER_TOKEN", "")!!
        // The token itself is not written to the log
        Log.d("nat_test", "resume get it ${if (token.isEmpty()) "" else "****"}")
        // Without a token, the session is ended on the server, sending the selected category and
        // search query with empty credentials. ChannelCallback handles the reply under code 5.
        if (token.isBlank() || token.isEmpty()) {
            val category = MyApplication.selectedCategory
            val query = MyApplication.searchQuery
            val request = LoginRequest("", "", category, query)
            api.logout(request).enqueue(ChannelCallback(this, 5))
        } else {
            // With a token, focus goes back to the view of MyApplication.currentChannel, but only
            // if rows are already built. The last row whose map holds the channel's categoria
            // gives the adapter, and the last item map holding the channel gives the view.
            if (MyApplication.currentChannel != null) {
                if (categoryAdapters.isNotEmpty()) {
                    Log.d("nat_test", "enter request")
                    val channel: Channel = MyApplication.currentChannel!!
                    val categoryMap =
                        categoryAdapters.findLast { categoryMap -> categoryMap.containsKey(channel.categoria) }
                    val adapter = categoryMap?.values?.firstOrNull()
                    if (adapter != null) {
                        val itemViewMap = adapter.itemViews.findLast { itemViewMap -> itemViewMap.containsKey(channel) }
                        val itemView = itemViewMap?.values?.firstOrNull()
                        // Looks up the same match again to read its channel key, which is used
                        // only in the log line.
                        val currentChannel =
                            adapter.itemViews.findLast { itemViewMap -> itemViewMap.containsKey(channel) }?.keys?.firstOrNull()
                        Log.d("nat_test", "try to get channel $currentChannel")
                        itemView?.requestFocus()
                    }
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        builder = android.app.AlertDialog.Builder(requireContext())
        builder.setView(R.layout.pin_dialog_layout)
        builder.create()
        // Runs here because loadChannels needs binding and containerLL, which are set in
        // onCreateView. Channels are the first list shown.
        loadChannels()
    }

    /**
     * Each loader follows the same steps: set the mode and search box, notify onListCleared, drop
     * the old rows, show progress and enqueue one request. The ChannelCallback code identifies the
     * request: 2 here, 4 for movies and 0 for adults.
     */
    fun loadChannels() {
        isMoviesMode = false
        binding.searchLayout.visibility = View.GONE
        onListCleared()
        containerLL.removeAllViews()
        binding.progressBar.visibility = View.VISIBLE
        api.getChannels().enqueue(ChannelCallback(this, 2))
    }

    fun loadMovies() {
        // isMoviesMode decides whether populateRows adds the more-movies button.
        isMoviesMode = true
        binding.searchLayout.visibility = View.VISIBLE
        binding.searchEditText.requestFocus()
        onListCleared()
        containerLL.removeAllViews()
        binding.progressBar.visibility = View.VISIBLE
        // Paging restarts from the first category on each movies load.
        categoryIndex = 0
        api.getMovies().enqueue(ChannelCallback(this, 4))
    }

    fun loadAdults() {
        isMoviesMode = false
        binding.searchLayout.visibility = View.GONE
        onListCleared()
        containerLL.removeAllViews()
        binding.progressBar.visibility = View.VISIBLE
        api.getAdults().enqueue(ChannelCallback(this, 0))
    }

    fun loadNextCategory() {
        Log.d("nat_test", "next $categoryIndex")
        // Past the last category, no request is sent. The progress bar is hidden, the rows are
        // shown again and a toast says there are no more categories.
        if (categoryIndex >= categories.size) {
            binding.progressBar.visibility = View.GONE
            containerLL.visibility = View.VISIBLE
            Toast.makeText(requireContext(), "Ya no hay mas categorias", Toast.LENGTH_LONG).show()
            return
        }
        // The rows are hidden, not removed, while the next page loads. categoryIndex is not
        // advanced in this method.
        containerLL.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        Log.d("nat_coparation", "current movies ${MyApplication.channels.size}")
        // The non-null assertion throws if the category has no _id.
        val categoryId = categories[categoryIndex]._id!!
        Log.d("nat_test", "current category $categoryId")
        api.getMoreMoviesByCategory(categoryId).enqueue(ChannelCallback(this, 3))
    }

    /**
     * Both listeners pass the query already lowercased. The current mode and search box visibility
     * are left as they are.
     */
    fun searchMovies(query: String) {
        onListCleared()
        containerLL.removeAllViews()
        binding.progressBar.visibility = View.VISIBLE
        api.searchMovie(query).enqueue(ChannelCallback(this, 6))
    }

    /**
     * Clears the stored session and swaps in the login screen. requireContext() must be an
     * ActivityNavigator. Any exception, including a failed cast, is caught, and then nothing
     * further happens.
     */
    fun openMainScreen() {
        try {
            MyApplication.clearSession(requireContext())
            val activity = requireContext()
            (activity as ActivityNavigator).showFragment(LoginFragment())
        } catch (e: Exception) {
        }
    }


    companion object {
        /**
         * Rebuilds every row from groups in the given order. Each group becomes a bold title over
         * a horizontally scrolling RecyclerView of its channels, sorted by SortComparator(9).
         */
        @JvmStatic
        fun populateRows(
            fragment: MoviesFragment,
            groups: List<Map.Entry<String, List<Channel>>>
        ) {
            fragment.containerLL.removeAllViews()
            // The rows of the views just removed are forgotten too, so later pages never add to them.
            fragment.categoryAdapters.clear()
            fragment.pendingItems.clear()
            for (group in groups) {
                val category = group.key
                val sortChannels = group.value.sortedWith(SortComparator(9))
                val recyclerView = RecyclerView(fragment.requireContext(), null)
                val title = TextView(fragment.requireContext())
                title.layoutParams = ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT
                )
                title.text = category
                title.gravity = 4
                title.setPadding(20, 3, 0, 0)
                title.setTypeface(null, Typeface.BOLD)
                title.textSize = 18f
                val moviesHolder = HorizontalScrollView(fragment.requireContext())
                moviesHolder.layoutParams = ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
                moviesHolder.isHorizontalScrollBarEnabled = false
                val cellsAdaptater =
                    MoviesAdapter(ArrayList(sortChannels))
                // The span count equals the row's item count, so the vertical grid puts every
                // channel in one row of columns. For example, 12 channels give 12 columns inside
                // the horizontal scroll view.
                recyclerView.layoutManager =
                    GridLayoutManager(
                        fragment.getContext(),
                        sortChannels.size
                    )
                recyclerView.layoutParams = ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
                // Each row's adapter gets its own ChannelOpener, bound to that row's RecyclerView.
                cellsAdaptater.clickListener =
                    ChannelOpener(fragment, recyclerView, 1)

                recyclerView.adapter = cellsAdaptater

                val localMap: Map<String, MoviesAdapter> =
                    mapOf(
                        Pair(
                            category,
                            cellsAdaptater
                        )
                    )
                // Rows are registered in display order, so findLast in onResume picks the lowest
                // matching row.
                fragment.categoryAdapters.add(localMap)
                moviesHolder.addView(recyclerView)
                fragment.containerLL.addView(title)
                fragment.containerLL.addView(moviesHolder)
            }
            // The button goes after the last row and is built anew on each populate in movies
            // mode. Its click loads the next category.
            if (fragment.isMoviesMode) {
                fragment.moreButton = android.widget.Button(fragment.requireContext())
                // The width and height are raw pixels, not dp, so the button's size varies with
                // screen density.
                val params = LinearLayout.LayoutParams(
                    400,
                    80
                )
                params.setMargins(0, 15, 0, 10)
                params.weight = 1f
                params.gravity = Gravity.CENTER_HORIZONTAL
                fragment.moreButton.layoutParams = params
                fragment.moreButton.setBackgroundResource(R.drawable.custom_button)
                fragment.moreButton.text = "Más peliculas"
                fragment.moreButton.setOnClickListener(
                    ClickActionListener(
                        fragment,
                        1
                    )
                )
                fragment.moreButton.visibility = View.VISIBLE

                fragment.containerLL.addView(fragment.moreButton)
            }

        }
    }
}
