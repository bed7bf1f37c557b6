package com.melsanor.opensource.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void youtubeIdComesFromEachLinkFormAndForeignLinksThrow() {
        String[] links = {"https://www.youtube.com/watch?v=abc123DEF45", "https://m.youtube.com/watch?feature=share&v=abc123DEF45",
                "https://youtu.be/abc123DEF45", "https://www.youtube.com/embed/abc123DEF45?autoplay=1"};
        for (String link : links) {
            assertEquals("abc123DEF45", YoutubeUtil.extractVideoIdFromUrl(link));
        }
        try {
            YoutubeUtil.extractVideoIdFromUrl("https://vimeo.com/watch?v=abc123DEF45");
            throw new AssertionError("foreign link accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void preferencesKeepTheirTypes() {
        new SPUtil().init(RuntimeEnvironment.getApplication(), "cache");
        SPUtil.getInstance().put("index", 3);
        SPUtil.getInstance().put("time", 5L);
        SPUtil.getInstance().put("path", "/sdcard/x");
        assertEquals(3, (int) SPUtil.getInstance().get("index", -1));
        assertEquals(5L, (long) SPUtil.getInstance().get("time", 0L));
        assertEquals("/sdcard/x", SPUtil.getInstance().get("path", ""));
        assertEquals(-1, (int) SPUtil.getInstance().get("missing", -1));
    }
}
