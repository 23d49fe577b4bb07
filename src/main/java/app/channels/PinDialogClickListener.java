/*
 * Handles the two buttons of the adult-lock PIN dialog on the settings screen, chosen by mode.
 * Mode 0 compares the typed text with the profile's stored PIN. On a match it asks the activity to
 * turn the lock off, otherwise it shows an error toast, and the dialog closes either way. Any
 * other mode cancels the dialog and unchecks the adult switch, which leaves the lock as it was.
 */
package app.channels;

import databinding.SettingBinding;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.tv.xtvandroid.api.model.ProfileResult;
import com.tv.xtvandroid.ui.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PinDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 for the confirm button, any other value for cancel.
     */
    public final int mode;
    public final SettingActivity activity;

    public PinDialogClickListener(SettingActivity settingActivity, int mode) {
        this.mode = mode;
        this.activity = settingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingActivity settingActivity = this.activity;
        switch (this.mode) {
            case 0:
                int state = SettingActivity.initialState;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The PIN field and the loaded profile must both exist before the comparison. If
                // either is missing, the method throws instead of checking against nothing.
                if (settingActivity.pinEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextName1");
                    throw null;
                }
                StringBuilder sb = new StringBuilder("fix up ");
                ProfileResult profileResult = settingActivity.profileResult;
                if (profileResult == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentStatus");
                    throw null;
                }
                // The PIN itself is masked so it never reaches the log.
                sb.append("****");
                Log.d("nat_test", sb.toString());
                EditText editText = settingActivity.pinEditText;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextName1");
                    throw null;
                }
                String enteredPin = editText.getText().toString();
                ProfileResult profileResult2 = settingActivity.profileResult;
                if (profileResult2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentStatus");
                    throw null;
                }
                // String.equals returns false for a null argument. A profile with no stored PIN
                // therefore never matches, and updateAdultLock is not called.
                if (enteredPin.equals(profileResult2.getNipAdult())) {
                    settingActivity.updateAdultLock(false);
                } else {
                    // Duration 1 is Toast.LENGTH_LONG. The switch is not touched here, so it stays
                    // unchecked as AdultLockClickListener left it.
                    Toast.makeText(settingActivity, "Contrase\u00f1a incorrecta", 1).show();
                }
                // The dialog is dismissed after both outcomes, so after a wrong PIN the user taps
                // the switch again, which reopens the dialog.
                dialogInterface.dismiss();
                return;
            default:
                int cancelState = SettingActivity.initialState;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Log.d("dialog_player", "Cancel action");
                // cancel() closes the dialog like dismiss() and also runs any cancel listener set
                // on it. The switch is then unchecked so it does not show the lock as lifted.
                dialogInterface.cancel();
                SettingBinding settingBinding = settingActivity.binding;
                if (settingBinding != null) {
                    ((SwitchCompat) settingBinding.adultSwitch).setChecked(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
