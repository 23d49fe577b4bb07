/*
 * Builds the login screen, gathers a device id and name for the login request, and ends the
 * process when either of two listed packages is installed. onCreateView fills deviceId and
 * deviceName, runs the package scan, and then inflates and binds the views. onViewCreated creates
 * LoginViewModel, attaches observers, a text watcher and listeners to the form, and goes straight
 * to MainFragment when a token and device uid are already stored. login() sends the request
 * asynchronously using the device fields that onCreateView set.
 */
package app.login

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.core.MultiHandler
import app.session.MainFragment
import app.base.ActivityNavigator
import binding.LoginFragmentBinding
import app.network.ApiClient
import com.tv.xtvandroid.MyApplication
import com.tv.xtvandroid.R
import com.tv.xtvandroid.api.ApiTvService
import com.tv.xtvandroid.api.model.LoginRequest
import factory.ViewModelFactory
import java.util.UUID
import kotlin.system.exitProcess
import observers.LoginErrorObserver
import androidx.viewbinding.ViewBindings

/**
 * A Fragment responsible for the login interface of the XTV application.
 */
class LoginFragment : Fragment() {
    /**
     * This is non-null only between onCreateView and onDestroyView, and the binding getter's !!
     * throws outside that window.
     */
    var _binding: LoginFragmentBinding?= null
    private val binding get() = _binding!!
    lateinit var loginViewModel: LoginViewModel
    lateinit var api: ApiTvService
    lateinit var progressBar: ProgressBar
    /**
     * Replaced in onCreateView, first with a random UUID and then with the ANDROID_ID when reading
     * it succeeds.
     */
    var deviceId:String = ""
    var deviceName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These are fallbacks kept when the reads below throw; for example deviceName becomes
        // "Device_" followed by the UUID string.
        deviceId = UUID.randomUUID().toString()
        deviceName = "Device_" + deviceId
        val apiService = ApiClient.instance
        this.api = ApiClient.create(requireContext())

        try {
            // On success this overwrites the UUID; if an exception is thrown, the UUID set above
            // stays.
            deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
            Log.d("hardware_check", "uid of device found ${deviceId}")
        }catch (e: Exception){
            Log.d("error_hardware_check", "error on hardware check ${e.message}")
        }

        try {
            val brand = Build.BRAND
            val model = Build.MODEL
            val device = Build.DEVICE
            // The three values are joined with single spaces, so BRAND "a", MODEL "b" and DEVICE
            // "c" give "a b c".
            val productName = "$brand $model $device"
            deviceName = productName

        }catch (e:Exception){
            Log.d("error_hardware_check", "error on check indo device ${e.message}")
        }

        try {
            deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
            Log.d("hardware_check", "uid of device found ${deviceId}")
        }catch (e: Exception){
            Log.d("error_hardware_check", "error on hardware check ${e.message}")
        }


        val packageManager = requireActivity().packageManager
        val packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        var spyAppInstalled: ApplicationInfo? = null

        // Every installed application is compared by exact package name. A match on either name
        // sets spyAppInstalled, and only whether it ends non-null is used afterwards.
        for (packageInfo in packages) {
            if (packageInfo.packageName == "com.guoshi.httpcanary") {
                spyAppInstalled = packageInfo
            }else if(packageInfo.packageName == "com.wireshark.wiresharkevents"){
                spyAppInstalled = packageInfo
            }
        }

        if(spyAppInstalled != null){
            Log.d("sniffer_check", "Tenemos un fisgon")
            // This ends the process with status 0 before any view is inflated, so the login screen
            // never appears.
            exitProcess(0)
        }
        // Infla el layout y crea el binding
        val view = inflater.inflate(2131624008, container, false)
        // missingId is advanced before each lookup, so the message thrown below reflects the first
        // check that failed.
        var missingId = 2131427792
        if ((ViewBindings.findChildViewById<View>(view, R.id.container) as LinearLayout?) != null) {
            missingId = 2131427793
            val loadingBar = ViewBindings.findChildViewById<View>(view, R.id.loading) as ProgressBar?
            if (loadingBar != null) {
                missingId = 2131427796
                val loginButton = ViewBindings.findChildViewById<View>(view, R.id.login) as Button?
                if (loginButton != null) {
                    missingId = 2131427929
                    val passwordText = ViewBindings.findChildViewById<View>(view, R.id.password) as EditText?
                    if (passwordText != null) {
                        missingId = 2131428126
                        val usernameText = ViewBindings.findChildViewById<View>(view, R.id.username) as EditText?
                        if (usernameText != null) {
                            // The root is cast to FrameLayout only after every child was found,
                            // and a root of another type throws here.
                            val layout = view as FrameLayout
                            _binding = LoginFragmentBinding(layout, loadingBar, loginButton, passwordText, usernameText)
                            return layout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view, and later uses of binding fail until
        // the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inicializamos el ViewModel utilizando Factory
        val loginRepository = MultiHandler(this, ViewModelFactory(9))
        loginViewModel = loginRepository.createViewModel(
            LoginViewModel::class.java
        )
        val loading = binding.loading
        this.progressBar = loading
        val username = binding.username
        val password = binding.password
        val login = binding.loginButton
        // Observamos el LiveData del ViewModel para actualizar el estado del bot√≥n y la interfaz
            loginViewModel.loginState.observe(viewLifecycleOwner, LoginStateObserver(login,username,this,password))


        // This observer and the loginState observer are both tied to viewLifecycleOwner, so they
        // stop with the view and a recreated view registers fresh ones.
        loginViewModel.errorState.observe(viewLifecycleOwner, LoginErrorObserver(this, 6))

        // Configuramos un TextWatcher para habilitar/deshabilitar el boton segun el estado del formulario
        val loginFormWatcher = LoginTextWatcher(this, username, password)
        // One watcher instance is shared by both fields, so an edit to either field goes through
        // the same watcher.
        username.addTextChangedListener(loginFormWatcher)
        password.addTextChangedListener(loginFormWatcher)

        // Configuracion de acciones cuando el usuario presiona "enter" en el campo de contrasena
        password.setOnEditorActionListener(LoginEditorActionListener(this,username,password))

        // Configuracion de acciones cuando el usuario presiona el boton de login
        login.setOnClickListener(LoginClickListener(this,username,password))
        val sharedPreferences = requireContext().getSharedPreferences("shared_data_xtv", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Missing keys fall back to empty strings, which the check below treats as having no saved
        // session.
        val token = sharedPreferences.getString("USER_TOKEN", "")!!
        val deviceUid = sharedPreferences.getString("DEVICE_UID", "")!!
        // This local value shadows the deviceName field; login requests use the field, not this
        // value.
        val deviceName = sharedPreferences.getString("DEVICE_NAME", "")!!
        Log.d("check_token", "token present: ${token.isNotEmpty()}")
        // Both the token and the device uid must be non-empty, so a token alone keeps the user on
        // the login form. The stored uid and name are copied into MyApplication before the screen
        // switches to MainFragment.
        if(token.isNotEmpty() && deviceUid.isNotEmpty()) {
            MyApplication.selectedCategory = deviceUid
            MyApplication.searchQuery = deviceName
            (requireActivity() as ActivityNavigator).navigateTo(MainFragment())
        }

    }

    /**
     * This needs onCreateView to have run first, because api is lateinit and deviceId and
     * deviceName hold the values gathered there.
     */
    fun login(usernameEditText:String, passwordEditText:String){
         val deviceUid =  deviceId

        // Crear la instancia de LoginRequest con los valores correctos
        val loginRequest = LoginRequest(
             name = usernameEditText,
             password = passwordEditText,
             dname = deviceName,
             sid =  deviceUid,
             force = false
        )

         // The call is asynchronous, so the outcome arrives later through MultiHandler(this, 2)
         // and not as a return value.
         api.loginRequest(loginRequest).enqueue(MultiHandler(this, 2))
     }
}
