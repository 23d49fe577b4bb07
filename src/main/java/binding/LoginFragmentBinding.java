/*
 * Holds the login layout's root, spinner, button and two fields, passed in already looked up;
 * getRoot returns the root.
 */
package binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * The views of the login layout that LoginFragment looks up.
 */
public final class LoginFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar loading;
    public final Button loginButton;
    public final EditText password;
    public final EditText username;

    /**
     * Nothing is checked: each argument is kept as given, including null.
     */
    public LoginFragmentBinding(FrameLayout rootView, ProgressBar loading, Button loginButton, EditText password, EditText username) {
        this.rootView = rootView;
        this.loading = loading;
        this.loginButton = loginButton;
        this.password = password;
        this.username = username;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
