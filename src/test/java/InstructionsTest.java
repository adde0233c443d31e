/*
 * Checks that the Instructions tab loads the adult text by default, and the kid text once Child is
 * picked on the settings page.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class InstructionsTest {

    @Test
    void theTabShowsTheAdultOrTheKidInstructions() throws Exception {
        Ui.start();
        Ui.click(MathExp.START);
        Ui.tab("Instructions");
        // Only the text area on the selected tab has a width, so this picks the visible one.
        assertEquals(Files.readString(Path.of("StimuliFiles/Adult_Instruct.txt")),
                Ui.find(JTextArea.class, t -> t.getWidth() > 0).getText());

        Ui.click("File");
        Ui.click("Settings");
        Ui.answer("Yes");
        // Back on the settings page, Child is picked before Start is pressed again.
        Ui.click(Ui.find(JRadioButton.class, b -> "Child".equals(b.getText())));
        Ui.click(MathExp.START);
        Ui.tab("Instructions");
        assertEquals(Files.readString(Path.of("StimuliFiles/Kid_Instruct.txt")),
                Ui.find(JTextArea.class, t -> t.getWidth() > 0).getText());
    }
}
