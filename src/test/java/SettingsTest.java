/*
 * Picks Child, four practice trials and the half-second option, then checks that Start shows the
 * child form. It then plays each kid practice row without clicking any hop and checks the shown
 * pad count, the spoken length and the two closing messages.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

class SettingsTest {

    @Test
    void aChildWithFourPracticeTrialsGetsTheChildFormAndTheKidPractice() throws Exception {
        Ui.start();
        // Before Start the settings page is already showing: Settings asks nothing.
        Ui.click("File");
        Ui.click("Settings");
        Ui.edt(() -> {});
        assertFalse(Ui.dialogShowing());
        Ui.click(Ui.find(JRadioButton.class, b -> "Child".equals(b.getText())));
        // Picks "4" in every list whose first item is "4".
        Ui.choose("4", "4");
        Ui.choose("half second", "half second");
        Ui.click(MathExp.START);
        Ui.tab("New Subject");
        Ui.find(JComboBox.class, c -> "1990".equals(c.getItemAt(0)));

        Ui.tab("Practice");
        for (int i = 0; i < 4; i++) {
            // Per Ui.row, row[0] is the number of pads shown and row[1] is the path length.
            int[] row = Ui.row("Kid_Practice.csv", i);
            Ui.play();
            Ui.label("Your turn! That one had " + row[1] + ".");
            // Pad buttons are the ones whose action command starts with "b".
            assertEquals(row[0], Ui.all(AbstractButton.class, b -> b.getActionCommand().startsWith("b")).size());
            Ui.click("DONE");
        }
        assertEquals("You finished practicing!", Ui.answer("OK"));
        // No hop was clicked on any trial, which leads to the second message.
        assertEquals("Needs more practice!", Ui.answer("OK"));
    }
}
