/*
 * Opens baggage cases on a plain JVM, without Robolectric, through the repository singleton. The
 * cases server is started once per class, and its URL goes into the system property ua.cases.url.
 * runBlocking bridges into the suspending repository call. One test sends the same filled request
 * twice and checks the echoed fields, the start of the message and that the case numbers differ.
 * The other clears the transport and expects the call to throw.
 */
package com.prirevio.universalassistance

import com.prirevio.universalassistance.creacionCaso.model.case_baggage.CaseBaggageRequest
import com.prirevio.universalassistance.creacionCaso.repository.RepositoryCreateCaseImplementation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test

/** A baggage case is opened on the case back end (stubs/cases) and its number comes back. */
class CaseBaggageCreationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startCases() {
            // StubServers reuses a process that an earlier class in the same JVM already started,
            // so Python only starts the first time.
            StubServers.start("cases", "ua.cases.url", "")
        }
    }

    /**
     * Each call builds a fresh request, so the change in the refusal test cannot reach another
     * call.
     */
    private fun request() = CaseBaggageRequest(
        beneficiaryIdNumber = "30111222", beneficiaryFullName = "Ana Perez", country = "AR",
        subtype = "Demora", transport = "AEREO", pir = "EZEAR12345"
    )

    @Test
    fun aFilledRequestOpensACase() = runBlocking {
        // !! turns a null result into a NullPointerException, which fails the test.
        val first = RepositoryCreateCaseImplementation.instance.createCaseBaggage(request())!!
        val second = RepositoryCreateCaseImplementation.instance.createCaseBaggage(request())!!

        assertEquals("Demora", first.api_data.data.subType)
        assertEquals("EZEAR12345", first.api_data.data.pir)
        // take(2) returns the whole string when the message is shorter than two characters, and
        // that fails the comparison as well.
        assertEquals("01", first.api_data.message.take(2))
        // Two identical requests must still get two case numbers, so the server does not merge
        // repeat submissions.
        assertNotEquals(first.api_data.data.caseNumber, second.api_data.data.caseNumber)
    }

    @Test
    fun aRefusedRequestFailsTheCall() = runBlocking {
        // fail throws AssertionError, which is an Error and not an Exception, so the catch below
        // does not swallow it. Any Exception from the call counts as the refusal.
        try {
            RepositoryCreateCaseImplementation.instance.createCaseBaggage(request().apply { transport = null })
            fail("a refused case must not come back as a result")
        } catch (expected: Exception) {
        }
    }
}
