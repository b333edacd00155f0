/*
 * A zero-argument function whose kind picks the value invoke returns. Kind 0 gives the shared
 * color-set repository and kind 1 a value taken from another lazy holder. Kind 2 gives a list
 * built from a sorted source, kind 3 a main-thread coroutine scope, and kind 4 a list of service
 * implementations found through ServiceLoader. Any other kind gives a fresh MutableLiveData.
 * invoke stores no result, so kind 3 and the default case create a new object on every call.
 */
package com.torrovex.launcher.widget.custom;

import androidx.lifecycle.MutableLiveData;

import c2.z_2;

import oa.ColorSetRepository;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;


public final class LazyValueProvider implements Function0 {
    public final int kind;

    public LazyValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return ColorSetRepository.Companion.getInstance();
            }
            case 1: {
                l3.c_2 factory = (l3.c_2) l3.d_2.a.getValue();
                return factory;
            }
            case 2: {
                List sortedList = kotlin.collections.CollectionsKt.sortedWith(
                        (List) t3.e_2.b.getValue(),
                        new z_2(3)
                );
                // The result is always a new empty list, so the sorted list is only checked for
                // size here.
                ArrayList target = new ArrayList();

                if (sortedList.size() > 0) {
                    // the elements cannot be cast to the result element type
                    throw new ClassCastException();
                }

                return target;
            }
            case 3: {
                // Each call creates its own independent scope on the main dispatcher, and each
                // scope has to be cancelled on its own.
                return CoroutineScopeKt.MainScope();
            }
            case 4: {
                // ServiceLoader looks up implementations of t3.c_2 through that class's own
                // loader. The iterator is turned into a sequence and then collected into a list
                // before it is passed on.
                return u3.a_2.V(
                        kotlin.sequences.SequencesKt.toList(
                                kotlin.sequences.SequencesKt.asSequence(
                                        ServiceLoader.load(
                                                        t3.c_2.class,
                                                        t3.c_2.class.getClassLoader()
                                                )
                                                .iterator()
                                )
                        )
                );
            }
            default: {
                return new MutableLiveData<>();
            }
        }
    }
}
