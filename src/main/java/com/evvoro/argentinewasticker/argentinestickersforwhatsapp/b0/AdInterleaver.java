/*
 * Inserts one shared item into a list in place, first after a fixed leading block and then at
 * regular gaps.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp.b0;

import java.util.List;

/**
 * Inserts an item into a list after the first initialCount groups and then after every interval groups.
 */
public class AdInterleaver<E> {
    private int initialCount = 2;
    private int groupSize = 1;
    private int interval = 2;

    public AdInterleaver(int initialCount, int groupSize, int interval) {
        this.initialCount = initialCount;
        this.groupSize = groupSize;
        this.interval = interval;
    }

    public void interleave(List<E> content, E item) {
        if (content.size() > initialCount * groupSize) {
            content.add(initialCount * groupSize, item);

            int additionalCount = content.size() - (initialCount * groupSize);
            // Example with values 2, 1, 2 and six items a-f: X goes to index 2 (size 7),
            // additionalCount is 5 and repeats is round(2.5)=3; only i=1 fits (index 5 < 7),
            // giving a b X c d X e f.
            int repeats = Math.round(additionalCount / (groupSize * 1.0f) / (interval * 1.0f));

            for (int i = 1; i <= repeats; i++) {
                if ((i * interval) * groupSize + (initialCount * groupSize) + i < content.size()) {
                    content.add((i * interval) * groupSize + (initialCount * groupSize) + i, item);
                }
            }

            // Compared by reference; drops a copy that ended up last.
            if (content.get(content.size() - 1) == item) {
                content.remove(content.size() - 1);
            }
        }
    }
}
