/*
 * Shows a blocking screen backed by VpnFragmentBinding and closes the whole activity on any resume
 * while the active network carries a VPN transport. onCreateView inflates the layout and checks
 * that the required child views exist. It then wires the retry and main buttons to
 * RetryLogoutClickListener with modes 0 and 1 and registers a back-press callback. logout() clears
 * the stored session and hands navigation to the host activity, which must implement
 * ActivityNavigator.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.login.LoginFragment
import app.base.ActivityNavigator
import app.network.ApiClient
import com.tv.xtvandroid.MyApplication
import com.tv.xtvandroid.R
import com.tv.xtvandroid.api.ApiTvService
import databinding.VpnFragmentBinding
import androidx.viewbinding.ViewBindings

/**
 * A blocking screen with binding flag 0 and back callback mode 0. The retry button rechecks the
 * plan and the main button logs out.
 */
class VpnBlockFragment: Fragment() {

    lateinit var binding: VpnFragmentBinding
    lateinit var apiService: ApiTvService


    /**
     * This runs on every return to the foreground, not only once, so a VPN switched on while the
     * app was paused is caught here. With no active network or null capabilities the check yields
     * false and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        // Verifica especificamente si hay una VPN activa
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: throw IllegalStateException("Cannot cast to ConnectivityManager")
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        val isVpnActive = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

        if (isVpnActive) {
            requireActivity().finish() // Cierra la app si detecta VPN
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val apiService = ApiClient.instance
        // The field is set from ApiClient.create with this fragment's context. It is lateinit, so
        // reading it before onCreateView throws.
        this.apiService = ApiClient.create(requireContext())
        // Infla el layout y comprueba que existan las vistas requeridas
        val view = layoutInflater.inflate(2131624006, null, false)
        // missingId is changed before each lookup, so the message thrown below reports a different
        // resource depending on which check failed first.
        var missingId = 2131427487
        val button = ViewBindings.findChildViewById<View>(view, R.id.button) as Button?
        if (button != null) {
            val layout = view as FrameLayout
            missingId = 2131427734
            if ((ViewBindings.findChildViewById<View>(view, R.id.content_layout) as LinearLayout?) != null) {
                missingId = 2131427804
                if ((ViewBindings.findChildViewById<View>(view, R.id.logo) as ImageView?) != null) {
                    missingId = 2131427961
                    val buttonRetry = ViewBindings.findChildViewById<View>(view, R.id.buttonRetry) as Button?
                    if (buttonRetry != null) {
                        missingId = 2131428095
                        if ((ViewBindings.findChildViewById<View>(view, R.id.message) as TextView?) != null) {
                            binding = VpnFragmentBinding(layout, button, buttonRetry, 0)
                            buttonRetry.setOnClickListener(RetryLogoutClickListener(this, 0))
                            binding.button.setOnClickListener(RetryLogoutClickListener(this, 1))
                            // The view is the lifecycle owner, so the callback goes with the view.
                            requireActivity().onBackPressedDispatcher?.addCallback(
                                viewLifecycleOwner,
                                BackBlockCallback(true, 0)
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and in that case the binding,
        // listeners and back callback stay unset.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The session is cleared before navigating, so the login screen opens only after the clear has
     * run. requireActivity() must be an ActivityNavigator or the cast throws.
     */
    fun logout(){
        MyApplication.clearSession(requireContext())
        (requireActivity() as ActivityNavigator).navigateTo(LoginFragment())


    }
}
