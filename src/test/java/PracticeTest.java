/*
 * Plays all four adult practice rows correctly. It checks that each gets the success label, that
 * no dialog appears until the end, and that practice leaves the saved data file untouched.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;


import org.junit.jupiter.api.Test;

class PracticeTest {

    @Test
    void copiedPathsAreRightAndTheLastTrialFinishesWithoutWritingData() throws Exception {
        Ui.start();
        Ui.choose("half second", "half second");
        Ui.click(MathExp.START);
        Ui.saveSubject("Ann");
        Ui.tab("Practice");
        for (int i = 0; i < 4; i++) {
            // A dialog showing before the fourth trial would mean practice ended early.
            assertFalse(Ui.dialogShowing());
            Ui.play(Ui.path(Ui.row("Adult_Practice.csv", i)));
            Ui.click("DONE");
            Ui.label("You copied that path right!");
        }
        // The closing message only comes after the fourth trial.
        assertEquals("You finished practicing!", Ui.answer("OK"));
        // The data file still matches a fresh file exactly, so practice trials add no rows.
        assertEquals("ID,AGE,TRIAL,LENGTH,COR_ANS,ANS,COR,TIME", Files.readString(Path.of("DataFiles/80901.txt")));
    }
}
