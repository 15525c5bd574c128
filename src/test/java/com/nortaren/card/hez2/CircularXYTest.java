/*
 * Runs the main methods of two CircularXY classes from different packages, captures what each
 * prints, and checks that both give the same twelve points.
 */
package com.nortaren.card.hez2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CircularXYTest {

    /**
     * System.out is swapped for a buffer only while main runs, and restored in finally even if
     * main throws. The output is trimmed and split on any line break, so a trailing newline adds
     * no empty entry.
     */
    private static String[] run(Runnable main) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString().trim().split("\\R");
    }

    @Test
    public void bothPrintTwelvePointsRoundTheCircle() {
        for (String[] points : new String[][]{run(() -> CircularXY.main(new String[0])),
                run(() -> com.nortaren.ronda.tabbaq.hez2.CircularXY.main(new String[0]))}) {
            assertEquals(12, points.length);
            // Entries 0, 3, 6 and 9 are quarter turns apart: x=130 and x=342 lie 106 either side
            // of x=236, and y=50 and y=262 lie 106 either side of y=156.
            assertEquals("x=130 y=156", points[0]);
            assertEquals("x=236 y=50", points[3]);
            assertEquals("x=342 y=156", points[6]);
            assertEquals("x=236 y=262", points[9]);
        }
    }
}
