/*
 * Tests that ConnectivityChecker reports online only while a socket listens on the port set in the
 * connectivity.port system property.
 */
package com.ixlemex.guesstheemojianswers.util;

import com.ixlemex.guesstheemojianswers.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConnectivityCheckerTest extends AppTestBase {

    @After
    public void clearPort() {
        // Clears the port so it cannot leak into later tests in the same JVM.
        System.clearProperty("connectivity.port");
    }

    @Test
    public void onlineOnlyWhileTheSetAddressListens() throws Exception {
        ConnectivityChecker checker = new ConnectivityChecker(RuntimeEnvironment.getApplication());
        int port;
        // Port 0 asks the system for any free port.
        try (ServerSocket server = new ServerSocket(0)) {
            port = server.getLocalPort();
            System.setProperty("connectivity.port", String.valueOf(port));
            assertTrue(checker.isOnline());
        }
        // The try-with-resources block has closed the socket, so nothing listens on that port now.
        assertFalse(checker.isOnline());
    }
}
