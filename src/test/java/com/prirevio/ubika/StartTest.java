/*
 * Checks, after Robolectric has created MainApplicationUbika, the static wiring that application
 * start leaves behind: Session's managers, the screen manager, the base and tunnel URLs, the
 * tunnel descriptor, push and actions. No stub server is started, so the URLs and access are the
 * ones the start sets itself, not UbikaServer's.
 */
package com.prirevio.ubika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.tbs.push.implementation.PushManager;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.platform.action.ActionManagerUbika;
import com.prirevio.ubika.platform.fences.implementation.FencesControllerUbika;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.screenmanager.AbsScreenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The framework's Application starts MainApplication, which wires session, screens, URLs, tunnel, push and actions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplicationUbika.class)
public class StartTest {

    @Test
    public void startWiresTheFramework() {
        Session session = Session.getInstance();
        assertNotNull(session.getCacheManager());
        assertNotNull(session.getGeoLocation());
        assertNotNull(session.getPreferences());
        assertTrue(session.getFencesManager() instanceof FencesControllerUbika);

        assertTrue(AbsScreenManager.getInstance() instanceof ScreenManagerUbika);
        // The tunnel URL is the base URL with catalogo appended.
        assertEquals("http://127.0.0.1:18733/", URLEnvironment.baseUrl);
        assertEquals("http://127.0.0.1:18733/catalogo", URLEnvironment.tunnelUrl);

        assertEquals(54, TunnelDescriptor.timeout);
        assertEquals("3", TunnelDescriptor.service.productId);
        assertNotNull(TunnelDescriptor.device);
        assertNotNull(TunnelDescriptor.location);
        // The access checked here is the start's own one; UbikaServer.appStart would replace it.
        assertTrue(TunnelDescriptor.access.toXml().contains("UBIKA_USER"));

        assertNotNull(PushManager.getInstance());
        assertNotNull(ActionManagerUbika.getInstance());
    }
}
