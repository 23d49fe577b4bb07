/*
 * Handles the Retrofit answers for a MoviesFragment, with the int kind given at construction
 * picking the branch in both onResponse and onFailure. The list kinds read a List<Channel> body.
 * For channels whose isEncrypt() is true they pass the DRM license URI, stream URI and user agent
 * through com.bumptech.glide.d_2.t and store the results back. They then group the channels by
 * getCategoria() into rows that MoviesFragment.populateRows builds, or that kind 3 builds itself.
 * The static MyApplication.channels and MyApplication.movies are shared state: most kinds replace
 * them, while kind 3 appends to them, so it relies on an earlier load having set them. Kind 3 also
 * reads fragment.categories, which kind 1 fills, and it reads and extends
 * fragment.categoryAdapters and fragment.pendingItems.
 */
package app.channels;

import android.app.ActionBar;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtvandroid.MyApplication;
import com.tv.xtvandroid.R;
import com.tv.xtvandroid.api.data.model.Channel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapters.MoviesAdapter;

import app.util.SortComparator;

public final class ChannelCallback<T> implements Callback<T> {

    /**
     * Selects the branch in both callbacks. Values 0 to 5 have their own case, and any other value
     * takes the default case. In onResponse the default case handles search results without the
     * d_2.t step.
     */
    public final int kind;
    /**
     * Fragment whose binding, loader and fields every branch reads or writes. Both callbacks
     * return early unless it is attached.
     */
    public final MoviesFragment fragment;

    public ChannelCallback(MoviesFragment moviesFragment, int i) {
        this.kind = i;
        this.fragment = moviesFragment;
    }

    /**
     * On a transport failure, kinds 0, 2, 3, 4 and the default case only log, hide loadingView and
     * stop the loader. Kind 1 shows a toast, and kind 5 opens the main screen.
     */
    @Override
    public final void onFailure(Call<T> p0, Throwable error) {
        // Case 1 calls requireContext(), which throws when the fragment is detached, and the other
        // cases touch the binding. The guard keeps a late failure from reaching them.
        if (!fragment.isAdded()) return;
        switch (kind) {
            case 0: {
                Log.d("data_result", "error on channel get it " + error.getMessage());
                MoviesFragment moviesFragment = fragment;
                moviesFragment.getBinding().loadingView.setVisibility(8);
                moviesFragment.loader.stop();
                break;
            }
            case 1: {
                Log.d("data_result", "error on categories movies get it " + error.getMessage());
                // Duration 1 is Toast.LENGTH_LONG. The categories list is left as it was, so kind
                // 3 keeps comparing against the previous size.
                Toast.makeText(fragment.requireContext(), "Error al obtener categorias de movies", 1).show();
                break;
            }
            case 2: {
                Log.d("data_result", "error on channel get it " + error.getMessage());
                MoviesFragment moviesFragment = fragment;
                moviesFragment.getBinding().loadingView.setVisibility(8);
                moviesFragment.loader.stop();
                break;
            }
            case 3: {
                Log.d("data_result", "error on channel get it " + error.getMessage());
                MoviesFragment moviesFragment = fragment;
                moviesFragment.getBinding().loadingView.setVisibility(8);
                moviesFragment.loader.stop();
                break;
            }
            case 4: {
                Log.d("data_result", "error on channel get it " + error.getMessage());
                MoviesFragment moviesFragment = fragment;
                moviesFragment.getBinding().loadingView.setVisibility(8);
                moviesFragment.loader.stop();
                break;
            }
            case 5: {
                Log.d("error_logout", "error 500 check logout");
                Log.d("error_logout", "error on " + error.getMessage());
                // onResponse also calls openMainScreen for kind 5, so the main screen opens
                // whether the call fails or returns.
                fragment.openMainScreen();
                break;
            }
            default: {
                Log.d("data_result", "error on channel get it " + error.getMessage());
                MoviesFragment moviesFragment = fragment;
                moviesFragment.getBinding().loadingView.setVisibility(8);
                moviesFragment.loader.stop();
                break;
            }
        }
    }

    /**
     * Success path. In every list kind, loadingView is hidden and the loader stopped after the
     * raw.isSuccessful() check, so a response where raw.isSuccessful() is false also clears the spinner.
     */
    @Override
    public final void onResponse(Call<T> p0, Response<T> response) {
        // requireContext() throws IllegalStateException when the fragment is not attached, so an
        // answer that comes after the fragment has gone is dropped here.
        if (!fragment.isAdded()) return;
        // Local alias for the fragment, used by every branch below.
        MoviesFragment moviesFragment = fragment;
        switch (kind) {
            case 0: {
                Log.d("data_result", "por aqui pasa");
                // isSuccessful() on the OkHttp response is true for HTTP codes 200 to 299.
                okhttp3.Response raw = response.raw();
                // The body is only read when raw.isSuccessful() holds. Otherwise only raw.message() and raw.code() are
                // logged and the stored lists stay untouched.
                if (raw.isSuccessful()) {
                    Object body = response.body();
                    // Intrinsics.checkNotNull throws NullPointerException, so a successful
                    // response with a null body ends onResponse before the loader is stopped.
                    Intrinsics.checkNotNull(body);
                    List sourceList = (List) body;
                    // The channel objects are changed in place. The same instances, with the
                    // replaced fields, end up both in MyApplication.channels and in the grouped
                    // rows.
                    for (Channel channel : (List<Channel>) sourceList) {
                        Log.d("data_result", "result of adult " + channel);
                        // Encrypted channels: decode the license URI, stream URI and user agent
                        if (Intrinsics.areEqual(channel.isEncrypt(), true)) {
                            String decodedDrmLicense;
                            // The DRM license URI only goes through d_2.t when it is non-null and
                            // non-empty. A null or "" value is written back unchanged. For
                            // example, "" stays "", and null stays null.
                            if (channel.getDrm_license_uri() != null) {
                                String drmUri = channel.getDrm_license_uri();
                                Intrinsics.checkNotNull(drmUri);
                                if (drmUri.length() > 0) {
                                    String drm = channel.getDrm_license_uri();
                                    Context ctx = moviesFragment.requireContext();
                                    decodedDrmLicense = com.bumptech.glide.d_2.t(ctx, drm);
                                    Intrinsics.checkNotNull(decodedDrmLicense);
                                } else {
                                    decodedDrmLicense = channel.getDrm_license_uri();
                                }
                            } else {
                                decodedDrmLicense = channel.getDrm_license_uri();
                            }
                            channel.setDrm_license_uri(decodedDrmLicense);

                            // The stream URI goes through d_2.t with no null or empty check. A
                            // null result makes checkNotNull throw.
                            String uri = channel.getUri();
                            Context ctx2 = moviesFragment.requireContext();
                            String decodedUri = com.bumptech.glide.d_2.t(ctx2, uri);
                            Intrinsics.checkNotNull(decodedUri);
                            channel.setUri(decodedUri);

                            String decodedUserAgent;
                            // The user agent follows the same rule as the license URI: only a
                            // non-null, non-empty value goes through d_2.t.
                            if (channel.getUserAgent() != null) {
                                String ua = channel.getUserAgent();
                                Intrinsics.checkNotNull(ua);
                                if (ua.length() > 0) {
                                    String ua2 = channel.getUserAgent();
                                    Context ctx3 = moviesFragment.requireContext();
                                    decodedUserAgent = com.bumptech.glide.d_2.t(ctx3, ua2);
                                    Intrinsics.checkNotNull(decodedUserAgent);
                                } else {
                                    decodedUserAgent = channel.getUserAgent();
                                }
                            } else {
                                decodedUserAgent = channel.getUserAgent();
                            }
                            channel.setUserAgent(decodedUserAgent);
                        }
                    }
                    Log.d("data_result", "result of channels " + sourceList);
                    // MyApplication.channels receives a new mutable list sorted with
                    // SortComparator(2). sourceList itself stays in server order, so the grouping
                    // below sees the channels in the order they arrived.
                    MyApplication.channels = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith(sourceList, new SortComparator(2)));
                    // LinkedHashMap keeps categories in the order they first appear. This kind
                    // does not filter categories, so a null categoria becomes its own key, "".
                    LinkedHashMap groupedByCategory = new LinkedHashMap();
                    for (Object item : sourceList) {
                        String categoria = Objects.toString(((Channel) item).getCategoria(), "");
                        Object group = groupedByCategory.get(categoria);
                        if (group == null) {
                            group = new ArrayList();
                            groupedByCategory.put(categoria, group);
                        }
                        ((List) group).add(item);
                    }
                    // The category entries are sorted with SortComparator(3). This one sorted list
                    // feeds both MyApplication.movies and populateRows, so the stored key order
                    // matches the row order.
                    List sortedMap = CollectionsKt.sortedWith(groupedByCategory.entrySet(), new SortComparator(3));
                    // collectionSizeOrDefault returns the size of a Collection, so the key list is
                    // allocated with one slot per category.
                    ArrayList categoryKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedMap, 10));
                    for (Map.Entry entry : (Iterable<Map.Entry>) sortedMap) {
                        Object key = entry.getKey();
                        // In this kind a key is never null, because Objects.toString replaced a
                        // null categoria with "" above.
                        Intrinsics.checkNotNull(key);
                        categoryKeys.add((String) key);
                    }
                    MyApplication.movies = CollectionsKt.toMutableList(categoryKeys);
                    // populateRows receives the sorted entries, each pairing a category name with
                    // its channels.
                    MoviesFragment.populateRows(moviesFragment, sortedMap);
                } else {
                    Log.d("data_result", "no se obtuvo, hay problemas " + raw.message() + " - " + raw.code());
                }
                moviesFragment.getBinding().loadingView.setVisibility(8);
                moviesFragment.loader.stop();
                break;
            }
            // Kind 1 stores the category list as a new mutable copy. An unsuccessful answer keeps
            // the previous list, and this kind neither hides loadingView nor stops the loader.
            case 1:
                if (response.raw().isSuccessful()) {
                    Object body2 = response.body();
                    Intrinsics.checkNotNull(body2);
                    moviesFragment.categories = CollectionsKt.toMutableList((Collection) body2);
                }
                break;
            // Same flow as kind 0, except that channels with a null or empty categoria are dropped
            // before they reach MyApplication.channels and the rows.
            case 2: {
                Log.d("data_result", "por aqui pasa");
                okhttp3.Response raw = response.raw();
                if (raw.isSuccessful()) {
                    Object body3 = response.body();
                    Intrinsics.checkNotNull(body3);
                    List sourceList = (List) body3;
                    for (Channel channel : (List<Channel>) sourceList) {
                        Log.d("data_result", "result of channels " + channel);
                        if (Intrinsics.areEqual(channel.isEncrypt(), true)) {
                            String decodedDrmLicense;
                            if (channel.getDrm_license_uri() != null) {
                                String drmUri2 = channel.getDrm_license_uri();
                                Intrinsics.checkNotNull(drmUri2);
                                if (drmUri2.length() > 0) {
                                    String drm2 = channel.getDrm_license_uri();
                                    Context ctx4 = moviesFragment.requireContext();
                                    decodedDrmLicense = com.bumptech.glide.d_2.t(ctx4, drm2);
                                    Intrinsics.checkNotNull(decodedDrmLicense);
                                } else {
                                    decodedDrmLicense = channel.getDrm_license_uri();
                                }
                            } else {
                                decodedDrmLicense = channel.getDrm_license_uri();
                            }
                            channel.setDrm_license_uri(decodedDrmLicense);

                            String decodedUri2 = channel.getUri();
                            Context ctx5 = moviesFragment.requireContext();
                            String decoded2 = com.bumptech.glide.d_2.t(ctx5, decodedUri2);
                            Intrinsics.checkNotNull(decoded2);
                            channel.setUri(decoded2);

                            String decodedUserAgent2;
                            if (channel.getUserAgent() != null) {
                                String ua3 = channel.getUserAgent();
                                Intrinsics.checkNotNull(ua3);
                                if (ua3.length() > 0) {
                                    String ua4 = channel.getUserAgent();
                                    Context ctx6 = moviesFragment.requireContext();
                                    decodedUserAgent2 = com.bumptech.glide.d_2.t(ctx6, ua4);
                                    Intrinsics.checkNotNull(decodedUserAgent2);
                                } else {
                                    decodedUserAgent2 = channel.getUserAgent();
                                }
                            } else {
                                decodedUserAgent2 = channel.getUserAgent();
                            }
                            channel.setUserAgent(decodedUserAgent2);
                        }
                    }
                    Iterable nonNullList = sourceList;
                    // Keeps only channels whose categoria is non-null and non-empty. For example,
                    // categories "Drama", null and "" keep only the "Drama" channel.
                    List withCategory = new ArrayList();
                    for (Object item : nonNullList) {
                        Channel c = (Channel) item;
                        if (c.getCategoria() != null) {
                            String cat = c.getCategoria();
                            Intrinsics.checkNotNull(cat);
                            if (cat.length() > 0) {
                                withCategory.add(item);
                            }
                        }
                    }
                    Log.d("data_result", "result of channels " + withCategory);
                    // The filtered channels are stored sorted with SortComparator(4), while
                    // grouping walks withCategory in server order.
                    MyApplication.channels = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith(withCategory, new SortComparator(4)));
                    LinkedHashMap groupedByCat = new LinkedHashMap();
                    for (Object item : withCategory) {
                        String categoria = ((Channel) item).getCategoria();
                        // Every key here is a non-empty string, because of the filter above.
                        Object group = groupedByCat.get(categoria);
                        if (group == null) {
                            group = new ArrayList();
                            groupedByCat.put(categoria, group);
                        }
                        ((List) group).add(item);
                    }
                    // Entries sorted with SortComparator(5) drive both MyApplication.movies and
                    // populateRows.
                    List sortedMap2 = CollectionsKt.sortedWith(groupedByCat.entrySet(), new SortComparator(5));
                    ArrayList categoryKeys2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedMap2, 10));
                    for (Map.Entry entry : (Iterable<Map.Entry>) sortedMap2) {
                        Object key = entry.getKey();
                        Intrinsics.checkNotNull(key);
                        categoryKeys2.add((String) key);
                    }
                    MyApplication.movies = CollectionsKt.toMutableList(categoryKeys2);
                    MoviesFragment.populateRows(moviesFragment, sortedMap2);
                } else {
                    Log.d("data_result", "no se obtuvo, hay problemas " + raw.message() + " - " + raw.code());
                }
                moviesFragment.getBinding().loadingView.setVisibility(8);
                moviesFragment.loader.stop();
                break;
            }
            // Kind 3 loads another page of movies. It appends to the shared lists and adds rows to
            // containerLL by hand instead of calling populateRows. Where a category already has a
            // row, the new items are merged into that row.
            case 3: {
                Log.d("data_result", "por aqui pasa mas movies");
                okhttp3.Response raw = response.raw();
                if (raw.isSuccessful()) {
                    Object body4 = response.body();
                    Intrinsics.checkNotNull(body4);
                    List moreList = (List) body4;
                    for (Channel channel : (List<Channel>) moreList) {
                        Log.d("data_result", "result of movies more " + channel);
                        if (Intrinsics.areEqual(channel.isEncrypt(), true)) {
                            String decodedDrm;
                            if (channel.getDrm_license_uri() != null) {
                                String drmUri3 = channel.getDrm_license_uri();
                                Intrinsics.checkNotNull(drmUri3);
                                if (drmUri3.length() > 0) {
                                    String drm3 = channel.getDrm_license_uri();
                                    Context ctx7 = moviesFragment.requireContext();
                                    decodedDrm = com.bumptech.glide.d_2.t(ctx7, drm3);
                                    Intrinsics.checkNotNull(decodedDrm);
                                } else {
                                    decodedDrm = channel.getDrm_license_uri();
                                }
                            } else {
                                decodedDrm = channel.getDrm_license_uri();
                            }
                            channel.setDrm_license_uri(decodedDrm);

                            String decodedUri3 = channel.getUri();
                            Context ctx8 = moviesFragment.requireContext();
                            String decoded3 = com.bumptech.glide.d_2.t(ctx8, decodedUri3);
                            Intrinsics.checkNotNull(decoded3);
                            channel.setUri(decoded3);

                            String decodedUa;
                            if (channel.getUserAgent() != null) {
                                String ua5 = channel.getUserAgent();
                                Intrinsics.checkNotNull(ua5);
                                if (ua5.length() > 0) {
                                    String ua6 = channel.getUserAgent();
                                    Context ctx9 = moviesFragment.requireContext();
                                    decodedUa = com.bumptech.glide.d_2.t(ctx9, ua6);
                                    Intrinsics.checkNotNull(decodedUa);
                                } else {
                                    decodedUa = channel.getUserAgent();
                                }
                            } else {
                                decodedUa = channel.getUserAgent();
                            }
                            channel.setUserAgent(decodedUa);
                        }
                    }
                    Log.d("nat_coparation", "result of more movies " + moreList.size());
                    // The page is appended unsorted to the list earlier loads stored. No check is
                    // made against channels already present.
                    MyApplication.channels.addAll(CollectionsKt.toMutableList((Collection) moreList));
                    Log.d("nat_coparation", "current movies + new movies " + MyApplication.channels.size());
                    LinkedHashMap groupedByCat2 = new LinkedHashMap();
                    for (Object item : moreList) {
                        // Unlike kind 0 and the default case, categoria is used as returned here,
                        // with no "" substitute for null.
                        String categoria = ((Channel) item).getCategoria();
                        Object group = groupedByCat2.get(categoria);
                        if (group == null) {
                            group = new ArrayList();
                            groupedByCat2.put(categoria, group);
                        }
                        ((List) group).add(item);
                    }
                    // The keys of this page, in SortComparator(6) order, are appended to
                    // MyApplication.movies. A category already listed from an earlier page is
                    // added again: ["Drama"] plus a page holding Drama and Horror gives ["Drama",
                    // "Drama", "Horror"] if Drama sorts first.
                    List sorted = CollectionsKt.sortedWith(groupedByCat2.entrySet(), new SortComparator(6));
                    List movies = MyApplication.movies;
                    ArrayList sortedKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                    for (Map.Entry keyEntry : (Iterable<Map.Entry>) sorted) {
                        Object key = keyEntry.getKey();
                        Intrinsics.checkNotNull(key);
                        sortedKeys.add((String) key);
                    }
                    movies.addAll(CollectionsKt.toMutableList(sortedKeys));
                    ViewGroup container = moviesFragment.containerLL;
                    Button btn = moviesFragment.moreButton;
                    // The old "more" button is removed before any rows are added. A new one is
                    // appended after them, so the button always stays the last child of
                    // containerLL.
                    container.removeView(btn);
                    // Each category of the page either extends the row built for it earlier or
                    // creates a new title and row below the existing ones.
                    for (Map.Entry catEntry : (Iterable<Map.Entry>) sorted) {
                        String cat = (String) catEntry.getKey();
                        Iterable list = (Iterable) catEntry.getValue();
                        // The items of one category are sorted with SortComparator(8) before they
                        // go into the adapter or are appended to an existing one.
                        List sortedList = CollectionsKt.sortedWith(list, new SortComparator(8));
                        RecyclerView rv = new RecyclerView(moviesFragment.requireContext(), null);
                        Context ctx10 = moviesFragment.requireContext();
                        TextView tv = new TextView(ctx10);
                        // -2 is WRAP_CONTENT for both width and height, so the title is only as
                        // large as its text.
                        tv.setLayoutParams(new ActionBar.LayoutParams(-2, -2));
                        tv.setText(cat);
                        tv.setGravity(4);
                        tv.setPadding(20, 3, 0, 0);
                        // Style 1 is Typeface.BOLD.
                        tv.setTypeface(null, 1);
                        tv.setTextSize(18.0f);
                        Context ctx11 = moviesFragment.requireContext();
                        HorizontalScrollView scroll2 = new HorizontalScrollView(ctx11);
                        // -1 is MATCH_PARENT. The scroll view holds the RecyclerView so that a row
                        // wider than the screen can scroll sideways.
                        scroll2.setLayoutParams(new ActionBar.LayoutParams(-1, -1));
                        scroll2.setHorizontalScrollBarEnabled(false);
                        // The adapter gets its own mutable copy, which is the items list an
                        // extension from a later page appends to.
                        ArrayList targetList = (ArrayList) CollectionsKt.toMutableList((Collection) sortedList);
                        MoviesAdapter adapter = new MoviesAdapter(targetList);
                        moviesFragment.getContext();
                        // The span count equals the number of items, which lays them out in a
                        // single line with one column each. For example, 6 movies give 6 spans in
                        // one row. A group always holds at least the item that created it, so the
                        // count is never 0.
                        GridLayoutManager gridLayout = new GridLayoutManager(moviesFragment.getContext(), sortedList.size());
                        rv.setLayoutManager(gridLayout);
                        rv.setLayoutParams(new ActionBar.LayoutParams(-1, -1));
                        adapter.itemListener = new ChannelOpener(moviesFragment, rv, 0);
                        rv.setAdapter(adapter);
                        String catKey = cat;
                        // Each map holds one key, so CollectionsKt.first on its values later
                        // returns exactly this adapter or RecyclerView.
                        Map categoryMap = MapsKt.mapOf(new Pair(cat, adapter));
                        Map recyclerMap = MapsKt.mapOf(new Pair(cat, rv));
                        // Look for the latest row already created for this category
                        ArrayList pages = moviesFragment.categoryAdapters;
                        // listIterator(size) starts after the last element, so previous() walks
                        // from newest to oldest. The first map that contains the category is the
                        // one added most recently.
                        ListIterator it2 = pages.listIterator(pages.size());
                        Object reversedMap = null;
                        while (it2.hasPrevious()) {
                            Object prevPage = it2.previous();
                            Map pageMap = (Map) prevPage;
                            if (pageMap.containsKey(catKey)) {
                                reversedMap = prevPage;
                                break;
                            }
                        }
                        Map foundMap = (Map) reversedMap;
                        Collection values;
                        MoviesAdapter existingAdapter = null;
                        // With no match, existingAdapter stays null and the else branch below
                        // builds a new row.
                        if (foundMap != null && (values = foundMap.values()) != null) {
                            existingAdapter = (MoviesAdapter) CollectionsKt.first(values);
                        }
                        // pendingItems is searched the same way for the RecyclerView. categoryAdapters and
                        // pendingItems are only added to together, so a category present in one is
                        // expected in the other.
                        ArrayList pendingItems = moviesFragment.pendingItems;
                        ListIterator it22 = pendingItems.listIterator(pendingItems.size());
                        Object reversedMap2 = null;
                        while (it22.hasPrevious()) {
                            Object prevPage2 = it22.previous();
                            Map pageMap2 = (Map) prevPage2;
                            if (pageMap2.containsKey(catKey)) {
                                reversedMap2 = prevPage2;
                                break;
                            }
                        }
                        Map reversedMap3 = (Map) reversedMap2;
                        Collection values2;
                        RecyclerView existingRecyclerView = null;
                        if (reversedMap3 != null && (values2 = reversedMap3.values()) != null) {
                            existingRecyclerView = (RecyclerView) CollectionsKt.first(values2);
                        }
                        // The existing row is only extended when both its adapter and its
                        // RecyclerView are found. In this branch the title, scroll view and
                        // RecyclerView built above are never attached.
                        if (existingAdapter != null && existingRecyclerView != null) {
                            List newTarget = CollectionsKt.toMutableList((Collection) sortedList);
                            List existingList = existingAdapter.items;
                            existingList.addAll(newTarget);
                            existingAdapter.notifyDataSetChanged();
                            Log.d("nat_test", "on category " + cat + " more " + existingList.size());
                            moviesFragment.getContext();
                            // A new GridLayoutManager with the new total as span count keeps the
                            // row on one line. For example, 10 earlier items plus 4 new ones give
                            // 14 spans.
                            GridLayoutManager secondGrid = new GridLayoutManager(moviesFragment.getContext(), existingList.size());
                            existingRecyclerView.setLayoutManager(secondGrid);
                        } else {
                            // The maps are registered in both lists together, which is what lets a
                            // later page find this row. The title and row are appended in that
                            // order after all existing children.
                            pages.add(categoryMap);
                            pendingItems.add(recyclerMap);
                            scroll2.addView(rv);
                            ViewGroup layout = moviesFragment.containerLL;
                            layout.addView(tv);
                            ViewGroup layout2 = moviesFragment.containerLL;
                            layout2.addView(scroll2);
                        }
                    }
                    // A new button replaces the one removed above, so it lands after every row
                    // added in this call.
                    Context ctx12 = moviesFragment.requireContext();
                    moviesFragment.moreButton = new Button(ctx12);
                    // The size is 400 by 80 pixels, with a 15 px top margin and a 10 px bottom
                    // margin. Gravity 1 is Gravity.CENTER_HORIZONTAL.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(400, 80);
                    lp.setMargins(0, 15, 0, 10);
                    lp.weight = 1.0f;
                    lp.gravity = 1;
                    Button btn2 = moviesFragment.moreButton;
                    btn2.setLayoutParams(lp);
                    Button btn3 = moviesFragment.moreButton;
                    btn3.setBackgroundResource(R.drawable.background_user);
                    Button btn4 = moviesFragment.moreButton;
                    btn4.setText("Más peliculas");
                    Button btn5 = moviesFragment.moreButton;
                    // The click handling is delegated to ClickActionListener with argument 2.
                    btn5.setOnClickListener(new ClickActionListener(moviesFragment, 2));
                    // categoryIndex is compared with the size of the categories list loaded by kind
                    // 1.
                    int catIdx = moviesFragment.categoryIndex;
                    int catListSize = moviesFragment.categories.size();
                    if (catIdx >= catListSize) {
                        Button btn6 = moviesFragment.moreButton;
                        btn6.setVisibility(8);
                    }
                    Button btn7 = moviesFragment.moreButton;
                    // This sets visibility in both cases, so the earlier GONE call does not change
                    // the outcome.
                    btn7.setVisibility(catIdx >= catListSize ? View.GONE : View.VISIBLE);
                    ViewGroup layout3 = moviesFragment.containerLL;
                    Button moreBtn = moviesFragment.moreButton;
                    layout3.addView(moreBtn);
                    // categoryIndex only advances when the page loaded successfully. A failed page
                    // leaves it unchanged.
                    moviesFragment.categoryIndex++;
                } else {
                    Log.d("data_result", "no se obtuvo, hay problemas en movies more " + raw.message() + " - " + raw.code());
                }
                // Unlike the other kinds, containerLL is made visible (0 is VISIBLE) and given
                // focus even when the page failed, so the rows already shown stay reachable.
                moviesFragment.getBinding().loadingView.setVisibility(8);

                ViewGroup layout4 = moviesFragment.containerLL;
                layout4.setVisibility(0);

                layout4 = moviesFragment.containerLL;
                layout4.requestFocus();
                moviesFragment.loader.stop();
                break;
            }
            // Same flow as kind 2, except that MyApplication.channels receives the filtered
            // channels in server order, without sorting.
            case 4: {
                Log.d("data_result", "por aqui pasa movies");
                okhttp3.Response raw = response.raw();
                if (raw.isSuccessful()) {
                    Object body5 = response.body();
                    Intrinsics.checkNotNull(body5);
                    List roomList = (List) body5;
                    for (Channel channel : (List<Channel>) roomList) {
                        Log.d("data_result", "result of movies " + channel);
                        if (Intrinsics.areEqual(channel.isEncrypt(), true)) {
                            String decodedDrm4;
                            if (channel.getDrm_license_uri() != null) {
                                String drmUri4 = channel.getDrm_license_uri();
                                Intrinsics.checkNotNull(drmUri4);
                                if (drmUri4.length() > 0) {
                                    String drm4 = channel.getDrm_license_uri();
                                    Context ctx13 = moviesFragment.requireContext();
                                    decodedDrm4 = com.bumptech.glide.d_2.t(ctx13, drm4);
                                    Intrinsics.checkNotNull(decodedDrm4);
                                } else {
                                    decodedDrm4 = channel.getDrm_license_uri();
                                }
                            } else {
                                decodedDrm4 = channel.getDrm_license_uri();
                            }
                            channel.setDrm_license_uri(decodedDrm4);

                            String decodedUri4 = channel.getUri();
                            Context ctx14 = moviesFragment.requireContext();
                            String decoded4 = com.bumptech.glide.d_2.t(ctx14, decodedUri4);
                            Intrinsics.checkNotNull(decoded4);
                            channel.setUri(decoded4);

                            String decodedUa2;
                            if (channel.getUserAgent() != null) {
                                String ua7 = channel.getUserAgent();
                                Intrinsics.checkNotNull(ua7);
                                if (ua7.length() > 0) {
                                    String ua8 = channel.getUserAgent();
                                    Context ctx15 = moviesFragment.requireContext();
                                    decodedUa2 = com.bumptech.glide.d_2.t(ctx15, ua8);
                                    Intrinsics.checkNotNull(decodedUa2);
                                } else {
                                    decodedUa2 = channel.getUserAgent();
                                }
                            } else {
                                decodedUa2 = channel.getUserAgent();
                            }
                            channel.setUserAgent(decodedUa2);
                        }
                    }
                    Log.d("data_result", "result of movies " + roomList.size());
                    Iterable roomListIter2 = roomList;
                    // The same non-empty categoria filter runs twice, which yields two separate
                    // lists. MyApplication.channels and the grouping below do not share a list
                    // instance.
                    List filteredForChannels = new ArrayList();
                    for (Object item : roomListIter2) {
                        Channel c = (Channel) item;
                        if (c.getCategoria() != null) {
                            String cat = c.getCategoria();
                            Intrinsics.checkNotNull(cat);
                            if (cat.length() > 0) {
                                filteredForChannels.add(item);
                            }
                        }
                    }
                    MyApplication.channels = CollectionsKt.toMutableList(filteredForChannels);
                    Iterable iter3 = roomList;
                    List filteredForMovies = new ArrayList();
                    for (Object item : iter3) {
                        Channel c = (Channel) item;
                        if (c.getCategoria() != null) {
                            String cat = c.getCategoria();
                            Intrinsics.checkNotNull(cat);
                            if (cat.length() > 0) {
                                filteredForMovies.add(item);
                            }
                        }
                    }
                    LinkedHashMap groupedByCat3 = new LinkedHashMap();
                    for (Object item : filteredForMovies) {
                        String categoria = ((Channel) item).getCategoria();
                        Object group = groupedByCat3.get(categoria);
                        if (group == null) {
                            group = new ArrayList();
                            groupedByCat3.put(categoria, group);
                        }
                        ((List) group).add(item);
                    }
                    // The entries sorted with SortComparator(7) drive both MyApplication.movies
                    // and populateRows.
                    List sortedGroups = CollectionsKt.sortedWith(groupedByCat3.entrySet(), new SortComparator(7));
                    ArrayList groupKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedGroups, 10));
                    for (Map.Entry entry : (Iterable<Map.Entry>) sortedGroups) {
                        Object key = entry.getKey();
                        Intrinsics.checkNotNull(key);
                        groupKeys.add((String) key);
                    }
                    MyApplication.movies = CollectionsKt.toMutableList(groupKeys);
                    MoviesFragment.populateRows(moviesFragment, sortedGroups);
                } else {
                    Log.d("data_result", "no se obtuvo, hay problemas en movies " + raw.message() + " - " + raw.code());
                }
                moviesFragment.getBinding().loadingView.setVisibility(8);
                moviesFragment.loader.stop();
                break;
            }
            case 5: {
                // openMainScreen runs whatever raw.isSuccessful() returns. The check only decides whether a
                // line is logged.
                if (!response.raw().isSuccessful()) {
                    Log.d("logout_data", "all check ok");
                }
                moviesFragment.openMainScreen();
                break;
            }
            // The default case handles search results. It has no d_2.t step, so URIs and user
            // agents are stored as received, and a null categoria is grouped under "" as in kind
            // 0.
            default: {
                Log.d("data_result", "por aqui search movie");
                okhttp3.Response raw = response.raw();
                if (raw.isSuccessful()) {
                    Object body6 = response.body();
                    Intrinsics.checkNotNull(body6);
                    List searchResults = (List) body6;
                    Log.d("data_result", "result of channels " + searchResults);
                    // The search results replace MyApplication.channels, sorted with
                    // SortComparator(10), while grouping walks them in server order.
                    MyApplication.channels = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith(searchResults, new SortComparator(10)));
                    LinkedHashMap groupedByCat4 = new LinkedHashMap();
                    for (Object item : searchResults) {
                        String categoria = Objects.toString(((Channel) item).getCategoria(), "");
                        Object group = groupedByCat4.get(categoria);
                        if (group == null) {
                            group = new ArrayList();
                            groupedByCat4.put(categoria, group);
                        }
                        ((List) group).add(item);
                    }
                    // The category entries sorted with SortComparator(11) replace
                    // MyApplication.movies and are passed to populateRows.
                    List sorted2 = CollectionsKt.sortedWith(groupedByCat4.entrySet(), new SortComparator(11));
                    ArrayList sortedKeys2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted2, 10));
                    for (Map.Entry entry : (Iterable<Map.Entry>) sorted2) {
                        Object key = entry.getKey();
                        Intrinsics.checkNotNull(key);
                        sortedKeys2.add((String) key);
                    }
                    MyApplication.movies = CollectionsKt.toMutableList(sortedKeys2);
                    MoviesFragment.populateRows(moviesFragment, sorted2);
                } else {
                    Log.d("data_result", "no se obtuvo, hay problemas " + raw.message() + " - " + raw.code());
                }
                moviesFragment.getBinding().loadingView.setVisibility(8);
                moviesFragment.loader.stop();
                break;
            }
        }
    }
}
