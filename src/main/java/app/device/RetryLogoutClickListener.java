/*
 * Click handler on VpnBlockFragment offering retry (action 0) and sign-out (any other action).
 * Each branch first finishes the host activity when the active network has a VPN transport, so no
 * request is sent while one is active. Retry posts the selected category and code to the status
 * endpoint through the fragment's apiService and passes the result to ProfileCallback code 1.
 * Sign-out sends a logout through the service from ApiClient.getService and uses ProfileCallback
 * code 0.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;
import android.view.View;

import com.tv.xtvandroid.MyApplication;
import com.tv.xtvandroid.api.ApiTvService;
import com.tv.xtvandroid.api.model.DeviceRequest;
import com.tv.xtvandroid.api.model.LoginRequest;

import app.network.ApiClient;

public final class RetryLogoutClickListener implements View.OnClickListener {
	public final int action;
	public final VpnBlockFragment fragment;

	public RetryLogoutClickListener(VpnBlockFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: {
				Log.d("click", "click reintentar");
				final Context context = fragment.requireContext();
				final Object systemService = context.getSystemService(
				Context.CONNECTIVITY_SERVICE
				);
				// A null or differently typed system service throws here instead of the click
				// silently doing nothing.
				if (!(systemService instanceof ConnectivityManager)) {
					throw new IllegalStateException("Cannot cast to ConnectivityManager");
				}
				final ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
				final Network network = connectivityManager.getActiveNetwork();
				// getActiveNetwork returns null when there is no active network; the chained null
				// checks then give isVpn false and the request is still attempted.
				final NetworkCapabilities caps = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
				final boolean isVpn = caps != null && caps.hasTransport(
				NetworkCapabilities.TRANSPORT_VPN
				);
				// The activity is closed while a VPN is active
				if (isVpn) {
					fragment.requireActivity().finish();
					return;
				}
				// These static fields are read at click time, so the request carries whatever
				// values were last stored in MyApplication.
				final String selectedCategory = com.tv.xtvandroid.MyApplication.selectedCategory;
				final String selectedCode = com.tv.xtvandroid.MyApplication.searchQuery;
				final DeviceRequest deviceRequest = new DeviceRequest(
				selectedCategory,
				selectedCode
				);
				final ApiTvService api = fragment.apiService;
				// Throws if the fragment's apiService was never assigned.
				if (api == null) Intrinsics.throwUninitializedPropertyAccessException("api");
				api.status(deviceRequest)
				.enqueue(new ProfileCallback(fragment, 1));
				return;
			}
			default: {
				Log.d("click", "cerrar session");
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
				final ApiTvService cached = ApiClient.service;
				final Context serviceContext = fragment.requireContext();
				// Unlike the retry branch, logout obtains its service from ApiClient with the
				// fragment context instead of fragment.apiService, so it does not depend on that
				// field being set.
				final ApiTvService service = ApiClient.getService(serviceContext);
				final String selectedCode = MyApplication.searchQuery;
				final String selectedCategory = MyApplication.selectedCategory;
				// 16 and null select the default for the fifth argument
				service.logout(new LoginRequest("", "", selectedCategory, selectedCode, false))
				.enqueue(new ProfileCallback(fragment, 0));
				return;
			}
		}
	}
}
