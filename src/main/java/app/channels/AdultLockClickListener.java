/*
 * Routes a click on the settings screen to one of two actions, chosen by mode. Mode 0 handles the
 * adult switch: if the loaded profile has its adult lock on, it unchecks the switch and opens the
 * activity's PIN dialog; otherwise it asks the activity to turn the lock on and unchecks the
 * switch. Any other mode sends a logout request, and ProfileCallback in mode 1 handles the answer.
 */
package app.channels;

import databinding.SettingBinding;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.tv.xtvandroid.MyApplication;
import com.tv.xtvandroid.api.ApiTvService;
import com.tv.xtvandroid.api.model.LoginRequest;
import com.tv.xtvandroid.api.model.ProfileResult;
import com.tv.xtvandroid.ui.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdultLockClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 for the adult switch, any other value for logout.
     */
    public final int mode;
    public final SettingActivity activity;

    public AdultLockClickListener(SettingActivity settingActivity, int mode) {
        this.mode = mode;
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.mode) {
            case 0:
                int state = SettingActivity.initialState;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                ProfileResult profileResult = settingActivity.profileResult;
                if (profileResult == null) {
                    // Fails fast if the click comes before a profile response has filled
                    // profileResult. The helper itself throws, so throw null only closes the
                    // branch.
                    Intrinsics.throwUninitializedPropertyAccessException("currentStatus");
                    throw null;
                }
                if (profileResult.getLockAdult()) {
                    SettingBinding settingBinding = settingActivity.binding;
                    if (settingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwitchCompat) settingBinding.adultSwitch).setChecked(false);
                    Dialog dialog = settingActivity.pinDialog;
                    if (dialog != null) {
                        dialog.show();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                        throw null;
                    }
                }
                // With the lock off, a tap turns it on without asking for a PIN. The switch is
                // unchecked on both paths, which matches ProfileCallback: it shows the switch
                // checked only while the lock is off.
                settingActivity.updateAdultLock(true);
                SettingBinding settingBinding2 = settingActivity.binding;
                if (settingBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SwitchCompat) settingBinding2.adultSwitch).setChecked(false);
                return;
            default:
                int stateOnLogout = SettingActivity.initialState;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                String str = MyApplication.searchQuery;
                String str2 = MyApplication.selectedCategory;
                LoginRequest loginRequest = new LoginRequest("", "", str2, str, false);
                ApiTvService apiTvService = settingActivity.apiService;
                if (apiTvService != null) {
                    // ProfileCallback mode 1 calls clearSessionAndFinish on a success, on an error
                    // status and on a failed call, so every logout attempt ends the session.
                    apiTvService.logout(loginRequest).enqueue(new ProfileCallback(settingActivity, 1));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("api");
                    throw null;
                }
        }
    }
}
