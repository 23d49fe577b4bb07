/*
 * Inflates the rows screen's layout with no parent and looks up each view by id once, so callers
 * read fields instead of calling findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tv.xtvandroid.R;

/**
 * The views of the rows screen's layout. The spinner is read as progressBar and as loadingView.
 */
public final class MoviesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout lineaMain;
    public final ScrollView scroll;
    public final LinearLayout searchLayout;
    public final Button searchButton;
    public final EditText searchEditText;
    public final ProgressBar progressBar;
    public final ProgressBar loadingView;
    public final ImageView loader;
    public final TextView nameText;
    public final TextView daysLeftText;

    /**
     * Private: inflate is the only way to build one.
     */
    private MoviesBinding(View root) {
        // The layout's root must be a LinearLayout, else this cast throws ClassCastException.
        rootView = (LinearLayout) root;
        // findViewById returns null for an id missing from the layout, and the field keeps that
        // null.
        lineaMain = root.findViewById(R.id.lineaMain);
        scroll = root.findViewById(R.id.scroll);
        searchLayout = root.findViewById(R.id.searchLayout);
        searchButton = root.findViewById(R.id.searchButton);
        searchEditText = root.findViewById(R.id.searchEditText);
        progressBar = root.findViewById(R.id.progressBar);
        // Same object as progressBar, so showing or hiding either one changes both.
        loadingView = progressBar;
        loader = root.findViewById(R.id.loader);
        nameText = root.findViewById(R.id.nameText);
        daysLeftText = root.findViewById(R.id.daysLeftText);
    }

    public static MoviesBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not turned into layout params until
        // it is attached somewhere.
        return new MoviesBinding(inflater.inflate(R.layout.movies_fragment, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
