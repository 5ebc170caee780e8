/*
 * Runs two tunnel services against a local UbikaServer, one checking the app version and one
 * saving form answers, and checks both ends of each call. A shared DtoListener adds whatever a
 * service delivers to one list. Each test waits on that list because delivery can come after the
 * service call returns. The server's state lists each request it received as JSON, with the
 * service number, the operation name and the arguments, and the tests compare these with what the
 * service was given. The last test sends both services to an address where the connection fails
 * and expects a failure message at the listener.
 */
package com.prirevio.ubika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.dto.Dto;
import com.prirevio.core.dto.DtoListener;
import com.prirevio.ubika.core.services.CheckVersionService;
import com.prirevio.ubika.core.services.SaveFormService;
import com.prirevio.ubika.core.ws.SaveFormRequest;
import com.prirevio.ubika.dto.CheckVersionDto;
import com.prirevio.ubika.dto.SaveFormDto;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** A tunnel service serialises its request to XML, posts it, and the parsed response reaches its listener as a DTO. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplicationUbika.class)
public class TunnelServiceTest {

    /**
     * Filled by the listener in arrival order; tests read index 0 for the first delivery and use
     * the size to count deliveries.
     */
    private final List<Object> results = new ArrayList<>();

    /** Records what the service hands its listener: the DTO, or "failed:" and the message. */
    private final DtoListener recorder = new DtoListener() {
            @Override
            public void onSuccess(Dto dto) {
                results.add(dto);
            }

            @Override
            public void onFailed(String message) {
                results.add("failed:" + message);
            }
        };

    /**
     * Creates a version-check service wired to the recorder and starts the check; the tests read
     * only the recorded results, never the returned service.
     */
    private CheckVersionService checkVersion() {
        CheckVersionService service = new CheckVersionService();
        service.setListener(recorder);
        service.doCheckVersion();
        return service;
    }

    @Test
    public void checkVersionGoesThroughTheTunnel() throws Exception {
        // The server's configuration sets the program number, the minimum and latest versions, and
        // the store address that the response carries back.
        try (UbikaServer server = new UbikaServer("{\"program\": 54, \"minimum\": \"1.0.0\", \"latest\": \"1.2.0\", \"store\": \"https://store.example/app\"}")) {
            checkVersion();
            UbikaServer.waitFor(10000, () -> !results.isEmpty());
            CheckVersionDto dto = (CheckVersionDto) results.get(0);
            // The request sends version 1.0.0, as checked below: latest 1.2.0 is newer, so an
            // update is available, and minimum 1.0.0 is not newer, so it is not mandatory.
            assertTrue(dto.updateDisponible());
            assertFalse(dto.updateObligatorio());
            assertEquals("1.2.0", dto.getVersion());
            assertEquals("https://store.example/app", dto.getUrl());

            JSONArray requests = server.state().getJSONArray("requests");
            JSONObject call = requests.getJSONObject(0);
            // The service number travels as a string, and the program number and version go in
            // args under the names the server reads.
            assertEquals("20", call.getString("service"));
            assertEquals("checkVersion", call.getString("name"));
            assertEquals("54", call.getJSONObject("args").getString("idPrograma"));
            assertEquals("1.0.0", call.getJSONObject("args").getString("version"));
        }
    }

    @Test
    public void anUnknownResultReportsOnlyAFailure() throws Exception {
        // No version in the request: the server answers with result 9, which the service reports
        // as a failure, and hands on no DTO.
        try (UbikaServer server = new UbikaServer("{\"program\": 54}")) {
            com.prirevio.core.tunnel.TunnelDescriptor.baseUrl = null;
            checkVersion();
            UbikaServer.waitFor(10000, () -> !results.isEmpty());
            // Waits a little longer so that a second delivery, if there were one, would be
            // recorded before the size is checked.
            Thread.sleep(500);
            assertEquals(1, results.size());
            assertTrue(results.get(0).toString().startsWith("failed:"));
        }
    }

    @Test
    public void savedFormAnswersReachTheServerAndTheListener() throws Exception {
        try (UbikaServer server = new UbikaServer("{\"program\": 54}")) {
            SaveFormService service = new SaveFormService();
            service.setListener(recorder);
            Vector<SaveFormRequest.SaveFormFields> answers = new Vector<>();
            answers.add(new SaveFormRequest.SaveFormFields("1", "Ana"));
            service.saveForm(7, answers, null);
            UbikaServer.waitFor(10000, () -> !results.isEmpty());
            // The DTO reports the same form id that was saved, and the request carries it as the
            // formulario argument.
            assertEquals(7, ((SaveFormDto) results.get(0)).formId);
            JSONObject call = server.state().getJSONArray("requests").getJSONObject(0);
            assertEquals("22", call.getString("service"));
            assertEquals("7", call.getJSONObject("args").getString("formulario"));
        }
    }

    @Test
    public void connectionErrorReachesTheListener() throws Exception {
        // Points the environment at a loopback port; the assertions below expect the call to fail
        // rather than answer.
        URLEnvironment.baseUrl = "http://127.0.0.1:9/";
        UbikaServer.appStart();
        checkVersion();
        UbikaServer.waitFor(10000, () -> !results.isEmpty());
        // The failure arrives with an empty message, so only the prefix is recorded.
        assertEquals("failed:", results.get(0));

        SaveFormService service = new SaveFormService();
        service.setListener(recorder);
        service.saveForm(7, new Vector<>(), null);
        // Waits for a second entry, because the first one is the version check's failure.
        UbikaServer.waitFor(10000, () -> results.size() > 1);
        assertTrue(results.get(1).toString().startsWith("failed:"));
    }
}
