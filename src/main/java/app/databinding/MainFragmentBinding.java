/*
 * Holds the main screen's root and its six buttons, all passed in already looked up; getRoot
 * returns the root for attaching.
 */
package app.databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The buttons of the main screen's layout.
 */
public final class MainFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button button;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;

    /**
     * Nothing is checked: each argument is kept as given, so a null argument stays null in its
     * field.
     */
    public MainFragmentBinding(ConstraintLayout rootView, Button button, Button button1, Button button2, Button button3, Button button4, Button button5) {
        this.rootView = rootView;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
