/*
 * Runs each task through the dispatcher built over player and checks the one event the task
 * records: its number, the period in its event time and its payload. Before each task, run
 * installs two distinct period ids, so each test can tell which of the two the task reported.
 */
package player.render;

import static org.junit.Assert.*;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTasksTest {
    a1.E_2 player = new a1.E_2();
    c1.v_2 dispatcher = new c1.v_2(new a1.B_2(player));
    MediaPeriodId playing = new MediaPeriodId(new Object());
    MediaPeriodId reading = new MediaPeriodId(new Object());
    DecoderCounters counters = new DecoderCounters();

    /** Runs the task and returns its one event: {event time, event number, payload}. */
    Object[] run(Runnable task, int eventId, MediaPeriodId period) {
        player.r.e.e = playing;
        player.r.e.f = reading;
        task.run();
        Object[] sent = player.r.sent.remove(0);
        assertEquals(eventId, sent[1]);
        assertSame(period, ((EventTime) sent[0]).mediaPeriodId);
        return sent;
    }

    @Test
    public void eventPostTaskNotifiesListenersOnlyForCurrentOutput() {
        Object output = new Object();
        player.P = output;
        // The output matches player.P, so event 26 goes out on the reading period with the event
        // time, the output and 123 in its payload.
        Object[] sent = run(new EventPostTask(dispatcher, output, 123L), 26, reading);
        B2.n_2 payload = (B2.n_2) sent[2];
        assertSame(sent[0], payload.a);
        assertSame(output, payload.b);
        assertEquals(123L, payload.c);
        assertEquals(26, player.l.sent.get(0)[0]);
        assertEquals(12, ((B2.E_2) player.l.sent.get(0)[1]).a);
        // Another output still records event 26 but adds nothing to player.l, which keeps only the
        // entry from the matching output.
        run(new EventPostTask(dispatcher, new Object(), 5L), 26, reading);
        assertEquals(1, player.l.sent.size());
    }

    @Test
    public void listenerAndRenderTasksPostTheirEvents() {
        // Kind 0 records 1020 on the playing period with 13. Kind 1 records 1015 on the reading
        // period with 15.
        B2.n_2 disabled = (B2.n_2) run(new ListenerTask(dispatcher, counters, 0), 1020, playing)[2];
        assertSame(counters, disabled.b);
        assertEquals(13L, disabled.c);
        Object[] sent = run(new ListenerTask(dispatcher, counters, 1), 1015, reading);
        a1.O0_2 enabled = (a1.O0_2) sent[2];
        assertSame(sent[0], enabled.a);
        assertSame(counters, enabled.b);
        assertEquals(15, enabled.c);
        // The two RenderEventTask constructors differ only in argument order, and each records its
        // own event, 1018 or 1021.
        assertEquals(25, ((a1.O0_2) run(new RenderEventTask(dispatcher, 2, 10L), 1018, playing)[2]).c);
        assertEquals(0, ((b1.b_2) run(new RenderEventTask(dispatcher, 10L, 2), 1021, playing)[2]).a);
    }

    @Test
    public void videoSizeEqualityAndHash() {
        VideoSize size = new VideoSize(1920, 1080, 0, 1.0f);
        assertEquals(size, new VideoSize(1920, 1080, 0, 1.0f));
        assertNotEquals(size, new VideoSize(1920, 1080, 0, 1.5f));
        // The hash is pinned to one value, so any change in how the fields are combined fails
        // here.
        assertEquals(1_130_054_463, size.hashCode());
    }
}
