/*
 * Three intensity levels. Each call draws a new random count of up, mid and down marks for a
 * single character. IntRange bounds are inclusive.
 */
package com.evleza.look.of.disapproval;

import kotlin.NoWhenBranchMatchedException;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public enum ZalgoLevel {
    MIN,
    NORMAL,
    MAX;

    public final ZalgoNum randomParams() {
        switch(this) {
            case MIN:
                // MIN: 0 to 8, 0 to 2 and 0 to 8.
                return new ZalgoNum(RangesKt.random(new IntRange(0, 8), Random.Default), RangesKt.random(new IntRange(0, 2), Random.Default), RangesKt.random(new IntRange(0, 8), Random.Default));
            case NORMAL:
                // NORMAL: 0 to 16 halved plus 1 gives 1 to 9, and 0 to 6 halved gives 0 to 3.
                return new ZalgoNum(RangesKt.random(new IntRange(0, 16), Random.Default) / 2 + 1, RangesKt.random(new IntRange(0, 6), Random.Default) / 2, RangesKt.random(new IntRange(0, 16), Random.Default) / 2 + 1);
            case MAX:
                // MAX: 0 to 64 quartered plus 3 gives 3 to 19, and 0 to 16 halved gives 0 to 8.
                return new ZalgoNum(RangesKt.random(new IntRange(0, 64), Random.Default) / 4 + 3, RangesKt.random(new IntRange(0, 16), Random.Default) / 2, RangesKt.random(new IntRange(0, 64), Random.Default) / 4 + 3);
        }
        throw new NoWhenBranchMatchedException();
    }
}
