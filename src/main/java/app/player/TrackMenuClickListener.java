/*
 * Opens a track picker when a menu entry is clicked. Each click dismisses the given dialog and
 * lets playback continue. It then walks the player's current track groups and collects every
 * format of one track type into two parallel lists, raw language codes and numbered display
 * labels. If any were found, it shows an AlertDialog whose items, positive button and cancel
 * action go to TrackSelectionClickListener, PlayerDialogClickListener and
 * PlayerDialogCancelListener with the same kind number, 0 for subtitles and 1 for audio.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.C;
import androidx.media3.common.TrackGroup;

import com.google.common.collect.ImmutableList;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks.Group;
import androidx.media3.common.Tracks;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Kind 0 lists text track groups in a subtitle picker; other kinds list audio track groups in
 * an audio picker.
 */
public final class TrackMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoPlayerFragment fragment;
    /**
     * Dismissed at the start of every click, before the new picker is built.
     */
    public final AlertDialog dialog;

    public TrackMenuClickListener(AlertDialog alertDialog, VideoPlayerFragment videoPlayerFragment, int i) {
        this.kind = i;
        this.dialog = alertDialog;
        this.fragment = videoPlayerFragment;
    }

    @Override
    public final void onClick(View view) {
        ImmutableList trackGroups;
        AbstractCollection groupCollection;
        Tracks tracks;
        switch (this.kind) {
            case 0:
                VideoPlayerFragment videoPlayerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment, "this$0");
                this.dialog.dismiss();
                videoPlayerFragment.resumePlayback();
                // arrayList collects language codes and arrayList2 the matching labels. The entry
                // at index n in one belongs with the entry at n in the other, and
                // TrackSelectionClickListener relies on that to map a tapped item back to its
                // language.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ExoPlayer player = videoPlayerFragment.player;
                // A missing player or tracks leaves trackGroups null, and that null goes to
                // Intrinsics.checkNotNull.
                if (player == null || (tracks = player.getCurrentTracks()) == null) {
                    trackGroups = null;
                } else {
                    trackGroups = tracks.getGroups();
                }
                Intrinsics.checkNotNull(trackGroups);
                com.google.common.collect.UnmodifiableListIterator listIterator = trackGroups.listIterator(0);
                while (listIterator.hasNext()) {
                    TrackGroup group = ((Group) listIterator.next()).getMediaTrackGroup();
                    if (group.type == C.TRACK_TYPE_TEXT) {
                        // Every format in a text group yields one entry, so a group with three
                        // formats adds three items.
                        int count = group.length;
                        for (int i2 = 0; i2 < count; i2++) {
                            Format format = group.getFormat(i2);
                            // String.valueOf turns a null language into the text null, so no list
                            // entry is ever null.
                            arrayList.add(String.valueOf(format.language));
                            // Numbering uses the running list size, so it continues across groups.
                            // For example, a second entry with language es and label Castellano
                            // reads 2. Spanish (Castellano) under an English default locale.
                            arrayList2.add((arrayList2.size() + 1) + ". " + new Locale(String.valueOf(format.language)).getDisplayLanguage() + " (" + format.label + ")");
                        }
                    }
                }
                // With no text tracks no picker appears; playback was already resumed above.
                if (arrayList2.size() > 0) {
                    CharSequence[] charSequenceArr = (CharSequence[]) arrayList2.toArray(new CharSequence[arrayList2.size()]);
                    // Off Subtitles disables renderer 2 through PlayerDialogClickListener kind 0,
                    // and picking an item turns it back on.
                    AlertDialog create = new AlertDialog.Builder(videoPlayerFragment.requireContext(), 2132018479).setTitle("Select Subtitles").setOnCancelListener(new PlayerDialogCancelListener(videoPlayerFragment, 0)).setPositiveButton("Off Subtitles", new PlayerDialogClickListener(videoPlayerFragment, 0)).setItems(charSequenceArr, new TrackSelectionClickListener(videoPlayerFragment, arrayList2, arrayList, 0)).create();
                    create.show();
                    // The positive button exists only once the dialog is shown, so its color is
                    // set after show.
                    create.getButton(-1).setTextColor(-1);
                    Window window = create.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(-1728053248));
                    }
                    return;
                }
                return;
            default:
                VideoPlayerFragment videoPlayerFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment2, "this$0");
                this.dialog.dismiss();
                ExoPlayer player2 = videoPlayerFragment2.player;
                if (player2 != null) {
                    // This branch calls player.setPlayWhenReady(true) rather than resumePlayback, and only when a
                    // player exists.
                    player2.setPlayWhenReady(true);
                }
                // arrayList3 holds language codes and arrayList4 the labels, index for index, as
                // in the subtitle branch.
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                StringBuilder sb = new StringBuilder();
                sb.append("trackGroups:");
                ExoPlayer player3 = videoPlayerFragment2.player;
                if (player3 == null || (tracks = player3.getCurrentTracks()) == null || (groupCollection = tracks.getGroups()) == null) {
                    groupCollection = null;
                }
                // Logs the group count, or null when the player or its tracks are missing; the
                // line is logged even when the checkNotNull further down then throws.
                sb.append(groupCollection != null ? Integer.valueOf(groupCollection.size()) : null);
                Log.d("play_audio", sb.toString());
                trackGroups = null;
                ExoPlayer player4 = videoPlayerFragment2.player;
                if (player4 != null) {
                    Tracks tracks2 = player4.getCurrentTracks();
                    if (tracks2 != null) {
                        trackGroups = tracks2.getGroups();
                    }
                }
                Intrinsics.checkNotNull(trackGroups);
                com.google.common.collect.UnmodifiableListIterator listIterator2 = trackGroups.listIterator(0);
                while (listIterator2.hasNext()) {
                    TrackGroup group2 = ((Group) listIterator2.next()).getMediaTrackGroup();
                    if (group2.type == C.TRACK_TYPE_AUDIO) {
                        int count2 = group2.length;
                        for (int i4 = 0; i4 < count2; i4++) {
                            Format format2 = group2.getFormat(i4);
                            arrayList3.add(String.valueOf(format2.language));
                            arrayList4.add((arrayList4.size() + 1) + ". " + new Locale(String.valueOf(format2.language)).getDisplayLanguage() + " (" + format2.label + ")");
                        }
                    }
                }
                if (arrayList4.size() > 0) {
                    Object obj = arrayList4.get(0);
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    // Only the first label is checked, and case counts. A label built from a null
                    // label, such as 1. English (null), becomes 1. Default Track, while the
                    // matching language code is left unchanged.
                    if (kotlin.text.StringsKt.contains((CharSequence) obj, "null", false)) {
                        arrayList4.set(0, "1. Default Track");
                    }
                    CharSequence[] charSequenceArr2 = (CharSequence[]) arrayList4.toArray(new CharSequence[arrayList4.size()]);
                    // Off Audio disables renderer 1 through PlayerDialogClickListener kind 1.
                    // Tapping an item turns it back on and sets the preferred audio language.
                    AlertDialog create2 = new AlertDialog.Builder(videoPlayerFragment2.requireContext(), 2132018479).setTitle("Seleccionar Lenguaje").setOnCancelListener(new PlayerDialogCancelListener(videoPlayerFragment2, 1)).setPositiveButton("Off Audio", new PlayerDialogClickListener(videoPlayerFragment2, 1)).setItems(charSequenceArr2, new TrackSelectionClickListener(videoPlayerFragment2, arrayList4, arrayList3, 1)).create();
                    create2.show();
                    create2.getButton(-1).setTextColor(-1);
                    Window window2 = create2.getWindow();
                    if (window2 != null) {
                        window2.setBackgroundDrawable(new ColorDrawable(-1728053248));
                    }
                }
                return;
        }
    }
}
