package databinding;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The views of the two blocking screens' layouts; kind 0 is the plan-expired screen, 1 the device
 * notice.
 */
public final class VpnFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Button button;
    public final Button buttonRetry;
    public final int kind;

    public VpnFragmentBinding(FrameLayout rootView, Button button, Button buttonRetry, int kind) {
        this.rootView = rootView;
        this.button = button;
        this.buttonRetry = buttonRetry;
        this.kind = kind;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
