// Stand-in for the maker's library pl.ixranix.common: stream collectors into Guava collections.
package pl.ixranix.common.collect;

import java.util.function.Function;
import java.util.stream.Collector;

import com.google.common.collect.ListMultimap;
import com.google.common.collect.MultimapBuilder;
import com.google.common.collect.Multimaps;

public final class UCollectors {

    private UCollectors() {
    }

    /**
     * Keys keep the order in which they first occur, and each key's values the stream's order.
     */
    public static <T, K, V> Collector<T, ?, ListMultimap<K, V>> toListMultimap(
            Function<? super T, ? extends K> keyFunction, Function<? super T, ? extends V> valueFunction) {
        return Multimaps.toMultimap(keyFunction, valueFunction,
                () -> MultimapBuilder.linkedHashKeys().arrayListValues().<K, V>build());
    }
}
