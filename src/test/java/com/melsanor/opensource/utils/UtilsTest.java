/*
 * Checks that YoutubeUtil.extractVideoIdFromUrl takes the same id from a watch link, a mobile link
 * with a parameter before v, a short link and an embed link with a query. A link from another host
 * must throw IllegalArgumentException.
 */
package com.melsanor.opensource.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            // Thrown outside the try's catch type, so reaching this line fails the test.
            throw new AssertionError("foreign link accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
