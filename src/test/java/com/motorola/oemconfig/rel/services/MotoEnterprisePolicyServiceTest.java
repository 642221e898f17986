/*
 * Robolectric test of the service's Messenger protocol. A client Messenger sends message codes to
 * the server Messenger taken from onBind, and each reply is recorded as "prefix what:arg1".
 * TestSupport.resolve runs a policy pass that sets pttSideKey. Request 1 is answered with what 2,
 * with arg1 1 after "true" and 0 after "false". A changed value makes the pass start the service
 * with a PTT_POLICY_CHANGE intent. Robolectric only records that start, so the test hands the
 * intent to onStartCommand itself. Both handlers run on the main looper, which is idled after each
 * step.
 */
package com.motorola.oemconfig.rel.services;

import static com.motorola.oemconfig.rel.TestSupport.bundle;
import static com.motorola.oemconfig.rel.TestSupport.resolve;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.motorola.oemconfig.rel.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MotoEnterprisePolicyServiceTest {

    private final Application app = TestSupport.app();
    /**
     * The service is only created, not started, and its binder is taken by calling onBind
     * directly.
     */
    private final MotoEnterprisePolicyService service =
            Robolectric.buildService(MotoEnterprisePolicyService.class).create().get();
    private final Messenger server = new Messenger(service.onBind(new Intent()));
    /**
     * One reply list is shared by every client; the name prefix given to replyTo tells the clients
     * apart.
     */
    private final List<String> replies = new ArrayList<>();
    private Messenger client = replyTo("");

    @Test
    public void boundClientGetsThePttSideKeyPolicyOfTheLastPass() throws Exception {
        setPttSideKey("true");
        send(1);
        // After "true", a single request gets exactly one reply: what 2, arg1 1.
        assertEquals(List.of("2:1"), replies);

        setPttSideKey("false");
        // the pass notified the service, which pushes the new value to the client
        Intent notification = shadowOf(app).getNextStartedService();
        assertEquals("com.motorola.action.PTT_POLICY_CHANGE", notification.getAction());
        // Delivering the change intent makes the service push "2:0" to the client it already
        // knows. The request that follows adds a second "2:0", giving three entries.
        service.onStartCommand(notification, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        send(1);
        assertEquals(List.of("2:1", "2:0", "2:0"), replies);

        send(3);
        // Code 3 gets no reply, so the count stays at 3.
        assertEquals(3, replies.size());

        // a client that connects later (or again, after its process died) gets the answers
        client = replyTo("new ");
        // The new client gets the value of the last pass (0) on request, without any new pass
        // being run.
        send(1);
        assertEquals(List.of("2:1", "2:0", "2:0", "new 2:0"), replies);
    }

    private Messenger replyTo(String name) {
        return new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // For example, prefix "new ", what 2 and arg1 0 give "new 2:0".
                replies.add(name + msg.what + ":" + msg.arg1);
            }
        });
    }

    private void setPttSideKey(String value) {
        // Clearing first means getNextStartedService afterwards sees only the intent started by
        // this pass.
        shadowOf(app).clearStartedServices();
        // The value sits four bundles deep: customizationPolicies, deviceKeyRemapping, sideKey,
        // pttSideKey. It is passed as a string.
        resolve(app, bundle("customizationPolicies",
                bundle("deviceKeyRemapping", bundle("sideKey", bundle("pttSideKey", value)))));
    }

    private void send(int what) throws Exception {
        // The message has no target handler of its own; server.send routes it to the service, and
        // replyTo tells the service where to answer.
        Message message = Message.obtain(null, what);
        message.replyTo = client;
        server.send(message);
        // Idling runs the service's handling and then the client's reply handler; without it the
        // replies list would not have changed yet.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
