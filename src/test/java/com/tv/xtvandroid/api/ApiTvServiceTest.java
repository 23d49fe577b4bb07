/*
 * Calls ApiTvService directly through ApiClient against IptvServer on port 8085, reloading the
 * server data and dropping the cached service before each test. login stores the returned token in
 * the USER_TOKEN preference, or an empty string on failure, and later calls in the same test run
 * as that session. The tests cover the profile, channel, movie and adult endpoints, the settings
 * endpoints, the status codes the server derives from account state, and a device reset that
 * closes another session's socket.
 */
package com.tv.xtvandroid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.network.ApiClient;
import com.tv.xtvandroid.api.data.model.Channel;
import com.tv.xtvandroid.api.model.DeviceRequest;
import com.tv.xtvandroid.api.model.LoginRequest;
import com.tv.xtvandroid.api.model.ProfileRequest;
import com.tv.xtvandroid.api.model.ProfileResult;
import com.tv.xtvandroid.api.model.ProfileUpdate;
import com.tv.xtvandroid.api.model.User;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;
import server.IptvServer;

/** ApiTvService through ApiClient against the server stand-in (stubs/server, port of server_url). */
@RunWith(RobolectricTestRunner.class)
public class ApiTvServiceTest {
    /**
     * The same device is sent with every status call.
     */
    private static final DeviceRequest DEVICE = new DeviceRequest("tv", "TV");
    private static IptvServer server;
    private ApiTvService api;

    @BeforeClass
    public static void startServer() { server = IptvServer.start(8085); }

    @AfterClass
    public static void stopServer() { server.stop(); }

    @Before
    public void setUp() {
        server.reload();
        ApiClient.service = null;
        api = ApiClient.getService(RuntimeEnvironment.getApplication());
    }

    /** Logs in and stores the token as the app does. */
    private Response<User> login(String name, String password, String sid) throws Exception {
        Response<User> response = api.loginRequest(new LoginRequest(name, password, "TV", sid, false)).execute();
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_data_xtv", Context.MODE_PRIVATE).edit()
                .putString("USER_TOKEN", response.isSuccessful() ? response.body().getToken() : "").commit();
        return response;
    }

    private int status() throws Exception { return api.status(DEVICE).execute().code(); }

    /**
     * Decodes the Base64 field and builds a String with the platform's default charset.
     */
    private static String decoded(String text) { return new String(Base64.getDecoder().decode(text)); }

    @Test
    public void loginProfileChannelsAndMovies() throws Exception {
        login("adulto", "adulto123", "tv-1");
        ProfileResult profile = api.status(DEVICE).execute().body();
        String end = profile.getEndPlan();
        // For "2099-01-31T10:00:00.000Z", the T becomes a space and the text is cut one character
        // before the dot, giving "2099-01-31 10:00:0". That is parsed as seconds 0, and the
        // instant must lie in the future.
        assertTrue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end.replace("T", " ")
                .substring(0, end.indexOf(".") - 1)).getTime() > System.currentTimeMillis());
        // The adulto account is adult, not locked, and has more than ten minutes left.
        assertTrue(profile.isAdult() && !profile.getLockAdult() && profile.getMinutesLeft() > 10);

        // The first encrypted channel carries its link, license and user agent Base64-encoded.
        Channel drm = api.getChannels().execute().body().stream().filter(c -> Boolean.TRUE.equals(c.isEncrypt())).findFirst().get();
        assertEquals("https://live.example.com/dhd/manifest.mpd", decoded(drm.getUri()));
        assertEquals("https://license.example.com/widevine?ch=dhd", decoded(drm.getDrm_license_uri()));
        assertEquals("XtvPlayer/1.0 (Android TV)", decoded(drm.getUserAgent()));
        assertEquals(2, api.getAdults().execute().body().size());

        // The first movie page holds 4 items, and page "1" holds 3 more.
        assertEquals(4, api.getMovies().execute().body().size());
        assertEquals(3, api.getMoreMovies("1").execute().body().size());
    }

    @Test
    public void settingsEndpointsChangeTheProfile() throws Exception {
        login("adulto", "adulto123", "tv-1");
        assertEquals(4, api.getCategories().execute().body().size());
        // ProfileRequest "77" sets the code that status later returns through getCodigo.
        assertTrue(api.updateProfile(new ProfileRequest("77", 1)).execute().body().getOk());
        assertEquals(77, api.status(DEVICE).execute().body().getCodigo());
        assertTrue(api.updateAdultProfile(new ProfileUpdate(true)).execute().body().getLockAdult());
        // Once adult content is locked, the adult list answers 403.
        assertEquals(403, api.getAdults().execute().code());
    }

    @Test
    public void errorStatusesComeFromState() throws Exception {
        assertEquals(401, login("adulto", "wrong", "tv-1").code());
        login("vencido", "vencido123", "tv-1");
        assertEquals(402, status());
        // Index 2 is the account whose plan gave 402. Moving its end into the future turns status
        // into 200.
        server.accounts.get(2).endPlan = "2099-01-31T10:00:00.000Z";
        assertEquals(200, status());
        login("familia", "familia123", "tv-1");
        // The familia account is not adult, so its adult list is refused with 403.
        assertEquals(403, api.getAdults().execute().code());
        api.logout(new LoginRequest("", "", "", "", false)).execute();
        // Logout ends the session on the server, so the same token now gets 409.
        assertEquals(409, status());
    }

    @Test
    public void deviceResetClosesTheOtherSessions() throws Exception {
        String first = login("unico", "unico123", "tv-sala").body().getToken();
        IO.Options options = new IO.Options();
        // The token in the query ties the socket to the first session.
        options.query = "token=" + first;
        Socket socket = IO.socket("http://127.0.0.1:8085/", options);
        CountDownLatch closed = new CountDownLatch(1);
        socket.on("onClose", args -> closed.countDown());
        socket.connect();
        socket.emit("join", new JSONObject(Map.of("name", "unico", "id", "u-unico")));
        // Waits up to 100 × 50 ms, that is 5 s, for the server to register the joined socket.
        for (int i = 0; i < 100 && server.sessions.get(first).sockets.isEmpty(); i++) Thread.sleep(50);

        login("unico", "unico123", "tv-cocina");
        // A login on a second device leaves the account over its limit, so status answers 424.
        assertEquals(424, status());
        assertTrue(api.resetDevice().execute().isSuccessful());
        assertEquals(200, status());
        // The reset must send onClose to the first session's socket within 5 s.
        assertTrue(closed.await(5, TimeUnit.SECONDS));
        socket.disconnect();
    }
}
