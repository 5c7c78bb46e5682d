/*
 * Builds ids as epoch milliseconds, a hyphen and a random UUID, so ids made in the same
 * millisecond still differ.
 */
package com.selvobex.questionstrip.Utils;

import java.time.Instant;
import java.util.UUID;

public class IdGenerate {

    public static String generateUniqueID() {
        Instant now = Instant.now();
        return now.toEpochMilli() + "-" + UUID.randomUUID().toString();
    }

}
