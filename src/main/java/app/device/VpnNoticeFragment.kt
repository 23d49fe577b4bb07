/*
 * Shows a VPN notice screen with the same VPN-on-resume exit and required-view checks as
 * VpnBlockFragment, but builds its binding with flag 1. Its buttons use LogoutResetClickListener,
 * and it registers BackBlockCallback in mode 1. The main button gets mode 0 and the retry button
 * gets mode 1, which is the reverse of the block screen's assignment. logout() clears the session
 * and asks the host ActivityNavigator to show LoginFragment.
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

class VpnNoticeFragment : Fragment() {

    lateinit var binding: VpnFragmentBinding
    lateinit var apiService: ApiTvService


    /**
     * Only a network reporting TRANSPORT_VPN ends the activity; a missing active network or null
     * capabilities count as no VPN.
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
        // This sets the lateinit field, so nothing may read apiService before onCreateView has
        // reached this line.
        this.apiService = ApiClient.create(requireContext())
        val sharedPreferences = requireContext().getSharedPreferences("shared_data_xtv", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Infla el layout y comprueba que existan las vistas requeridas
        val view = layoutInflater.inflate(2131624007, null, false)
        // The layout is inflated with no parent and attachToRoot false. missingId then moves
        // forward before each lookup, so the exception below reports a resource tied to whichever
        // check failed first.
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
                            // The binding is built only after all five lookups succeed, so
                            // binding.buttonRetry below is the same view that was found above.
                            binding = VpnFragmentBinding(layout, button, buttonRetry, 1)
                            // The main button logs out and the second one resets the devices.
                            button.setOnClickListener(LogoutResetClickListener(this, 0))
                            binding.buttonRetry.setOnClickListener(LogoutResetClickListener(this, 1))
                            // Tied to the view's lifecycle, so the callback goes with this
                            // fragment's view.
                            requireActivity().onBackPressedDispatcher?.addCallback(
                                viewLifecycleOwner,
                                BackBlockCallback(true, 1)
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Session data is cleared first and navigation then goes through the activity, which must
     * implement ActivityNavigator or the cast fails.
     */
    fun logout(){
        MyApplication.clearSession(requireContext())
        (requireActivity() as ActivityNavigator).navigateTo(LoginFragment())


    }
}
