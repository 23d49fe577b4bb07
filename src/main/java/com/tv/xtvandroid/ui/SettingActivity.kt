/*
 * Builds the settings screen and a PIN dialog in onCreate, wires the adult switch and the logout
 * button, and requests the profile status. Status and lock-update answers both go to a
 * ProfileCallback of kind 0.
 */
package com.tv.xtvandroid.ui

import android.app.AlertDialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.channels.AdultLockClickListener
import app.channels.EditorActionListener
import app.channels.PinDialogClickListener
import app.channels.ProfileCallback
import app.network.ApiClient
import com.tv.xtvandroid.MyApplication
import com.tv.xtvandroid.R
import com.tv.xtvandroid.api.ApiTvService
import com.tv.xtvandroid.api.model.DeviceRequest
import com.tv.xtvandroid.api.model.ProfileResult
import com.tv.xtvandroid.api.model.ProfileUpdate
import databinding.SettingBinding

/**
 * Settings: the user's profile and plan, the adult-content lock behind a PIN, and logout.
 */
class SettingActivity : AppCompatActivity() {

    companion object {
        const val initialState = 0
    }

    @JvmField var binding: SettingBinding? = null
    @JvmField var profileResult: ProfileResult? = null
    @JvmField var pinDialog: AlertDialog? = null
    @JvmField var pinEditText: EditText? = null
    @JvmField var apiService: ApiTvService? = null

    /**
     * These getters throw NullPointerException if read before onCreate fills the fields.
     */
    val currentStatus: ProfileResult get() = profileResult!!
    val alertDialog: AlertDialog get() = pinDialog!!
    val editTextName1: EditText get() = pinEditText!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SettingBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // Must be set before the status request below, which dereferences it.
        apiService = ApiClient.getService(this)

        // The PIN layout's root must itself be the EditText, else this cast fails.
        val pinView = layoutInflater.inflate(R.layout.pin_dialog_layout, null) as EditText
        pinView.setOnEditorActionListener(EditorActionListener(this, 1))
        pinEditText = pinView
        // Created but not shown here. The kind argument, 0 for OK and 1 for Cancel, is all that
        // tells the two handlers apart.
        pinDialog = AlertDialog.Builder(this)
            .setView(pinView)
            .setPositiveButton("OK", PinDialogClickListener(this, 0))
            .setNegativeButton("Cancelar", PinDialogClickListener(this, 1))
            .create()

        // One listener class serves both controls: kind 0 for the switch, kind 1 for logout.
        binding.adultSwitch.setOnClickListener(AdultLockClickListener(this, 0))
        binding.logoutButton.setOnClickListener(AdultLockClickListener(this, 1))
        // Runs asynchronously, so the profile appears only once ProfileCallback gets the answer.
        apiService!!.status(DeviceRequest(MyApplication.selectedCategory, MyApplication.searchQuery))
            .enqueue(ProfileCallback(this, 0))
    }

    /** Sends the new lock to the server; its answer refreshes the view. */
    fun updateAdultLock(lock: Boolean) {
        // Uses the same ProfileCallback kind as the status request, so both answers are handled
        // alike.
        apiService!!.updateAdultProfile(ProfileUpdate(lock)).enqueue(ProfileCallback(this, 0))
    }

    /** Ends the local session and leaves; the main screen then finds the session closed. */
    fun clearSessionAndFinish() {
        MyApplication.clearSession(this)
        finish()
    }
}
