/*
 * Checks RondaJSON's text round trip, its fallback for unreadable input and its ordering by time.
 * The round trip fills fields, serializes with persist and reads the result back with unpersist,
 * expecting the written fields back and clientcards and sender as null.
 */
package ma.adendev.modules.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.cpp.RobolectricAppTest;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RondaJSONTest extends RobolectricAppTest {

    @Test
    public void persistThenUnpersistKeepsWhatItWrites() {
        RondaJSON message = new RondaJSON();
        message.type = 3;
        message.code = 7;
        message.onDarba = 1;
        message.servercards = "1o,2c";
        message.isFirstMoveForServer = true;
        message.dcards.addAll(List.of("3e", "4b"));
        // The escapes add non-ASCII characters, so the round trip also covers text outside ASCII.
        message.chatmessage = "salam \u0633\u0644\u0627\u0645";
        // Set, yet expected back as null below, so persist is expected to leave sender out.
        message.sender = "not written";
        RondaJSON copy = RondaJSON.unpersist(message.persist());
        assertEquals(3, copy.type);
        assertEquals(7, copy.code);
        assertEquals(1, copy.onDarba);
        assertEquals("1o,2c", copy.servercards);
        assertTrue(copy.isFirstMoveForServer);
        assertEquals(List.of("3e", "4b"), copy.dcards);
        assertEquals(message.chatmessage, copy.chatmessage);
        assertNull(copy.clientcards);
        assertNull(copy.sender);
    }

    @Test
    public void badJsonGivesADefaultMessage() {
        RondaJSON message = RondaJSON.unpersist("{not json");
        assertEquals(0, message.type);
        assertTrue(message.dcards.isEmpty());
        // A null byte array is also expected to give a default message rather than throw.
        assertEquals(0, RondaJSON.unpersist((byte[]) null).code);
    }

    @Test
    public void untimedMessagesSortFirstAndTimesSortAcrossAMonth() {
        // Built with true, this message is expected to sort ahead of both timed ones.
        RondaJSON untimed = new RondaJSON(true);
        RondaJSON now = new RondaJSON();
        RondaJSON monthLater = new RondaJSON();
        // Thirty days is 2,592,000,000 ms, above the int maximum of 2,147,483,647, so the 30L
        // keeps the product in long; the ordering must hold for times this far apart.
        monthLater.time = now.time + 30L * 24 * 60 * 60 * 1000;
        // Listed in reverse of the expected order, so the sort has to move every element.
        List<RondaJSON> messages = new ArrayList<>(List.of(monthLater, now, untimed));
        Collections.sort(messages);
        assertEquals(List.of(untimed, now, monthLater), messages);
    }
}
