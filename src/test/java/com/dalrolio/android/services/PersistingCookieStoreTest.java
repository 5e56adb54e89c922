package com.dalrolio.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import java.io.File;
import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PersistingCookieStoreTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static BasicClientCookie cookie(String name, String domain, Date expiry) {
        BasicClientCookie c = new BasicClientCookie(name, name + "-value");
        c.setDomain(domain);
        c.setPath("/");
        c.setExpiryDate(expiry);
        return c;
    }

    @Test
    public void persistentCookiesOutliveTheStoreAndSessionCookiesDoNot() throws Exception {
        File dir = tmp.newFolder("cookies");
        Date expiry = new Date(System.currentTimeMillis() + 3_600_000L);
        PersistingCookieStore store = new PersistingCookieStore(new CookieStorage(dir));
        store.addCookie(cookie("sid", ".example.com", expiry));
        store.addCookie(cookie("tmp", "example.com", null));
        assertEquals(2, store.getCookies().size());

        List<Cookie> reread = new PersistingCookieStore(new CookieStorage(dir)).getCookies();
        assertEquals(1, reread.size());
        Cookie c = reread.get(0);
        assertEquals("sid", c.getName());
        assertEquals("sid-value", c.getValue());
        assertEquals(".example.com", c.getDomain());
        assertEquals(expiry, c.getExpiryDate());
    }

    @Test
    public void clearExpiredDropsExpiredCookiesFromMemoryAndDisk() throws Exception {
        File dir = tmp.newFolder("cookies");
        long now = System.currentTimeMillis();
        PersistingCookieStore store = new PersistingCookieStore(new CookieStorage(dir));
        store.addCookie(cookie("old", "example.com", new Date(now - 1000)));
        store.addCookie(cookie("new", "example.com", new Date(now + 3_600_000L)));

        assertTrue(store.clearExpired(new Date(now)));
        assertEquals(1, store.getCookies().size());
        assertEquals("new", store.getCookies().get(0).getName());
        assertEquals(1, dir.listFiles().length);
        assertFalse(store.clearExpired(new Date(now)));
    }
}
