/*
 * Contract by which each policy module applies its part of the restrictions bundle.
 */
package com.motorola.oemconfig.rel.interfaces;

import android.os.Bundle;

import com.motorola.oemconfig.rel.ParamHandler;

public interface Updatable {
    void update(Bundle bundle, ParamHandler paramHandler);
}
