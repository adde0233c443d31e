/*
 * Checks that closing the subject file confirms the save by its path, completes the data file, and
 * disables the close button.
 */
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class CloseTest {

    @Test
    void closeSavesTheDataFileAndDisablesTheButton() throws Exception {
        Ui.start();
        Ui.click(MathExp.START);
        Ui.saveSubject("Ann");
        Ui.tab("Close");
        AbstractButton close = Ui.button("Close Subject File");
        Ui.click(close);
        Ui.label("DataFiles/80901.txt saved.");
        // Before closing, the header has no line break after it (see AdultSaveTest); after
        // closing, it ends with one.
        assertTrue(Files.readString(Path.of("DataFiles/80901.txt")).endsWith("TIME\n"));
        assertFalse(close.isEnabled());
    }
}
