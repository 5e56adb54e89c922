package com.dalrolio.android.sampling;

import java.util.List;
import java.util.Random;

/**
 * Picks one item of a list at random, every item with the same chance.
 */
public class UniformRandomSampler<T> {

    private final List<T> items;
    private final Random random;

    public UniformRandomSampler(List<T> items, Random random) {
        this.items = items;
        this.random = random;
    }

    /** The picked item, or null for an empty list. */
    public T sample() {
        return items.isEmpty() ? null : items.get(random.nextInt(items.size()));
    }
}
