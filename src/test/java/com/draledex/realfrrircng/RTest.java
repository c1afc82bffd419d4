/*
 * Runs aapt to package the manifest and resources and write a text symbol list to target/R.txt,
 * then reflects over every nested class of R and asserts that each int constant appears there as a
 * matching line.
 */
package com.draledex.realfrrircng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEveryResourceItsId() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-J", "target", "--output-text-symbols", "target").inheritIO().start();
        // A nonzero exit fails here, before R.txt is read.
        assertEquals(0, aapt.waitFor());
        List<String> symbols = Files.readAllLines(Paths.get("target/R.txt"));
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Only int fields are compared, so int array fields are skipped.
                if (field.getType() == int.class) {
                    int id = field.getInt(null);
                    // Styleable indexes are formatted in decimal, while other ids use unpadded
                    // lowercase hex, as in 0x7f010000.
                    String value = type == R.styleable.class ? "" + id : "0x" + Integer.toHexString(id);
                    String line = "int " + type.getSimpleName() + " " + field.getName() + " " + value;
                    assertTrue(line, symbols.contains(line));
                }
            }
        }
    }
}
