/*
 * Checks an adult subject save from start to finish: the settings page is filled in, the adult
 * form is filled in, and the subject is saved. It then reads back the key list, the subject list,
 * the new data file and the seed file that the save writes. Ui.start empties the seed and deletes
 * earlier keys, subjects and data files, so the first offered ID is fixed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

class AdultSaveTest {

    @Test
    void savingWritesTheKeyTheSubjectLineTheDataFileAndTheSeed() throws Exception {
        Ui.start();
        Ui.type(0, "Dee");
        Ui.type(1, "Lab");
        Ui.click(MathExp.START);
        Ui.tab("New Subject");
        // The adult form shows only one spinner, so the first showing spinner is the age.
        JSpinner age = Ui.find(JSpinner.class, s -> true);
        Ui.edt(() -> age.setValue(25));
        Ui.click(Ui.find(JRadioButton.class, b -> "Male".equals(b.getText())));
        Ui.click(Ui.find(JRadioButton.class, b -> "Left".equals(b.getText())));
        Ui.saveSubject("Ann");

        // The key file starts with an empty line, then pairs the full file ID with the subject's
        // name.
        assertEquals(List.of("", "80901, Ann"), Files.readAllLines(Path.of("ResourceFiles/Keys.txt")));
        String line = Files.readAllLines(Path.of("ResourceFiles/Subjects.txt")).get(1);
        String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());
        // The date is formatted here the same way the program formats it, so both must fall on the
        // same day.
        assertTrue(line.startsWith("901," + date + ", "), line);
        // The line ends with the hand code, sex, padded age, and the two values typed on the
        // settings page.
        assertTrue(line.endsWith(", LH,Male,  25,  Dee, Lab"), line);
        // Until the file is closed, the new data file holds only its header, with no line break
        // after it.
        assertEquals("ID,AGE,TRIAL,LENGTH,COR_ANS,ANS,COR,TIME", Files.readString(Path.of("DataFiles/80901.txt")));
        assertEquals(List.of("", "901"), Files.readAllLines(Path.of("ResourceFiles/SeedID.txt")));
    }
}
