/*
 * Supplies public methods with varied signatures for MotoExtEnterpriseAdapter to look up by
 * reflection: no arguments, a primitive int, an int array, one to four Strings and a String array.
 * Each does nothing, returns a fixed string or returns one of its arguments, so a call's result
 * shows which argument reached it.
 */
package com.motorola.oemconfig.rel.module.gateway.enterprise.sdk;

/**
 * Class reflection to mock Enterprise
 */
public class MockedMotoExtEnterpriseManager {

    public void mockedSetPolicyWithNoArgs() {
    }


    public String invokeWithNoArgAndReturnType() {
        return "returned string";
    }

    public int invokeWithOneIntArgAndReturn(int anInt) {
        return anInt;
    }

    public int[] invokeWithOneIntArrayArgAndReturn(int[] anIntArray) {
        return anIntArray;
    }

    public String invokeWithOneArgAndReturn(String value) {
        return value;
    }

    public String invokeWithTwoArgsAndReturn(String arg1, String arg2) {
        return arg2;
    }

    public String invokeWithThreeArgsAndReturn(String arg1, String arg2, String arg3) {
        return arg3;
    }

    public String invokeWithFourArgsAndReturn(String arg1, String arg2, String arg3, String arg4) {
        return arg4;
    }

    /**
     * An empty array throws ArrayIndexOutOfBoundsException, which the adapter wraps like any other
     * invocation failure.
     */
    public String invokeWithOneArrayArg(String[] strings) {
        return strings[0];
    }
}
