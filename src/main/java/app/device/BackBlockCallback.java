package app.device;

import android.util.Log;

import b.u_2;

/**
 * Both variants behave the same: a() only logs and takes no other action.
 */
public final class BackBlockCallback extends u_2 {
	public final int variant;

	public BackBlockCallback(boolean enabled, int variant) {
		super(enabled);
		this.variant = variant;
	}

	@Override
	public final void a() {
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
