/*
 * Checks that pressing Start shows one tab pane titled, in order, New Subject, Instructions,
 * Practice, Study and Close, with no dialog open.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startShowsTheFiveTabs() throws Exception {
        Ui.start();
        // Ui.button matches by text or by action command, so this works whichever one the START
        // constant names.
        Ui.click(Ui.button(MathExp.START));
        JTabbedPane tabs = Ui.find(JTabbedPane.class, t -> t.getWidth() > 0);
        String titles = "";
        // Titles are joined with a trailing ";" each, so both the order and the count show in a
        // single compare.
        for (int i = 0; i < tabs.getTabCount(); i++) titles += tabs.getTitleAt(i) + ";";
        assertEquals("New Subject;Instructions;Practice;Study;Close;", titles);
        assertFalse(Ui.dialogShowing());
    }
}
