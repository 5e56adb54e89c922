package com.dalrolio.android.random;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Picks one key of a map at random, each with a chance of its weight over the total weight.
 * Weights are relative: 1 and 3 give a quarter and three quarters. Keys are walked in their
 * natural order when they have one (cohort enums: declaration order), so a seeded Random always
 * gives the same pick.
 */
public class WeightedRandomSelector<T> {

    private final Map<T, Integer> weights;
    private final Random random;

    public WeightedRandomSelector(Map<T, Integer> weights, Random random) {
        this.weights = weights;
        this.random = random;
    }

    /** The picked key, or null when no key has a weight above zero. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public T select() {
        List<T> keys = new ArrayList<>(weights.keySet());
        boolean comparable = true;
        for (T key : keys) {
            comparable &= key instanceof Comparable;
        }
        if (comparable) {
            Collections.sort((List) keys);
        }
        int total = 0;
        for (T key : keys) {
            total += weightOf(key);
        }
        if (total <= 0) {
            return null;
        }
        int draw = random.nextInt(total);
        for (T key : keys) {
            draw -= weightOf(key);
            if (draw < 0) {
                return key;
            }
        }
        return null;
    }

    private int weightOf(T key) {
        Integer weight = weights.get(key);
        return weight == null || weight < 0 ? 0 : weight;
    }
}
