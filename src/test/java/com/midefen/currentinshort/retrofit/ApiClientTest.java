/*
 * Logs in through the Retrofit API against a NewsPortal with no items, since only login is called,
 * and checks both the reply and the exact URI sent.
 */
package com.midefen.currentinshort.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.midefen.currentinshort.authentication.LoginCallBackUrl;

import newsportal.NewsPortal;
import org.junit.Test;

public class ApiClientTest {

    @Test
    public void loginWithGoogleAccountGetsAnAuthKeyAndAnEmptyEmailIsRefused() throws Exception {
        NewsPortal portal = NewsPortal.start(null);
        try {
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            LoginCallBackUrl login = api.LoginWithGpluse("reader@example.com", "Reader").execute().body();
            assertEquals("1", login.getSuccess());
            assertFalse(login.getAuthKey().isEmpty());
            // The portal sees the @ of the email percent-encoded as %40.
            assertEquals("http://news-portal.example/api/loginwithgplus?&email=reader%40example.com&name=Reader",
                    portal.requests.get(0));

            // An empty email makes the portal answer success "0" with no auth key.
            assertEquals("0", api.LoginWithGpluse("", "Reader").execute().body().getSuccess());
        } finally {
            portal.stop();
        }
    }
}
