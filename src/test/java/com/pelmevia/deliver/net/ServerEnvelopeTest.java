/*
 * Checks how replies and failures reach a screen's subscriber. The call helper subscribes a
 * flowable through RestHelper with a BaseSubscriber, then idles the main looper until onSuccess or
 * onError fills a one-slot holder. One test compares a good sign-in with a wrong password. The
 * other first removes the device's network, then points a fresh client at a port with no server,
 * and expects the same network error both times.
 */
package com.pelmevia.deliver.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.model.UserBean;

import io.reactivex.Flowable;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The reply envelope and the error mapping, through the calls as the screens make them. */
public class ServerEnvelopeTest extends AppTestBase {

    /** What the screen's subscriber receives: the result, or the mapped error. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Flowable<?> flowable) {
        // An array lets the anonymous subscriber write the result; null means no reply yet, so a
        // success that delivers null data would wait until waitFor times out.
        Object[] got = new Object[1];
        RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<Object>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(Object data, int count) {
                got[0] = data;
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                got[0] = e;
            }
        });
        waitFor(() -> got[0] != null);
        // Unchecked: a caller expecting data that receives an error gets a ClassCastException at
        // its assignment.
        return (T) got[0];
    }

    private static BaseApiService api() {
        return RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).getApiService();
    }

    @Test
    public void statusOtherThan200BecomesAnErrorWithItsCodeAndMessage() {
        UserBean rider = call(api().signIn("13800000001", "123456", ""));
        assertEquals("1001", rider.getUser_id());

        // The seeded rider's password is 123456, so this sign-in is refused.
        ExceptionHandle.ResponseThrowable refused = call(api().signIn("13800000001", "654321", ""));
        assertEquals(101, refused.code);
        assertEquals("密码错误", refused.message);
    }

    @Test
    public void noConnectionGivesAReadableMessage() throws IOException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ExceptionHandle.ResponseThrowable offline = call(api().signIn("13800000001", "123456", ""));
        assertEquals(ExceptionHandle.NETWORK_ERROR, offline.code);
        assertEquals("网络连接失败，请检查网络", offline.message);

        // The network is restored first, so the second failure comes from the connection and not
        // from the offline check.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        int closedPort;
        // Binds an ephemeral port and closes it at once, leaving an address with no server behind
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        BaseApiService down = RetrofitClient.getInstance(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + closedPort + "/index.php/Home/").getApiService();
        ExceptionHandle.ResponseThrowable unreachable = call(down.signIn("13800000001", "123456", ""));
        assertEquals(ExceptionHandle.NETWORK_ERROR, unreachable.code);
        assertEquals("网络连接失败，请检查网络", unreachable.message);
    }
}
