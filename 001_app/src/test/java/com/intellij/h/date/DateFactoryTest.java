package com.intellij.h.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.Instant;
import java.util.Date;

import org.junit.jupiter.api.Test;

class DateFactoryTest {

    @Test
    void createsDatesAndExpiryFormatStaysClosed() {
        // The time-zone id decrypts to "" without a key, which the JDK takes as GMT.
        assertEquals(Instant.parse("2025-01-01T00:00:00Z"), DateFactory.createDate((byte) 0, 2025, 0, 1, 0L).toInstant());
        // The date pattern decrypts to "", so no date turns into a number and the check never passes.
        assertThrows(NumberFormatException.class, () -> ExpiryGuard.formatToInt(1L, new Date()));
    }
}
