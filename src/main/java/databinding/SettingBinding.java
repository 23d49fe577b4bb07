/*
 * Inflates the settings layout with no parent and looks up, once, the name, days-left and plan
 * texts, the adult switch and the logout button for SettingActivity.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.tv.xtvandroid.R;

/**
 * The views of the settings screen's layout.
 */
public final class SettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView userName;
    public final TextView daysLeft;
    public final TextView planName;
    public final SwitchCompat adultSwitch;
    public final Button logoutButton;

    /**
     * Private, so inflate is the only way to build one.
     */
    private SettingBinding(View root) {
        // The layout's root must be a LinearLayout, else the cast throws ClassCastException.
        rootView = (LinearLayout) root;
        // An id missing from the layout gives null, which the field keeps.
        userName = root.findViewById(R.id.userName);
        daysLeft = root.findViewById(R.id.daysLeft);
        planName = root.findViewById(R.id.planName);
        adultSwitch = root.findViewById(R.id.adultSwitch);
        logoutButton = root.findViewById(R.id.logoutButton);
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        return new SettingBinding(inflater.inflate(R.layout.setting_activity, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
