/*
 * Receives the Retrofit result of a call started from VpnNoticeFragment and reacts by the action
 * code fixed at construction. With action 0 both the failure and the response path end in
 * fragment.logout(), so a failed or rejected logout still logs the user out locally. Any other
 * action only logs the outcome and shows a toast.
 */
package app.device;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

public final class ApiCallback implements Callback {
	public final int action;
	public final VpnNoticeFragment fragment;

	public ApiCallback(VpnNoticeFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onFailure(Call call, Throwable t) {
		switch (action) {
			case 0:
				Log.d("error_logout", "error 500 check logout");
				fragment.logout();
				return;
			default: {
				Log.d("nat_test", "resultado error " + t.getMessage());
				final Throwable cause = t.getCause();
				Log.d("nat_test", "resultado cause " + (cause != null ? cause.getMessage() : null));
				Toast.makeText(fragment.requireContext(), "Error en el proceso", Toast.LENGTH_LONG).show();
				return;
			}
		}
	}

	@Override
	public final void onResponse(Call call, retrofit2.Response response) {
		switch (action) {
			case 0:
				// A non-2xx status is only logged; logout proceeds regardless of the server's
				// answer.
				if (!response.raw().isSuccessful()) {
					Log.d("error_logout", "error on logout check");
				}
				fragment.logout();
				return;
			default: {
				final Response raw = response.raw();
				Log.d("nat_test", "resultado " + raw.message() + " " + raw.code());
				// isSuccessful is true for codes 200 to 299, so a 204 shows the success toast and
				// a 500 shows the error one.
				final boolean success = raw.isSuccessful();
				final Context context = fragment.requireContext();
				Toast.makeText(context, success ? "Dispositivos resetados" : "Error en el proceso", Toast.LENGTH_LONG).show();
				return;
			}
		}
	}
}
