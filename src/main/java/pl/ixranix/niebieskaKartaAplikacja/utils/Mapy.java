/*
 * Treats a map as a step function whose keys are lower bounds. floorKey and floorValue look up the
 * step covering a key, put truncates later steps, and compact merges adjacent equal steps.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils;

import com.google.common.collect.Range;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public final class Mapy {

	private Mapy() {
	}

	public static <K extends Comparable<? super K>, V> K floorKey(Map<K, V> map, K key) {
		// Linear scan for the largest key not above the argument; returns null when every key is
		// larger.
		return map.keySet().stream().filter(Range.<K>atMost(key)::contains).max(Comparator.<K>naturalOrder()).orElse(null);
	}

	public static <K extends Comparable<? super K>, V> V floorValue(Map<K, V> map, K key) {
		K floorKey = floorKey(map, key);
		V floorValue = floorKey != null ? map.get(floorKey) : null;
		return floorValue;
	}

	public static <K extends Comparable<? super K>, V> V put(Map<K, V> map, K key, V value) {
		// Every key greater than the new one is removed. For example, {1:a, 5:b, 9:c} after put(4,
		// x) becomes {1:a, 4:x}; the return value is the previous value at that key.
		map.keySet().removeIf(Range.<K>greaterThan(key)::contains);
		return map.put(key, value);
	}

	public static <K extends Comparable<? super K>, V> void compact(Map<K, V> map) {
		// Entries are compared in key order, and each one equal in value to its predecessor is
		// removed, so {1:a, 2:a, 3:b} becomes {1:a, 3:b}.
		List<Map.Entry<K, V>> entries = map.entrySet().stream().sorted(Map.Entry.comparingByKey()).collect(Collectors.toList());
		for (int i = 1; i < entries.size(); i++) {
			Map.Entry<K, V> currentEntry = entries.get(i);
			Map.Entry<K, V> previousEntry = entries.get(i - 1);
			V currentValue = currentEntry.getValue();
			V previousValue = previousEntry.getValue();
			if (Objects.equals(currentValue, previousValue)) {
				map.entrySet().remove(currentEntry);
			}
		}
		// A leading step with a null value is then dropped as well.
		if (!entries.isEmpty() && entries.get(0).getValue() == null) {
			map.entrySet().remove(entries.get(0));
		}
	}
}
