/*
 * Exercises Reset Subject and Settings before Start, after a save, and on the settings page. It
 * then checks that Start still builds exactly one five-tab pane, with no exceptions thrown on any
 * thread.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ResetTest {

    @Test
    void resetOffersTheNextIdAndSettingsThenStartWorkAfterIt() throws Exception {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        // Clicks run later on the event thread, so an exception there would not fail the test; the
        // handler collects such exceptions to be asserted at the end.
        Thread.setDefaultUncaughtExceptionHandler((t, x) -> thrown.add(x));
        Ui.start();
        Ui.click("File");
        // Reset here comes before Start, while the settings page is showing.
        Ui.click("Reset Subject");
        Ui.click(MathExp.START);
        Ui.saveSubject("Ann");
        Ui.click("File");
        // This reset, after a save, must offer the next ID on the New Subject tab.
        Ui.click("Reset Subject");
        Ui.tab("New Subject");
        // 901 was used by the save, so the new subject is offered 902.
        Ui.find(JTextField.class, f -> "902".equals(f.getText()) && f.getWidth() > 0);

        Ui.click("File");
        Ui.click("Settings");
        assertEquals("Only use this between subjects. Proceed?", Ui.answer("Yes"));
        Ui.find(MathExp.SettingsPanel.class, p -> p.getWidth() > 0);
        // Confirming Settings removes the tab pane entirely instead of hiding it.
        assertTrue(Ui.all(JTabbedPane.class, t -> true).isEmpty());
        // On the settings page, Settings asks nothing and Reset builds no tabs.
        Ui.click("File");
        Ui.click("Settings");
        Ui.edt(() -> {});
        assertFalse(Ui.dialogShowing());
        Ui.click("File");
        Ui.click("Reset Subject");
        Ui.click(MathExp.START);
        // Start after these steps builds a single pane with five tabs, and leaves no settings page
        // behind.
        assertEquals(5, Ui.find(JTabbedPane.class, t -> t.getWidth() > 0).getTabCount());
        assertEquals(1, Ui.all(JTabbedPane.class, t -> true).size());
        assertTrue(Ui.all(MathExp.SettingsPanel.class, p -> true).isEmpty());
        assertTrue(thrown.isEmpty(), thrown.toString());
    }
}
