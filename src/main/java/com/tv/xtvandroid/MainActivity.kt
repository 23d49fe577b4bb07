/*
 * Runs three checks in onCreate and then opens the login screen through ActivityNavigator's
 * navigateTo. The activity finishes if any package in a fixed list is installed, if the active
 * network has VPN transport, or if the installed APK's size is outside a fixed byte range. The
 * first two checks return right after finish().
 */
package com.tv.xtvandroid

import app.base.ActivityNavigator
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import app.login.LoginFragment
import java.io.File

class MainActivity : ActivityNavigator() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag value is applied before any check, so it is already set even when a later check
        // closes the activity.
        window.decorView.systemUiVisibility = 2 or 4

        // ANTI-PROXY CHECK 1: Check for common proxy/capture apps
        val pm = packageManager
        // getPackageInfo throws NameNotFoundException for a package that is not installed. The
        // loop therefore takes a call that returns as proof of an installed package and stops at
        // the first one found.
        val proxyApps = arrayOf(
            "org.wireshark.android",
            "com.xk72.charles",
            "com.telerik.fiddler",
            "com.portswigger.android.burp",
            "app.greyshirts.sslcapture",
            "com.guoshi.httpcanary",
            "jp.co.taosoftware.android.packetcapture",
            "org.proxydroid",
            "com.mobiwol.packetcapture",
            "com.kaitensoft.tcpiptool",
            "com.minhui.networkcapture",
            "com.tech.xxxx.android.v1",
            "com.minhui.networkcapture.pro",
            "tech.xxxx.android.v1"
        )

        var isProxyDetected = false
        for (app in proxyApps) {
            try {
                // Flags 0 asks only for basic info. The call is used only for whether it succeeds
                // or throws.
                pm.getPackageInfo(app, 0)
                isProxyDetected = true
                break
            } catch (e: PackageManager.NameNotFoundException) {
                // Not installed, continue
            }
        }

        // The return after finish() skips the remaining checks and the navigation.
        if (isProxyDetected) {
            finish()
            return
        }

        // ANTI-PROXY CHECK 2: Check network transport
        val cm = baseContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: throw IllegalStateException("Cannot cast to ConnectivityManager")
        val activeNetwork = cm.activeNetwork
        // activeNetwork is null when there is no default network. caps is then null and the VPN
        // check passes.
        val caps = activeNetwork?.let { cm.getNetworkCapabilities(it) }

        // Block VPNs (which use TRANSPORT_VPN)
        if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            finish()
            return
        }

        // INTEGRITY CHECK: APK size
        val apkSize = File(baseContext.applicationInfo.sourceDir).length()
        if (apkSize in 5110000..5310000) {
            Log.d("nat_test", "apk size ok")
        } else {
            finish()
        }

        navigateTo(LoginFragment())


    }
}
