package com.oblelio.game;

import static org.junit.Assert.assertEquals;

import com.yuecheng.sdk.Manager;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void startInitialisesTheConfiguredChannel() throws Exception {
        launch("19you");
        assertEquals("0", lua("onInit").getString("code"));
        assertEquals(Arrays.asList("init", "splash true"), Manager.calls.subList(0, 2));
    }

    @Test
    public void channelWithoutAdapterFailsInit() throws Exception {
        launch("nosuch");
        assertEquals("-1", lua("onInit").getString("code"));
    }

    @Test
    public void channelNameFindsItsAdapterInATurkishLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // In Turkish, "I".toLowerCase() gives a dotless ı. A lookup that lowercased with the
        // default locale would turn KIWI into a name that does not match SDKkiwiAdapter.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            launch("KIWI");
            assertEquals("0", lua("onInit").getString("code"));
        } finally {
            // The default locale is JVM-wide, so it is restored even when the assertion fails.
            Locale.setDefault(locale);
        }
    }
}
