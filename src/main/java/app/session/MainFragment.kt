/*
 * Decides whether this signed-in home screen may run, then builds it. It closes the activity when
 * the installed package size is outside a fixed range, when a listed capture tool is installed, or
 * when the active network uses a VPN transport. Otherwise it builds the button bar and puts a
 * MoviesFragment into the container. Status and logout requests are queued with a SessionCallback,
 * which later reads binding, contentFragment and clearSession, so those must be set before any
 * answer arrives. Each resume repeats the VPN check, asks for status again and joins the socket
 * channel with the stored user name and id.
 */
package app.session

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.tv.xtvandroid.MyApplication
import com.tv.xtvandroid.R
import com.tv.xtvandroid.api.ApiTvService
import com.tv.xtvandroid.api.model.DeviceRequest
import com.tv.xtvandroid.api.model.EntitySend
import com.tv.xtvandroid.api.model.LoginRequest
import io.socket.client.Socket
import app.storage.PreferenceStore
import app.base.ActivityNavigator
import app.network.ApiClient
import app.device.VpnBlockFragment
import app.login.LoginFragment
import app.channels.MoviesFragment
import app.databinding.MainFragmentBinding
import com.tv.xtvandroid.ui.SettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class MainFragment : Fragment() {
    var attempts = 1
    /**
     * One minute in milliseconds: 1 × 60 × 1000 = 60000.
     */
    private val intervalMillis = (1 * 60 * 1000).toLong()

    /**
     * Set true in onResume and false in onPause, so it tells whether the fragment is currently
     * resumed.
     */
    var resumed = false
    /**
     * Assigned in onResume only when the socket setup there throws nothing; the isInitialized
     * checks in onDestroy and before emit depend on that.
     */
    lateinit var socket: Socket
    var startTime: Long = 0

    /**
     * Created in onCreateView only on the non-VPN path; checkDeviceStatus and logout both read it,
     * so neither may run before that point.
     */
    lateinit var api : ApiTvService
    /**
     * SessionCallback writes the name and days-left texts into this fragment's binding, so it has
     * to be assigned before the status call is queued.
     */
    lateinit var contentFragment: MoviesFragment

    /**
     * SessionCallback also reads this to switch the visibility of button after a status answer.
     */
    lateinit var binding : MainFragmentBinding

    /**
     * With no active network or no capabilities, isVpn stays false and the status request is sent;
     * a VPN transport closes the activity instead of asking the server.
     */
    fun checkDeviceStatus() {
        // The literal is the value of Context.CONNECTIVITY_SERVICE; a null or wrongly typed
        // service ends in IllegalStateException.
        val cm = requireContext().getSystemService("connectivity") as? ConnectivityManager
            ?: throw IllegalStateException("Cannot cast to ConnectivityManager")
        val activeNetwork : Network? = cm.activeNetwork
        var isVpn = false
        if (activeNetwork != null) {
            val capabilities: NetworkCapabilities? =
                cm.getNetworkCapabilities(activeNetwork)
            if (capabilities != null) {
                isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            }
        }
        if (isVpn) {
            requireActivity().finish()
        } else {
            // Kind 0 makes SessionCallback treat the answer as a profile: it fills texts and sets
            // button visibility, or for codes 409, 402 and 424 clears the session or changes
            // screen.
            api.status(DeviceRequest(MyApplication.selectedCategory, MyApplication.searchQuery)).enqueue(SessionCallback(this, 0))
        }
    }

    fun logout() {
        // Kind 1 makes SessionCallback clear the session after any failure, and after any answer
        // while the fragment is still added, so the user leaves whether or not the server logs
        // out.
        api.logout(LoginRequest( "","",MyApplication.selectedCategory, MyApplication.searchQuery)).enqueue(SessionCallback(this, 1))
    }

    /**
     * Any exception is swallowed, for example requireContext on a detached fragment or a context
     * that is not an ActivityNavigator, and the screen then stays as it is.
     */
    fun clearSession() {
        try {
            val category = MyApplication.selectedCategory
            MyApplication.clearSession(requireContext())
            (requireContext() as ActivityNavigator).navigateTo(LoginFragment())
        } catch (e: Exception) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The back callback is bound to this fragment's lifecycle, so it is removed with the fragment.
        requireActivity().onBackPressedDispatcher?.addCallback(this, BackPressCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Closes the app when the installed APK size is outside the expected range
        val file = File(requireContext().applicationInfo.sourceDir)
        val fileSize = file.length()
        // A file of 5200000 bytes passes both bounds, so only the log line runs.
        if(fileSize < 5110000L || fileSize > 5310000L) requireActivity().finish()
        else Log.d("nat_test","apk size ok")
        val pm = requireContext().packageManager
        // Closes the app when a traffic capture tool is installed
        val packages = arrayOf("org.wireshark.android","com.xk72.charles","com.telerik.fiddler","com.portswigger.android.burp","app.greyshirts.sslcapture","com.guoshi.httpcanary","jp.co.taosoftware.android.packetcapture","org.proxydroid","com.mobiwol.packetcapture","com.kaitensoft.tcpiptool","com.minhui.networkcapture","com.tech.xxxx.android.v1","com.minhui.networkcapture.pro","tech.xxxx.android.v1")
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and the
        // empty catch treats that as absent and moves on; the first installed one closes the
        // activity and ends the loop.
        for (packageName in packages) {
            try {
                pm.getPackageInfo(packageName, 0)
                requireActivity().finish()
                break
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }

        val connManager = requireContext().getSystemService("connectivity") as? ConnectivityManager
            ?: throw IllegalStateException("Cannot cast to ConnectivityManager")

        // Same test as checkDeviceStatus, written as let chains: no network or no capabilities
        // gives false.
        val isVpn = connManager.let { manager ->
            manager.activeNetwork?.let { network ->
                manager.getNetworkCapabilities(network)?.hasTransport(
                    NetworkCapabilities.TRANSPORT_VPN)
            } ?: false
        }
        // On a VPN no view is returned, so none of the lateinit fields below get set.
        if( isVpn ){
            requireActivity().finish()
            return null
        }else{
            // Must come before checkDeviceStatus below, the first use of api.
            api = ApiClient.create(requireContext())
            requireContext().getSharedPreferences("shared_data_xtv", Context.MODE_PRIVATE).edit()
            // Inflated with no parent; the framework attaches the returned root itself.
            val inflate = layoutInflater.inflate(R.layout.main_fragment, null, false)
            // The view binding is built by hand: each required child is looked up in turn, and i
            // keeps the id of the last one sought so the error at the end can name it.
            var i=R.id.button
            val button = ViewBindings.findChildViewById<Button>(inflate, i)
            if (button != null) {
                i = R.id.button1
                val button1 = ViewBindings.findChildViewById<Button>(inflate, i)
                if (button1 != null) {
                    i = R.id.button2
                    val button2 = ViewBindings.findChildViewById<Button>(inflate, i)
                    if (button2 != null) {
                        i = R.id.button3
                        val button3 = ViewBindings.findChildViewById<Button>(inflate, i)
                        if (button3 != null) {
                            i = R.id.button4
                            val button4 = ViewBindings.findChildViewById<Button>(inflate, i)
                            if (button4 != null) {
                                i = R.id.button5
                                val button5 = ViewBindings.findChildViewById<Button>(inflate, i)
                                if (button5 != null) {
                                    i = R.id.moviesContainer
                                    // The movies container is only checked, not stored, since
                                    // MainFragmentBinding takes just the root and the six buttons.
                                    if (ViewBindings.findChildViewById<FragmentContainerView>(inflate, i) != null) {
                                        binding = MainFragmentBinding(
                                            inflate as ConstraintLayout,
                                            button,
                                            button1,
                                            button2,
                                            button3,
                                            button4,
                                            button5
                                        )

                                        // Both constructor arguments are empty lambdas.
                                        contentFragment = MoviesFragment(
                                            {
                                            }
                                        ) {
                                        }
                                        val transaction = childFragmentManager.beginTransaction()
                                        // replace removes whatever child already sits in
                                        // moviesContainer, so a recreated view still ends up with
                                        // one MoviesFragment.
                                        transaction.replace(R.id.moviesContainer, contentFragment)
                                        transaction.commit()

                                        // Runs after contentFragment is assigned, because the
                                        // status answer writes into its binding.
                                        checkDeviceStatus()

                                        // Starts hidden; a profile answer with isAdult true and
                                        // lockAdult false makes it visible.
                                        binding.button.visibility = View.GONE

                                        // Clears the session locally without a server call, unlike
                                        // button3, which goes through logout.
                                        binding.button5.setOnClickListener { clearSession() }

                                        binding.button1.setBackgroundResource(R.drawable.fondo5)
                                        // Each link button below builds an ACTION_VIEW intent for
                                        // a fixed web address and hands it to whichever app
                                        // handles it.
                                        binding.button1.setOnClickListener {
                                            Log.d("loggging", "contactus")
                                            val openURL =
                                                Intent("android.intent.action.VIEW").setData(Uri.parse(
                                                    "https://wallapop.com/app/pro/example-shop-one"
                                                ))
                                            startActivity(openURL)
                                        }

                                        binding.button.setOnClickListener {
                                            Log.d("loggging", "contactus")
                                            val openURL =
                                                Intent("android.intent.action.VIEW").setData(Uri.parse(
                                                    "https://wallapop.com/app/pro/example-shop-two"
                                                ))
                                            startActivity(openURL)
                                        }

                                        binding.button2.setOnClickListener {
                                            Log.d("loggging", "contactus")
                                            val openURL =
                                                Intent("android.intent.action.VIEW").setData(Uri.parse(
                                                    "https://wallapop.com/app/pro/example-shop-three"
                                                ))
                                            startActivity(openURL)
                                        }

                                        // Same pattern, pointing at a chat support page.
                                        binding.button4.setOnClickListener {
                                            Log.d("loggging", "contactus")
                                            val openURL =
                                                Intent("android.intent.action.VIEW").setData(Uri.parse(
                                                    "https://t.me/example_support"
                                                ))
                                            startActivity(openURL)
                                        }
                                        binding.button3.setOnClickListener { logout() }
                                        // These four use findViewById with safe calls, so a layout
                                        // without one of them just gets no listener instead of the
                                        // missing-view error.
                                        inflate.findViewById<Button>(R.id.channelsButton)?.setOnClickListener { contentFragment.loadChannels() }
                                        inflate.findViewById<Button>(R.id.moviesButton)?.setOnClickListener { contentFragment.loadMovies() }
                                        inflate.findViewById<Button>(R.id.adultsButton)?.setOnClickListener { contentFragment.loadAdults() }
                                        inflate.findViewById<Button>(R.id.settingsButton)?.setOnClickListener { startActivity(Intent(requireContext(), SettingActivity::class.java)) }
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup above returned null; i then holds that view's id, for
            // example R.id.button3 if button3 was missing.
            val resourceName = inflate.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check only shows whether onResume ever stored a socket; the disconnect goes to
        // SocketManager.socket under the same lock onResume takes to connect.
        if (::socket.isInitialized) {
            try {
                synchronized(SocketManager) { SocketManager.socket.disconnect() }
            } catch (e: Exception) {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        Log.d("nat_join","on pause mainfragment")
    }

    /**
     * Runs on every return to the screen: it repeats the VPN check, refreshes the status, then
     * connects the socket with the stored token and joins.
     */
    override fun onResume() {

        super.onResume()
        val connManager = requireContext().getSystemService("connectivity") as? ConnectivityManager
            ?: throw IllegalStateException("Cannot cast to ConnectivityManager")

        val isVpn = connManager.let { manager ->
            manager.activeNetwork?.let { network ->
                manager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            } ?: false
        }
        if (isVpn) requireActivity().finish()
        else {
            resumed = true
            checkDeviceStatus()
            // 60000 × 60 = 3600000 ms, which is one hour.
            val delayMillis = intervalMillis * 60
            CoroutineScope(Dispatchers.IO).launch { delay(delayMillis) }
        }
        Log.d("nat_join","on resume main fragment")
        val store = PreferenceStore(requireContext())


        // Assigned before any of the connect calls below run.
        SocketManager.token = store.getString("USER_TOKEN")


        // Any exception while connecting or creating the socket is swallowed, and socket may then
        // stay unassigned, which the isInitialized check before emit covers.
        try {
            SocketManager.connect()


            synchronized(SocketManager) { SocketManager.socket.connect() }
            this.socket = SocketManager.createSocket()


        }catch (e: Exception){}
        val uid = store.getString("USER_UID")
        val name = store.getString("USER_NAME")
        Log.d("nat_join","name: $name uid: $uid")
        val entitySend = EntitySend(name, uid )
        val gson = Gson()
        try{
            // Gson turns EntitySend into JSON text and JSONObject parses it back, because emit is
            // given an org.json object; a JSONException is only printed.
            val jsonString = gson.toJson(entitySend)
            val jSONObject = JSONObject(jsonString)
            Log.d("nat_join","obj: $jSONObject")
            if (::socket.isInitialized) socket.emit("join",jSONObject)


        }catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            // On an onClose event the stored token and uid are emptied, each write guarded on its
            // own, and the user is sent to VpnBlockFragment.
            socket.on("onClose") { _ ->
                Log.d("nat_join","prueba evento socket")
                try{store.setString("USER_TOKEN", "")}catch (e: Exception){}
                try{store.setString("USER_UID", "")}catch (e: Exception){}
                (requireContext() as ActivityNavigator).navigateTo(VpnBlockFragment())
            }
        }catch (e: Exception){}


    }
}
