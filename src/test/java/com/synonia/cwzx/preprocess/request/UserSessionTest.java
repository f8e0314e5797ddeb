/*
 * Checks that the login record saved through AppDataCleaner is what UserSession and
 * AppRequestConfig read back, and that clearing app data also removes objects in the file cache.
 * The second test pins PasswordCipher's encode and decode as exact inverses for one sample
 * password.
 */
package com.synonia.cwzx.preprocess.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.ui.login.model.LoginBean;
import com.synonia.cwzx.utils.AppDataCleaner;
import com.synonia.cwzx.utils.ObjectFileCache;
import com.synonia.cwzx.utils.PasswordCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What login stores is what the session and the requests read. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void sessionReadsWhatLoginSavedAndLogoutDropsCachedObjects() {
        LoginBean login = new LoginBean();
        LoginBean.UserBean user = new LoginBean.UserBean();
        user.setUid("U0002");
        user.setUname("张伟");
        user.setUser_url("files/F0000101.jpg");
        LoginBean.CorpBean corp = new LoginBean.CorpBean();
        corp.setPk_gs("CORP0001");
        corp.setUname("示例财税咨询有限公司");
        login.setUser(user);
        login.setCorp(corp);
        login.setToken("t1");
        // The UserSession getters take no arguments, so they can only see this bean through what
        // saveLoginInfo stored.
        AppDataCleaner.saveLoginInfo(login);
        // BASE_URL is set after the login is saved, so the avatar and image URLs must be built
        // when they are read, not when they are saved.
        AppConfig.BASE_URL = "http://localhost:8089/";

        assertEquals("U0002", UserSession.getUserId());
        assertEquals("CORP0001", UserSession.getCorpId());
        assertEquals("示例财税咨询有限公司", UserSession.getCorpName());
        // The stored relative avatar path is appended to BASE_URL, which ends in a slash, giving
        // exactly one separator.
        assertEquals("http://localhost:8089/files/F0000101.jpg", UserSession.getAvatarUrl());
        // A path with a leading slash still yields a single separator, while an absolute URL is
        // returned unchanged.
        assertEquals("http://localhost:8089/a.png", UserSession.getImageUrl("/a.png"));
        assertEquals("https://cdn.example/a.png", UserSession.getImageUrl("https://cdn.example/a.png"));
        // The login token also becomes the token entry of the common request parameters.
        assertEquals("t1", AppRequestConfig.commonParams().get("token"));

        ObjectFileCache.saveObject(BaseApplication.getAppContext(), "datum_category", "cached");
        assertEquals("cached", ObjectFileCache.loadObject(BaseApplication.getAppContext(), "datum_category"));
        // clear() must remove the cached object file as well as the login data, so the same key
        // loads null afterwards.
        AppDataCleaner.clear();
        assertNull(ObjectFileCache.loadObject(BaseApplication.getAppContext(), "datum_category"));
    }

    @Test
    public void passwordIsSentAsTheServerExpects() throws Exception {
        // The encoded form is the one the server expects, and decode must restore the original
        // text exactly.
        assertEquals("MTIzNDU2", PasswordCipher.encode("123456"));
        assertEquals("123456", PasswordCipher.decode("MTIzNDU2"));
    }
}
