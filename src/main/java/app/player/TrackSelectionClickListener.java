/*
 * Applies the track picked in a TrackMenuClickListener picker. It announces the choice with a long
 * Toast built from the tapped label. It then turns back on the renderer that the Off button of the
 * same picker may have disabled, index 2 for subtitles and 1 for audio. Last, it makes the tapped
 * language the only preferred language and pushes the parameters to the fragment's track selector.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * i is the index of the tapped item. labels and languages were filled in the same order, so i
 * picks the matching pair. Kind 0 sets the preferred text languages, other kinds the audio ones.
 */
public final class TrackSelectionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final VideoPlayerFragment fragment;
    /**
     * Numbered display strings, one per listed track format.
     */
    public final ArrayList labels;
    /**
     * Language codes in the same order as labels; each comes from String.valueOf, so none is null.
     */
    public final ArrayList languages;

    public TrackSelectionClickListener(VideoPlayerFragment videoPlayerFragment, ArrayList arrayList, ArrayList arrayList2, int i) {
        this.kind = i;
        this.fragment = videoPlayerFragment;
        this.labels = arrayList;
        this.languages = arrayList2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                VideoPlayerFragment videoPlayerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment, "this$0");
                ArrayList arrayList = this.labels;
                Intrinsics.checkNotNullParameter(arrayList, "$subtitlesList");
                ArrayList arrayList2 = this.languages;
                Intrinsics.checkNotNullParameter(arrayList2, "$subtitles");
                // The Toast reads, for example, 2. Spanish (Castellano) Selected; the flag 1 is
                // Toast.LENGTH_LONG.
                Toast.makeText(videoPlayerFragment.requireContext(), ((String) arrayList.get(i)) + " Selected", 1).show();
                DefaultTrackSelector trackSelector = videoPlayerFragment.trackSelector;
                // A null trackSelector throws through throwUninitializedPropertyAccessException
                // after the Toast has already shown.
                if (trackSelector != null) {
                    DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
                    builder.setRendererDisabled(2, false);
                    String str = (String) arrayList2.get(i);
                    // A null code would clear the preference with an empty array. Otherwise the
                    // single code becomes the only preferred text language, replacing any earlier
                    // list.
                    builder.setPreferredTextLanguages(str == null ? new String[0] : new String[]{str});
                    trackSelector.setParameters(builder);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
            default:
                VideoPlayerFragment videoPlayerFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment2, "this$0");
                ArrayList arrayList3 = this.labels;
                Intrinsics.checkNotNullParameter(arrayList3, "$audioList");
                ArrayList arrayList4 = this.languages;
                Intrinsics.checkNotNullParameter(arrayList4, "$audioTrack");
                Toast.makeText(videoPlayerFragment2.requireContext(), ((String) arrayList3.get(i)) + " Selected", 1).show();
                DefaultTrackSelector trackSelector2 = videoPlayerFragment2.trackSelector;
                if (trackSelector2 != null) {
                    DefaultTrackSelector.Parameters.Builder builder2 = trackSelector2.buildUponParameters();
                    // Turning renderer 1 back on undoes the Off Audio button before the audio
                    // language is set.
                    builder2.setRendererDisabled(1, false);
                    String str2 = (String) arrayList4.get(i);
                    builder2.setPreferredAudioLanguages(str2 == null ? new String[0] : new String[]{str2});
                    trackSelector2.setParameters(builder2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
        }
    }
}
