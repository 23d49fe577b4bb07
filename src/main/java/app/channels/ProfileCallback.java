/*
 * Handles the answers to two Retrofit calls from the settings screen, chosen by mode. Mode 0
 * receives the profile. It stores the ProfileResult on the activity, where the click listeners
 * read it, then fills in the user name, the days left on the plan, the plan name, and the adult
 * switch's state and visibility. Mode 1 receives the logout answer and clears the session on every
 * outcome. Checked exceptions raised while handling a response, such as a date parse error, pass
 * through sneakyThrow unchanged.
 */
package app.channels;

import databinding.SettingBinding;

import kotlin.text.StringsKt;

import okhttp3.Response;

import android.text.format.DateUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.tv.xtvandroid.api.model.ProfileResult;
import com.tv.xtvandroid.ui.SettingActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;

public final class ProfileCallback<T> implements Callback<T> {
    /**
     * 0 for the profile request, any other value for logout. The caller must pair each mode with
     * the matching call.
     */
    public final int mode;
    public final SettingActivity activity;

    public ProfileCallback(SettingActivity settingActivity, int mode) {
        this.mode = mode;
        this.activity = settingActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<T> apiCall, Throwable th) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(apiCall, "p0");
                // A failed profile call is only logged and leaves profileResult as it was. If no
                // earlier call succeeded, the adult switch and the PIN dialog then throw when
                // used.
                Log.d("data_profile", "error on profile: " + th.getMessage());
                break;
            default:
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Log.d("error_logout", "error 500 check logout");
                this.activity.clearSessionAndFinish();
                break;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<T> apiCall, retrofit2.Response<T> apiResponse) {
        try {
            switch (this.mode) {
                case 0:
                    Intrinsics.checkNotNullParameter(apiCall, "p0");
                    Response rawResponse = apiResponse.raw();
                    // isSuccessful is true only for 2xx statuses. Any other status falls through
                    // to the log line after this block.
                    if (rawResponse.isSuccessful()) {
                        Object obj = apiResponse.body();
                        Log.d("data_profile", "data result_profile: " + obj);
                        // A 2xx answer with no body throws here. The cast below needs T to be
                        // ProfileResult in this mode.
                        Intrinsics.checkNotNull(obj);
                        ProfileResult profileResult = (ProfileResult) obj;
                        SettingActivity settingActivity = this.activity;
                        // The profile is stored before any parsing, so the click listeners see it
                        // even if a later step throws.
                        settingActivity.profileResult = profileResult;
                        SettingBinding settingBinding = settingActivity.binding;
                        if (settingBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) settingBinding.userName).setText("Usuario: " + profileResult.getName());
                        // The date text has a T between date and time and may carry a fraction
                        // after a dot. Every T becomes a space and everything from the first dot
                        // on is dropped, so date T time dot fraction becomes date space time. Text
                        // with no dot is kept whole.
                        String endPlanText = StringsKt.replace(profileResult.getEndPlan(), "T", " ", false);
                        String substring = StringsKt.substringBefore(endPlanText, ".", endPlanText);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        Log.d("data_profile", "date to parse: " + substring);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // parse throws the checked ParseException when the text does not fit the
                        // pattern, and the catch below rethrows it. The text is read in the
                        // device's default time zone.
                        Date parse = simpleDateFormat.parse(substring);
                        Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
                        String startPlanText = StringsKt.replace(profileResult.getStartPlan(), "T", " ", false);
                        String substring2 = StringsKt.substringBefore(startPlanText, ".", startPlanText);
                        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        Date parse2 = simpleDateFormat.parse(substring2);
                        Intrinsics.checkNotNullExpressionValue(parse2, "parse(...)");
                        Date date = new Date();
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
                        simpleDateFormat2.format(Long.valueOf(parse2.getTime())).getClass();
                        simpleDateFormat2.format(Long.valueOf(parse.getTime())).getClass();
                        // Gives whole days until the plan ends, truncated toward zero. 36 hours
                        // left is 129,600,000 ms, and dividing by 86,400,000 gives 1. 36 hours
                        // past the end gives -1, so an ended plan shows a negative count.
                        long daysLeft = (parse.getTime() - date.getTime()) / DateUtils.DAY_IN_MILLIS;
                        Log.d("data_profile", "dias faltantes: " + daysLeft);
                        Log.d("data_profile", "segundos faltantes: " + profileResult.getMinutesLeft());
                        SettingBinding settingBinding2 = settingActivity.binding;
                        if (settingBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) settingBinding2.daysLeft).setText("Te faltan " + daysLeft + " dias");
                        SettingBinding settingBinding3 = settingActivity.binding;
                        if (settingBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) settingBinding3.planName).setText(String.valueOf(profileResult.getPlanName()));
                        // The switch shows checked only while the lock is off, the opposite of
                        // getLockAdult.
                        if (profileResult.getLockAdult()) {
                            SettingBinding settingBinding4 = settingActivity.binding;
                            if (settingBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((SwitchCompat) settingBinding4.adultSwitch).setChecked(false);
                        } else {
                            SettingBinding settingBinding5 = settingActivity.binding;
                            if (settingBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((SwitchCompat) settingBinding5.adultSwitch).setChecked(true);
                        }
                        // Profiles that are not adult get the switch hidden with View.GONE (8) and
                        // the rest get View.VISIBLE (0). Both branches set visibility, so a later
                        // load can show a switch that an earlier one hid.
                        if (!profileResult.isAdult()) {
                            SettingBinding settingBinding6 = settingActivity.binding;
                            if (settingBinding6 != null) {
                                ((SwitchCompat) settingBinding6.adultSwitch).setVisibility(8);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        SettingBinding settingBinding7 = settingActivity.binding;
                        if (settingBinding7 != null) {
                            ((SwitchCompat) settingBinding7.adultSwitch).setVisibility(0);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    Log.d("data_profile", "error on profile: " + rawResponse.code() + ", " + rawResponse.message());
                    return;
                default:
                    Intrinsics.checkNotNullParameter(apiCall, "call");
                    // The status only changes what is logged. The session is cleared whether or
                    // not the server accepted the logout.
                    if (!apiResponse.raw().isSuccessful()) {
                        Log.d("error_logout", "error on logout check");
                    }
                    this.activity.clearSessionAndFinish();
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw in front of it only ends the branch. Any
            // Throwable, including the parser's ParseException, leaves onResponse unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the date parser's) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time and the original
        // exception is thrown as it is.
        throw (T) thrown;
    }
}
