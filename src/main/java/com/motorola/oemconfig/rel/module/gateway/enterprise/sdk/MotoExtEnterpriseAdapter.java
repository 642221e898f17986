/*
 * Calls methods on a wrapped object by name through reflection, and cannot be built in a
 * full-flavor or release build. The parameter classes are derived from the arguments' runtime
 * classes, with wrapper types turned into primitives. A public method with exactly those classes
 * is then looked up and invoked, and any lookup or invocation failure is wrapped in
 * EnterpriseReflectionException.
 */
package com.motorola.oemconfig.rel.module.gateway.enterprise.sdk;

import androidx.annotation.NonNull;

import com.motorola.oemconfig.rel.utils.BuildIdentifier;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Class responsible for making calls to Enterprise SDK by reflecting the classes.
 * This class is only for demo debug flavors for testing purposes
 */

public class MotoExtEnterpriseAdapter<T> {

    private final T mEnterpriseSdk;

    /**
     * Instantiate the MotoExtAdapter with the specified mock class.
     */
    public MotoExtEnterpriseAdapter(T enterpriseSdk) throws EnterpriseReflectionException {
        // Construction throws when the flavor is full or the build type is release, so an adapter
        // exists only in other builds.
        final boolean isReflectionAllowed = BuildIdentifier.isFlavorFull() || BuildIdentifier.isBuildTypeRelease();
        if (isReflectionAllowed) throw new EnterpriseReflectionException(
                "Reflecting Enterprise SDK is only allowed in demo debug variant.");
        mEnterpriseSdk = enterpriseSdk;
    }


    /**
     * A null argument throws NullPointerException here. getParamTypes runs outside the try in
     * invokeWithMultipleOrZeroArgs, so that exception is not wrapped.
     */
    public Object convertParamType(final Object arg) {
        final Class<?> clazz = arg.getClass();
        return getTypeConvertedToPrimitiveWhenNeeded(clazz);
    }

    /**
     * Unboxing the class lets getMethod match primitive parameters: an Integer 5 yields int.class,
     * which matches invokeWithOneIntArgAndReturn(int).
     */
    private Object getTypeConvertedToPrimitiveWhenNeeded(Class<?> clazz) {
        if (Integer.class.equals(clazz)) return int.class;
        if (Boolean.class.equals(clazz)) return boolean.class;
        if (Float.class.equals(clazz)) return float.class;
        if (Double.class.equals(clazz)) return double.class;
        if (Long.class.equals(clazz)) return long.class;
        if (Short.class.equals(clazz)) return short.class;
        if (Byte.class.equals(clazz)) return byte.class;
        if (Character.class.equals(clazz)) return char.class;

        return clazz;
    }

    @NonNull
    private Class<?>[] getParamTypes(final Object[] args) {
        return Arrays.stream(args)
                .map(this::convertParamType)
                .collect(Collectors.toList())
                .toArray(new Class[0]);
    }

    /**
     * The argument becomes a one-element array, so a String[] argument looks up a method taking
     * String[].
     */
    public Object invokeWithSingleArg(String methodName, Object arg) throws EnterpriseReflectionException {
        return invokeWithMultipleOrZeroArgs(methodName, arg);
    }

    /**
     * getMethod needs exact classes, so an argument whose class only subclasses the declared
     * parameter type is not matched. An empty args array looks up a no-argument method.
     */
    public Object invokeWithMultipleOrZeroArgs(String methodName, Object... args) throws EnterpriseReflectionException {
        final Class<?>[] paramsTypes = getParamTypes(args);

        try {
            final Method method = mEnterpriseSdk.getClass().getMethod(methodName, paramsTypes);
            return method.invoke(mEnterpriseSdk, args);
        } catch (final Exception exception) {
            throw new EnterpriseReflectionException(exception);
        }
    }
}
