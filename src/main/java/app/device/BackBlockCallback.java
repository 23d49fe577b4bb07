package app.device;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;

/**
 * Both variants behave the same: handleOnBackPressed() only logs and takes no other action.
 */
public final class BackBlockCallback extends OnBackPressedCallback {
	public final int variant;

	public BackBlockCallback(boolean enabled, int variant) {
		super(enabled);
		this.variant = variant;
	}

	@Override
	public final void handleOnBackPressed() {
		switch (variant) {
			case 0:
				Log.d("nat_test", "aqui presiona back de aqui no sales");
				return;
			default:
				Log.d("nat_test", "aqui presiona back de aqui no sales");
				return;
		}
	}
}
