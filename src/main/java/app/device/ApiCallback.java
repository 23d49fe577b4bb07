package app.device;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import O3.I_2;

import o4.O_2;
import o4.d_2;
import o4.g_2;

/**
 * Action 0 follows logout and other values follow device reset, matching the numbers
 * LogoutResetClickListener passes.
 */
public final class ApiCallback implements g_2 {
	public final int action;
	public final DeviceResetFragment fragment;

	public ApiCallback(DeviceResetFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void A(d_2 call, Throwable t) {
		switch (action) {
			case 0:
				Log.d("error_logout", "error 500 check logout");
				fragment.logout();
				return;
			default: {
				Log.d("nat_test", "resultado error " + t.getMessage());
				final Throwable cause = t.getCause();
				// cause may be null, in which case null is logged.
				Log.d("nat_test", "resultado cause " + (cause != null ? cause.getMessage() : null));
				Toast.makeText(fragment.requireContext(), "Error en el proceso", Toast.LENGTH_LONG).show();
				return;
			}
		}
	}

	@Override
	public final void q(d_2 call, O_2 response) {
		switch (action) {
			case 0:
				// A non-success status is only logged, and logout runs either way.
				if (!response.a.c()) {
					Log.d("error_logout", "error on logout check");
				}
				fragment.logout();
				return;
			default: {
				final I_2 raw = response.a;
				Log.d("nat_test", "resultado " + raw.d + " " + raw.e);
				final boolean success = raw.c();
				final Context context = fragment.requireContext();
				Toast.makeText(context, success ? "Dispositivos resetados" : "Error en el proceso", Toast.LENGTH_LONG).show();
				return;
			}
		}
	}
}
