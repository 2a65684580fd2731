/*
 * Clicks the first File item and both Help items on a new JoshGUI, and checks that each click
 * prints its label on its own line to System.out. Standard output is captured only during the
 * clicks. It is restored, and the window disposed, even if a click throws.
 */
package veltavik;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JMenuBar;

import org.junit.Test;

/** Needs a display: the README's test command runs under xvfb-run. */
public class JoshGUITest {

    @Test
    public void menuItemsPrintTheirNames() throws Exception {
        JoshGUI gui = new JoshGUI();
        JMenuBar menubar = gui.getJMenuBar();
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        try {
            menubar.getMenu(0).getItem(0).doClick();
            menubar.getMenu(1).getItem(0).doClick();
            menubar.getMenu(1).getItem(1).doClick();
        } finally {
            System.setOut(out);
            gui.dispose();
        }
        assertEquals("File", menubar.getMenu(0).getText());
        assertEquals("Help", menubar.getMenu(1).getText());
        String n = System.getProperty("line.separator");
        assertEquals("Exit" + n + "Commands" + n + "About JOSH" + n, b.toString());
    }
}
