/*
 * Checks how repository requests turn server answers into results through HttpFunc and
 * HttpFuncBase: a failing code becomes an ApiException carrying the server's code and message, a
 * success passes its value on, and an unknown token clears the stored token and opens the login
 * page. A second test checks that the server refuses a hand-built SMS request signed with a single
 * MD5 over the device id and a fixed word. error() runs a request through answer() and returns its
 * first error.
 */
package com.zalderix.wl.owner.lib_common.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zalderix.wl.owner.android.AppTestCase;
import com.zalderix.wl.owner.android.business.login.LoginActivity;
import com.zalderix.wl.owner.android.common.entity.TokenRes;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.data.DataRepository;
import com.zalderix.wl.owner.android.data.LocalDataRespository;
import com.zalderix.wl.owner.android.data.UserDataRepository;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.lib_common.util.DeviceUtil;
import com.heaven7.core.util.MD5Util;

import io.reactivex.Observable;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** Issue 5 (answers through HttpFunc/HttpFuncBase) and issue 3 (the SMS signature). */
public class HttpFuncTest extends AppTestCase {

    private final UserDataRepository mRepo = DataRepository.get().getUserDataRepository();

    private ApiException error(Observable<?> request) {
        // The cast fails if the first error is not an ApiException, and get(0) throws if the
        // request gave no error at all.
        return (ApiException) answer(request).errors().get(0);
    }

    @Test
    public void successFailingCodeAndUnknownToken() throws Exception {
        ApiException wrong = error(mRepo.login(PHONE, 1, "wrong", ""));
        // A wrong password arrives as code 20001 with the server's message kept as the exception
        // message.
        assertEquals(20001, wrong.getErrorCode());
        assertEquals("密码错误", wrong.getMessage());

        answer(mRepo.login(PHONE, 1, PASSWORD, "")).assertNoErrors();
        // A successful login stores the user, so DataManager now returns PHONE.
        assertEquals(PHONE, DataManager.get().getUserInfo().getPhone());
        File jpg = File.createTempFile("photo", ".jpg");
        byte[] bytes = {1, 2, 3};
        Files.write(jpg.toPath(), bytes);
        String url = answer(mRepo.uploadImage(jpg.getPath())).values().get(0);
        // The returned URL ends with the name under which the server stored the file, and its
        // bytes must match the three written.
        assertArrayEquals(bytes, server.file(url.substring(url.lastIndexOf('/') + 1)));

        // a token the server doesn't know: cleared, and the login page opens
        LocalDataRespository.setToken(DefaultHttpMethods.mGson.fromJson("{\"token\":\"unknown\"}", TokenRes.class));
        ApiException expired = error(mRepo.uploadImage(jpg.getPath()));
        // The server answers an unknown token with code 10003, and the token must then be gone
        // both from local storage and from DataManager, which returns an empty string.
        assertEquals(10003, expired.getErrorCode());
        assertEquals("登录失效，请重新登录", expired.getMessage());
        assertNull(LocalDataRespository.getToken());
        assertEquals("", DataManager.get().getToken());
        // Lets the queued navigation run so the login page is on top.
        host.settle();
        assertEquals(LoginActivity.class, host.top().getClass());
        jpg.delete();
    }

    @Test
    public void smsSignatureIsCheckedByTheServer() {
        answer(mRepo.getVerifyCode(PHONE, "1")).assertNoErrors();
        // The repository's own request is accepted, so the server records a code for PHONE.
        assertNotNull(server.lastSmsCode(PHONE));

        String device = DeviceUtil.getDeviceId();
        String oneRound = "v1/common/sms/send?type=1&phone=13900000000&deviceId=" + device
                + "&md5=" + MD5Util.encode(device + "logistics");
        // This request skips the repository and posts straight through the API, with HttpFuncBase
        // turning the answer into an error.
        ApiException refused = error(HttpFactory.getInstance().getDefaultHttpMethodsInstance().getApi()
                .post(oneRound, MapUtil.get()).map(new HttpFuncBase<>()));
        assertEquals("非法请求", refused.getMessage());
        // A refused request must not issue a code for the number.
        assertNull(server.lastSmsCode("13900000000"));
    }
}
