/*
 * Click handler on VpnNoticeFragment that starts a server logout (action 0) or a device reset (any
 * other action). Both branches first check whether the active network has a VPN transport and, if
 * so, finish the host activity instead of sending anything. Otherwise the request is enqueued on
 * the fragment's apiService. Its result goes to ApiCallback with code 0 for logout and 1 for
 * reset, the codes ApiCallback switches on.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;

import com.tv.xtvandroid.MyApplication;
import com.tv.xtvandroid.api.ApiTvService;
import com.tv.xtvandroid.api.model.LoginRequest;

public final class LogoutResetClickListener implements View.OnClickListener {
	public final int action;
	public final VpnNoticeFragment fragment;

	public LogoutResetClickListener(VpnNoticeFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: {
				final Context context = fragment.requireContext();
				final Object systemService = context.getSystemService(
				Context.CONNECTIVITY_SERVICE
				);
				// A null or differently typed system service fails this check and throws instead
				// of the click doing nothing.
				if (!(systemService instanceof ConnectivityManager)) {
					throw new IllegalStateException("Cannot cast to ConnectivityManager");
				}
				final ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
				final Network network = connectivityManager.getActiveNetwork();
				// No active network or no capabilities both give isVpn false, so the request is
				// still attempted.
				final NetworkCapabilities caps = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
				final boolean isVpn = caps != null && caps.hasTransport(
				NetworkCapabilities.TRANSPORT_VPN
				);
				// The activity is closed while a VPN is active
				if (isVpn) {
					fragment.requireActivity().finish();
					return;
				}
				final String selectedCode = MyApplication.searchQuery;
				final String selectedCategory = MyApplication.selectedCategory;
				// Username and password are empty strings; only the category and code carry
				// values, read from MyApplication's static fields at click time.
				final LoginRequest loginRequest = new LoginRequest("", "", selectedCategory, selectedCode, false);
				final ApiTvService api = fragment.apiService;
				// Throws if the fragment's apiService was never assigned, before any request is
				// built.
				if (api == null) Intrinsics.throwUninitializedPropertyAccessException("api");
				api.logout(loginRequest)
				.enqueue(new ApiCallback(fragment, 0));
				return;
			}
			default: {
				final Context context = fragment.requireContext();
				final Object systemService = context.getSystemService(
				Context.CONNECTIVITY_SERVICE
				);
				if (!(systemService instanceof ConnectivityManager)) {
					throw new IllegalStateException("Cannot cast to ConnectivityManager");
				}
				final ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
				final Network network = connectivityManager.getActiveNetwork();
				final NetworkCapabilities caps = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
				final boolean isVpn = caps != null && caps.hasTransport(
				NetworkCapabilities.TRANSPORT_VPN
				);
				// The activity is closed while a VPN is active
				if (isVpn) {
					fragment.requireActivity().finish();
					return;
				}
				final ApiTvService api = fragment.apiService;
				if (api == null) Intrinsics.throwUninitializedPropertyAccessException("api");
				// Reset takes no arguments; ApiCallback code 1 turns its result into a toast
				// rather than a logout.
				api.resetDevice()
				.enqueue(new ApiCallback(fragment, 1));
				return;
			}
		}
	}
}
