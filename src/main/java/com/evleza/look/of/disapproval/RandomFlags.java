/*
 * Zero-argument Kotlin function object whose invoke returns a new list of three independently
 * random booleans on each call. It is shared through INSTANCE.
 */
package com.evleza.look.of.disapproval;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

final class RandomFlags extends Lambda implements Function0 {
    public static final RandomFlags INSTANCE = new RandomFlags();

    RandomFlags() {
        super(0);
    }

    public final List<Boolean> invoke() {
        return CollectionsKt.listOf(new Boolean[]{Boolean.valueOf(Random.Default.nextBoolean()), Boolean.valueOf(Random.Default.nextBoolean()), Boolean.valueOf(Random.Default.nextBoolean())});
    }
}
