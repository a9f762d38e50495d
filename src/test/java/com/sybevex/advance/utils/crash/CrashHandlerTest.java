/*
 * Starting SearchActivity sets up the app's crash handling; an exception thrown on a fresh thread
 * must then be reported to the server's Crashlog and end the app with status 1. A SecurityManager
 * catches the exit: it records the status and parks the exiting thread for good, so the test JVM
 * keeps running and can check the report. On Java 18 and later, setSecurityManager throws unless
 * the JVM is started with java.security.manager=allow.
 */
package com.sybevex.advance.utils.crash;

import com.sybevex.advance.activity.SearchActivity;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.host.VendorServer;
import com.sybevex.advance.utils.HttpsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashAfterTheStartIsReportedToTheServerAndEndsTheApp() throws Exception {
        VendorServer server = new VendorServer();
        Robolectric.buildActivity(SearchActivity.class).setup();
        // The app's exit is held here: a thread that asks for it stops for good, the JVM goes on.
        List<Integer> exits = new CopyOnWriteArrayList<>();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                // park may return without an unpark, so the loop keeps the exiting thread from
                // ever going on to the real exit.
                while (true) {
                    LockSupport.park();
                }
            }
        });
        try {
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("slot table lost");
            });
            // As a daemon, the parked thread cannot keep the JVM alive once the tests end.
            thread.setDaemon(true);
            thread.start();
            Start.until(() -> !exits.isEmpty());
            Map<String, String> report = server.request("firmware/Crashlog");
            assertEquals("1", report.get("type"));
            assertEquals("3", report.get("platform"));
            // The trace is sent escaped, so its first line is escaped in the same way before the
            // search.
            assertTrue(report.get("crash").contains(
                    HttpsUtils.stringToUnicode("java.lang.IllegalStateException: slot table lost\n")));
            assertEquals(1, (int) exits.get(0));
        } finally {
            // Runs even when an assertion fails, so no later test runs under this manager.
            System.setSecurityManager(null);
        }
    }
}
