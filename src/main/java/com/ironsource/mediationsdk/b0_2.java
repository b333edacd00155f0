package com.ironsource.mediationsdk;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

/**
 * A value factory chosen by kind (a project class under a library package name). Kind 3: a new
 * empty live value (the first lazy value of the recommend view model).
 */
public final class b0_2 implements Function0<Object> {
    public final int kind;

    public b0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 3 ? new MutableLiveData<>() : null;
    }
}
