/*
 * Contract for registering and later unregistering the managed configuration receiver.
 */
package com.motorola.oemconfig.rel.testdpc;

public interface TestDpcReceiverHandler {
    void registerReceiver();
    void unregisterReceiver();
}
